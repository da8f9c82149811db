/*
 * Event with an optional message; the no-argument constructor leaves msg null.
 */
package com.Calnotro.miao.bean;

public class GetBrowseListEvent {
    public String msg;

    public GetBrowseListEvent(){

    }

    public GetBrowseListEvent(String msg){
        this.msg = msg;
    }
}
