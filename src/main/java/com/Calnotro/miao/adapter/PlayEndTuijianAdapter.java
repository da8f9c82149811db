/*
 * Hands the TestDataBean list given at construction to rows inflated from entryLayoutRes; convert
 * writes nothing, so every row shows its layout exactly as inflated.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayEndTuijianAdapter extends BaseQuickAdapter<TestDataBean, BaseViewHolder> {
    Context mContext;

    public PlayEndTuijianAdapter(Context context, int entryLayoutRes, List<TestDataBean> data, int w) {
        super(entryLayoutRes, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {

    }

}
