/*
 * Event with a message and an int; the constructor replaces both defaults.
 */
package com.Calnotro.miao.bean;

public class FinishEvent {
    public String msg = "";
    public int post = 0;

    public FinishEvent(String msg, int post) {
        this.msg = msg;
        this.post = post;
    }
}
