/*
 * Shows the user's works in a caller-chosen row layout with title, episode progress and a cover
 * loaded through Glide for a 74 by 94 dp slot converted to pixels.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 类作用描述 我的作品列表
 */
public class MyWorksListAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {
    Context mContext;
    public MyWorksListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryVideoBean.CategoryVideoListBean collect) {
        ImageView iv_header_img = baseViewHolder.getView(R.id.iv_header_img);
        baseViewHolder.setText(R.id.tv_my_works, collect.title);
        // Status 0 marks an ongoing work, so a count of 8 reads updated to episode 8; any other
        // status reads 8 episodes complete. A count of 0 is shown as it is.
        if(collect.status==0){
            baseViewHolder.setText(R.id.tv_ji_num,"更新至第"+collect.updateVideoCount+"集");
        }else{
            baseViewHolder.setText(R.id.tv_ji_num,collect.updateVideoCount+"集 全");
        }

        // A failed load shows shape_test_imageview2_bg, and the cover fades in when it arrives.
        Glide.with(mContext).load(Utils.handlerImgSize(collect.coverImg, ScreenUtils.dip2px(mContext, 74), ScreenUtils.dip2px(mContext, 94)))
                .error(R.drawable.shape_test_imageview2_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv_header_img);
    }
}
