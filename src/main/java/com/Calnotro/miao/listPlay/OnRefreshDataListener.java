/*
 * Callbacks for pull-down refresh of the newest data and pull-up loading of more.
 */
package com.Calnotro.miao.listPlay;

public interface OnRefreshDataListener {
    /**
     * 下拉刷新，最新数据
     */
    void onRefresh();

    /**
     * 上拉刷新，加载更多数据
     */
    void onLoadMore();
}
