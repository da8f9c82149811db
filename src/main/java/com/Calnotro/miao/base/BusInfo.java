/*
 * Payload posted through EventBus and received by BaseActivity.busEvent.
 */
package com.Calnotro.miao.base;

public class BusInfo {
    public int type;
    public String commentId;
    public int commentPos;
    public String msg;
}
