/*
 * Binds followed-users and fans rows, where each UserInfoBean gets an avatar, name, remark and a
 * follow button. The button's state comes from the local greenDAO table of ClickAttentionBean
 * rows. A row matching the user's id means the user is already followed. Clicks on the button and
 * on the whole row go to the BaseQuickAdapter child-click callback.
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
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class AttAndFansAdapter extends BaseQuickAdapter<UserInfoBean,BaseViewHolder> {

    private Context mContext;
    private int type=1;

    public AttAndFansAdapter(Context context, int layoutResId, int type){
        super(layoutResId);
        this.mContext=context;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        helper.addOnClickListener(R.id.tv_attention).addOnClickListener(R.id.rl_item);
        RoundedImageView riv_avatar=helper.getView(R.id.riv_avatar);
        SuperTextView tv_attention=helper.getView(R.id.tv_attention);
        SuperTextView superTextView=helper.getView(R.id.tv_attention);
                // Uses center crop and falls back to the default header icon when the avatar fails
                // to load.
                RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.icon_header_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The avatar is requested at 44 by 44 dp, converted to pixels for the screen's density.
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.avatar, ScreenUtils.dip2px(mContext,44),ScreenUtils.dip2px(mContext,44)))
                .apply(options)
                .into(riv_avatar);
        helper.setText(R.id.tv_name,item.nickName)
                .setText(R.id.tv_description,item.remark);

        // Runs a database lookup on every bind. unique() expects at most one row per user id and
        // gives null when there is none.
        ClickAttentionBean clickAttentionBean= DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder().where(ClickAttentionBeanDao.Properties.UserId.eq(item.id)).unique();
        if(clickAttentionBean!=null){
            superTextView.setText("\u5df2\u5173\u6ce8");
            // Found in the local table: the button shows the followed text on a #444444 fill.
            superTextView.setSolid(Color.parseColor("#444444"));
        }else{
            superTextView.setText("\u5173\u6ce8");
            // Not found: the button shows the follow text on a #E1C134 fill.
            superTextView.setSolid(Color.parseColor("#E1C134"));
        }
    }
}
