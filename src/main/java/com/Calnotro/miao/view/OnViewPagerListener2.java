/*
 * Callbacks for a pager: setup finished, a page released with its direction and position, and a
 * page selected with whether it is the bottom one.
 */
package com.Calnotro.miao.view;

public interface OnViewPagerListener2 {


    /**
     * 初始化完成
     */
     void onInitComplete();


    /**
     * 页面释放，isNext判断是否是下一页，position 位置
     */
     void onPageRelease(boolean isNext,int position);


    /**
     * 选中page
     */
     void onPageSelected(int position,boolean isBottom);



}
