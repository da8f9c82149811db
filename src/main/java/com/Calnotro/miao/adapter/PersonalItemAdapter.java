/*
 * Binds a list of TestDataBean to rows of the given layout through BaseQuickAdapter; convert
 * writes nothing into the row, so each row shows the inflated layout as it is.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersonalItemAdapter extends BaseQuickAdapter<TestDataBean, BaseViewHolder> {
    Context mContext;

    public PersonalItemAdapter(Context context, int layoutResId, List<TestDataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {

    }
}
