/*
 * Event carrying a lock type int set at construction.
 */
package com.Calnotro.miao.bean;

public class GetPlayUrlEvent {

    public int lockType;
    public GetPlayUrlEvent(int lockType){
        this.lockType = lockType;
    }
}
