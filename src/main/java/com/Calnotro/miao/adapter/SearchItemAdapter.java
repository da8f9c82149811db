/*
 * Binds category video entries into search-result rows. Each row shows episode progress, a status
 * tag, a formatted play count, a cover, and an add icon whose image follows the entry's followed
 * flag. setType switches the tag between status alone (type 1) and status plus category.
 * setIvAddStatus repaints the add icon of the most recently bound row, which is kept in ivAdd.
 * Taps on iv_add_zhuiju and ll_add_zhuiju reach the base adapter's child-click callback.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchItemAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten by every convert call, so it points at whichever row was bound last.
     */
    private ImageView ivAdd;
    /**
     * Any value other than 1, including this default of 0, gives status plus category in the tag.
     */
    private int type =0;
    private int itemW;
    public SearchItemAdapter(Context context, int layoutResId, @Nullable List<CategoryVideoBean.CategoryVideoListBean> data, int itemW) {
        super(layoutResId, data);
        mContext = context;
        this.itemW = itemW;
    }
    public void setType(int type){
       this.type= type;
    }
    /**
     * Status 0 shows the _n icon and any other value the _s icon. Nothing happens before the first
     * bind, while ivAdd is still null.
     */
    public void setIvAddStatus(int status){
        if (status ==0){
            if (ivAdd!=null){
                ivAdd.setImageResource(R.mipmap.ic_binge_watching_n);
            }
        }else {
            if (ivAdd!=null){
                ivAdd.setImageResource(R.mipmap.ic_binge_watching_s);
            }
        }
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CategoryVideoBean.CategoryVideoListBean item) {
        final ImageView view = helper.getView(R.id.iv_cover);
       ivAdd = helper.getView(R.id.iv_add_zhuiju);
        // Status 0 reads as ongoing, with "updated to episode N". Any other status reads as
        // finished, with "N episodes in total". N is updateVideoCount.
        if (item.status==0){
            helper.setText(R.id.tv_ji_num,"连载中  " +"更新至第"+item.updateVideoCount+"集" );
        }else {
            helper.setText(R.id.tv_ji_num, "已完结  " + "全" + item.updateVideoCount + "集");
        }
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_description, item.description)
                .setText(R.id.tv_category, item.category)
        ;
        if (type==1){
            if (item.status==0) {
                helper.setText(R.id.stv_tag, "连载中");
            } else {
                helper.setText(R.id.stv_tag, "已完结");
            }
        }else {
            // A null or empty category drops the "·" suffix, so the tag reads as status alone.
            if (item.category == null || "".equals(item.category)) {
                if (item.status == 0) {
                    helper.setText(R.id.stv_tag, "连载中");
                } else {
                    helper.setText(R.id.stv_tag, "已完结");
                }
            } else {
                if (item.status == 0) {
                    helper.setText(R.id.stv_tag, "连载中" + "·" + item.category);
                } else {
                    helper.setText(R.id.stv_tag, "已完结" + "·" + item.category);
                }
            }
        }
        // The count is written only when positive, and cleared otherwise.
        if (item.playCount>0){
            helper.setText(R.id.tv_play_count_or_show_num, NumUtils.numberFilter(item.playCount));
        }else {
            helper.setText(R.id.tv_play_count_or_show_num, "");
        }
        // The cover URL goes through handlerImgSize with the row width and a height of 0, then is
        // center-cropped. Load failures show shape_test_imageview2_bg.
        Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg,itemW, 0)).error(R.drawable.shape_test_imageview2_bg).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade()).into(
                view);
        // followed 1 picks the _s icon and any other value the _n icon, matching setIvAddStatus's
        // two cases.
        if (item.followed==1){
            ivAdd.setImageResource(R.mipmap.ic_binge_watching_s);
        }else {
            ivAdd.setImageResource( R.mipmap.ic_binge_watching_n);
        }
        // Both the icon and its container are registered, so a tap on either reaches the host's
        // child-click listener.
        helper.addOnClickListener(R.id.iv_add_zhuiju);
        helper.addOnClickListener(R.id.ll_add_zhuiju);
    }
}
