/*
 * Pairs a name String with an int img value.
 */
package com.Calnotro.miao.bean;

public class ShareVideoBean {

    public String name;
    public int img;

}
