/*
 * Shows preference options as toggleable chips. Each row displays the item's title and, based on
 * its chooic flag, either a filled or an outlined background with a matching text color. Taps
 * arrive as child clicks on the chip.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.PrefenerceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserLoveSetAdapter extends BaseQuickAdapter<PrefenerceBean, BaseViewHolder> {

    Context mContext;

    public UserLoveSetAdapter(Context context, int layoutResId, List<PrefenerceBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrefenerceBean item) {
        helper
                .setText(R.id.tv_preference, item.title);

        helper.addOnClickListener(R.id.tv_preference);
        // Both branches set the background and the color, so a recycled chip never keeps the
        // previous item's look. The adapter only reads the flag, so changing a selection means
        // updating chooic and rebinding the row.
        if (item.chooic) {
            helper.setBackgroundRes(R.id.tv_preference, R.drawable.shape_c234_sild_bg);
            helper.setTextColor(R.id.tv_preference, Color.parseColor("#343434"));
        } else {
            helper.setBackgroundRes(R.id.tv_preference, R.drawable.shape_c9_stroke_bg);
            helper.setTextColor(R.id.tv_preference, Color.parseColor("#9A9A9A"));
        }
    }


}
