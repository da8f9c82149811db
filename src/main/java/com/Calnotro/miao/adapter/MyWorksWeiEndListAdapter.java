/*
 * Binds WeiEndListBean entries to a caller-chosen row layout with title, tag, category and a cover
 * loaded through Glide for a 112 by 150 dp slot converted to pixels. The status label is removed
 * so these rows show no state.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.WeiEndListBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyWorksWeiEndListAdapter extends BaseQuickAdapter<WeiEndListBean, BaseViewHolder> {
   Context mContext;
    public MyWorksWeiEndListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WeiEndListBean collect) {
        ImageView iv_header_img = baseViewHolder.getView(R.id.iv_header_img);
        baseViewHolder.setText(R.id.tv_my_works, collect.title)
                .setText(R.id.stv_tag_id,collect.tag)
                .setText(R.id.stv_category_id,collect.category);

        Glide.with(mContext).load(Utils.handlerImgSize(collect.coverImg, ScreenUtils.dip2px(mContext, 112), ScreenUtils.dip2px(mContext, 150)))
                .error(R.drawable.shape_test_imageview2_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_header_img);
        // setGone with false takes tv_statu out of layout, since convert sets no status text for
        // these entries.
        baseViewHolder.setGone(R.id.tv_statu,false);
    }
}
