/*
 * Feeds the recommendation list, where each row holds a RecommendBean that bind passes whole to
 * the row's ControllerView. The cover comes from the first entry of the row's videoList, and rows
 * without any video get a fixed placeholder instead of a network load. The adapter keeps the
 * caller's list object: setData sends no change notice, while addMoreData appends to that list and
 * announces only the new range.
 */
package com.Calnotro.miao.listPlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.AliVideoInfo;
import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.ControllerView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class AliyunRecyclerViewAdapter extends RecyclerView.Adapter<AliyunRecyclerViewAdapter.MyViewHolder> {
    //进行屏幕的宽高获取
    private Point mScreenPoint = new Point();
    private Context mContext;
    /**
     * Null until setData; getItemCount reports that as zero rows.
     */
    private List<RecommendBean> mVideoListBeanItems;

    public AliyunRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        mScreenPoint.x = displayMetrics.widthPixels;
        mScreenPoint.y = displayMetrics.heightPixels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ImageView coverView = holder.getCoverView();
        ControllerView controller = holder.getController();
        controller.setVideoData(mVideoListBeanItems.get(position));
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        float txfloat = Utils.txfloat(screenHeight, screenWidth);
        // 视频高宽比小于1时完整显示封面，否则裁剪铺满
        if (mVideoListBeanItems.get(position).videoList != null && mVideoListBeanItems.get(position).videoList.size() > 0) {
            String aliVideoInfo = mVideoListBeanItems.get(position).videoList.get(0).aliVideoInfo;
            if (!TextUtils.isEmpty(aliVideoInfo)) {
                // fastjson maps the stored JSON text onto AliVideoInfo, whose Height and then
                // Width are passed to Utils.txfloat.
                AliVideoInfo aliVideoInfoBeans = JSON.parseObject(aliVideoInfo, AliVideoInfo.class);
                float txfloats = Utils.txfloat(aliVideoInfoBeans.Height, aliVideoInfoBeans.Width);
                if (txfloats < 1) {
                    coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                // An empty info string falls back to crop-to-fill, but the cover still loads
                // below.
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            // Clearing first cancels any load still pending for this recycled view, so an image
            // meant for an earlier row cannot land after the placeholder is set. The early return
            // then skips the network load.
            Glide.with(coverView).clear(coverView);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverView.setImageResource(R.drawable.shape_test_imageview2_bg);
            return;
        }

        // Loads only for an Activity context that is still alive; on API 17 and up isDestroyed is
        // also checked, because Glide will not load into a destroyed Activity.
        if (mContext != null) {
            if ((mContext instanceof Activity)) {
                Activity activity = (Activity) mContext;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // The source is built by Utils.handlerVideoSize2 from the first video's
                    // playUrl and half the screen width; one drawable serves as both placeholder
                    // and error image.
                    Glide.with(mContext).load(Utils.handlerVideoSize2(mVideoListBeanItems.get(position).videoList.get(0).playUrl, (ScreenUtils.getScreenWidth(mContext) / 2))).placeholder(R.drawable.shape_test_imageview2_bg).dontAnimate().error(R.drawable.shape_test_imageview2_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(coverView);

                } else {
                    if (activity.isFinishing()) {
                        return;
                    }
                    Glide.with(mContext).load(Utils.handlerVideoSize2(mVideoListBeanItems.get(position).videoList.get(0).playUrl, ScreenUtils.getScreenWidth(mContext) / 2)).placeholder(R.drawable.shape_test_imageview2_bg).dontAnimate().error(R.drawable.shape_test_imageview2_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(coverView);

                }

            }
        }

    }

    @Override
    public int getItemCount() {
        return mVideoListBeanItems == null ? 0 : mVideoListBeanItems.size();
    }

    public void setData(List<RecommendBean> data) {
        this.mVideoListBeanItems = data;
    }

    /**
     * Needs a list from setData that can grow. The new range starts at the old size, so 8 rows
     * plus 4 announces positions 8 to 11.
     */
    public void addMoreData(List<RecommendBean> data) {
        mVideoListBeanItems.addAll(data);
        notifyItemRangeInserted(mVideoListBeanItems.size() - data.size(), data.size());
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mThumb;
        private FrameLayout mPlayerViewRoot;
        private ViewGroup mRootView;
        private ControllerView controller;
        private RelativeLayout rl_btn_show;
        private SeekBar seekbar_bottom;
        private LinearLayout ll_speed;
        private ImageView ivAn, ivZhui;
        private RelativeLayout rl_go_novel;

        /**
         * Child views are found by id once here and then reused through the getters for the life
         * of the holder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            mThumb = itemView.findViewById(R.id.img_thumb);
            mPlayerViewRoot = itemView.findViewById(R.id.list_player_root);
            mRootView = itemView.findViewById(R.id.root_view);
            controller = itemView.findViewById(R.id.controller);
            rl_btn_show = itemView.findViewById(R.id.rl_btn_show);
            seekbar_bottom = itemView.findViewById(R.id.seekbar_bottom);
            ll_speed = itemView.findViewById(R.id.ll_speed);
            ivAn = itemView.findViewById(R.id.iv_an);
            ivZhui = itemView.findViewById(R.id.iv_zhuiju);
            rl_go_novel = itemView.findViewById(R.id.rl_go_novel);

        }

        public RelativeLayout getRl_go_novel() {
            return rl_go_novel;
        }

        public ImageView getIvZhui() {
            return ivZhui;
        }

        public ImageView getIvAn() {
            return ivAn;
        }

        public ControllerView getController() {
            return controller;
        }

        public RelativeLayout getRl_btn_show() {
            return rl_btn_show;
        }

        public SeekBar getSeekbar_bottom() {
            return seekbar_bottom;
        }

        public LinearLayout getLl_speed() {
            return ll_speed;
        }

        public ImageView getCoverView() {
            return mThumb;
        }

        public ViewGroup getContainerView() {
            return mRootView;
        }

    }
}
