/*
 * Lays out a list whose first row looks different from the rest. convert toggles two views by
 * adapter position and writes no item data.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TestDataNovelAdapter extends BaseQuickAdapter<TestDataBean, BaseViewHolder> {

    Context mContext;

    public TestDataNovelAdapter(Context context, int layoutResId, List<TestDataBean> data, int itemW) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {
        LinearLayout ll_first = helper.getView(R.id.ll_first);
        TextView tv_catalog_title = helper.getView(R.id.tv_catalog_title);
        // Both views are set in each branch because recycled holders keep the visibility from the
        // position they showed last. Position 0 shows the first-row block and hides the catalog
        // title, and every other row does the reverse.
        if (helper.getAdapterPosition() == 0) {
            ll_first.setVisibility(View.VISIBLE);
            tv_catalog_title.setVisibility(View.GONE);
        } else {
            ll_first.setVisibility(View.GONE);
            tv_catalog_title.setVisibility(View.VISIBLE);
        }
    }


}
