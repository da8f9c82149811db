/*
 * Binds a creator's works of CategoryVideoBean.CategoryVideoListBean to a row layout chosen by the
 * caller. For each row, convert turns the publish code into a state label and status with
 * updateVideoCount into an episode-progress line. It then fills title, category and tag and loads
 * the cover through Glide. The more button is made visible and registered as a child click, so the
 * hosting screen handles it through the adapter's child-click listener.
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

public class MyNewWorksListAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {
    Context mContext;
    public MyNewWorksListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryVideoBean.CategoryVideoListBean item) {
        ImageView iv_header_img = baseViewHolder.getView(R.id.iv_header_img);
        // Publish codes -1, 0, 1 and 2 map to draft, not reviewed, listed and removed from search;
        // any other value, such as 3, falls through to removed site-wide.
        if(item.publish==-1){
            baseViewHolder.setText(R.id.tv_statu,"草稿");
        }else if(item.publish==0){
            baseViewHolder.setText(R.id.tv_statu,"未审核");
        }else if(item.publish==1){
            baseViewHolder.setText(R.id.tv_statu,"已上架");
        }else if(item.publish==2){
            baseViewHolder.setText(R.id.tv_statu,"搜索下架");
        }else{
            baseViewHolder.setText(R.id.tv_statu,"全站下架");
        }
        // Status 0 means the work is still updating: a count of 0 reads no videos listed yet, and
        // a count of 5 reads updated to episode 5. Any other status shows the count as complete,
        // so 12 reads 12 episodes complete.
        if(item.status==0){
            if(item.updateVideoCount==0){
                baseViewHolder.setText(R.id.tv_count,"暂无视频上架");
            }else {
                baseViewHolder.setText(R.id.tv_count,"更新至第"+item.updateVideoCount+"集");
            }

        }else{
            baseViewHolder.setText(R.id.tv_count,item.updateVideoCount+"集 全");
        }
        baseViewHolder.setVisible(R.id.ll_click_more, true);
        baseViewHolder.addOnClickListener(R.id.ll_click_more);
        baseViewHolder.setText(R.id.tv_my_works, item.title)
                .setText(R.id.stv_category_id, item.category)
                .setText(R.id.stv_tag_id, item.tag);
        // The cover is requested for a 112 by 150 dp slot converted to pixels, is centre-cropped,
        // and shows shape_test_imageview2_bg if loading fails.
        Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg, ScreenUtils.dip2px(mContext, 112), ScreenUtils.dip2px(mContext, 150)))
                .error(R.drawable.shape_test_imageview2_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv_header_img);
    }
}
