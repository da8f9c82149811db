/*
 * Spaces grid items evenly by splitting mSpace between the two sides of each column gap. With
 * edges on, the outer columns and the first row also get the full space. Without edges, outer
 * sides get none and rows are separated only by a top gap from the second row on.
 */
package com.Calnotro.miao.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    //间距大小
    protected int mSpace = 10;

    //是否头尾要留边距
    private boolean mIncludeEdge = true;

    /**
     * @param space item space
     */
    public GridItemDecoration(int space){
        this.mSpace = space;
    }

    /**
     * @param space item space
     * @param includeEdge item edge
     */
    public GridItemDecoration(int space, boolean includeEdge){
        this.mSpace = space;
        this.mIncludeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //获取RecyclerView的列数
        int column = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();

        //获取当前条目的位置，序号
        int position = parent.getChildLayoutPosition(view);

        // Column index of the item within its row, for example position 7 in a 3-column grid gives
        // 1.
        int beyond = position % column;

        // With space 10 and 3 columns, lefts are 10, 7, 4 and rights 3, 6, 10 (integer division),
        // so each inner gap sums to 10 and both outer edges get 10.
        if (mIncludeEdge){
            //头尾要留边距(有边距)
            outRect.left = mSpace - beyond * mSpace/column;
            outRect.right = (beyond + 1) * mSpace/column;
            if (position < column){
                outRect.top = mSpace;
            }
            outRect.bottom = mSpace;
        }else {
            //头尾不留边距(无边距)
            outRect.left = mSpace * beyond /column;
            outRect.right = mSpace - (beyond + 1) * mSpace/column;
            if (position >= column){
                outRect.top = mSpace;
            }
        }
    }
}
