/*
 * Event object carrying either a list position or a message; neither constructor sets type.
 */
package com.Calnotro.miao.bean;

/**
 * 更新数据的类
 */
public class MessageEvent {
    public String msg;
    public int type  ;
    public int pos  ;

    public MessageEvent(int pos) {
        this.pos = pos;
    }
    public MessageEvent(String msg) {
        this.msg = msg;
    }
}
