/*
 * A ViewPager whose swipe paging can be switched off and whose one-argument setCurrentItem uses a
 * stored smooth-scroll flag. With isScroll false it neither intercepts nor handles touches,
 * leaving them to its children. Page changes made in code still work.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Both flags start true, so the pager behaves like a plain ViewPager until a setter changes
     * them.
     */
    private boolean isScroll=true;
    private boolean animation=true;


    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Routes through the stored flag. For example, after setAnimation(false),
        // setCurrentItem(2) jumps to page 2 without scrolling.
        super.setCurrentItem(item, animation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never takes a gesture from its children, so a horizontal
        // drag is not turned into a page swipe.
        if (isScroll)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so it passes back to the parent instead
        // of moving pages.
        if (isScroll)
            return super.onTouchEvent(ev);
        else
            return false;
    }


    // 设置是否可以滑动
    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    /**
     * Pages beyond one page away are hidden, and pages between -1 and 1 stay opaque. Within that
     * range, translationX cancels the horizontal slide and translationY moves the page by position
     * times its height. For example, position 0.5 shifts the page half its height down.
     */
    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);

                // 抵消掉滑动时的横向移动
                view.setTranslationX(view.getWidth() * -position);

                // 设置自定义动画
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else {
                view.setAlpha(0);
            }
        }
    }
}
