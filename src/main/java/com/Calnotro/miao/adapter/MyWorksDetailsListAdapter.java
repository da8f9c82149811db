/*
 * Lists the episodes of one work as VideoDetailsListBean.VideoDetailsBean rows with cover, episode
 * number in Chinese numerals, title, formatted duration and a coloured status badge. The from
 * string given at construction decides whether each row is labelled as a draft or by its review
 * code. The more icon and edit button are registered as child clicks for the hosting screen to
 * handle.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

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

public class MyWorksDetailsListAdapter extends BaseQuickAdapter<VideoDetailsListBean.VideoDetailsBean, BaseViewHolder> {
    Context mContext;
    /**
     * Compared against drafts in convert; any other value, including null, falls back to the
     * review code.
     */
    String from;
    public MyWorksDetailsListAdapter(Context context, int layoutResId,List<VideoDetailsListBean.VideoDetailsBean> data,String from) {
        super(layoutResId,data);
        mContext=context;
        this.from=from;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoDetailsListBean.VideoDetailsBean item) {
        baseViewHolder.addOnClickListener(R.id.iv_works_more).addOnClickListener(R.id.stv_edit);

        ImageView iv_cover_second = baseViewHolder.getView(R.id.iv_cover_second);
        SuperTextView stv_status = baseViewHolder.getView(R.id.stv_status);
        Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg, ScreenUtils.dip2px(mContext, 74), ScreenUtils.dip2px(mContext, 80)))
                .error(R.drawable.shape_test_imageview2_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_cover_second);
        baseViewHolder.setText(R.id.tv_index,"第"+ NumberToChineseUtil.intToChinese(item.index)+"集")
                .setText(R.id.tv_title,item.title)
                .setText(R.id.tv_duration,"时长:"+ Utils.generateTime(item.duration*1000));
        // The drafts source wins over review. Otherwise review 0 is pending in blue, 1 is rejected
        // in purple, and any other value, such as 2, is approved in green.
        if("drafts".equals(from)){
            baseViewHolder.setText(R.id.stv_status,"草稿");
            stv_status.setSolid(Color.parseColor("#6899E5"));
        }else if(item.review==0){
            baseViewHolder.setText(R.id.stv_status,"待审核");
            stv_status.setSolid(Color.parseColor("#6899E5"));
        }else if(item.review==1){
            baseViewHolder.setText(R.id.stv_status,"未通过");
            stv_status.setSolid(Color.parseColor("#8957A1"));
        }else {
            baseViewHolder.setText(R.id.stv_status,"已通过");
            stv_status.setSolid(Color.parseColor("#67C04B"));
        }


    }
}
