/*
 * Event holding msg, className, a 0-or-1 status and an id. The constructor leaves userId at 0
 * until it is assigned.
 */
package com.Calnotro.miao.bean;

public class RefresZanEvent {

    public String msg;
    public String className;

    public int status;  // 更新状态 0 取消赞  1 加赞

    public int id;

    public int userId;


    public RefresZanEvent(String msg, String className, int status, int id) {
        this.msg = msg;
        this.className = className;
        this.status = status;
        this.id = id;
    }
}
