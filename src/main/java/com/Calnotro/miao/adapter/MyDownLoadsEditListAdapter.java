/*
 * Shows download rows whose checkbox visibility is fixed when the adapter is built. A non-null,
 * non-empty delete string shows ckBox on every row, while null or empty hides it on every row.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyDownLoadsEditListAdapter extends BaseQuickAdapter<TestDataBean, BaseViewHolder> {
     Context mContext;
     String  delete;

    public MyDownLoadsEditListAdapter(Context mContext, int layoutResId, @Nullable List<TestDataBean> data, String delete) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.delete = delete;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {
        // setGone with true makes the view visible and with false hides it, so the box shows
        // whenever delete holds any text.
        if (delete != null && !"".equals(delete)) {
            helper.setGone(R.id.ckBox,true);
        } else {
            helper.setGone(R.id.ckBox,false);
        }
    }
}
