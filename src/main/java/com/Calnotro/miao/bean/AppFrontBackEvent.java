/*
 * Event optionally carrying a FriendBean; the no-argument constructor leaves info null.
 */
package com.Calnotro.miao.bean;

public class AppFrontBackEvent {
    public FriendBean info;

    public AppFrontBackEvent(FriendBean info){
        this.info = info;
    }


    public AppFrontBackEvent() {
    }
}
