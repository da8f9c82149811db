/*
 * Shows a single-choice list of reason strings, where only the row at selectPos gets the blue
 * circle background and the others get the gray one. Calling setSelectPosition moves the
 * highlight, and taps on a row are registered as child clicks for the owner to handle.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedBackReturnAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;
    /**
     * Compared against layout position; a value that matches no row, such as -1, leaves every row
     * gray.
     */
    int selectPos;

    public FeedBackReturnAdapter(Context context, int layoutResId, @Nullable List<String> data,int position) {
        super(layoutResId, data);
        this.mContext = context;
        this.selectPos = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_reason, item)
        .addOnClickListener(R.id.ll_item_reason);

        View view = helper.getView(R.id.v_circle);

        if (helper.getLayoutPosition() == selectPos){
            view.setBackgroundResource(R.drawable.shape_return_blue_bg);
        }else {
            view.setBackgroundResource(R.drawable.shape_return_gray_bg);
        }


    }

    public void setSelectPosition(int pos){
        this.selectPos = pos;
        // Rebinds every row so the previously highlighted row reverts to gray along with the new
        // one turning blue.
        notifyDataSetChanged();
    }

}
