/*
 * Shows a row of category names, highlights the one at currentPost and dims the rest. Taps on a
 * name are exposed as child clicks on tv_category_name, so the host handles them and reports the
 * new selection through setCurrentPost.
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

public class CategoryTypeAdapter extends BaseQuickAdapter<CategoryHeadBean, BaseViewHolder> {
    private Context mContext;
    private int currentPost = 0;

    public CategoryTypeAdapter(Context context, int layoutResId, List<CategoryHeadBean> data, int defaultPos) {
        super(layoutResId, data);
        mContext = context;
        currentPost = defaultPos;
    }

    /**
     * Redraws every row, because both the previously selected row and the new one need restyling.
     */
    public void setCurrentPost(int currentPost) {
        this.currentPost = currentPost;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryHeadBean item) {
        SuperTextView tvCategoryName = helper.getView(R.id.tv_category_name);
        helper.setText(R.id.tv_category_name, item.name)
                .addOnClickListener(R.id.tv_category_name);
        // Both branches set the fill and the text colour, so a recycled view never keeps the
        // highlight from its previous position; setSolid(0) gives a fully transparent fill.
        if (currentPost == helper.getAdapterPosition()) {
            tvCategoryName.setSolid(Color.parseColor("#E1C234"));
            helper.setTextColor(R.id.tv_category_name, Color.parseColor("#343434"));
        } else {
            tvCategoryName.setSolid(0);
            helper.setTextColor(R.id.tv_category_name, Color.parseColor("#9A9A9A"));
        }
    }
}
