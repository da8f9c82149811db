/*
 * Binds each category video entry into a grid cell showing status and episode count, title,
 * description, category badge, play count, cover and follow icon. Taps on the follow icon and its
 * container are not handled here; they go to the owner's child-click listener.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewItemAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {
    int itemW;
    Context mContext;

    public NewItemAdapter(Context mContext, int layoutResId, @Nullable List<CategoryVideoBean.CategoryVideoListBean> data, int itemW) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.itemW = itemW;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryVideoBean.CategoryVideoListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivAdd = helper.getView(R.id.iv_add_zhuiju);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);

        RelativeLayout rl_all_root = helper.getView(R.id.rl_all_root);

        // Odd positions get 12dp left and 6dp right padding, and even positions the reverse, both
        // with 13dp bottom padding. Neighbouring cells therefore mirror each other's side spacing.
        if (helper.getAdapterPosition()%2 == 1){
            rl_all_root.setPadding(ScreenUtils.dip2px(mContext,12),0, ScreenUtils.dip2px(mContext,6),ScreenUtils.dip2px(mContext,13));
        }else {
            rl_all_root.setPadding(ScreenUtils.dip2px(mContext,6),0, ScreenUtils.dip2px(mContext,12),ScreenUtils.dip2px(mContext,13));
        }

        if (item.status == 0){
            helper.setText(R.id.tv_ji_num, "连载中  更新至第"+ item.updateVideoCount+"集");
        }else {
            helper.setText(R.id.tv_ji_num, "已完结  全"+item.updateVideoCount+"集");
        }

        helper.setText(R.id.tv_title, item.title).setText(R.id.tv_description, item.description)
                .setText(R.id.tv_category, item.category);


        // Here category is a plain string. When it is null or empty the badge shows only the
        // status word; otherwise it shows status·category.
        if (item.category != null && !"".equals(item.category)) {
            if (item.status == 0){
                helper.setText(R.id.stv_tag, "连载中·"+item.category);
            }else {
                helper.setText(R.id.stv_tag, "已完结·"+item.category);
            }
        }else {
            if (item.status == 0){
                helper.setText(R.id.stv_tag, "连载中");
            }else {
                helper.setText(R.id.stv_tag, "已完结");
            }
        }




        // A play count of zero or below leaves the view with empty text.
        if (item.playCount > 0) {
            helper.setText(R.id.tv_play_count_or_show_num, NumUtils.numberFilter(item.playCount));
        } else {
            helper.setText(R.id.tv_play_count_or_show_num, "");
        }
        // itemW sets the requested image size; the cover is center-cropped and falls back to the
        // error drawable.
        Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg, itemW, 0)).error(R.drawable.shape_test_imageview2_bg).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transition(DrawableTransitionOptions.withCrossFade()).into(ivCover);
        // followed 0 shows the unselected icon; any other value shows the selected one.
        if (item.followed == 0)
            ivAdd.setImageResource(R.mipmap.ic_binge_watching_n);
        else
            ivAdd.setImageResource(R.mipmap.ic_binge_watching_s);
        // Both views are registered for the adapter's child-click listener, where the owner
        // handles the follow toggle.
        helper.addOnClickListener(R.id.iv_add_zhuiju);
        helper.addOnClickListener(R.id.ll_add_zhuiju);
    }


}
