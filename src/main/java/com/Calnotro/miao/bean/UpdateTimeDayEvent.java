/*
 * Event with a type and a time. The constructor always overwrites the empty-string default, so
 * passing null leaves time null.
 */
package com.Calnotro.miao.bean;

public class UpdateTimeDayEvent {


    public int type;
    public String time="";

    public UpdateTimeDayEvent(int type, String time) {
        this.type = type;
        this.time = time;
    }
}
