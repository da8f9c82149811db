/*
 * Shows the user's bookshelf of NovelDetailsBean entries in a caller-chosen layout. Each row gets
 * the description rendered from HTML, the title, an optional category tag and a rounded cover
 * loaded with Glide.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 类作用描述 我的 书架
 */
public class MyShelfAdapter extends BaseQuickAdapter<NovelDetailsBean, BaseViewHolder> {

    public void setType(int type) {
        this.type = type;
    }

    int type;

    Context mContext;

    public MyShelfAdapter(Context context, int layoutResId, int type) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NovelDetailsBean item) {

        ImageView iv_novel_co = baseViewHolder.getView(R.id.iv_novel_co);
        /**
         * 设置text中的内容为HTML
         */
        baseViewHolder.setText(R.id.tv_novel_des, Html.fromHtml(item.description));

        baseViewHolder.setText(R.id.tv_novel_name, item.title);

        // The category tag appears only for a non-null, non-empty className. With this view
        // holder's setGone, true keeps the view visible and false removes it from layout, so a
        // missing name leaves no blank gap.
        if (item.className != null && !"".equals(item.className)) {
            baseViewHolder.setGone(R.id.stv_category, true);
            baseViewHolder.setText(R.id.stv_category, item.className);
        } else {
            baseViewHolder.setGone(R.id.stv_category, false);
        }

        // Requests the cover with 400 as width and 0 as height, then rounds its corners with a
        // radius of 3 through GlideRoundTransform; a failed load shows shape_test_imageview2_bg.
        Glide.with(mContext).load(Utils.handlerImgSize(item.coverimg, 400, 0))
                .error(R.drawable.shape_test_imageview2_bg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(3))
                .into(iv_novel_co);
    }
}
