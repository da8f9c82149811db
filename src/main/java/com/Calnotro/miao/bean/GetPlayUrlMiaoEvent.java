/*
 * Event carrying a play URL string set at construction.
 */
package com.Calnotro.miao.bean;

public class GetPlayUrlMiaoEvent {
    public String playUrl;
    public GetPlayUrlMiaoEvent(String playUrl) {
        this.playUrl = playUrl;
    }
}
