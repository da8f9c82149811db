/*
 * Renders episode tiles for a video. Each tile shows its episode number as Chinese numerals inside
 * a fixed label, and a rounded, cross-fading cover loaded with the width itemW. The episode whose
 * index equals the shared Config.VIDEO_DETAILS_POS is drawn in a highlight color, so after that
 * value changes the rows must be rebound before the new highlight appears.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.utils.NumberToChineseUtil;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoDetailsAdapter extends BaseQuickAdapter<VideoDetailsListBean.VideoDetailsBean, BaseViewHolder> {

    Context mContext;
    private int itemW ;

    public VideoDetailsAdapter(Context context, int layoutResId,int itemW) {
        super(layoutResId);
        mContext = context;
        this.itemW = itemW;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailsListBean.VideoDetailsBean item) {

        // Because the comparison uses a global rather than adapter state, every instance of this
        // adapter highlights the same episode index.
        if(item.index== Config.VIDEO_DETAILS_POS) {
            helper.setTextColor(R.id.tv_ji_num, Color.parseColor("#E1C134"));
        }else{
            helper.setTextColor(R.id.tv_ji_num,  Color.WHITE);
        }

        helper.setText(R.id.tv_ji_num, "第" +NumberToChineseUtil.intToChinese(item.index)+"集");

        ImageView  iv_cover = helper.getView(R.id.iv_cover);
        // The cover URL is passed through Utils.handlerImgSize with itemW and 0 before loading. If
        // the load fails, the error drawable is shown instead of the cover.
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.coverImg, itemW, 0))
                .error(R.drawable.shape_test_imageview2_bg)
                .transform(new GlideRoundTransform(3))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv_cover);
    }

}
