/*
 * Binds each ShareVideoBean into a row of the given layout, showing its image resource and its
 * name. It registers the row container as a child-click target, so the owning screen handles taps
 * through the adapter's item-child click listener and uses the position to find the chosen bean.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.ShareVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareListAdapter extends BaseQuickAdapter<ShareVideoBean, BaseViewHolder> {

    Context mContext;

    public ShareListAdapter(Context context, int layoutResId, List<ShareVideoBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareVideoBean item) {
        helper
                .setImageResource(R.id.iv_share_img, item.img)
                .setText(R.id.tv_text, item.name);

        helper.addOnClickListener(R.id.ll_share_item);
    }


}
