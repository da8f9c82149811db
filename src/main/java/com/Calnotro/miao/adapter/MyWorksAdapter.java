/*
 * Lists the user's works with two row kinds in one list. Items of type 1 use the fragment_me_add
 * layout and act as a clickable entry, while type 2 items use item_me_browse_and_me with a cover.
 * BaseMultiItemQuickAdapter picks the layout from each item's type, and convert then binds the row
 * by the holder's view type.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 类作用描述 我的作品列表
 */
public class MyWorksAdapter extends BaseMultiItemQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {

    private Context mContext;

    public MyWorksAdapter(Context context, List<CategoryVideoBean.CategoryVideoListBean> data) {
        super(data);
        mContext = context;
        // Each type must be registered here before its rows are shown, because the adapter
        // inflates the layout by looking up the item's type in this table.
        addItemType(1, R.layout.fragment_me_add);
        addItemType(2, R.layout.item_me_browse_and_me);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryVideoBean.CategoryVideoListBean item) {
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                baseViewHolder.addOnClickListener(R.id.rl_root);
                break;
            case 2:
                baseViewHolder.addOnClickListener(R.id.ll_root);
                // Hides the title view of this layout for works rows.
                baseViewHolder.setGone(R.id.tv_my_works, false);
                ImageView iv_cover = baseViewHolder.getView(R.id.iv_cover);
                // Loads the cover for a 102 by 122 dp slot converted to pixels, centre-cropped and
                // faded in.
                Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg, ScreenUtils.dip2px(mContext, 102), ScreenUtils.dip2px(mContext, 122)))
                        .error(R.drawable.shape_test_imageview2_bg)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(iv_cover);

                break;
        }

    }
}
