/*
 * Event holding one int status; the no-argument constructor leaves it at 0.
 */
package com.Calnotro.miao.bean;

public class RefuShelf {
    public RefuShelf(int status) {
        this.status = status;
    }

    public RefuShelf() {
    }

    public int status;  // 2，同步书架（我的阅读页第一次进来）
}
