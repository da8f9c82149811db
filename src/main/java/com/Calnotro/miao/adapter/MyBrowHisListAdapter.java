/*
 * Binds each browsing-history show to a row. The row shows its title, the episode watched up to,
 * an update-progress line and a cover loaded at a size derived from 112 by 150 dp. The adapter
 * starts empty and its owner fills it.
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

public class MyBrowHisListAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {
    Context mContext;

    public MyBrowHisListAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryVideoBean.CategoryVideoListBean item) {
        ImageView imageView = helper.getView(R.id.iv_header_img);
        // tv_ji_num_pro reads 观看至第N集 (watched up to episode N), with the raw number from
        // item.index.
        helper.setText(R.id.tv_my_works, item.title)
                .setText(R.id.tv_ji_num_pro, "观看至第" + item.index + "集");
        // Status 0 shows 更新至第N集 (updated to episode N). Every other status shows N集 全 (N episodes,
        // complete); for example, an updateVideoCount of 12 gives 12集 全.
        if (item.status == 0) {
            helper.setText(R.id.tv_ji_num, "更新至第" + item.updateVideoCount + "集");
        } else {
            helper.setText(R.id.tv_ji_num, item.updateVideoCount + "集 全");
        }

        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.coverImg, ScreenUtils.dip2px(mContext, 112), ScreenUtils.dip2px(mContext, 150)))
                .error(R.drawable.shape_test_imageview2_bg).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
