package com.Calnotro.miao.listPlay;

import android.view.View;

/**
 * ViewPager的监听器
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放的时候出现的回调
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * 选中的时候出现
     */
    void onPageSelected(int position, boolean isBottom, View view);
}
