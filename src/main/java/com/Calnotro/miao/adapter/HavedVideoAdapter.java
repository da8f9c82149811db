/*
 * Binds each episode of a video list to a row. Each row shows a Glide cover sized from 74 by 80
 * dp, the episode number in Chinese numerals, the title, the duration and a colored status badge.
 * The badge depends on the shared publish field as well as on each item's review code, so
 * setPublish redraws every row to apply a new mode.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.utils.NumberToChineseUtil;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;

import java.util.List;

public class HavedVideoAdapter extends BaseQuickAdapter<VideoDetailsListBean.VideoDetailsBean, BaseViewHolder> {

    Context                        mContext;
    List<String>                   listSpin;
    /**
     * Mode flag for all rows. The value -1 makes every badge read as a draft whatever the review
     * code is; any other value lets each item's review code decide.
     */
    int                            publish;
    HavedVideoAdapter.OnChangeTitleListener onChangeTitleListener;

    public void setPublish(int publish) {
        this.publish = publish;
        notifyDataSetChanged();
    }

    public HavedVideoAdapter(Context mContext, int layoutResId, @Nullable List<VideoDetailsListBean.VideoDetailsBean> data, List<String> listSpin) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.listSpin = listSpin;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailsListBean.VideoDetailsBean item) {
        // Registering these child ids sends taps on the more icon and the edit button to the item
        // child click listener that the owner sets on the adapter.
        helper.addOnClickListener(R.id.iv_works_more).addOnClickListener(R.id.stv_edit);
        ImageView imageView = helper.getView(R.id.iv_cover_second);
        SuperTextView superTextView = helper.getView(R.id.stv_status);
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.coverImg, ScreenUtils.dip2px(mContext, 74), ScreenUtils.dip2px(mContext, 80)))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);

        // Builds a label of the form 第…集 (episode N) around the Chinese-numeral form of
        // item.index.
        helper.setText(R.id.tv_index, "第" + NumberToChineseUtil.intToChinese(item.index) + "集");
        helper.setText(R.id.tv_title, item.title);
        // item.duration is multiplied by 1000 before Utils.generateTime formats it behind the 时长
        // (duration) prefix.
        helper.setText(R.id.tv_duration, "时长:" + Utils.generateTime(item.duration * 1000));
        // The draft check comes first, so with publish set to -1 an item whose review is 2 still
        // shows 草稿 (draft) rather than 已通过.
        if (publish == -1) {
            helper.setText(R.id.stv_status, "草稿");
            superTextView.setSolid(Color.parseColor("#6899E5"));
        } else if (item.review == 0) {
            helper.setText(R.id.stv_status, "待审核");
            superTextView.setSolid(Color.parseColor("#6899E5"));
        } else if (item.review == 1) {
            helper.setText(R.id.stv_status, "未通过");
            superTextView.setSolid(Color.parseColor("#8957A1"));
        } else {
            helper.setText(R.id.stv_status, "已通过");
            superTextView.setSolid(Color.parseColor("#67C04B"));
        }
    }

    /**
     * Callback pair that carries a new title or a new index together with the row position it
     * belongs to.
     */
    public interface OnChangeTitleListener {
        void onChangeTitleListener(String tit, int position);

        void onChangeIndexListener(int index, int position);
    }

    public void setOnChangeTitleListener(HavedVideoAdapter.OnChangeTitleListener onChangeTitleListener) {
        this.onChangeTitleListener = onChangeTitleListener;
    }
}
