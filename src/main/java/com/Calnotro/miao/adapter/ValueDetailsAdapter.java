/*
 * Lists point-change records. Each row shows the formatted creation time, the description, the
 * info text, and a score signed according to the record's integralType.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.ValueDetailsBean;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ValueDetailsAdapter extends BaseQuickAdapter<ValueDetailsBean.ValueListBean, BaseViewHolder> {

    Context mContext;

    public void setType(int type) {
        this.type = type;
    }

    int type;

    public ValueDetailsAdapter(Context context, int layoutResId, List<ValueDetailsBean.ValueListBean> data, int itemW) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ValueDetailsBean.ValueListBean item) {
        helper
                .setText(R.id.tv_time, Utils.formatTime(item.createTime, 0, true))
                .setText(R.id.tv_title, item.description)
                .setText(R.id.tv_description, item.info);

        // A type of 1 prefixes the score with a plus sign and a type of 2 with a minus sign, so a
        // score of 50 shows "+50" or "-50". Any other type leaves tv_value untouched, and a
        // recycled row then keeps its previous text.
        if (item.integralType == 1) {
            helper.setText(R.id.tv_value, "+" + item.score);
        } else if (item.integralType == 2) {
            helper.setText(R.id.tv_value, "-" + item.score);
        }


    }


}
