/*
 * Binds series entries into work rows: title, description, a tag combining serial state with
 * category, a formatted play count, a center-cropped cover and a follow icon chosen from the
 * followed flag. Taps on the follow icon and on its wrapping layout are both reported through the
 * adapter's child-click listener.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PersonalWorksAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {
    Context mContext;
    private int itemW;
    private List<TestDataBean> data1 = new ArrayList<>();

    public PersonalWorksAdapter(Context context, int layoutResId, int itemW) {
        super(layoutResId);
        this.mContext = context;
        this.itemW = itemW;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryVideoBean.CategoryVideoListBean item) {
        ImageView ivShowImg = helper.getView(R.id.iv_cover);
        ImageView iv_add_zhuiju = helper.getView(R.id.iv_add_zhuiju);
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_description, item.description);//描述
        helper.setVisible(R.id.stv_tag, true);//分类标签
        // Example: status 0 with category "x" gives "连载中·x", and with no category just "连载中"; any
        // status other than 0 is shown as finished.
        if (item.category != null && !("").equals(item.category)) {
            if (item.status == 0) { //0：连载 1：完结
                helper.setText(R.id.stv_tag, "连载中" + "·" + item.category);
            } else {
                helper.setText(R.id.stv_tag, "已完结" + "·" + item.category);
            }
        } else {
            if (item.status == 0) { //0：连载 1：完结
                helper.setText(R.id.stv_tag, "连载中");
            } else {
                helper.setText(R.id.stv_tag, "已完结");
            }
        }
        // Only positive counts are written, formatted by NumUtils.numberFilter; otherwise the text is cleared.
        if (item.playCount > 0) {
            helper.setText(R.id.tv_play_count_or_show_num, NumUtils.numberFilter(item.playCount));//播放量
        } else {
            helper.setText(R.id.tv_play_count_or_show_num, "");
        }
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.coverImg, itemW, 0))
                .error(R.drawable.shape_test_imageview2_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivShowImg);
        // followed 0 shows the unselected icon; every other value shows the selected one.
        if (item.followed == 0) {
            iv_add_zhuiju.setImageResource(R.mipmap.ic_binge_watching_n);
        } else {
            iv_add_zhuiju.setImageResource(R.mipmap.ic_binge_watching_s);
        }

        // Both ids are registered so a tap on the icon or anywhere in ll_add_zhuiju reaches the
        // listener, which receives the tapped view to tell them apart.
        helper.addOnClickListener(R.id.iv_add_zhuiju);
        helper.addOnClickListener(R.id.ll_add_zhuiju);
    }

}
