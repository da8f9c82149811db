/*
 * Binds novel entries to rows that show an HTML-rendered description, the title, an optional
 * category badge and a rounded cover. Glide loads the cover through Utils.handlerImgSize with both
 * size arguments set to 0, cross-fades it in, and falls back to a placeholder shape on error.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaleMoreAdapter extends BaseQuickAdapter<NovelDetailsBean, BaseViewHolder> {
    Context mContext;

    int type = 20;
    int itemW;

    public MaleMoreAdapter(Context mContext, int layoutResId, @Nullable List<NovelDetailsBean> data, int itemW, int type) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.itemW = itemW;
        this.type = type;

    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NovelDetailsBean item) {
        ImageView imageView = helper.getView(R.id.iv_novel_coverimg);
        // Html.fromHtml turns the markup in the description into styled text, so tags are rendered
        // rather than shown literally.
        helper.setText(R.id.tv_novel_des, Html.fromHtml(item.description));
        // Null and empty both hide the badge. Calling equals on the literal first keeps the test
        // from throwing when category is null.
        if ("".equals(item.category) || item.category == null) {
            // In BaseViewHolder, setGone with false hides the view and with true shows it, the
            // opposite of what the name suggests.
            helper.setGone(R.id.stv_category, false);
        } else {
            helper.setGone(R.id.stv_category, true);
            helper.setText(R.id.stv_category, item.category);
        }
        helper.setText(R.id.tv_novel_name, item.title);

        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.coverimg, 0, 0))
                .transform(new GlideRoundTransform(4))
                .error(R.drawable.shape_test_imageview2_bg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
