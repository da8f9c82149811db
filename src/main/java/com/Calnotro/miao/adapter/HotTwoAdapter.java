/*
 * List adapter for TestDataBean rows. HotAdapter's 即将开播 section creates it with layout item_air_on
 * inside a horizontal list, and the base adapter inflates that layout for each entry.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotTwoAdapter extends BaseQuickAdapter<TestDataBean, BaseViewHolder> {
    Context mContext;

    public HotTwoAdapter(Context mContext,int layoutResId, @Nullable List<TestDataBean> data,int width) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {
    }
}
