/*
 * Event holding a total String; the no-argument constructor leaves it null.
 */
package com.Calnotro.miao.bean;

public class TableReffEvent {


    public TableReffEvent(String total) {
        this.total = total;
    }

    public TableReffEvent() {
    }

    public String total;
}
