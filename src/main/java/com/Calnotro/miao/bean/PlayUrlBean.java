/*
 * Holds a single public string field named PlayURL and has no methods.
 */
package com.Calnotro.miao.bean;

public class PlayUrlBean {

    public String PlayURL;
}
