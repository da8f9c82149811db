/*
 * Binds series cards. Each bind sets the cover width to itemW and fills in the title, description,
 * a status tag, a formatted play count and the cover image. It also shows whether the series is
 * followed. Taps on the follow area are reported as child clicks on ll_add_zhuiju for the host to
 * handle.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CategoryVideoListAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {
    private Context mContext;
    private int itemW;

    /**
     * Starts with no data. The width is fixed for the adapter's lifetime and sizes both the cover
     * view and the image requested.
     */
    public CategoryVideoListAdapter(Context context, int layoutResId, int w) {
        super(layoutResId);
        mContext = context;
        itemW = w;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryVideoBean.CategoryVideoListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivAddZhuiju = helper.getView(R.id.iv_add_zhuiju);
        // The width is forced on every bind, so covers take itemW whatever width the layout
        // declares.
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        layoutParams.width = itemW;
        ivCover.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_description, item.description);
        //status 0 连载中，其他 已完结
        if (item.category != null && !"".equals(item.category))
            if (item.status == 0) {
                // With a non-empty category, the status word is joined to the category by a middle
                // dot.
                helper.setText(R.id.stv_tag, "连载中·" + item.category);
            } else {
                helper.setText(R.id.stv_tag, "已完结·" + item.category);
            }
        else {
            // Without a category, null or empty, the tag shows only the status word.
            if (item.status == 0) {
                helper.setText(R.id.stv_tag, "连载中");
            } else {
                helper.setText(R.id.stv_tag, "已完结");
            }
        }
        // When playCount is 0 or less the text is cleared, so a recycled row does not keep the
        // text from a previous bind.
        if (item.playCount > 0)
            helper.setText(R.id.tv_play_count_or_show_num, NumUtils.numberFilter(item.playCount));
        else
            helper.setText(R.id.tv_play_count_or_show_num, "");

        // The URL is passed through Utils.handlerImgSize with width itemW; on a load failure the
        // placeholder shape is shown, and caching follows Glide's automatic disk strategy.
        Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg, itemW, 0))
                .error(R.drawable.shape_test_imageview2_bg)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivCover);
        // Only followed == 1 shows the selected icon; 0 or any other value shows the unselected
        // one.
        if (item.followed == 1) {
            ivAddZhuiju.setImageResource(R.mipmap.ic_binge_watching_s);
        } else {
            ivAddZhuiju.setImageResource(R.mipmap.ic_binge_watching_n);
        }
        // The whole ll_add_zhuiju container is registered, not the icon, so the host's child-click
        // handler receives that id.
        helper.addOnClickListener(R.id.ll_add_zhuiju);
    }
}
