/*
 * Event holding one int type, chosen by the caller at construction.
 */
package com.Calnotro.miao.bean;

public class ScrollToTop {

   //1 回到顶部 2更新页面数据
    public int type;

    public ScrollToTop(int type) {
        this.type = type;
    }
}
