/*
 * Drives snapping for a RecyclerView whose layout manager must be an OverFlyingLayoutManager,
 * which it casts to on every scroll state change. Each state is first passed on to the layout
 * manager's page change listener, if one is set. On idle, it either reports the current page or
 * smooth-scrolls by the layout manager's offset to center an item. mAutoSet marks that such a
 * centering scroll was started.
 */
package com.Calnotro.miao.recycleBanner.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动至屏幕中间
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Set to true when a centering scroll starts; dragging, settling and the idle branches all
     * reset it to false.
     */
    private boolean mAutoSet = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        OverFlyingLayoutManager layoutManager = (OverFlyingLayoutManager) recyclerView.getLayoutManager();
        OverFlyingLayoutManager.OnPageChangeListener onPageChangeListener = layoutManager.onPageChangeListener;

        //delegate pageChangeListener
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(newState);
        }


        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // If set, the page is reported straight away and the offset is not measured again.
            if (mAutoSet) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(layoutManager.getCurrentPosition());
                }
                mAutoSet = false;
                return;
            }
            // A non-zero offset means no item is centered; for vertical layouts the same value is
            // applied along y.
            int offsetX = layoutManager.getOffsetToCenter();
            if (offsetX != 0) {
                if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                    recyclerView.smoothScrollBy(0, offsetX);
                } else {
                    recyclerView.smoothScrollBy(offsetX, 0);
                }
                mAutoSet = true;
            } else {
                //already centered: report the current page
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(layoutManager.getCurrentPosition());
                }
                mAutoSet = false;
            }

        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mAutoSet = false;
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            mAutoSet = false;
        }
    }
}
