/*
 * Binds each series entry from CategoryVideoBean into a list row: title, tag and category text, an
 * optional author line, a rounded cover loaded by Glide at the row width itemW, and an
 * episode-count line. The int type given at construction picks how that count line and the status
 * views are filled: 1 shows publish state, a more button and serial or finished counts, 2 adds the
 * watched episode index, and any other value shows only the update count. setNickName swaps the
 * author shown in every row and redraws them all.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PersonalNewItemAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {
    Context mContext;
    private String nickName;
    /**
     * Left at 0 by the three-argument constructor, so those rows take the plain update-count
     * branch in convert.
     */
    private int type;
    private int itemW;

    public PersonalNewItemAdapter(Context context, int layoutResId, int itemW) {
        super(layoutResId);
        this.mContext = context;
        this.itemW = itemW;
    }

    public PersonalNewItemAdapter(Context context, int layoutResId, int itemW, String nickName, int type) {
        super(layoutResId);
        this.mContext = context;
        this.itemW = itemW;
        this.nickName = nickName;
        this.type = type;
    }

    /**
     * The author line is shared by all rows, so the whole list is redrawn rather than one item.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryVideoBean.CategoryVideoListBean item) {
        ImageView ivShowImg = helper.getView(R.id.iv_cover);
        helper.setText(R.id.tv_title, item.title);//标题
        // Empty text is written explicitly because rows are recycled; skipping it would leave the
        // previous item's tag on screen.
        if (item.tag != null && !("").equals(item.tag)) {
            helper.setText(R.id.stv_tag, item.tag);//标签
        } else {
            helper.setText(R.id.stv_tag, "");
        }
        if (item.category != null && !("").equals(item.category)) {
            helper.setText(R.id.stv_category, item.category);//分类
        } else {
            helper.setText(R.id.stv_category, "");
        }
        // With a null nickName tv_author is not written, so it keeps whatever the layout or an
        // earlier bind put there.
        if (nickName != null) {
            helper.setText(R.id.tv_author, "创作者: " + nickName);//作者
        }
        // The cover URL goes through Utils.handlerImgSize with the row width; on load failure the
        // placeholder shape is shown, and corners are rounded by GlideRoundTransform(3).
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.coverImg, itemW, 0))
                .error(R.drawable.shape_test_imageview2_bg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(3))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivShowImg);

        helper.addOnClickListener(R.id.iv_add_zhuiju);
        // Example: status 0 with updateVideoCount 5 gives "更新至第5集", status 0 with 0 gives
        // "暂无视频上架", status 1 with 12 gives "12集 全"; any publish value outside -1 to 2 falls to
        // "全站下架".
        if (type == 1) {
            helper.setVisible(R.id.tv_statu, true);
            helper.setVisible(R.id.stv_more, true);
            helper.addOnClickListener(R.id.stv_more);
            //publish:-1=>草稿,0=>未审核,1=>已上架,2=>搜索下架,其他=>全站下架
            if (item.publish == -1) {
                helper.setText(R.id.tv_statu, "草稿");
            } else if (item.publish == 0) {
                helper.setText(R.id.tv_statu, "未审核");
            } else if (item.publish == 1) {
                helper.setText(R.id.tv_statu, "已上架");
            } else if (item.publish == 2) {
                helper.setText(R.id.tv_statu, "搜索下架");
            } else {
                helper.setText(R.id.tv_statu, "全站下架");
            }
            if (item.status == 0) { //0：连载 1：完结
                if (item.updateVideoCount == 0) {
                    helper.setText(R.id.tv_update_count, "暂无视频上架");
                } else {
                    helper.setText(R.id.tv_update_count, "更新至第" + item.updateVideoCount + "集");
                }
            } else {
                helper.setText(R.id.tv_update_count, item.updateVideoCount + "集" + " 全");
            }
        } else if (type == 2) {
            helper.setVisible(R.id.tv_statu, false);
            // Example: updateVideoCount 8 and index 3 give "更新8集    观看至3集".
            helper.setText(R.id.tv_update_count, "更新" + item.updateVideoCount + "集" + "    观看至" + item.index + "集");
        } else {
            helper.setVisible(R.id.tv_statu, false);
            helper.setText(R.id.tv_update_count, "更新" + item.updateVideoCount + "集");
        }
    }

}
