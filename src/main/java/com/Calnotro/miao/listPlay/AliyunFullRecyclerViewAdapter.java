/*
 * Feeds a full-screen list with one episode per row. setData supplies the episode list together
 * with series details shared by every row, and each bind pushes those shared details plus the
 * row's own episode into its FullControllerView, then loads a cover image. The setters for avatar,
 * follow flag and like count change shared state that later binds pick up. The adapter keeps the
 * caller's list object, so both add methods grow that same list and then announce the inserted
 * range; setData sends no change notice, so the caller must refresh the view after it.
 */
package com.Calnotro.miao.listPlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.FullControllerView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class AliyunFullRecyclerViewAdapter extends RecyclerView.Adapter<AliyunFullRecyclerViewAdapter.MyViewHolder> {
    /**
     * Row type codes from getItemViewType: 100 for an item whose TYPE is 0, 101 for any other
     * TYPE.
     */
    public static final int TYPE_NORMAL = 100;
    public static final int TYPE_END = 101;
    //进行屏幕的宽高获取
    private Point mScreenPoint = new Point();
    private Context mContext;
    /**
     * The same list object the caller passed in; it is null until setData, and getItemCount
     * reports that as zero rows.
     */
    private List<VideoDetailsListBean.VideoDetailsBean> mVideoListBeanItems;
    private int cid;
    private int userId;
    private String juImg;
    private String juName;
    private String uava;
    private String likecount;
    /**
     * Shared by all rows; setIsZhuiJu sets it and each bind copies it into the row's controller.
     */
    private boolean isfollowed;

    public AliyunFullRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        mScreenPoint.x = displayMetrics.widthPixels;
        mScreenPoint.y = displayMetrics.heightPixels;
    }

    public void setUava(String uava) {
        this.uava = uava;
    }

    public void setIsZhuiJu(boolean iszhuiJu) {
        this.isfollowed = iszhuiJu;
    }

    public void setlikecount(String likecount) {
        this.likecount = likecount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_player_recyclerview_full_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ImageView coverView = holder.getCoverView();
        FullControllerView controller = holder.getController();
        // The shared series fields go in before setVideoData, which receives this row's own item
        // and its position.
        controller.setUserId(userId);
        controller.setJuName(juName);
        controller.setJuimg(juImg);
        controller.setAva(uava);
        controller.setIsFollow(isfollowed);
        controller.setVideoData(mVideoListBeanItems.get(position), position);
        String aliVideoInfo = mVideoListBeanItems.get(position).aliVideoInfo;
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        float txfloat = Utils.txfloat(screenHeight, screenWidth);
        // 视频高宽比小于1时完整显示封面，否则裁剪铺满
        if (!TextUtils.isEmpty(aliVideoInfo)) {
            // fastjson maps the stored JSON text onto AliVideoInfo, whose Height and then Width
            // are passed to Utils.txfloat.
            AliVideoInfo aliVideoInfoBeans = JSON.parseObject(aliVideoInfo, AliVideoInfo.class);
            float txfloats = Utils.txfloat(aliVideoInfoBeans.Height, aliVideoInfoBeans.Width);
            if (txfloats < 1) {
                coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            // With no video info string, the cover falls back to crop-to-fill.
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The cover loads only when the context is an Activity that is still alive; with any other
        // context the image view gets no new load.
        if (mContext != null) {
            if ((mContext instanceof Activity)) {
                Activity activity = (Activity) mContext;
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
                // check isFinishing alone; Glide will not start a load for a destroyed Activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // The load source comes from Utils.handlerVideoSize2 with the episode's
                    // playUrl and half the screen width. One drawable serves as both placeholder
                    // and error image, and dontAnimate skips the fade so recycled rows swap covers
                    // at once.
                    Glide.with(mContext).load(Utils.handlerVideoSize2(mVideoListBeanItems.get(position).playUrl, (ScreenUtils.getScreenWidth(mContext) / 2))).placeholder(R.drawable.shape_test_imageview2_bg).dontAnimate().error(R.drawable.shape_test_imageview2_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(coverView);

                } else {
                    if (activity.isFinishing()) {
                        return;
                    }
                    Glide.with(mContext).load(Utils.handlerVideoSize2(mVideoListBeanItems.get(position).playUrl, ScreenUtils.getScreenWidth(mContext) / 2)).placeholder(R.drawable.shape_test_imageview2_bg).dontAnimate().error(R.drawable.shape_test_imageview2_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(coverView);

                }

            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        VideoDetailsListBean.VideoDetailsBean videoDetailsBean = mVideoListBeanItems.get(position);
        // Only TYPE 0 maps to TYPE_NORMAL; every other value, including negatives, becomes
        // TYPE_END.
        if (videoDetailsBean.TYPE == 0) {
            return TYPE_NORMAL;
        } else {
            return TYPE_END;
        }
    }

    @Override
    public int getItemCount() {
        return mVideoListBeanItems == null ? 0 : mVideoListBeanItems.size();
    }

    /**
     * Replaces the list and all shared series details in one call; like the one-argument form, it
     * sends no change notice.
     */
    public void setData(List<VideoDetailsListBean.VideoDetailsBean> data, int cid, int userId,
                        String juName, String juImg, String uava) {
        this.mVideoListBeanItems = data;
        this.cid = cid;
        this.userId = userId;
        this.juName = juName;
        this.juImg = juImg;
        this.uava = uava;
    }

    public void setData(List<VideoDetailsListBean.VideoDetailsBean> data) {
        this.mVideoListBeanItems = data;
    }

    public void addMoreData(List<VideoDetailsListBean.VideoDetailsBean> data) {
        // Needs setData to have supplied a list that can grow, since addAll changes it in place.
        mVideoListBeanItems.addAll(data);
        Log.d("Test", "addMoreData addMoreData ");
        // The new range starts at the old size: 10 items plus 5 gives size 15, so positions 10 to
        // 14 are announced.
        notifyItemRangeInserted(mVideoListBeanItems.size() - data.size(), data.size());
    }

    public void addMoreLastData(List<VideoDetailsListBean.VideoDetailsBean> data) {
        // Prepends, so existing rows shift down by data.size(); with 3 new items, the old row 0
        // becomes row 3.
        this.mVideoListBeanItems.addAll(0, data);
        Log.d("Test", "add last data ");
        notifyItemRangeInserted(0, data.size());
    }

    /**
     * Looks up every child view by id once at creation, so binds and callers reuse the references
     * through the getters.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mThumb;
        private FrameLayout mPlayerViewRoot;
        private ViewGroup mRootView;
        private FullControllerView controller;
        private RelativeLayout rl_btn_show;
        private SeekBar seekbar_bottom;
        private LinearLayout ll_speed;
        private ImageView ivAn, ivZhuiju;
        private RelativeLayout rl_go_novel, rl_open_lock_ref, rl_rcy_open_lock_root;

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
            ivZhuiju = itemView.findViewById(R.id.iv_zhuiju);
            rl_go_novel = itemView.findViewById(R.id.rl_go_novel);
            rl_open_lock_ref = itemView.findViewById(R.id.rl_open_lock_ref);
            rl_rcy_open_lock_root = itemView.findViewById(R.id.rl_rcy_open_lock_root);

        }

        public RelativeLayout getRl_rcy_open_lock_root() {
            return rl_rcy_open_lock_root;
        }

        public RelativeLayout getRl_open_lock_ref() {
            return rl_open_lock_ref;
        }

        public RelativeLayout getRl_go_novel() {
            return rl_go_novel;
        }

        public ImageView getIvZhuiju() {
            return ivZhuiju;
        }

        public ImageView getIvAn() {
            return ivAn;
        }

        public FullControllerView getController() {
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
