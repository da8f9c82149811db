/*
 * Renders a list of plain strings, one per row, into the text view of the given layout. That text
 * view is registered as a child-click target, so the caller receives the tapped position and looks
 * up the chosen string.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import com.Calnotro.miao.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpeedListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public SpeedListAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper
                .setText(R.id.tv_text, item);

        helper.addOnClickListener(R.id.tv_text);
    }


}
