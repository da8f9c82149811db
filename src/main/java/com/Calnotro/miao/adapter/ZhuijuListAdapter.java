/*
 * Binds followed-series tiles showing the title, description, play count, cover and the episode
 * reached so far. On every row the add icon and the tag are hidden and the more container is
 * shown. Taps on the more button and on the card reach the caller as child clicks. The update
 * badge comes from the local BrowsBean record for the series id: its stored update count is
 * compared with the item's updateVideoCount.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.BrowsBeanDao;
import com.Calnotro.miao.dbBean.BrowsBean;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ZhuijuListAdapter extends BaseQuickAdapter<CategoryVideoBean.CategoryVideoListBean, BaseViewHolder> {

    private Context mContext;
    private int itemW;
    private boolean display;

    public ZhuijuListAdapter(Context context, int layoutResId,int itemW,boolean display) {
        super(layoutResId);
        mContext = context;
        this.itemW = itemW;
        this.display = display;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryVideoBean.CategoryVideoListBean item) {
        helper.setGone(R.id.iv_add_zhuiju,false);
        helper.setGone(R.id.rl_more,true);
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_description, item.description);
        helper.setVisible(R.id.stv_tag,false);
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        helper.setText(R.id.tv_title, item.title).setText(R.id.tv_description, item.description);
        // The count is written only when positive. Zero or negative clears the text the view
        // already holds.
        if (item.playCount > 0) {
            helper.setText(R.id.tv_play_count_or_show_num, NumUtils.numberFilter(item.playCount));

        } else {
            helper.setText(R.id.tv_play_count_or_show_num, "");
        }

        // The cover URL is passed through Utils.handlerImgSize with itemW and 0, then
        // center-cropped, with the error drawable shown if the load fails.
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.coverImg, itemW, 0))
                .error(R.drawable.shape_test_imageview2_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_cover);


        helper.addOnClickListener(R.id.zhuiju_more).addOnClickListener(R.id.card_view);

            // Index 0 and index 1 both produce the first-episode caption; any other index is shown
            // as it is, so an index of 7 reads as episode 7.
            if(item.index==0) {
                helper.setText(R.id.stv_show_num, "已追至第1集");
            }else{
                helper.setText(R.id.stv_show_num, "已追至第" + (item.index) + "集");
            }

         // Looks up the BrowsBean whose video series id equals item.id converted to a string. The
         // query runs synchronously for every row bound, and unique() returns null when no record
         // matches, a case the following check handles.
         BrowsBean brows = DaoManager.getInstance()
                .getDaoSession()
                .getBrowsBeanDao()
                .queryBuilder()
                .where(BrowsBeanDao.Properties.VideoSeriesId.eq(String.valueOf(item.id)))
                .unique();

        if(brows !=null){
            if (brows.getUpdateCount() != null && !"".equals(brows.getUpdateCount())) {
                // setGone(id, true) makes the badge visible. It shows when there is no record,
                // when the stored count is null or empty, or when the stored count is below
                // updateVideoCount: a stored "5" against 7 shows it, and a stored "7" hides it. A
                // non-numeric stored count makes parseInt throw NumberFormatException.
                if (Integer.parseInt(brows.getUpdateCount()) < item.updateVideoCount) {
                    helper.setGone(R.id.stv_update, true);
                } else {
                    helper.setGone(R.id.stv_update, false);
                }
            } else {
                helper.setGone(R.id.stv_update, true);

            }
        }else {
            helper.setGone(R.id.stv_update, true);
        }


    }

}
