/*
 * Test-only browsing-history adapter. It binds category video items into rows with a cover and a
 * title, requesting the cover at 102 by 122 dp with a crossfade. Data is supplied later through
 * BaseQuickAdapter, since the constructor passes no list.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 浏览历史  测试使用
 */

public class BrowseHistoryAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean,BaseViewHolder> {
    Context mContext;

    public BrowseHistoryAdapter(Context mContext,int layoutResId) {
        super(layoutResId);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryVideoBean.CategoryVideoListBean item) {

        ImageView ivCover=helper.getView(R.id.iv_cover);

        // Logs the cover view's measured height next to the 122 dp target in pixels, for comparing
        // the two.
        Log.d("Test","measuredHeight="+ivCover.getMeasuredHeight());
        Log.d("Test","measuredHeight2222="+ScreenUtils.dip2px(mContext,122));
        helper.setText(R.id.tv_my_works,item.title);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.shape_test_imageview2_bg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The placeholder shape shows on error, and the crossfade runs once the image loads.
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.coverImg, ScreenUtils.dip2px(mContext,102), ScreenUtils.dip2px(mContext,122)))
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivCover);
    }
}
