/*
 * Binds locally stored browsing-history entries (BrowsBean) into cover-and-title cells. It loads
 * each image at 102 by 122 dp, crop-filled with a placeholder on error, and adds no transition
 * animation.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.dbBean.BrowsBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 浏览历史
 */
public class BrowseHistoryNewAdapter  extends BaseQuickAdapter<BrowsBean, BaseViewHolder> {
    Context mContext;

    public BrowseHistoryNewAdapter(Context mContext, int layoutResId, List<BrowsBean> data) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowsBean item) {

        ImageView ivCover=helper.getView(R.id.iv_cover);

        // Only the name is shown, and no episode number is displayed in this layout.
        helper.setText(R.id.tv_my_works,item.getName());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.shape_test_imageview2_bg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.getImg(), ScreenUtils.dip2px(mContext,102), ScreenUtils.dip2px(mContext,122)))
                .apply(options)
                .into(ivCover);
    }
}
