/*
 * Binds message rows whose look depends on the type given at construction. For any type except 4
 * it loads the sender's avatar at 44 dp square and shows the nickname. Type 4 hides iv_img, puts a
 * fixed notice icon in the avatar slot and names the row 通知 (notice).
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.MessageBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.MessageListBean, BaseViewHolder> {
    private Context mContext;
    private int type = 1;

    public MessageAdapter(Context mContext, int layoutResId, int type) {
        super(layoutResId);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.MessageListBean item) {
        RoundedImageView imageView = helper.getView(R.id.riv_avatar);

        if (type == 4) {
            helper.setGone(R.id.iv_img, false);
        }

        // For type 4, item.user is never read, so those rows do not depend on a user being
        // present.
        if (type != 4) {
            Glide.with(mContext)
                    .load(Utils.handlerImgSize(item.user.avatar, ScreenUtils.dip2px(mContext, 44), ScreenUtils.dip2px(mContext, 44)))
                    .error(R.mipmap.icon_header_default).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
            helper.setText(R.id.tv_name, item.user.nickName);
        }
        // Only characters 0 to 9 of updateTime are shown. A string shorter than ten characters
        // would make substring throw.
        helper.setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.updateTime.substring(0, 10));
        // This runs after the shared text setters, so the fixed icon and name replace whatever a
        // recycled holder still showed.
        if (type == 4) {
            imageView.setImageResource(R.mipmap.notice_new);
            helper.setText(R.id.tv_name, "通知");
        }
    }
}
