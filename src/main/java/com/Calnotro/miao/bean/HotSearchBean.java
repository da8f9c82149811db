/*
 * Plain holder pairing a string id with a title, with no behaviour.
 */
package com.Calnotro.miao.bean;

public class HotSearchBean {

    public String id;
    public String title;

}
