/*
 * Binds one item of a card: the episode-status text, title, description, category, a tag chip
 * chosen by type, the play count, a cover loaded through Glide at the width given by the parent,
 * and the follow icon. Type 0 shows a status-plus-category chip and a centre-cropped cover, while
 * type 1 shows separate tag and category chips and a rounded cover. The add button is registered
 * for child clicks, so the parent adapter's OnItemChildClickListener receives its taps.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewCardDbItemAdapter extends BaseQuickAdapter<NovelCardBean.NovleListBean, BaseViewHolder> {
    Context mContext;
    int itemW;
    /**
     * 0 gives the status-plus-category chip; 1 gives separate tag and category chips and a rounded
     * cover.
     */
    int type = 0;

    public NewCardDbItemAdapter(Context mContext, int layoutResId, List<NovelCardBean.NovleListBean> data, int itemW) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.itemW = itemW;
    }




    /**
     * Set on every bind, so it always points to the add button of the row bound last.
     */
    private ImageView iv_add;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NovelCardBean.NovleListBean data) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        iv_add = helper.getView(R.id.iv_add_zhuiju);
        // Status 0 counts as ongoing, with updateVideoCount as the latest episode. Any other
        // status counts as finished, with it as the total.
        if (data.status == 0) {
            helper.setText(R.id.tv_ji_num, "连载中/更新至第" + data.updateVideoCount + "集");
        } else {
            helper.setText(R.id.tv_ji_num, "已完结/全" + data.updateVideoCount + "集");
        }
        helper.setText(R.id.tv_title, data.title).
                setText(R.id.tv_description, data.description).setText(R.id.tv_category, data.category.name);
        if (type == 1) {
            // The chip is shown only when the tag and its name are both present and non-empty;
            // otherwise it is removed from the layout.
            if (data.tag != null && !"".equals(data.tag) && data.tag.name != null && !"".equals(data.tag.name)) {
                helper.setGone(R.id.stv_tag, true).setText(R.id.stv_tag, data.tag.name);
            } else {
                helper.setGone(R.id.stv_tag, false);
            }

            if (data.category != null && !"".equals(data.category) && data.category.name != null && !"".equals(data.category.name)) {
                helper.setGone(R.id.stv_category, true).setText(R.id.stv_category, data.category.name);
            } else {
                helper.setGone(R.id.stv_category, false);
            }
        } else {
            if (data.status == 0) {
                helper.setText(R.id.stv_tag, "连载中·" + data.category.name);
            } else {
                helper.setText(R.id.stv_tag, "已完结·" + data.category.name);
            }
        }

        if (data.playCount > 0) {
            helper.setText(R.id.tv_play_count_or_show_num, NumUtils.numberFilter(data.playCount));
        } else {
            // Clearing the text for a zero or negative count stops a recycled row from keeping the
            // previous item's count.
            helper.setText(R.id.tv_play_count_or_show_num, "");
        }
        if (type == 1) {
            // The cover is requested at itemW through Utils.handlerImgSize. Type 1 rounds the
            // corners with GlideRoundTransform(4) and does not crop, while other types
            // centre-crop. Both show the error drawable if loading fails.
            Glide.with(mContext).load(Utils.handlerImgSize(data.coverImg, itemW, 0))
                    .transform(new GlideRoundTransform(4)).
                    error(R.drawable.shape_test_imageview2_bg).
                    diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                    transition(DrawableTransitionOptions.withCrossFade()).into(iv_cover);
        } else {
            Glide.with(mContext).load(Utils.handlerImgSize(data.coverImg, itemW, 0)
            ).error(R.drawable.shape_test_imageview2_bg).
                    centerCrop().
                    diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                    transition(DrawableTransitionOptions.withCrossFade()).into(iv_cover);
        }
        // Only followed == 1 shows the followed icon; every other value shows the not-followed
        // icon.
        if (data.followed == 1) {
            iv_add.setImageResource(R.mipmap.ic_binge_watching_s);
        } else {
            iv_add.setImageResource(R.mipmap.ic_binge_watching_n);
        }
        helper.addOnClickListener(R.id.iv_add_zhuiju);
    }

    /**
     * Only the add button bound most recently changes, whichever item the caller had in mind, so
     * the new state shows on that row until it is bound again.
     */
    public void setImageAddStus(int followed) {
        if (followed == 1) {
            iv_add.setImageResource(R.mipmap.ic_binge_watching_s);
        } else {
            iv_add.setImageResource(R.mipmap.ic_binge_watching_n);
        }
    }
}
