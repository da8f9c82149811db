/*
 * Download list rows send taps on the whole item, its right area, its cover and its checkbox to
 * the item child click listener. Checkbox visibility follows the delete string, which starts null,
 * so boxes stay hidden until setDelete is called.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyDownLoadsListAdapter extends BaseQuickAdapter<TestDataBean, BaseViewHolder> {

    Context mContext;
     String  delete;

    public MyDownLoadsListAdapter(Context mContext, int layoutResId, @Nullable List<TestDataBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {
        helper.addOnClickListener(R.id.rl_my_work_item)
                .addOnClickListener(R.id.rl_right)
                .addOnClickListener(R.id.iv_header_img)
                .addOnClickListener(R.id.ckBox);
        // setGone with true shows ckBox. Null and the empty string both take the else branch and
        // hide it.
        if (delete != null && !"".equals(delete)) {
            helper.setGone(R.id.ckBox,true);
        } else {
            helper.setGone(R.id.ckBox,false);
        }
    }

    /**
     * Any non-empty string turns on checkboxes for all rows, and null or empty turns them off.
     * Both cases redraw the whole list.
     */
    public void setDelete(String delete) {
        this.delete = delete;
        notifyDataSetChanged();
    }
}
