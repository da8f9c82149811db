/*
 * Binds category video entries into search-result rows with title, description, category, tag, a
 * rounded cover, an add icon reflecting followed, and an episode-progress line. The adapter is
 * created without data, so rows appear only after a list is given to the base adapter.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchResultListAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {
    Context mContext;
    public SearchResultListAdapter(Context context, int layoutResId,
                                   int itemW) {
        super(layoutResId);
        mContext = context;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CategoryVideoBean.CategoryVideoListBean item) {
        final ImageView view = helper.getView(R.id.iv_cover);
        ImageView iv =helper.getView(R.id.iv_add_zhuiju);
        helper.setText(R.id.tv_title,item.title)
                .setText(R.id.tv_description,item.description)
                 .setText(R.id.stv_category,item.category)
                 .setText(R.id.stv_tag,item.tag);
        // The cover is requested at 100 by 138 dp converted to pixels and rounded with
        // GlideRoundTransform(3). Failures fall back to shape_test_imageview2_bg.
        Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg, ScreenUtils.dip2px(mContext,100),ScreenUtils.dip2px(mContext,138))).error(R.drawable.shape_test_imageview2_bg).transform(new GlideRoundTransform(3)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(
                view);
        // followed 1 shows the _s icon; any other value shows the _n icon.
        if (item.followed==1){
            iv.setImageResource(R.mipmap.ic_binge_watching_s);
        }else {
            iv.setImageResource( R.mipmap.ic_binge_watching_n);
        }
        helper.addOnClickListener(R.id.iv_add_zhuiju);
        helper.addOnClickListener(R.id.ll_add_zhuiju);
        // Same ongoing/finished wording as SearchItemAdapter's rows, but separated by "/" instead
        // of spaces.
        if (item.status==0){
            helper.setText(R.id.tv_ji_num,"连载中/" +"更新至第"+item.updateVideoCount+"集" );
        }else {
            helper.setText(R.id.tv_ji_num, "已完结/" + "全" + item.updateVideoCount + "集");
        }
    }
}
