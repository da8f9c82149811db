/*
 * Shows a row of category tags where at most one is highlighted. setCurrentPos stores the selected
 * adapter position and redraws the list, and convert styles each row by comparing its own position
 * to that value. The starting value of -1 matches no row, so nothing is highlighted until a
 * position is set.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryHeadBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<CategoryHeadBean, BaseViewHolder> {

    private Context mContext;
    private int currentPos = -1;

    public TagAdapter(Context context, int layoutResId, List<CategoryHeadBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    public void setCurrentPos(int pos) {
        this.currentPos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryHeadBean item) {
        SuperTextView stv_tag = helper.getView(R.id.stv_tag);
        helper.addOnClickListener(R.id.stv_tag);
        // Unselected rows also set a stroke color, but the selected branch does not, so a
        // highlighted row keeps whatever stroke its recycled view last had.
        if (currentPos == helper.getAdapterPosition()) {
            stv_tag.setTextColor(Color.BLACK);
            stv_tag.setSolid(Color.parseColor("#E1C234"));
        } else {
            stv_tag.setTextColor(Color.parseColor("#9A9A9A"));
            stv_tag.setSolid(Color.parseColor("#00FFFFFF"));
            stv_tag.setStrokeColor(Color.parseColor("#9A9A9A"));
        }

        stv_tag.setText(item.name);

    }


}
