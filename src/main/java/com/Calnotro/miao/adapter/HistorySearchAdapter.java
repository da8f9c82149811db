/*
 * Shows each search history string on its stv_edit label and registers that label for child
 * clicks. The owner's item child click listener then receives the tap and can look up the string
 * by position.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    boolean isFirstShowHot;
    Context mContext;

    public HistorySearchAdapter(Context mContext, int layoutResId, @Nullable List<String> data, boolean isFirstShowHot) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.isFirstShowHot = isFirstShowHot;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.stv_edit, item);
        helper.addOnClickListener(R.id.stv_edit);
    }
}
