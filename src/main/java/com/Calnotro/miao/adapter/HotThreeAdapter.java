/*
 * List adapter for TestDataBean rows. The constructor hands the layout id and the list to
 * BaseQuickAdapter, which inflates that layout once per entry, and keeps the context in mContext.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotThreeAdapter extends BaseQuickAdapter<TestDataBean, BaseViewHolder> {
     Context mContext;
    public HotThreeAdapter(Context mContext, int layoutResId, @Nullable List<TestDataBean> data,int width) {
        super(layoutResId, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {

    }
}
