/*
 * Shows the title of each HotSearchBean on its stv_edit label and registers that label for child
 * clicks. The adapter starts with no data, so rows appear only after the owner supplies a list.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.HotSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HotSearchAdapter extends BaseQuickAdapter<HotSearchBean, BaseViewHolder> {
    Context mContext;

    public HotSearchAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean item) {
        helper.setText(R.id.stv_edit,item.title);
        helper.addOnClickListener(R.id.stv_edit);
    }

}
