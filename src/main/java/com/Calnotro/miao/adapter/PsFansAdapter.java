/*
 * Binds user rows: a 30dp avatar via Glide, the nickname and remark, and a follow button whose
 * label and fill colour come from the local ClickAttentionBeanDao table rather than from the bean.
 * Taps on the button and on the whole row are reported through the child-click listener.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class PsFansAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {
    private Context mContext;
    private int type = 1;


    public PsFansAdapter(Context context, int layoutResId, int type) {
        super(layoutResId);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        helper.addOnClickListener(R.id.tv_attention).addOnClickListener(R.id.rl_item);
        RoundedImageView iv_avatar = helper.getView(R.id.riv_avatar);
        SuperTextView tv_attention = helper.getView(R.id.tv_attention);
        SuperTextView tv_category = helper.getView(R.id.tv_attention);
        // Both width and height are dip2px of 30, so the image is requested for a 30dp square; the
        // default header icon is shown if loading fails.
        Glide.with(mContext).load(Utils.handlerImgSize(item.avatar, ScreenUtils.dip2px(mContext, 30), ScreenUtils.dip2px(mContext, 30))).error(R.mipmap.icon_header_default)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_avatar);
        helper.setText(R.id.tv_name, item.nickName).setText(R.id.tv_description, item.remark);

        // 本地已记录关注的用户显示为已关注
        if (DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder().where(ClickAttentionBeanDao.Properties.UserId.eq(String.valueOf(item.id))).unique() != null) {
            tv_attention.setText("已关注");
            tv_attention.setSolid(Color.parseColor("#444444"));
        } else {
            tv_attention.setText("关注");
            tv_attention.setSolid(Color.parseColor("#E1C134"));
        }


    }
}
