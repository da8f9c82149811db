/*
 * Carries one integer status value, set once by the constructor.
 */
package com.Calnotro.miao.bean;

public class NovelIsAddEvent {

    public int statu;

    public NovelIsAddEvent(int statu) {
        this.statu = statu;
    }
}
