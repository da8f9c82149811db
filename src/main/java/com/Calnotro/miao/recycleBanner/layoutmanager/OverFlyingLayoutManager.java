package com.Calnotro.miao.recycleBanner.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Banner list whose pages settle centred: it tells which page is nearest the centre and how far
 * it is from it, and hands page events to its OnPageChangeListener (see CenterScrollListener).
 */
public class OverFlyingLayoutManager extends LinearLayoutManager {

    OnPageChangeListener onPageChangeListener;

    public OverFlyingLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /**
     * Adapter position of the page whose centre is nearest the list's centre, or 0 with no pages.
     */
    public int getCurrentPosition() {
        View nearest = nearestToCenter();
        return nearest == null ? 0 : getPosition(nearest);
    }

    /**
     * Pixels to scroll so that the nearest page sits exactly in the centre.
     */
    public int getOffsetToCenter() {
        View nearest = nearestToCenter();
        if (nearest == null) {
            return 0;
        }
        return childCenter(nearest) - listCenter();
    }

    private View nearestToCenter() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - listCenter());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private int childCenter(View child) {
        if (getOrientation() == VERTICAL) {
            return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
        }
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
    }

    private int listCenter() {
        if (getOrientation() == VERTICAL) {
            return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        }
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
