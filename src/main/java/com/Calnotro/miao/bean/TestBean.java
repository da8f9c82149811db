/*
 * Holds a title and an id, both Strings, with no behaviour.
 */
package com.Calnotro.miao.bean;

public class TestBean {
    public String title;
    public String id;
}
