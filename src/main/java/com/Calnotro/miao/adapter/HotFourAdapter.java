/*
 * Adapter for rows of TestDataBean. HotAdapter's 热播剧 section creates it with layout item_4_new
 * inside a vertical list, and the base adapter inflates that layout for each entry of the supplied
 * list.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotFourAdapter extends BaseQuickAdapter<TestDataBean, BaseViewHolder> {
    Context mContext;
    public HotFourAdapter(Context mContext,int layoutResId, @Nullable List<TestDataBean> data,int width) {
        super(layoutResId, data);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {
    }
}
