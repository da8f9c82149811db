/*
 * Binds one novel into a nested list cell whose fields depend on the type code set by
 * NovelCardNewAdapter. Type 21 adds an HTML-rendered description and a category badge, 22 adds the
 * description only, and 20 forces the cover width to itemW. Every type sets the title and loads a
 * rounded cover.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NovelItemAdapter extends BaseQuickAdapter<NovelCardBean.NovleListBean, BaseViewHolder> {
    Context mContext;
    int itemW;
    /**
     * The default of 20 is replaced by the constructor argument.
     */
    int type = 20;
    public NovelItemAdapter(Context mContext, int layoutResId, @Nullable List<NovelCardBean.NovleListBean> data, int itemW,int type) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.itemW = itemW;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NovelCardBean.NovleListBean item) {
        ImageView ivChange = helper.getView(R.id.iv_novel_coverimg);


        if (type == 21){
            // The description is parsed as HTML, so markup in it renders as styled text.
            helper.setText(R.id.tv_novel_des, Html.fromHtml(item.description));
            // The badge shows only for a non-empty name. A null name is still rejected by the
            // second test, since "".equals(null) is false.
            if (!"".equals(item.category.name) && item.category.name != null){
                helper.setGone(R.id.stv_category,true);
                helper.setText(R.id.stv_category,item.category.name);
            }else {
                helper.setGone(R.id.stv_category,false);
            }
        }

        if (type == 22){
            helper.setText(R.id.tv_novel_des, Html.fromHtml(item.description));
        }

        if (type == 20){
            // The cast needs the cover's parent to be a LinearLayout in the horizontal cell
            // layout; any other parent throws ClassCastException.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivChange.getLayoutParams();
            linearParams.width = itemW;

            ivChange.setLayoutParams(linearParams);

        }
        helper.setText(R.id.tv_novel_name, item.title);
        // itemW sets the requested image size, and the cover gets corners rounded with radius 3.
        Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg, itemW, 0)).error(R.drawable.shape_test_imageview2_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transition(DrawableTransitionOptions.withCrossFade()).transform(new GlideRoundTransform(3)).into(ivChange);
    }
}
