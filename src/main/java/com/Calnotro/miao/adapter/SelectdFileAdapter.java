/*
 * Binds video episodes into rows with an episode label and a rounded cover whose taps go to the
 * base adapter's child-click callback. The from tag given at construction decides which row gets
 * true from setGone on ll_root. For "xuanji" it is the row at position 0; otherwise it is the
 * episode whose index equals Config.FULL_POS.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.utils.NumberToChineseUtil;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectdFileAdapter extends BaseQuickAdapter<VideoDetailsListBean.VideoDetailsBean, BaseViewHolder> {
    Context mContext;
    int itemW;
    /**
     * Compared with "xuanji" in convert. The constant-first equals means a null from simply takes
     * the other branch.
     */
    String from ="";
    public SelectdFileAdapter(Context context, int layoutResId, int itemW,String from) {
        super(layoutResId);
        mContext = context;
        this.itemW = itemW;
        this.from=from;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final VideoDetailsListBean.VideoDetailsBean item) {
        // The label puts whatever intToChinese returns for item.index between 第 and 集.
        helper.setText(R.id.tv_ji_num,"第"+ NumberToChineseUtil.intToChinese(item.index)+"集");
        helper.addOnClickListener(R.id.iv_cover);
        ImageView view= helper.getView(R.id.iv_cover);
        // The cover is sized at itemW wide and 130 dp (in pixels) high, rounded, and cross-faded
        // in.
        Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg,itemW, ScreenUtils.dip2px(mContext,130))).error(R.drawable.shape_test_imageview2_bg).transform(new GlideRoundTransform(3)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);

        if ("xuanji".equals(from)){
            // Uses the holder's adapter position, so the result depends on where the row sits, not
            // on the episode's index.
            if (helper.getAdapterPosition()==0){
                helper.setGone(R.id.ll_root,true);
            }else {
                helper.setGone(R.id.ll_root,false);
            }
        }else {
            // Outside "xuanji", every row whose index equals FULL_POS gets true, so duplicates of
            // that index would all match.
            if (item.index== Config.FULL_POS){
                helper.setGone(R.id.ll_root,true);
            }else {
                helper.setGone(R.id.ll_root,false);
            }
        }
    }
}
