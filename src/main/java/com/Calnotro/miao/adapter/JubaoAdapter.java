/*
 * Renders a list of text options as chips and styles each one as selected or not by whether it
 * appears in selectList. setSelectList swaps in the list the owner passes and redraws every row,
 * so convert only reads the selection and never changes it.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class JubaoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    /**
     * Starts empty so that convert can call contains before any selection is set. Passing null to
     * setSelectList would make that call fail on the next bind.
     */
    private List<String> selectList = new ArrayList<>();

    public void setSelectList(List<String> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    public JubaoAdapter(Context mContext, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_category_name, item);
        // Taps on the chip reach the item child click listener. The highlight changes only when
        // setSelectList is called again.
        helper.addOnClickListener(R.id.tv_category_name);
        SuperTextView superTextView =helper.getView(R.id.tv_category_name);
        // This is an exact test against the selected entries. An item matches only if it equals
        // one of them.
        if (selectList.contains(item)){
            superTextView.setTextColor(Color.BLACK);
            superTextView.setSolid(Color.parseColor("#E1C134"));
            superTextView.setStrokeWidth(0);
        }else{
            superTextView.setTextColor(Color.parseColor("#999999"));
            // A solid of 0 clears the fill, and the 0.5 stroke draws an outline. This is the
            // reverse of the selected state, which fills the chip and drops the stroke.
            superTextView.setSolid(0);
            superTextView.setStrokeWidth(0.5f);
        }
    }
}
