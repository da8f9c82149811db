/*
 * Binds TestDataBean rows without writing any item data to the views. Its only behavior depends on
 * the value stored by setType: when that value is 1, each bound row's refund view becomes a
 * child-click target. Any other value, including the default 0, leaves rows without that
 * registration.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TestDataAdapter extends BaseQuickAdapter<TestDataBean, BaseViewHolder> {

    Context mContext;

    public void setType(int type) {
        this.type = type;
    }

    int type;

    public TestDataAdapter(Context context, int layoutResId, List<TestDataBean> data, int itemW) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {
        if (type == 1) {
            helper.addOnClickListener(R.id.ll_refund);
        }
    }


}
