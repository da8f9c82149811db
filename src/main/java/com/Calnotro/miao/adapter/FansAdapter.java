/*
 * Binds a list of users with avatar, nickname and remark, plus a follow button. The button's label
 * and fill come from the local attention table: a stored record for the user's id shows "相互关注" on
 * a dark fill, and no record shows "关注" on a yellow fill. Taps on the button and on the whole row
 * are registered as child clicks, for the owner's OnItemChildClickListener to handle.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class FansAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    private Context mContext;
    private int type = 1;

    public FansAdapter(Context context, int layoutResId,int type) {
        super(layoutResId);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {

        // Registers both ids as child clicks; distinguishing a follow tap from a row tap is left
        // to the owner's listener by view id.
        helper.addOnClickListener(R.id.tv_attention)
                .addOnClickListener(R.id.rl_item);

        RoundedImageView riv_avatar = helper.getView(R.id.riv_avatar);
        SuperTextView tv_attention = helper.getView(R.id.tv_attention);
        SuperTextView stv_attention = helper.getView(R.id.tv_attention);

        // The avatar is requested at a 44dp square in pixels, falling back to the default header
        // image on error.
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.avatar,ScreenUtils.dip2px(mContext,44),ScreenUtils.dip2px(mContext,44)))
                .error(R.mipmap.icon_header_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(riv_avatar);

        helper.setText(R.id.tv_name,item.nickName)
                .setText(R.id.tv_description,item.remark);
        // unique() yields null when no attention record exists for item.id, which selects the
        // plain "关注" branch.
        ClickAttentionBean clickAttentionFansBean = DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder().where(ClickAttentionBeanDao.Properties.UserId.eq(item.id)).unique();
        // Both branches set text and fill so a recycled row never keeps the previous user's follow
        // state.
        if (clickAttentionFansBean!=null){
            tv_attention.setText("相互关注");
            stv_attention.setSolid(Color.parseColor("#444444"));
        }else {
            tv_attention.setText("关注");
            stv_attention.setSolid(Color.parseColor("#E1C134"));
        }
    }
}
