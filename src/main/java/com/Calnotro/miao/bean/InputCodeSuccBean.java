/*
 * Plain holder for an int coin count and a message string.
 */
package com.Calnotro.miao.bean;

public class InputCodeSuccBean {

    public int coin;
    public String message;

}
