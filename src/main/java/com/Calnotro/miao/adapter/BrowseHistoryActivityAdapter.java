/*
 * Binds locally stored browsing-history entries (BrowsBean) into rows with a cover image, a title
 * and an episode label. It is built on BaseQuickAdapter, so the list and click handling come from
 * the base class.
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
public class BrowseHistoryActivityAdapter extends BaseQuickAdapter<BrowsBean,BaseViewHolder> {

    Context mContext;
    public BrowseHistoryActivityAdapter(Context mContext, int layoutResId, List<BrowsBean> data) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowsBean item) {
        ImageView ivHeaderImg=helper.getView(R.id.iv_header_img);
        // The episode label is an escaped prefix, then getIndexJ(), then an escaped suffix, with
        // no number formatting.
        helper.setText(R.id.tv_my_works,item.getName()).setText(R.id.tv_ji_num,"\u7b2c"+item.getIndexJ()+"\u96c6");
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.shape_test_imageview2_bg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The cover is requested at 112 by 150 dp in pixels, crop-filled, with a placeholder shape
        // on error.
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.getImg(), ScreenUtils.dip2px(mContext,112), ScreenUtils.dip2px(mContext,150)))
                .apply(options)
                .into(ivHeaderImg);

    }
}
