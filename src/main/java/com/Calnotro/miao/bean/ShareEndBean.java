/*
 * Holds a title, an index, a cover image String and a shareUrl.
 */
package com.Calnotro.miao.bean;

public class ShareEndBean {

    public String title;
    public int index;
    public String coverImg;
    public String shareUrl;
}
