/*
 * Renders a ranked list of NovelRankingBean. The first three adapter positions show medal images
 * and later ones a two-digit rank number, while the item's series supplies cover, title,
 * description and optional category and tag chips. When setType has set 1, taps on ll_refund are
 * also reported as child clicks.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.NovelRankingBean;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<NovelRankingBean, BaseViewHolder> {
    Context mContext;
    int type;  // 1:退款

    /**
     * Does not notify the adapter, so rows already bound keep their old listener state until they
     * are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public RankingAdapter(Context context, int entryLayoutRes, List<NovelRankingBean> data, int w) {
        super(entryLayoutRes, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, NovelRankingBean item) {
        if (type == 1) {
            helper.addOnClickListener(R.id.ll_refund);
        }
        ImageView ivShowImg = helper.getView(R.id.iv);
        // Example for the default branch: position 3 shows "04", position 9 shows "10", and
        // position 99 shows "100", since %02d only pads to two digits.
        int position = helper.getAdapterPosition();
        switch (position) {
            case 0:
                helper.setVisible(R.id.iv_rank, true).setVisible(R.id.tv_rank, false).setImageResource(R.id.iv_rank, R.mipmap.rank_first);
                break;
            case 1:
                helper.setVisible(R.id.iv_rank, true).setVisible(R.id.tv_rank, false).setImageResource(R.id.iv_rank, R.mipmap.rank_second);
                break;
            case 2:
                helper.setVisible(R.id.iv_rank, true).setVisible(R.id.tv_rank, false).setImageResource(R.id.iv_rank, R.mipmap.rank_third);
                break;
            default:
                helper.setVisible(R.id.iv_rank, false).setVisible(R.id.tv_rank, true).setText(R.id.tv_rank, String.format("%02d", helper.getAdapterPosition() + 1));
                break;
        }

        // With a null series no cover or text view is written, so a recycled row keeps what the
        // previous item showed.
        if(item.series!=null){
            Glide.with(mContext)
                    .load(Utils.handlerImgSize(item.series.coverImg, 0, 0))
                    .error(R.drawable.shape_test_imageview2_bg)
                    .transform(new GlideRoundTransform(2))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivShowImg);

            helper.setText(R.id.tv_title, item.series.title)
                    .setText(R.id.tv_description, item.series.description);//描述

            if (item.series.category != null && !("").equals(item.series.category)) {
                // In BaseViewHolder setGone with true makes the view visible and false sets it
                // GONE, so a missing category takes up no space.
                helper.setGone(R.id.stv_category, true).setText(R.id.stv_category, item.series.category);//分类标签
            } else {
                helper.setGone(R.id.stv_category, false);//分类标签
            }
            if (item.series.tag != null && !("").equals(item.series.tag)) {
                helper.setGone(R.id.stv_tag, true).setText(R.id.stv_tag, item.series.tag);//标签
            } else {
                helper.setGone(R.id.stv_tag, false);//标签
            }
        }
    }

}
