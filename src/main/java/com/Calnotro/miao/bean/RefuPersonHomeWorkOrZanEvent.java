/*
 * Event holding a userId and a type. The one-argument constructor leaves type at 0, the same as
 * passing 0.
 */
package com.Calnotro.miao.bean;

public class RefuPersonHomeWorkOrZanEvent {

    public int userId;
    public int type;//0:作品    1:点赞

    public RefuPersonHomeWorkOrZanEvent(int type,int userId) {
        this.type = type;
        this.userId = userId;
    }

    public RefuPersonHomeWorkOrZanEvent( int userId) {
        this.userId = userId;
    }
}
