/*
 * Event carrying clipboard text given at construction.
 */
package com.Calnotro.miao.bean;

public class EnterMainEvent {
    public String clipboardContent;

    public EnterMainEvent(String clipboardContent){
        this.clipboardContent = clipboardContent;
    }
}
