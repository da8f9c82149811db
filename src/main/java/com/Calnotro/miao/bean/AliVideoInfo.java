/*
 * Holds a video's width and height in capitalised public fields.
 */
package com.Calnotro.miao.bean;

public class AliVideoInfo {
    public int Width;
    public int Height;
}
