/*
 * Draws grid dividers from one drawable. getItemOffsets reserves the drawable's intrinsic height
 * below each child and its intrinsic width to its right. onDraw then paints a horizontal strip
 * under, and a vertical strip beside, each visible child in those reserved areas. Both passes use
 * the child's margins, so strips sit outside any margin rather than over the child.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    //分隔線
    private Drawable mDriver;

    public GridLayoutItemDecoration(Context context, @DrawableRes int resId){
        mDriver = ContextCompat.getDrawable(context,resId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For example a drawable 2px wide and 2px tall adds 2px below and 2px to the right of
        // every item.
        outRect.bottom = mDriver.getIntrinsicHeight();
        outRect.right = mDriver.getIntrinsicWidth();

    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawHorizontal(c,parent);
        drawVertical(c,parent);
    }

    /**
     * Paints the strip to the right of each child, spanning the child's full height including top
     * and bottom margins.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {

        final int chlidCount = parent.getChildCount();

        for (int i = 0; i<chlidCount;i++){
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            //y轴坐标
            final int top = child.getTop() - params.topMargin;

            final int bottom = child.getBottom() + params.bottomMargin;

            //x轴坐标
            final int left = child.getRight() + params.rightMargin;
            // The strip is exactly the reserved right offset wide, starting just past the child's
            // right margin.
            final int right = left + mDriver.getIntrinsicWidth();

            mDriver.setBounds(left,top,right,bottom);

            mDriver.draw(c);
        }
    }

    /**
     * Paints the strip under each child, spanning its width plus margins.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {

        final int chlidCount = parent.getChildCount();

        for (int i = 0; i<chlidCount;i++){
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            //x轴坐标
            final int left = child.getLeft()-params.leftMargin;

            // Extends by the divider width past the right margin so the bottom strip also fills
            // the corner where it meets the vertical strip.
            final int right = child.getRight() + mDriver.getIntrinsicWidth() + params.rightMargin;

            //y轴坐标
            final int top = child.getBottom() + params.bottomMargin;
            // The strip is exactly as tall as the reserved bottom offset.
            final int bottom = top + mDriver.getIntrinsicHeight();

            mDriver.setBounds(left,top,right,bottom);

            mDriver.draw(c);
        }

    }
}
