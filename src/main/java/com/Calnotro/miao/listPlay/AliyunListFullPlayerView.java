/*
 * Full-screen vertical paging video player that shares one AliListPlayer and one TextureView
 * container across all RecyclerView rows. PagerLayoutManager callbacks pick the current position.
 * startPlay then moves the container into that row, rebinds the row's controller widgets, and
 * either moves the player to the video's uid or asks the lock-type presenter how to unlock it.
 * Player callbacks drive the time labels, seek bars, hide timer, page preloading through
 * OnRefreshDataListener and one play-count report per video. Unlock callbacks swap the locked
 * source for the returned URL under the same uid.
 */
package com.Calnotro.miao.listPlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.NovelDetailsActivity;
import com.Calnotro.miao.activity.PayActivity;
import com.Calnotro.miao.activity.PersonHomePagerActivity;
import com.Calnotro.miao.activity.PlayEndActivity;
import com.Calnotro.miao.activity.VideoDetailsActivity;
import com.Calnotro.miao.adapter.OpenLockTypeAdapter;
import com.Calnotro.miao.base.AppManager;
import com.Calnotro.miao.bean.CardBean;
import com.Calnotro.miao.bean.GetPlayUrlEvent;
import com.Calnotro.miao.bean.GetPlayUrlMiaoEvent;
import com.Calnotro.miao.bean.OpenLockType;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.dbBean.BrowsBean;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.manager.AudioFocusListManager;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.pop.PlayUnLockTypePop;
import com.Calnotro.miao.presenter.openLockType.GetPlayUrlContract;
import com.Calnotro.miao.presenter.openLockType.GetPlayUrlPresenter;
import com.Calnotro.miao.presenter.openLockType.MiaoValueOpenContract;
import com.Calnotro.miao.presenter.openLockType.MiaoValueOpenPresenter;
import com.Calnotro.miao.presenter.openLockType.OpenLockTypeContract;
import com.Calnotro.miao.presenter.openLockType.OpenLockTypePresenter;
import com.Calnotro.miao.presenter.openLockType.PayGetUrlContract;
import com.Calnotro.miao.presenter.openLockType.PayGetUrlPresenter;
import com.Calnotro.miao.utils.OnVideoControllerListener;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.DYLoadingView;
import com.Calnotro.miao.view.FullControllerView;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.Calnotro.miao.view.SelectedFilePopup;
import com.Calnotro.miao.view.ShareDialogWindow;
import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view for four presenters. Their success callbacks mutate the current
 * VideoDetailsBean and the player source in place, so mCurrentPosition must still point at the
 * video the request was made for when a callback arrives.
 */
public class AliyunListFullPlayerView extends FrameLayout implements GetPlayUrlContract.View, PayGetUrlContract.View,MiaoValueOpenContract.View, OpenLockTypeContract.View{

    private static final int DEFAULT_PRELOAD_NUMBER = 5;
    /**
     * Message code for the progress-recording loop in mHander; it is both what the handler matches
     * and what state changes remove before re-arming.
     */
    private static final int SHOW_PROGRESS = 2;

    private AliListPlayer mAliListPlayer;
    private AudioFocusListManager mAudioFocusManager;
    private GestureDetector mGestureDetector;
    /**
     * Index into mVideoListBean and the adapter of the page that owns the player. addMoreLastData
     * shifts it by 10 and a loadType 1 append shifts it by 1, so it keeps pointing at the same or
     * the next item after the list grows.
     */
    private int mCurrentPosition;
    /**
     * Set to the released position in onPageRelease and cleared to -1 after onInitComplete. It
     * lets onPageSelected restart a page that was released but reselected without the position
     * changing.
     */
    private int mLastStopPosition = -1;
    private TextureView mListPlayerTextureView;
    private Surface mSurface;
    /**
     * A single inflated view holding the TextureView. startPlay removes it from its old row and
     * adds it to the new one; stopPlay detaches it. It is never in two rows at once.
     */
    private View mListPlayerContainer;
    private FullControllerView controller;
    private PagerLayoutManager mPagerLayoutManager;
    private RecyclerViewEmptySupport mListPlayerRecyclerView;
    private AliyunFullRecyclerViewAdapter mRecyclerViewAdapter;
    private SmartRefreshLayout mRefreshView;
    /**
     * Maps a video id to the uid string the list player uses as the source key. moveTo,
     * removeSource and addUrl all look up the current id here, so the table must cover every
     * loaded video before it is played or unlocked.
     */
    private SparseArray<String> mSparseArray;
    private OnRefreshDataListener onRefreshDataListener;
    private boolean mIsLoadingData;
    private boolean mIsPause;
    private boolean mIsOnBackground;
    private List<VideoDetailsListBean.VideoDetailsBean> mVideoListBean;
    private RelativeLayout mEmptyView;
    private SuperTextView mRefreshTextView;
    private ImageView mPlayIconImageView;
    private DYLoadingView mDouYinLoading;
    private StsInfo mStsInfo;

    private String Uavatar = "";

    private SeekBar seekBar;
    private boolean isSend=false;
    /**
     * progress is the current playback second from onInfo. ccid, vid, index and durationTime
     * snapshot the video whose play count is still pending, and isSend says a report for that
     * snapshot has not been sent yet.
     */
    private int progress, cid, vid, index, ccid,durationTime,likecount,bookId;
    private TextView tv_current_time,tv_total_time;
    private SeekBar seekBar_bottom;
    private long duration,currentTime,pos;
    private RelativeLayout rlBtnShow;
    /**
     * 0 means a background preload, and 1 means the load was triggered to advance past the last
     * item. addMoreData scrolls forward only for 1, and hideRefresh(String) shows an error toast
     * for 1 even when isRefure is false.
     */
    private int loadType = 0;
    private boolean isDownPull,isTop,isBottom, isEnd,isRefure = true,isPopShow=false,isDisplayNovel;//是否加载完成，是否要求刷新
    private int userId,updata;
    private String from;
    private RelativeLayout rl_open_lock_ref;
    private RecyclerView rcy_open_lock;
    private RelativeLayout rl_rcy_open_lock_root;
    private OpenLockTypeContract.Presenter presenterType;
    private GetPlayUrlContract.Presenter presenter;
    private PayGetUrlContract.Presenter presenterPay;
    private MiaoValueOpenContract.Presenter presenterMiao;
    private TextView tv_refresh_open_lock;
    private LinearLayout ll_speed,ll_close;
    private TextView tv_beishu;
    private RoundedImageView riv_avatar;
    private ImageView iv_play_or_pause,ivZan;
    private LottieAnimationView lottZan,lottZhui;
    private boolean isplayAnimation=false,isZhuiJu=false;
    private ImageView ivAn,ivZhui;
    private String juName,juImg,bookImg;
    private AnimationDrawable animaition;
    private RelativeLayout rl_go_novel;
    private LinearLayout llAttention;
    private TextView tv_likecount;
    private PlayUnLockTypePop playUnLockTypePop;
    private boolean isXuanJi = false;
    /**
     * Progress-recording loop. Each SHOW_PROGRESS builds a BrowsBean for the current video from
     * the stored series fields and the latest duration/currentTime, writes it, then re-posts
     * itself 10 s later. State changes remove pending messages, so at most one loop runs, and it
     * restarts only on the started state.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_PROGRESS) {
                if (!UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN"))
                    return;
                // A negative position would make the list lookups below throw, so the loop stops
                // without re-posting.
                if (mCurrentPosition<0) {
                    return;
                }

                BrowsBean browsBean =new BrowsBean();
                browsBean.setVideoSeriesId(String.valueOf(cid));
                browsBean.setVideoId(String.valueOf(mVideoListBean.get(mCurrentPosition).id));
                browsBean.setImg(juImg);
                browsBean.setName(juName);
                browsBean.setUpdateCount(String.valueOf(updata));
                browsBean.setIndexJ(String.valueOf(mVideoListBean.get(mCurrentPosition).index));
                // duration and currentTime are milliseconds, so both are stored as whole seconds;
                // for example, a currentTime of 125400 becomes "125".
                browsBean.setDuration(duration / 1000 + "");
                browsBean.setAuthId(String.valueOf(userId));
                browsBean.setUserId(UtilSharedPreference.getStringValue(getContext(), "USER_ID"));
                browsBean.setProgress(currentTime / 1000 + "");
                browsBean.setPlayTime(System.currentTimeMillis() / 1000 + "");
                if (isfollowed)
                    browsBean.setIsfollow(1);
                else
                    browsBean.setIsfollow(0);
                Log.d("Test","browsBean="+browsBean);
                // The write runs in an async session transaction so it stays off the UI thread.
                // insertOrReplace overwrites the previous row for the same key instead of adding
                // one per tick.
                DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        DaoManager.getInstance().getDaoSession().getBrowsBeanDao().insertOrReplace(browsBean);
                    }
                });//10秒后重新记录观看进度
                // Login is checked again before re-posting, so logging out ends the loop after the
                // current write.
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN"))
                    sendEmptyMessageDelayed(SHOW_PROGRESS, 10000);
            }
        }
    };

    /**
     * Every constructor runs the same initVideoView, so the player, recycler view and presenters
     * exist as soon as the view is built, whether from code or XML.
     */
    public AliyunListFullPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public AliyunListFullPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliyunListFullPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    /**
     * A positive id turns the novel banner on. A zero or negative id leaves isDisplayNovel as it
     * was rather than clearing it.
     */
    public void setBookId(int mNId) {
        bookId = mNId;
        if (mNId >0)
            isDisplayNovel = true;
    }

    private SelectedFilePopup xuanji_ji;
    /**
     * Parallel arrays: speedsStr[i] is the label shown for speedsFlo[i]. The four onClickText
     * callbacks use indexes 0 to 3 in order, so both arrays must keep the same length and order.
     */
    private String[] speedsStr = {"2.0X","1.5X", "1.0X","0.5X"};
    private float[] speedsFlo = {2.0F,1.5F, 1.0F,0.5F};
    public void setBookImg(String bookImg) {
        this.bookImg=bookImg;
    }
    private boolean isfollowed=false;//是否追剧
    /**
     * Stores the follow state used by progress records and the started-state icon, and pushes it
     * to the adapter and the bound controller when they exist.
     */
    public void updateZhuiJuStates(boolean isfollow){
        isfollowed = isfollow;
        if(mRecyclerViewAdapter != null){
            mRecyclerViewAdapter.setIsZhuiJu(isfollow);
        }
        if(controller != null){
            controller.setIsFollow(isfollow);
        }
    }


    /**
     * Sets liked on every loaded bean whose id matches vid; any non-zero liked argument is stored
     * as 1. The adapter is then given the whole list again so visible rows redraw. It does nothing
     * when no list is loaded.
     */
    public void updateZanStates(int vid,int liked){//liked  0 不喜欢  1 喜欢
        if(mVideoListBean != null && mVideoListBean.size() > 0) {
            for(VideoDetailsListBean.VideoDetailsBean bean : mVideoListBean){
                if(bean.id == vid){
                    if(liked == 0){
                        bean.liked = 0;
                    }else{
                        bean.liked = 1;
                    }
                }
            }
            if(mRecyclerViewAdapter != null){
                mRecyclerViewAdapter.setData(mVideoListBean);
            }
        }
    }

    /**
     * The order matters. The list player must exist before initManager, which hands it to the
     * audio focus manager. initPagerLayoutManager must run before initRecyclerView, which installs
     * that manager. Presenters come last because they take this view as their callback target.
     */
    private void initVideoView() {
        // Config.FULL_BEISHU is a shared static label. Resetting it here means each new player
        // starts with the default speed label, and startPlay copies it into every row it binds.
        Config.FULL_BEISHU ="倍速";
        initTimeDown();
        initListPlayer();
        initListPlayerView();
        initPagerLayoutManager();
        initRecyclerView();
        initManager();
        presenter = new GetPlayUrlPresenter(this,getContext());
        presenterType = new OpenLockTypePresenter(this,getContext());
        presenterMiao = new MiaoValueOpenPresenter(this,getContext());
        presenterPay = new PayGetUrlPresenter(this,getContext());
    }

    private void initManager() {
        mAudioFocusManager = new AudioFocusListManager(getContext(), mAliListPlayer);
    }

    private CountDownTimer mCountTimer;//计时


    private void initTimeDown() {
        // Five-second, one-tick-per-second timer used only for onFinish: it hides the control bar,
        // shows the thin bottom seek bar, and shows the novel banner when enabled. startTime
        // starts it, and cancelTime stops it while a video is locked.
        mCountTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.d("Test", "onFinish onFinish ");
                if(rlBtnShow!= null) {
                    rlBtnShow.setVisibility(View.GONE);
                }

                if(seekBar_bottom != null){
                    seekBar_bottom.setVisibility(VISIBLE);
                }
                if(rl_go_novel != null&&isDisplayNovel) {
                    rl_go_novel.setVisibility(View.VISIBLE);
                }

            }
        };
    }

    private void initListPlayer() {
        // Keeps 3 sources preloaded around the current one. Network waits are capped at 5 s with 2
        // retries, and buffering is tuned for quick starts: playback may begin after 500 ms
        // buffered, with 3 s treated as high and 5 s as the maximum.
        mAliListPlayer = AliPlayerFactory.createAliListPlayer(getContext());
        mAliListPlayer.setPreloadCount(3);
        PlayerConfig config = mAliListPlayer.getConfig();
        // Clearing the frame on stop keeps the previous video's last frame from showing when the
        // shared surface is reused for the next row.
        config.mClearFrameWhenStop = true;
        config.mNetworkTimeout = 5 * 1000;
        config.mNetworkRetryCount = 2;
        config.mMaxBufferDuration = 5 * 1000;
        config.mHighBufferDuration = 3 * 1000;
        config.mStartBufferDuration = 500;
        mAliListPlayer.setConfig(config);
        // On prepare this starts the hide timer, ends the listener's preparing state and picks a
        // scale mode. Playback starts only if the user has not paused, the app is in the
        // foreground and audio focus is granted. It then settles the previous video's play count
        // and snapshots the new one.
        mAliListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                startTime();
                if(onRefreshDataListener != null) {
                    onRefreshDataListener.setPreEnd(true);
                }
                if(controller != null){
                        controller.setAutoPlayAnimation(false);
                }
                if (mAliListPlayer.getVideoWidth() > 0) {
                    float screenScale = Utils.txfloat(ScreenUtils.getScreenHeight(getContext()), ScreenUtils.getScreenWidth(getContext()));

                    float videoScale = Utils.txfloat(mAliListPlayer.getVideoHeight(), mAliListPlayer.getVideoWidth());
                    // videoScale comes from the video height and width through Utils.txfloat.
                    // Below 1 the video is fitted inside the view; otherwise, and when the width
                    // is not known yet, it fills the view.
                    if (videoScale < 1) {
                        mAliListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                    }else {
                        mAliListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                    }
                } else {
                    mAliListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                }
                if(null != mDouYinLoading) {
                    mDouYinLoading.setVisibility(View.GONE);
                    mDouYinLoading.stop();
                }
                // Preparing does not imply playing. A video prepared while paused or in the
                // background stays stopped until resumePlay obtains focus.
                if(!mIsPause && !mIsOnBackground) {
                    if(null != mAudioFocusManager && mAudioFocusManager.requestAudioFocus()) {
                        mAliListPlayer.start();
                    }
                }
                duration = mAliListPlayer.getDuration();
                if(null != tv_total_time){
                    tv_total_time.setText(generateTime(duration));
                }

                // This reports the previous video before the snapshot is overwritten. For example,
                // if 42 s of the last episode was watched and not yet sent, sendPlayCount gets its
                // ccid/vid/index with progress 42; a video with progress 0 is skipped.
                if(progress>0&&isSend){//isSend 控制每个视频的播放量只上报一次
                    if(onRefreshDataListener != null){
                        onRefreshDataListener.sendPlayCount(ccid,vid,index,progress,durationTime);
                    }
                    isSend=false;
                }

                // The new video becomes the pending report: isSend is armed and progress restarts
                // at 0, so only seconds watched from here on count. pausePlay or the next prepare
                // sends it.
                isSend=true;
                ccid=cid;
                vid=mVideoListBean.get(mCurrentPosition).id;
                index=mVideoListBean.get(mCurrentPosition).index;
                // The cast applies to getDuration before the division, so milliseconds become
                // whole seconds; for example, 95600 becomes 95.
                durationTime = (int) mAliListPlayer.getDuration() / 1000;
                progress=0;
            }
        });
        // On first rendered frame, the row's cover image is hidden so the video shows through.
        // Near either end of the list, more data is requested. The mIsLoadingData and isEnd checks
        // keep repeated frames from firing duplicate next-page loads.
        mAliListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if(mListPlayerRecyclerView != null) {
                    AliyunFullRecyclerViewAdapter.MyViewHolder myViewHolder = (AliyunFullRecyclerViewAdapter.MyViewHolder)mListPlayerRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
                    if(myViewHolder != null) {
                        myViewHolder.getCoverView().setVisibility(View.GONE);
                    }
                    // The first four positions ask the listener for the earlier page.
                    // addMoreLastData later shifts mCurrentPosition by 10 to compensate.
                    if (mCurrentPosition < 4&&onRefreshDataListener != null) {//不足5处理
                        Log.d("Test","请求上一页数据");
                        onRefreshDataListener.addLastData();
                    }
                    //判断是否需要加载下一页
                    int itemCount = mRecyclerViewAdapter != null?mRecyclerViewAdapter.getItemCount():0;
                    // The next page loads when fewer than 5 items remain from the current one. For
                    // example, with 20 items at position 16, 20 - 16 = 4 triggers a load, while at
                    // position 15 it does not.
                    if (itemCount - mCurrentPosition < 5 && !mIsLoadingData && !isEnd) {
                        Log.d("Test","next  请求下一页数据");
                        mIsLoadingData = true;
                        loadType=0;
                        loadMore();
                    }
                }
            }
        });

        mAliListPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {//播放完成

                // With no popup open, the advance is posted 100 ms later on a new main-thread
                // Handler. The player is rewound first so the finished row starts from zero if
                // shown again.
                if(!isPopShow && !Config.ISHELPPOPSHOW){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mAliListPlayer != null){
                                mAliListPlayer.seekTo(0);
                            }

                        // The series is treated as finished when (offset-2)*10+10 reaches
                        // totalCount and the last loaded item is current. For example, offset 4
                        // gives 30, so with totalCount 28 the end screen opens and the details
                        // activity is closed.
                        if ((offset-2)*10+10 >= totalCount  && isBottom && mCurrentPosition == mVideoListBean.size()-1){
                            Intent it = new Intent(getContext(), PlayEndActivity.class);
                                it.putExtra("CID",cid);
                            getContext().startActivity(it);
                            AppManager.getInstance().finishActivity(VideoDetailsActivity.class);
                        }else {
                            // At the last loaded item with more to come, loadType 1 makes
                            // addMoreData append and then step to the next position itself.
                            // Otherwise the list scrolls one row, which fires onPageSelected.
                            if(mCurrentPosition == mVideoListBean.size()-1){
                                mIsLoadingData = true;
                                loadType=1;
                              loadMore();
                            }else{
                                if(mListPlayerRecyclerView != null) {
                                    mListPlayerRecyclerView.smoothScrollToPosition(mCurrentPosition + 1);
                                }
                            }
                        }
                        }
                    },100);
                }else{
                    // 如果 popupWindow 打开的话，禁止 滚动到下一页，让视频重头再播
                    mAliListPlayer.seekTo(0);
                    // A popup (episode picker or unlock dialog) keeps the user on this video, so
                    // it loops from the start instead of advancing.
                    mAliListPlayer.start();
                }

            }
        });

        mAliListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Position updates carry the played time in milliseconds. They drive the
                // follow-icon hint, the time labels, both seek bars and the near-end reveal of the
                // control bar.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long time = infoBean.getExtraValue();
                    currentTime=time;

                    // After 3 s of play, once per video and only when the series is not followed,
                    // the follow icon gets a one-shot frame animation if the control bar is
                    // showing. isplayAnimation is also set by the follow click, which suppresses
                    // the hint.
                    if( (time)/1000>=3 && (!isplayAnimation)&&!isZhuiJu/*停留3秒之后触发ui选择动画*/){
                        isplayAnimation=true;
                        if(rlBtnShow!=null) {
                            if (rlBtnShow.getVisibility() == View.VISIBLE&&lottZhui!=null&&ivZhui!=null) {
                                if (controller != null) {
                                    controller.setAutoPlayAnimation(true);
                                }

                                //播放逐帧动画
                                if (ivAn!=null&&ivZhui!=null){
                                    ivAn.setVisibility(View.VISIBLE);
                                    ivZhui.setVisibility(GONE);
                                }
                                // setOneShot(true) plays the frames once. The posted runnable
                                // swaps the static icon back after 1 s and lets the controller
                                // animate on its own again.
                                ivAn.setBackgroundResource(R.drawable.zhuiju_anmiation);
                                animaition = (AnimationDrawable) ivAn.getBackground();
                                animaition.setOneShot(true);
                                animaition.start();
                                //1秒钟后恢复
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if(ivAn!=null&&ivZhui!=null){
                                            ivAn.setVisibility(INVISIBLE);
                                            ivZhui.setVisibility(VISIBLE);
                                        }
                                        if (controller != null) {
                                            controller.setAutoPlayAnimation(false);
                                        }
                                    }
                                }, 1000*1);
                            }
                        }

                    }

                    if(tv_current_time != null){
                        tv_current_time.setText(generateTime(time));
                    }
                    progress =(int) time / 1000;
                    if(duration != 0){
                        // The position is mapped onto a 0..1000 scale, matching the inverse in
                        // onStopTrackingTouch. For example, 30000 ms of a 120000 ms video gives
                        // 250. The duration check avoids dividing by zero before onPrepared has
                        // set it.
                        pos = 1000 * time / duration;
                    }
                    if(seekBar != null){
                        seekBar.setProgress((int)pos);
                    }
                    if(seekBar_bottom != null){
                        seekBar_bottom.setProgress((int)pos);
                    } if (((duration - time) / 1000) < 10 && rlBtnShow != null  && rlBtnShow.getVisibility() == View.GONE) {
                        rlBtnShow.setVisibility(View.VISIBLE);
                        if(seekBar_bottom != null){
                            seekBar_bottom.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });

        // Every state change first cancels the pending progress message, so the 10 s recording
        // loop runs only while started. Paused updates only the icon and flag. Started refreshes
        // the icons and the follow-author button for the current row.
        mAliListPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {//播放状态
            @Override
            public void onStateChanged(int newState) {
                mHander.removeMessages(SHOW_PROGRESS);
                if(newState == IPlayer.paused){
                    if (iv_play_or_pause!=null)
                        iv_play_or_pause.setImageResource(R.mipmap.ic_player);
                    mIsPause = true;
                }else if(newState == IPlayer.started){
                    // Stores the current episode number in the shared Config so other screens can
                    // read which episode is playing.
                    if (mVideoListBean != null){ Config.FULL_POS = mVideoListBean.get(mCurrentPosition).index;  }

                    if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")){
                        mHander.sendEmptyMessage(SHOW_PROGRESS);
                    }

                    if (iv_play_or_pause!=null)
                        iv_play_or_pause.setImageResource(R.mipmap.ic_pause);

                    mIsPause = false;
                    if (ivZan!=null){
                        ivZan.setVisibility(VISIBLE);
                    }
                    if (lottZan!=null){
                        lottZan.setVisibility(GONE);
                    }
                    if (ivZhui!=null){
                        ivZhui.setVisibility(VISIBLE);
                    }
                    if (lottZhui!=null){
                        lottZhui.setVisibility(GONE);
                    }
                    //切换状态之后，如果追剧的话将追剧图标修改为追剧之后样式
                    if(!isfollowed){
                        isZhuiJu =false;
                        if (ivZhui!=null){ivZhui.setImageResource(R.mipmap.ic_binge_watching_n_re);}}else {
                        isZhuiJu =true;
                        if (ivZhui!=null){ivZhui.setImageResource(R.mipmap.ic_binge_watching_red_s_re);}
                    }
                    //赞 不喜欢
                    if(mVideoListBean.get(mCurrentPosition).liked==0){
                        if (ivZan!=null){ivZan.setImageResource(R.mipmap.ic_give_the_thumbs_up_n);}
                    }else {
                        if (ivZan!=null){ivZan.setImageResource(R.mipmap.ic_give_the_thumbs_up_s_red);}
                    }


                    //根据用户id在关注列表中查找是否有数据，若有则关注按钮隐藏
                    ClickAttentionBean clickAttention = DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao()
                            .queryBuilder()
                            .where(ClickAttentionBeanDao.Properties.UserId.eq(String.valueOf(userId)))
                            .unique();
                    if (clickAttention!=null){
                        if (llAttention!=null){llAttention.setVisibility(INVISIBLE);}
                    }else {
                        if (llAttention!=null){
                            if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").equals(String.valueOf(userId))){
                                if (llAttention!=null){llAttention.setVisibility(INVISIBLE);}
                            }else
                                if (llAttention!=null){llAttention.setVisibility(VISIBLE);}
                        }
                    }
                }
            }
        });

        // On error, the loading spinner stops and the preparing state ends so the listener is not
        // left waiting. Nothing retries or advances here.
        mAliListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if(null != mDouYinLoading) {
                    mDouYinLoading.setVisibility(View.GONE);
                    mDouYinLoading.stop();
                }
                if(onRefreshDataListener != null) {//加载失败也结束准备状态
                    onRefreshDataListener.setPreEnd(true);
                }

            }
        });
    }

    /**
     * Wires the shared TextureView to the player through its surface lifecycle. It also attaches
     * the tap gestures used on every row, since the same container view moves between rows.
     */
    private void initListPlayerView() {
        mListPlayerContainer = View.inflate(getContext(), R.layout.layout_list_player_view, null);
        mListPlayerTextureView = mListPlayerContainer.findViewById(R.id.list_player_textureview);
        mListPlayerTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // The player needs a Surface, not the SurfaceTexture. redraw repaints the current
                // frame onto the new surface, for example after returning from the background.
                mSurface = new Surface(surfaceTexture);
                if(mAliListPlayer != null) {
                    mAliListPlayer.setSurface(mSurface);
                    mAliListPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if(mAliListPlayer != null) {
                    mAliListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release its SurfaceTexture; the Surface
                // wrapper created above is released here.
                if(mSurface != null) {
                    mSurface.release();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // onDown returns true so the touch listener consumes ACTION_DOWN and keeps receiving the
        // rest of the gesture, which the detector needs to recognise single and double taps.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {//手势监听
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap restarts the hide timer only when neither unlock panel is showing,
                // then asks the controller to play its like effect.
                if((rl_rcy_open_lock_root == null || rl_rcy_open_lock_root.getVisibility() != VISIBLE)
                        && (rl_open_lock_ref == null || rl_open_lock_ref.getVisibility() != VISIBLE)){
                    startTime();
                }
                if(controller != null) {
                    controller.likedou();
                }
                return true;
            }
            /**
             * 点击判断一次
             * 如果解锁框显示 则取消显示
             * 如果解锁框没显示 且控制栏隐藏 则显示控制栏
             */
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d("Test","onSingleTapConfirmed onSingleTapConfirmed");
              // A single tap first closes an open unlock-method list and shows the compact unlock
              // button again. Otherwise it brings back a hidden control bar and restarts the 5 s
              // hide timer.
              if(rl_rcy_open_lock_root != null && rl_rcy_open_lock_root.getVisibility() == VISIBLE){
                    rl_rcy_open_lock_root.setVisibility(GONE);
                    if(rl_open_lock_ref != null) {
                        rl_open_lock_ref.setVisibility(View.VISIBLE);
                    }
                  }else{
                    if(rlBtnShow != null) {
                        if (rlBtnShow.getVisibility() == GONE) {
                            rlBtnShow.setVisibility(View.VISIBLE);
                            startTime();
                            if (null!=seekBar_bottom)  seekBar_bottom.setVisibility(GONE);
                        }
                    }
                }
                return true;
            }
        });
        mListPlayerContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mGestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Only applies once a row's controller has been bound by startPlay, since riv_avatar is null
     * before that. The URL is saved for the details screen and passed to the adapter for other
     * rows, and the image is loaded at 37 dp square.
     */
    public void setAvatar(String small) {
        if(riv_avatar!= null&&small!=null) {
            Uavatar=small;

            if (mRecyclerViewAdapter != null) {//动态设置 数据
                String av_img = small;
                mRecyclerViewAdapter.setUava(av_img);
            }

            Glide.with(BaseApplication.getInstance())
                    .load(Utils.handlerImgSize(small,ScreenUtils.dip2px(getContext(),37),ScreenUtils.dip2px(getContext(),37)))
                    .error(R.mipmap.icon_header_default)
                    .placeholder(R.mipmap.icon_header_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(riv_avatar);        }
    }

    private void initRecyclerView() {//播放列表，控制层
        // Inflates into this view with attachToRoot true, so the returned view is this
        // FrameLayout. Load-more starts disabled; the pager callbacks enable it only while the
        // last item is showing.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);
        mListPlayerRecyclerView = view.findViewById(R.id.list_player_recyclerview);//列表播放器
        mRefreshView = view.findViewById(R.id.refresh_view);
        if(mRefreshView != null) {
            mRefreshView.setEnableLoadMore(false);
        }
        mRefreshTextView = view.findViewById(R.id.tv_refresh);
        mEmptyView = view.findViewById(R.id.rl_empty_view);
        mDouYinLoading = view.findViewById(R.id.dy_loading);
        // Pull-down refresh asks the listener for a fresh list with type "1". isRefure is set so a
        // failure with no data shows the empty view.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(onRefreshDataListener != null) {
                    mIsLoadingData = true;
                    isRefure = true;
                    onRefreshDataListener.onRefresh("1");
                }
            }
        });
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {// 底部加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the episode number of the current item. If it equals totalCount, or no
                // pages remain, pulling up at the bottom opens the end screen instead of loading.
                long lastId = mVideoListBean.get(mCurrentPosition).index;
                if (lastId==totalCount || isEnd) {//请求数据完成
                    if(mRefreshView != null){
                        mRefreshView.finishLoadMore();
                    }
                    if(mAliListPlayer != null) {
                        mAliListPlayer.seekTo(0);
                    }
                    Intent it = new Intent(getContext(), PlayEndActivity.class);
                    it.putExtra("CID",cid);
                    getContext().startActivity(it);
                    AppManager.getInstance().finishActivity(VideoDetailsActivity.class);
                    return ;
                }
                // Otherwise pulling up loads the next page with loadType 1, so the append also
                // steps to the next video.
                if (onRefreshDataListener != null) {//请求数据 还未到底
                    mIsLoadingData = true;
                    loadType = 1;
                    isRefure = false;
                  onRefreshDataListener.onLoadMore();
                }
            }
        });



        // The retry text on the empty view shows the spinner and asks the listener to reload the
        // current page with type "0".
        mRefreshTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showRefresh();
                if(mEmptyView!= null) {
                    mEmptyView.setVisibility(GONE);
                }
                if (onRefreshDataListener != null) {//重新加载该页面
                    mIsLoadingData = true;
                    isRefure = true;
                    onRefreshDataListener.onRefreshCurrent("0");
                }
            }
        });

        mListPlayerRecyclerView.setHasFixedSize(true);
        mListPlayerRecyclerView.setLayoutManager(mPagerLayoutManager);
        mRecyclerViewAdapter = new AliyunFullRecyclerViewAdapter(getContext());
        mListPlayerRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    /**
     * Creates the pager manager once and installs its listener only if none is set, so repeated
     * calls do not stack listeners.
     */
    private void initPagerLayoutManager() {
        if(mPagerLayoutManager == null) {
            mPagerLayoutManager = new PagerLayoutManager(getContext());
            mPagerLayoutManager.setItemPrefetchEnabled(true);//ItemView布局提前预加载
        }

        if(mPagerLayoutManager.viewPagerListenerIsNull()) {
            mPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    ToastUtil.cancleToast();
                    isXuanJi = true;
                    int firstVisibleItemPosition = mPagerLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition != -1) {
                        mCurrentPosition = firstVisibleItemPosition;
                    }

                    //判断是否需要预加载下一页
                    int itemCount = mRecyclerViewAdapter.getItemCount();
                    if (itemCount - firstVisibleItemPosition < 5 && !mIsLoadingData && !isEnd) {
                        mIsLoadingData = true;
                        loadType=0;
                        loadMore();
                    }
                    if(mCurrentPosition == itemCount-1) {
                        isBottom = true;
                        if(mRefreshView != null) {
                            mRefreshView.setEnableLoadMore(true);
                        }
                    }else{
                        isBottom = false;
                        if(mRefreshView != null) {
                            mRefreshView.setEnableLoadMore(false);
                        }
                    }

                    // isTop holds only when the first item is current and the whole series is
                    // already loaded, meaning there is nothing earlier to fetch.
                    if(mCurrentPosition == 0 && totalCount == itemCount) {
                        isTop = true;
                    }else {
                        isTop = false;
                    }
                    startPlay(mCurrentPosition);
                    mLastStopPosition = -1;
                }

                @Override
                public void onPageRelease(boolean isNext, int position, View holderView) {
                    ToastUtil.cancleToast();
                    if(mCurrentPosition == position) {
                        mLastStopPosition = position;
                        stopPlay();
                        AliyunFullRecyclerViewAdapter.MyViewHolder myViewHolder = (AliyunFullRecyclerViewAdapter.MyViewHolder)mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
                        if(myViewHolder != null) {
                            myViewHolder.getCoverView().setVisibility(View.VISIBLE);
                            myViewHolder.getRl_btn_show().setVisibility(VISIBLE);
                            myViewHolder.getSeekbar_bottom().setVisibility(GONE);
                            myViewHolder.getLl_speed().setVisibility(GONE);
                            myViewHolder.getIvAn().setVisibility(INVISIBLE);
                            myViewHolder.getRl_go_novel().setVisibility(View.INVISIBLE);
                            myViewHolder.getRl_open_lock_ref().setVisibility(View.GONE);
                            myViewHolder.getRl_rcy_open_lock_root().setVisibility(GONE);
                            myViewHolder.getIvZhuiju().setVisibility(VISIBLE);
                            // lottZhui, ivZhui, lottZan and ivZan still point at the released
                            // row's widgets, because startPlay has not rebound them yet.
                            Utils.stopAnimation(lottZhui,ivZhui);
                            Utils.stopZanAnimation(lottZan,ivZan);
                            if (animaition!=null){
                                animaition.stop();
                                animaition.selectDrawable(0);
                            }
                            if(tv_current_time != null) {
                                tv_current_time.setText("00:00");
                            }
                            if(seekBar != null) {
                                seekBar.setProgress(0);
                            }
                        }
                    }
                }

                @Override
                public void onPageSelected(int position, boolean isBottom, View itemView) {
                    ToastUtil.cancleToast();
                    AliyunListFullPlayerView.this.isBottom = isBottom;
                    if(AliyunListFullPlayerView.this.isBottom) {
                        if(mRefreshView != null) {
                            mRefreshView.setEnableLoadMore(true);
                        }
                    }else{
                        if(mRefreshView != null) {
                            mRefreshView.setEnableLoadMore(false);
                        }
                    }
                    //防止多次调用，如果已经是当前位置，return
                    if (mCurrentPosition == position && mLastStopPosition != position) {
                        return;
                    }
                    //判断是否需要预加载下一页

                    int itemCount = mRecyclerViewAdapter.getItemCount();
                    if(mVideoListBean != null && itemCount == position + 1) {

                        boolean end = isEnd;
                    }
                    // Same rule as onRenderingStart: fewer than 5 items from the selected one
                    // triggers a single background page load.
                    if (itemCount - position < 5 && !mIsLoadingData && !isEnd) {
                        mIsLoadingData = true;
                        loadType=0;
                        loadMore();
                    }



                    mCurrentPosition = position;
                    startPlay(position);
                }
            });
        }
    }

    private void loadMore() {
        // Clears isRefure so a failure of this load does not show an error toast through the
        // isRefure branch of hideRefresh(String); a loadType 1 failure still toasts.
        isRefure = false;
        if(onRefreshDataListener != null) {
            onRefreshDataListener.onLoadMore();
        }
    }

    /**
     * Plays the item at pos, ignoring positions outside the loaded list. If the row's view holder
     * is laid out, the shared container moves there and all controller fields are rebound to that
     * row. Then, in the foreground, it either moves the player to the video or asks how to unlock
     * it.
     */
    private void startPlay(final int pos) {//不能播放时请求解锁方式
        Log.d("Test","start play pos="+pos);
        if(pos >= 0 && pos < mVideoListBean.size()) {
            mIsPause = false;
            AliyunFullRecyclerViewAdapter.MyViewHolder myViewHolder = (AliyunFullRecyclerViewAdapter.MyViewHolder)mListPlayerRecyclerView.findViewHolderForLayoutPosition(pos);
            Config.FULL_POS = mVideoListBean.get(pos).index;
            //把视频绑定到新的位置
            ViewParent viewParent = mListPlayerContainer.getParent();
            // A view can have only one parent, so the container must leave its previous row before
            // addView, which would otherwise throw.
            if(viewParent instanceof FrameLayout) {
                ((ViewGroup) viewParent).removeView(mListPlayerContainer);
            }
            if(myViewHolder != null) {
                // Index 0 places the video beneath the row's controller overlay so the controls
                // stay on top.
                myViewHolder.getContainerView().addView(mListPlayerContainer, 0);
                controller = myViewHolder.itemView.findViewById(R.id.controller);

                tv_current_time = controller.findViewById(R.id.tv_current_time);
                rlBtnShow = controller.findViewById(R.id.rl_btn_show);
                tv_total_time = controller.findViewById(R.id.tv_total_time);
                tv_total_time = controller.findViewById(R.id.tv_total_time);
                seekBar_bottom=controller.findViewById(R.id.seekbar_bottom);
                seekBar = controller.findViewById(R.id.seekbar);
                seekBar.getThumb().setColorFilter(Color.parseColor("#E1C134"), PorterDuff.Mode.SRC_ATOP);// 设置滑块颜色
                ll_speed = controller.findViewById(R.id.ll_speed);
                tv_beishu = controller.findViewById(R.id.tv_beishu);
                riv_avatar = controller.findViewById(R.id.riv_avatar);
                iv_play_or_pause = controller.findViewById(R.id.iv_play_or_pause);
                ivZan = controller.findViewById(R.id.iv_zan);
                lottZan = controller.findViewById(R.id.animation_zan);//不喜欢 lottie动画
                lottZhui = controller.findViewById(R.id.animation_zhuiju);//追剧 lottie动画
                ivZhui = controller.findViewById(R.id.iv_zhuiju);
                ivAn = controller.findViewById(R.id.iv_an);
                llAttention = controller.findViewById(R.id.ll_attention);
                tv_likecount = controller.findViewById(R.id.tv_likecount);


                rl_open_lock_ref = controller.findViewById(R.id.rl_open_lock_ref);
                rl_rcy_open_lock_root = controller.findViewById(R.id.rl_rcy_open_lock_root);
                rcy_open_lock = controller.findViewById(R.id.rcy_open_lock);
                tv_refresh_open_lock = controller.findViewById(R.id.tv_refresh_open_lock);
                // The compact unlock button refetches the unlock methods for the current video and
                // clears the unlocked flag first.
                tv_refresh_open_lock.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isLockSuccess = false;
                        presenterType.getOpenLockType(mVideoListBean.get(mCurrentPosition).videoSeriesId, mVideoListBean.get(mCurrentPosition).id, mVideoListBean.get(mCurrentPosition).index);//获取解锁方式
                    }
                });



                rl_go_novel = controller.findViewById(R.id.rl_go_novel);
                ll_close = controller.findViewById(R.id.ll_close);
                ImageView iv_novel_img = controller.findViewById(R.id.iv_novel_img);
                Glide.with(BaseApplication.getInstance()).load(Utils.handlerImgSize(bookImg,0,0)).error(R.drawable.shape_test_imageview2_bg).transform(new GlideRoundTransform(3)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iv_novel_img);

                if(tv_beishu != null){
                    // Shows the shared speed label, so a speed picked on an earlier row is still
                    // displayed on this one.
                    tv_beishu.setText(Config.FULL_BEISHU);
                }
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.getVideoUserAvatar(userId);
                }
                // Controller callbacks for this row. Several are empty here and handled elsewhere
                // or not at all.
                controller.setListener(new OnVideoControllerListener() {

                    @Override
                    public void popDismiss(boolean isPopDismiss) {
                        // Stores the flag passed in as isPopShow, which makes completion loop the
                        // video instead of advancing while it is true.
                        isPopShow = isPopDismiss;
                    }


                    @Override
                    public void onBeishuClick(TextView textView) {
                    }

                    @Override
                    public void onHeadClick() {//个人头像点击事件
                        Utils.startActivity((Activity) getContext(), PersonHomePagerActivity.class, Arrays.asList("USER_ID"), Arrays.asList(String.valueOf(userId)));
                    }

                    @Override
                    public void onZhuijuClick(ImageView ivZhuiJu) {//点击追剧
                        isplayAnimation=true;
                    }

                    @Override
                    public void onPausePlaylick(ImageView iv_play_or_pause) {//暂停开始点击事件
                        onPauseClick();
                    }

                    @Override
                    public void onGodetails() {
                        if(mVideoListBean.size()>0){
                            // Records the current episode number for the details screen, reading
                            // it only when the list is not empty.
                            Config.VIDEO_DETAILS_POS=(mVideoListBean.get(mCurrentPosition).index);}
                        Utils.startActivity((Activity) getContext(), VideoDetailsActivity.class, Arrays.asList("CID","USER_AVATAR","JU_LIKE_COUNT"),
                                Arrays.asList(String.valueOf(cid),Uavatar,String.valueOf(likecount)));
                    }

                    @Override
                    public void onNextClcik() {
                        // Same advance rules as on completion, run at once without the 100 ms
                        // delay: end screen when the last page is done, load with loadType 1 at
                        // the last item, otherwise scroll one row.
                        if(mAliListPlayer != null){mAliListPlayer.seekTo(0);}
                        //手动移动至下个视频
                        if (((offset-2)*10+10 >= totalCount)  && isBottom  && mCurrentPosition == mVideoListBean.size()-1){
                            Intent it = new Intent(getContext(), PlayEndActivity.class);
                                it.putExtra("CID",cid);
                            getContext().startActivity(it);
                            AppManager.getInstance().finishActivity(VideoDetailsActivity.class);
                        }else {
                            if(mCurrentPosition == mVideoListBean.size()-1){//播放下一页
                                Log.d("Test","next  请求下一页数据");
                                mIsLoadingData = true;
                                loadType=1;
                                loadMore();
                            }else {//侧滑至下一个视频
                                if(mListPlayerRecyclerView != null) {
                                    mListPlayerRecyclerView.smoothScrollToPosition(mCurrentPosition + 1);
                                }
                            }
                        }

                    }

                    @Override
                    public void onSelectedFile() {
                        // Episode picker popup. Its show and dismiss callbacks toggle isPopShow,
                        // so the video loops rather than auto-advancing while it is open. It is
                        // destroyed on dismiss and rebuilt on each click.
                        xuanji_ji =
                                new SelectedFilePopup(getContext(),cid,"xuanji_ji",userId,juName,juImg,updata,likecount,isfollowed);
                        new XPopup.Builder(getContext())
                                .moveUpToKeyboard(false)
                                .enableDrag(true)
                                .hasShadowBg(false)
                                .setPopupCallback(new SimpleCallback() {
                                    @Override public void onShow(BasePopupView popupView) {
                                        isPopShow=true;
                                    }
                                    @Override public void onDismiss(BasePopupView popupView) {isPopShow=false; }
                                    @Override public boolean onBackPressed(BasePopupView popupView) { return false;}
                                })
                                .isDestroyOnDismiss(true) //对于只用一次的弹窗，推荐设置这个
                                .asCustom(xuanji_ji)
                                .show();

                        xuanji_ji.setCovimgClickListener(new SelectedFilePopup.CovimgClickListener() {
                            @Override
                            public void covimgClickListener() {

                            }
                        });

                    }


                    @Override
                    public void onClickText1(TextView tv_beishu1) {
                        // Each speed button stores its label in the shared Config so rows bound
                        // later show it, sets the player speed and updates the tapped label.
                        Config.FULL_BEISHU =speedsStr[0];
                        mAliListPlayer.setSpeed(speedsFlo[0]); tv_beishu1.setText(speedsStr[0]);
                    }
                    @Override
                    public void onClickText2(TextView tv_beishu2) {
                        Config.FULL_BEISHU =speedsStr[1];
                        mAliListPlayer.setSpeed(speedsFlo[1]); tv_beishu2.setText(speedsStr[1]);
                    }
                    @Override
                    public void onClickText3(TextView tv_beishu3) {
                        Config.FULL_BEISHU =speedsStr[2];
                        mAliListPlayer.setSpeed(speedsFlo[2]); tv_beishu3.setText(speedsStr[2]);
                    }
                    @Override
                    public void onClickText4(TextView tv_beishu4) {
                        Config.FULL_BEISHU =speedsStr[3];
                        mAliListPlayer.setSpeed(speedsFlo[3]); tv_beishu4.setText(speedsStr[3]);
                    }

                    @Override
                    public void onGotoNovel() {//前往小说
                        Utils.startActivityNovelById((Activity) getContext(), NovelDetailsActivity.class,bookId,0);
                    }
                    @Override
                    public void onGotoNovelClose() {//  隐藏小说
                        if(rl_go_novel!=null){
                            isDisplayNovel = false;
                            rl_go_novel.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLikeClick(ImageView ivZan) {
                    }

                    /**
                     * 点击分享
                     */
                    @Override
                    public void onShareClick() {
                    }

                    /**
                     * 点击评论
                     */
                    @Override
                    public void onCommentClick() {
                    }


                    @Override
                    public void onAttentClick(LinearLayout ivAttent) {
                    }

                });

                // 滑动条拖动监听事件
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int pos, boolean byUser) {
                        // Only drags by the user update the label; progress set from onInfo is
                        // ignored. For example, thumb 250 of a 120000 ms video shows 00:30.
                        if (!byUser) return;//只处理用户拖动触发的进度更新

                        long time = (pos * duration) / 1000;
                        String text = generateTime(time);
                        if(tv_current_time != null) {
                            tv_current_time.setText(text);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        ;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Seeking happens once, when the drag ends, using the same 0..1000 scale
                        // mapped back to milliseconds.
                        mAliListPlayer.seekTo((seekBar.getProgress() * duration) / 1000);
                    }
                });
            }
            if(!mIsOnBackground) {
                if (null !=mVideoListBean){
                    if (onRefreshDataListener != null) {
                        // Marks the listener as preparing. onPrepared, onError and the lock-type
                        // callbacks end it again.
                        onRefreshDataListener.setPreEnd(false);
                    }
                    int canPlay = mVideoListBean.get(pos).canPlay;//解锁逻辑
                    // Unlocked videos make the seek bar usable, close any unlock popup and move
                    // the player to the video's uid, which leads to onPrepared. Locked videos stop
                    // the hide timer, block the seek bar, stop the spinner, run the same preload
                    // checks as onRenderingStart and request the unlock methods.
                    if (canPlay==1){//是否能播放
                        Log.d("Test","canPlay canPlay canPlay");
                        isLockSuccess =true;
                        setEnable(false);
                        if (playUnLockTypePop!=null) {
                            playUnLockTypePop.dismiss();
                        }
                        mAliListPlayer.moveTo(mSparseArray.get(mVideoListBean.get(pos).id));

                        if (rl_open_lock_ref !=null){ rl_open_lock_ref.setVisibility(GONE); }
                        if (rl_rcy_open_lock_root !=null){ rl_rcy_open_lock_root.setVisibility(GONE); }
                    }else {
                        Log.d("Test","not   canPlay canPlay canPlay");
                        cancelTime();//未解锁时不启动定时器

                        isLockSuccess=false;
                        setEnable(true);
                        if(null != mDouYinLoading) {
                            mDouYinLoading.setVisibility(View.GONE);
                            mDouYinLoading.stop();
                        }
                        if (mListPlayerRecyclerView != null) {
                            if (mCurrentPosition < 4&&onRefreshDataListener != null) {
                                Log.d("Test","请求上一页数据");
                                onRefreshDataListener.addLastData();
                            }
                            //判断是否需要加载下一页
                            int itemCount = mRecyclerViewAdapter != null?mRecyclerViewAdapter.getItemCount():0;
                            if (itemCount - mCurrentPosition < 5 && !mIsLoadingData && !isEnd) {
                                Log.d("Test","next  请求下一页数据");
                                mIsLoadingData = true;
                                loadType=0;
                                loadMore();
                            }
                        }
                        presenterType.getOpenLockType(mVideoListBean.get(pos).videoSeriesId,mVideoListBean.get(pos).id,mVideoListBean.get(pos).index);// 获取解锁方式
                    }
                }

            }

            // A "nextJi" entry with only one video, not reached by pull-down, means there is no
            // next episode. The end screen opens and the details activity closes.
            if (totalCount==1&&"nextJi".equals(from)&&!isDownPull){//没有下一集时进入播放结束页
                Log.d("Test","进入下一页");
                if(mAliListPlayer != null) {
                    mAliListPlayer.seekTo(0);
                }
                Intent it = new Intent(getContext(), PlayEndActivity.class);
                it.putExtra("CID",cid);
                getContext().startActivity(it);
                AppManager.getInstance().finishActivity(VideoDetailsActivity.class);
            }
        }
    }

    private void showOpenLockTypePop(final VideoDetailsListBean.VideoDetailsBean videoDetailsBean, List<OpenLockType.LockType> list) {//解锁方式 确定框
        // Unlock-method popup. isPopShow holds while it is shown. On dismiss the compact unlock
        // button comes back unless the video was unlocked meanwhile.
        playUnLockTypePop = new PlayUnLockTypePop(getContext(),videoDetailsBean,juName,userId,list);
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        isPopShow=true;
                    }
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        isPopShow=false;
                        if (rl_open_lock_ref!=null&&!isLockSuccess){//控制解锁框显示
                            rl_open_lock_ref.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override public void beforeDismiss(BasePopupView popupView) {}
                    @Override public boolean onBackPressed(BasePopupView popupView) { return true;}
                }).asCustom(playUnLockTypePop).show();
    }

    /**
     * Toggles using mIsPause, which the state listener and pause/resume keep in sync with the
     * player.
     */
    public void onPauseClick() {
        if (mIsPause){
            resumePlay();
        }else {
            pausePlay();
        }
    }

    public void setStsInfo(StsInfo stsInfo) {
        this.mStsInfo = stsInfo;
    }

    /**
     * Both moveTo variants are no-ops before the player exists. The second also passes STS
     * credentials for the switch.
     */
    public void moveTo(String id) {//切换到指定视频
        if(mAliListPlayer != null) {
            mAliListPlayer.moveTo(id);
        }
    }

    public void moveTo(String id,  StsInfo mStsInfo) {
        if(mAliListPlayer != null) {
            mAliListPlayer.moveTo(id, mStsInfo);
        }
    }

    /**
     * 添加vid
     * @param vid 视频的vid
     * @param uid 唯一标识
     */
    public void addVid(String vid, String uid) {
        // Registers a VOD vid under uid in the list player. The uid is what moveTo and
        // removeSource later use.
        if(mAliListPlayer != null) {
            mAliListPlayer.addVid(vid, uid);
        }
    }

    /**
     * 添加url
     * @param url 视频的url地址
     * @param outSourceId 唯一标识
     */
    public void addUrl(String url, String outSourceId) {
        // Registers a URL source under outSourceId. This id must match the uid kept in the
        // correlation table for the video, since playback looks sources up by it.
        if(mAliListPlayer != null) {
            mAliListPlayer.addUrl(url, outSourceId);
        }
    }

    /**
     * Removes each source from the player by the uid held for its video id; the adapter data is left
     * unchanged.
     */
    public void clearAll() {
        if(mAliListPlayer != null) {
            if(mVideoListBean != null) {
                for(VideoDetailsListBean.VideoDetailsBean videoBean : mVideoListBean) {
                    // Uses the table's uid when a table is set, else the id as a string, so it
                    // removes the same keys addUrl or addVid was given.
                    mAliListPlayer.removeSource(mSparseArray != null ? mSparseArray.get(videoBean.id) : String.valueOf(videoBean.id));
                }
            }
        }
    }

    /**
     * Loads a fresh list and picks the starting row. It finds the item whose episode matches index
     * (position 0 if none). "nextJi" starts one row later unless totalCount is 1, and a pull-down
     * start always uses 0. For example, episode 7 at position 6 with "nextJi" starts at 7.
     */
    public void setData(final List<VideoDetailsListBean.VideoDetailsBean> videoListBeanItems,
                        int cid, int userId, String juName, String juImg, int index, final String from, final String avatar,  boolean isDownPull,int totalCount, int offset) {
        this.totalCount = totalCount;
        this.offset = offset;
        this.from = from;
        this.isDownPull = isDownPull;
        // A new list resets the end and loading flags. They are set again from the paging
        // arithmetic below and by later loads.
        isEnd = false;
        mIsLoadingData = false;
        if(mRefreshView != null) {
            mRefreshView.setVisibility(View.VISIBLE);
        }
        if(mEmptyView!= null) {
            mEmptyView.setVisibility(GONE);
        }

        if(mRefreshView != null) {
            mRefreshView.finishRefresh();
        }

        //定位到指定集数
        int position = 0;
        if(videoListBeanItems != null && videoListBeanItems.size() > 0) {
            for(int i = 0; i < videoListBeanItems.size(); i++) {
                if(videoListBeanItems.get(i).index == index) {
                    position = i;
                    break;
                }
            }
        }

        // 点击下一集
        if("nextJi".equals(from)){
            if( totalCount==1){
                mCurrentPosition =0;
            }else {
                mCurrentPosition =position+1;
            }
        }else {
            mCurrentPosition =position;
        }

        if (isDownPull){
            mCurrentPosition =0;
        }

        if(mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setData(videoListBeanItems, cid, userId, juName, juImg, avatar);
            // The adapter gets the data before scrolling, so the target row exists. mVideoListBean
            // is replaced only when the adapter exists.
            mListPlayerRecyclerView.scrollToPosition(mCurrentPosition);
            mRecyclerViewAdapter.notifyDataSetChanged();

                mVideoListBean = videoListBeanItems;
            // With 10 items per page counted from offset, offset 3 gives 20. For totalCount 18
            // that means no further page, so preloading stops.
            if ((offset-2)*10+10 >= totalCount) {
                isEnd=true;
            }
        }
    }

    /**
     * Sets the series fields used by progress records, popups and the novel banner. A positive
     * bookId enables the banner; zero or negative leaves the flag unchanged.
     */
    public void setData(int cid, int uid, String juName, String juImg, String mUavatar, int updata, int bookId) {
        this.cid =cid;
        this.userId =uid;
        this.juName =juName;
        this.juImg =juImg;
        this.Uavatar=mUavatar;
        this.updata=updata;
        this.bookId = bookId;
        if (bookId > 0){    isDisplayNovel =true;    }
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void addMoreLastData(List<VideoDetailsListBean.VideoDetailsBean> videoListBeanItems) {
        // Prepends an earlier page and shifts the current index by a fixed 10, so it keeps
        // pointing at the same video when the prepended page holds ten entries.
        mIsLoadingData = false;
        if(mRecyclerViewAdapter != null) {
            mCurrentPosition += 10;
            mRecyclerViewAdapter.addMoreLastData(videoListBeanItems);
        }
    }
    private int totalCount,offset;

    public void addEndData(List<CardBean> cardBeans) {

    }
    public void addMoreData(final List<VideoDetailsListBean.VideoDetailsBean> videoListBeanItems,int offset) {
        this.offset =offset;
                // Fewer than 10 items, or null, is treated as the last page: isEnd stops preloads
                // and the listener is told to fetch the end info.
                if( videoListBeanItems!=null&&videoListBeanItems.size() >=10) {//不足10条视为最后一页
                    isEnd = false;
                } else {
                    isEnd = true;
                    if (onRefreshDataListener != null) {//已经是最后一页了
                        onRefreshDataListener.getVideoEndInfo();
                    }
                }
        mIsLoadingData = false;
        if(mRecyclerViewAdapter != null) {
            // For a loadType 1 load, the append waits 900 ms, then the index moves one row and
            // jumps there without animation, advancing to the next video. Background loads append
            // immediately and do not move.
            if (loadType==1){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerViewAdapter.addMoreData(videoListBeanItems);
                                if(mListPlayerRecyclerView != null) {
                                    mCurrentPosition +=1;
                                    mListPlayerRecyclerView.scrollToPosition(mCurrentPosition);
                                }
                            }
                        },900);//延迟添加数据后再切到下一个视频
            }else {
                mRecyclerViewAdapter.addMoreData(videoListBeanItems);
            }
        }
        hideRefresh();
    }

    /**
     * 展示刷新中
     */
    public void showRefresh() {
        // isRefure marks a user-visible load, so a later hideRefresh(String) may show the empty
        // view or an error toast.
        isRefure = true;
        if(null != mDouYinLoading) {
            mDouYinLoading.setVisibility(View.VISIBLE);
            mDouYinLoading.start();
        }
    }

    /**
     * 显示加载中····
     */
    public void showLoad() {//显示加载
        if(null != mDouYinLoading) {
            mDouYinLoading.setVisibility(View.VISIBLE);
            mDouYinLoading.start();
        }
    }

    public void showRefreshLogin() {
        isRefure = true;
    }

    /**
     * 关闭刷新
     */
    public void hideRefresh() {
        if(mRefreshView != null) {
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
        }
    }

    /**
     * Ends both refresh animations. With no data after a user-visible load it hides the list,
     * shows the empty view and pauses. With data it stops the spinner and toasts the message for
     * user-visible loads. Loads with loadType 1 toast as well. Messages containing
     * ApiStore.baseUrlErr are replaced by a string resource, and msg must be non-null on those
     * paths.
     */
    public void hideRefresh(String msg) {
        if(mRefreshView != null) {
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
        }
        if(mVideoListBean == null || mVideoListBean.size() == 0) {
            if(isRefure) {
                if(mRefreshView != null) {
                    mRefreshView.setVisibility(GONE);
                }
                if(null != mDouYinLoading) {
                    mDouYinLoading.setVisibility(View.GONE);
                    mDouYinLoading.stop();
                }
                if(mEmptyView!= null) {
                    mEmptyView.setVisibility(VISIBLE);
                    pausePlay();
            }
        }
        }else{
            if(null != mDouYinLoading) {
                mDouYinLoading.setVisibility(View.GONE);
                mDouYinLoading.stop();
            }
            if(isRefure) {
                if(msg.contains(ApiStore.baseUrlErr)){
                    ToastUtil.showShortToast(getResources().getString(R.string.intent_err));}
                else {
                    ToastUtil.showShortToast(msg);
                }
            }

        }
        if(loadType == 1) {
            if(msg.contains(ApiStore.baseUrlErr)){
                ToastUtil.showShortToast(getResources().getString(R.string.intent_err)); }
            else {
                ToastUtil.showShortToast(msg);
            }
        }
    }

    /**
     * Lets the owner clear the loading flag after a load that ends without addMoreData, so the
     * next preload check can fire.
     */
    public void setIsLoad(){
        mIsLoadingData=false;
    }

    /**
     * Stores the id-to-uid table; the map is kept as given, and later lookups read it directly.
     */
    public void setCorrelationTable(SparseArray<String> sparseArray){
        this.mSparseArray =sparseArray;
    }

    public SparseArray<String> getCorrelationTable(){
        return mSparseArray;
    }

    /**
     * Detaches the shared container from its row and stops the player without releasing it, so it
     * can move to another source. The surface is cleared; onSurfaceTextureAvailable sets it again
     * when the container is reattached.
     */
    private void stopPlay() {
        ViewParent viewParent = mListPlayerContainer.getParent();
        if (viewParent instanceof FrameLayout) {
            ((FrameLayout) viewParent).removeView(mListPlayerContainer);
        }
        mAliListPlayer.stop();//停止并不释放资源
        mAliListPlayer.setSurface(null);
    }

    /**
     * 前后台切换
     */
    public void setOnBackground(boolean isOnBackground) {
        mIsOnBackground = isOnBackground;
        if(isOnBackground) {
            pausePlay();
        }else{
            resumePlay();
        }
    }

    /**
     * Pauses, gives up audio focus and sends the pending play count at most once per video. isSend
     * is cleared so the next prepare does not send it again.
     */
    private void pausePlay() {
        if (iv_play_or_pause!=null)
            iv_play_or_pause.setImageResource(R.mipmap.ic_player);
        mIsPause = true;
        mAliListPlayer.pause();
        if(null != mAudioFocusManager) {
            mAudioFocusManager.abandonAudioFocus();
        }

        if(progress>0&&isSend) {//暂停或退到后台时上报播放量
            if (onRefreshDataListener != null) {
                onRefreshDataListener.sendPlayCount(ccid, vid, index, progress,durationTime);
            }
            isSend = false;
        }
    }

    /**
     * The icon and flag flip even when the empty view is showing. In that case playback does not
     * start, and it also waits until audio focus is granted.
     */
    private void resumePlay() {
        if (iv_play_or_pause!=null)
            iv_play_or_pause.setImageResource(R.mipmap.ic_pause);
        mIsPause = false;
        if(mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
            return;
        }
        if(mAudioFocusManager != null) {
            if( mAudioFocusManager.requestAudioFocus()) {
                mAliListPlayer.start();
            }
        }
    }


    /**
     * Final teardown. Handler messages are dropped first so the progress loop cannot run against a
     * released player. The player cannot be used after release.
     */
    public void destroy() {
        mHander.removeCallbacksAndMessages(null);
        if(mAliListPlayer != null) {
            mAliListPlayer.stop();
            mAliListPlayer.release();
        }
        if (mCountTimer!=null){mCountTimer.cancel();}
        if(null!=mDouYinLoading){mDouYinLoading.stop();}
    }

    /**
     * True once the current video can play. It chooses between starting the hide timer and showing
     * the unlock button in startTime, and is checked by popup dismissal and appBackEvent.
     */
    private boolean isLockSuccess;//当前视频是否已解锁
    /**
     * Unlocked with no unlock panel visible: restarts the 5 s countdown from its full length.
     * Locked: shows the compact unlock button unless a panel is already up, and stops the spinner,
     * since nothing is loading.
     */
    public void startTime(){//开启隐藏控制栏的定时器
        Log.d("Test","startTime startTime = "+isLockSuccess);

        if (isLockSuccess){
            if(rl_open_lock_ref ==null || rl_open_lock_ref.getVisibility() != VISIBLE){
                if(rl_rcy_open_lock_root ==null || rl_rcy_open_lock_root.getVisibility() != VISIBLE) {
                    if (null != mCountTimer)
                        mCountTimer.start();
                }
            }
        }else {
            if(rl_open_lock_ref ==null || rl_open_lock_ref.getVisibility() != VISIBLE){
                if(rl_rcy_open_lock_root ==null || rl_rcy_open_lock_root.getVisibility() != VISIBLE) {
                    if (rl_open_lock_ref != null) {
                        rl_open_lock_ref.setVisibility(View.VISIBLE);
                    }
                }
            }
            if(null != mDouYinLoading) {
                mDouYinLoading.setVisibility(View.GONE);
                mDouYinLoading.stop();
            }
        }
        }

    public void cancelTime(){//暂停定时器
        if (null != mCountTimer){
            mCountTimer.cancel();
        }
    }

    /**
     * Ends the preparing state, then hides the compact button. canPlay 0 with methods fills the
     * method list; with no methods it shows the compact button. Any other value means the video is
     * already playable, so its URL is swapped in.
     */
    @Override
    public void getOpenLockTypeOk(OpenLockType baseBean) {
        if(onRefreshDataListener != null) {
            onRefreshDataListener.setPreEnd(true);
        }
//        canPlay: 是否能播放 1为可以 0为不可以
//        list: 解锁列表
        if (baseBean!=null){
            if (rl_open_lock_ref!=null){//强制关闭这个框框
                rl_open_lock_ref.setVisibility(GONE);
            }

            if (baseBean.canPlay==0){
                if (baseBean.list!=null&&baseBean.list.size()>0){
                    initRcy(baseBean.list);
                    //获取到数据，放到解锁recyclerView中
                }else {
                    if (rl_open_lock_ref!=null){//强制打开这个框框
                        rl_open_lock_ref.setVisibility(VISIBLE);
                    }
                    if (rl_rcy_open_lock_root!=null){//强制关闭这个框框
                        rl_rcy_open_lock_root.setVisibility(GONE);
                    }
                }
            }
            else {
                isLockSuccess = true;
                setEnable(false);
                showLoad();

                if (null !=mVideoListBean&&mCurrentPosition>=0){
                    mVideoListBean.get(mCurrentPosition).canPlay = 1;
                    mVideoListBean.get(mCurrentPosition).playUrl = baseBean.playUrl;
                    if (null != mAliListPlayer) {
                        // The locked source is removed and the returned URL added under the same
                        // uid, so the correlation table still resolves. moveTo then prepares it,
                        // and startTime restarts the hide timer.
                        mAliListPlayer.removeSource(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                        mAliListPlayer.addUrl(baseBean.playUrl, mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                        mAliListPlayer.moveTo(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                        if (playUnLockTypePop!=null){
                            playUnLockTypePop.dismiss();}
                        if (rl_rcy_open_lock_root!=null){
                            rl_rcy_open_lock_root.setVisibility(GONE);
                        } if (rl_open_lock_ref!=null){
                            rl_open_lock_ref.setVisibility(GONE);
                        }
                        startTime();
                    }
                }
            }
        }
    }

    /**
     * Backs the method list adapter. getListNew clears and refills this same list and returns it.
     */
    private List<OpenLockType.LockType> listAll = new ArrayList<>();

    /**
     * Builds the display list in a fixed order: one merged pay entry (types 5 and 6 prepended, 7
     * appended), one merged coin entry (3 prepended, 4 appended), then the last type 1 and the
     * last type 2 items. For example, types [1,3,5,7,4] give [567 {5,7}, 34 {3,4}, 1].
     */
    public List<OpenLockType.LockType> getListNew(List<OpenLockType.LockType> list){
        listAll.clear();
        OpenLockType.LockType type0 = new OpenLockType.LockType();
        boolean isHaveBook=false;
        for (OpenLockType.LockType t:list){//付费解锁合并为一项
            if (t.type==5){
                type0.title ="付费解锁剧集";type0.type =567;
                type0.list.add(0,new OpenLockType.LockType.LockTypeSecond(t.title,t.type,t.amount));
                isHaveBook =true;
            }if (t.type==6){
                type0.title ="付费解锁剧集";type0.type =567;
                type0.list.add(0,new OpenLockType.LockType.LockTypeSecond(t.title,t.type,t.amount));
                isHaveBook =true;
            }if (t.type==7){
                type0.title ="付费解锁剧集";type0.type =567;
                type0.list.add(new OpenLockType.LockType.LockTypeSecond(t.title,t.type,t.amount));
                isHaveBook =true;
            }
        }
        if (isHaveBook){listAll.add(type0);}

        OpenLockType.LockType type00 = new OpenLockType.LockType();
        boolean isHaveBookCoin=false;
        for (OpenLockType.LockType t:list){//喵力值解锁合并为一项
            if (t.type==3){
                type00.type=34;
                type00.title="消耗喵力值解锁";
                type00.list.add(0,new OpenLockType.LockType.LockTypeSecond(t.title,t.type,t.amount));
                isHaveBookCoin =true;
            }if (t.type==4){
                type00.type=34;
                type00.title="消耗喵力值解锁";
                type00.list.add(new OpenLockType.LockType.LockTypeSecond(t.title,t.type,t.amount));
                isHaveBookCoin =true;
            }
        }
        if (isHaveBookCoin){listAll.add(type00);}

        OpenLockType.LockType lockTypeT = new OpenLockType.LockType();
        boolean isHaveType1 =false;
        for (OpenLockType.LockType t:list){//第一种分享方式
            if (t.type==1){
                lockTypeT=t;isHaveType1 =true;
            }
        }
        if (isHaveType1){listAll.add(lockTypeT);}


        OpenLockType.LockType lockType = new OpenLockType.LockType();
        boolean isHaveType2 =false;
        for (OpenLockType.LockType t:list){//第二种分享方式
            if (t.type==2){
                lockType=t;isHaveType2 =true;
            }
        }
        if (isHaveType2){listAll.add(lockType);}
        return listAll;
    }

    /**
     * Shows the method panel for the current video and records its episode in Config. The adapter
     * is built from the grouped list, and clicks are routed by the synthetic group types 567 and
     * 34 or the share types 1 and 2.
     */
    public void initRcy(List<OpenLockType.LockType> list){
        if (null!=rcy_open_lock){
            rl_rcy_open_lock_root.setVisibility(VISIBLE);
            Config.VIDEO_PLAY_INDEX=mVideoListBean.get(mCurrentPosition).index;
            rcy_open_lock.setLayoutManager(new LinearLayoutManager(getContext()));
            listAll = getListNew(list);
            OpenLockTypeAdapter rcyofAdapter = new OpenLockTypeAdapter(getContext(),listAll);
            rcy_open_lock.setAdapter(rcyofAdapter);

            rcyofAdapter.setOnItemClickListener(new OpenLockTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only the share types 1 and 2 react here; other types are handled by the UI
                    // click listener below.
                    switch (listAll.get(position).type){
                        case 1://分享转发
                            if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")){
                                showSharePop(1,1);//第一种类型
                            }else {
                                Utils.goToLogin((Activity) getContext());
                            }
                            break;
                        case 2:
                            if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")){
                                showSharePop(2,2);//第二种类型
                            }else {
                                Utils.goToLogin((Activity) getContext());
                            }
                            break;
                    }
                }
            });

            rcyofAdapter.setOnItemUiClickListener(new OpenLockTypeAdapter.OnItemUiClickListener() {
                @Override
                public void onItemUiOneClick(int position) {
                    //付费解锁
                    if (listAll.get(position).type ==567){
                        if (UtilSharedPreference.getBooleanValue(getContext(),"ISLOGIN")){
                            Utils.startActivityPay((Activity) getContext(), PayActivity.class,
                                    listAll.get(position), mVideoListBean.get(mCurrentPosition), 1,2021);
                        }else {
                            Utils.goToLogin((Activity) getContext());
                        }
                    }else if (listAll.get(position).type ==34){
                        //喵力值解锁
                        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")){
                            showConfirmDialog(listAll.get(position),1);//请消耗多少喵力值
                        }else {Utils.goToLogin((Activity) getContext());}
                    }
                }

                @Override
                public void onItemUiAllClick(int position) {
                    //付费解锁
                    if (listAll.get(position).type ==567){
                        if (UtilSharedPreference.getBooleanValue(getContext(),"ISLOGIN")){
                            Utils.startActivityPay((Activity) getContext(), PayActivity.class,
                                    listAll.get(position), mVideoListBean.get(mCurrentPosition), 2,2021);
                        }else {
                            Utils.goToLogin((Activity) getContext());
                        }
                    }else if (listAll.get(position).type ==34){
                        //喵力值解锁
                        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")){
                            showConfirmDialog(listAll.get(position) ,2);//请消耗多少喵力值
                        }else {Utils.goToLogin((Activity) getContext());}
                    }
                }
            });
        }
    }


    /**
     * num 1 reads the first sub-entry: type 3 asks to confirm this episode, anything else asks
     * about all. num 2 reads the second sub-entry, so the group needs at least two. Confirming
     * requests the URL with lock type 3 for num 1 and 4 for num 2.
     */
    private void showConfirmDialog(OpenLockType.LockType lockTypeList ,int num) {
        String title="";
        if (num==1){
            if (lockTypeList.list.get(0).type ==3){
                title = "确定消耗"+lockTypeList.list.get(0).amount+"喵币解锁本集？";
            }else {
                title = "确定消耗"+lockTypeList.list.get(0).amount+"喵币解锁全部？";
            }
        }else {
            title = "确定消耗"+lockTypeList.list.get(1).amount+"喵币解锁全部？";
        }
        new XPopup.Builder(getContext())
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }
                }).asConfirm(null,
                title ,
                "取消", "确定",
                new OnConfirmListener() {
                    @Override   public void onConfirm() {
                        //喵力值解锁
                        if (num==1){
                            presenterMiao.getPlayUrlMiao(mVideoListBean.get(mCurrentPosition).videoSeriesId,
                                    mVideoListBean.get(mCurrentPosition).id,mVideoListBean.get(mCurrentPosition).index,3);
                        }else {
                            presenterMiao.getPlayUrlMiao(mVideoListBean.get(mCurrentPosition).videoSeriesId,
                                    mVideoListBean.get(mCurrentPosition).id,mVideoListBean.get(mCurrentPosition).index,4);
                        }

                    } },null, false).show();
    }

    /**
     * Coin unlock succeeded: same source swap as getOpenLockTypeOk, preceded by a toast and the
     * loading spinner. It applies to whichever video is current when the callback arrives.
     */
    @Override
    public void getPlayUrlMiaoOk(String playUrl) {//喵力值解锁成功
        ToastUtil.showShortToast("解锁成功"); showLoad();
        isLockSuccess=true;
        setEnable(false);
        if (null !=mVideoListBean&&mCurrentPosition>=0){
            mVideoListBean.get(mCurrentPosition).canPlay = 1;
            mVideoListBean.get(mCurrentPosition).playUrl = playUrl;
            if (null != mAliListPlayer){
                mAliListPlayer.removeSource(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                mAliListPlayer.addUrl(playUrl, mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                mAliListPlayer.moveTo(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                if (playUnLockTypePop!=null){
                    playUnLockTypePop.dismiss();}
                if (rl_rcy_open_lock_root!=null){
                    rl_rcy_open_lock_root.setVisibility(GONE);}
                if (rl_open_lock_ref!=null){
                    rl_open_lock_ref.setVisibility(GONE);
                }
                startTime();
            }
        }
    }

    /**
     * The unlock methods could not be fetched, so the compact button is shown for a retry and the
     * preparing state ends.
     */
    @Override
    public void getOpenLockTypeErr(String msg) {
        if (rl_open_lock_ref!=null){//强制打开这个框框
            rl_open_lock_ref.setVisibility(VISIBLE);
        }
        if(onRefreshDataListener != null) {//加载失败也结束准备状态
            onRefreshDataListener.setPreEnd(true);
        }
    }

    /**
     * Unlock through a lock type succeeded: marks the current item playable, stores the URL, swaps
     * the source under the same uid and restarts the hide timer.
     */
    @Override
    public void getPlayUrlOk(String playUrl) {
        ToastUtil.showShortToast("解锁成功");
        showLoad();
        isLockSuccess=true;
        setEnable(false);
        if (null !=mVideoListBean&&mCurrentPosition>=0){
            mVideoListBean.get(mCurrentPosition).canPlay = 1;
            mVideoListBean.get(mCurrentPosition).playUrl = playUrl;
            if (null != mAliListPlayer){
                mAliListPlayer.removeSource(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                mAliListPlayer.addUrl(playUrl, mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                mAliListPlayer.moveTo(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                if (playUnLockTypePop!=null){
                    playUnLockTypePop.dismiss();}
                if (rl_rcy_open_lock_root!=null){
                    rl_rcy_open_lock_root.setVisibility(GONE);}
                if (rl_open_lock_ref!=null){
                    rl_open_lock_ref.setVisibility(GONE);
                }
                startTime();
            }
        }
    }
    /**
     * Share popup for the current video. type and lockType are passed straight to
     * ShareDialogWindow, and it is destroyed on dismiss.
     */
    private void showSharePop(int type,int lockType) {
        ShareDialogWindow shareDialogWindow = new ShareDialogWindow((Activity) getContext(),null, juName,"",
                userId,mVideoListBean.get(mCurrentPosition).videoSeriesId,mVideoListBean.get(mCurrentPosition).id,
                mVideoListBean.get(mCurrentPosition).index,lockType,type);
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }
                })
                .asCustom(shareDialogWindow)
                .show();
    }


    /**
     * Receives the URL after payment and applies the same swap as the other unlock paths. It is
     * public so the owner can call it once payment returns.
     */
    public void getGetUrlPay(String rUrl){
        ToastUtil.showShortToast("解锁成功");
        showLoad();
        isLockSuccess=true;
        setEnable(false);
        if (null !=mVideoListBean&&mCurrentPosition>=0){
            mVideoListBean.get(mCurrentPosition).canPlay = 1;
            mVideoListBean.get(mCurrentPosition).playUrl = rUrl;
            if (null != mAliListPlayer){
                mAliListPlayer.removeSource(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                mAliListPlayer.addUrl(rUrl, mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                mAliListPlayer.moveTo(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                if (playUnLockTypePop!=null){
                    playUnLockTypePop.dismiss();}
                if (rl_rcy_open_lock_root!=null){
                    rl_rcy_open_lock_root.setVisibility(GONE);
                }
                if (rl_open_lock_ref!=null){
                    rl_open_lock_ref.setVisibility(GONE);
                }
                startTime();
            }
        }
    }
    @Override
    public void getPlayUrlErr(String msg) {

    }

    /**
     * On back, a still-locked video collapses the method list to the compact unlock button;
     * unlocked videos are untouched.
     */
    public void appBackEvent() {
        if (!isLockSuccess){
            //关闭解锁列表，显示解锁按钮
            if (rl_rcy_open_lock_root!=null){
                rl_rcy_open_lock_root.setVisibility(GONE);
            }
            if (rl_open_lock_ref!=null){
                rl_open_lock_ref.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void getPlayUrlPayOk(String playUrl) {

    }

    @Override
    public void getPlayUrlPayErr(String msg) {

    }

    @Override
    public void getPlayUrlMiaoErr(String msg) {

    }

    /**
     * 设置进度条触摸监听
     * @param isClickable 为true时拦截进度条的触摸事件
     */
    public void setEnable(boolean isClickable) {
        if (seekBar!=null){
            seekBar.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            if(onRefreshDataListener != null){
                                onRefreshDataListener.setScrollSeekBar(true);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(onRefreshDataListener != null){
                                        onRefreshDataListener.setScrollSeekBar(false);
                                    }
                                }
                            },500);
                            break;
                    }
                    return isClickable;
                }
            });
        }

    }

    /**
     * Callbacks the owner implements for paging, play-count reports, seek-bar drag state, avatar
     * lookup and end-of-series info. This view calls them but never holds the loaded data itself.
     */
    public interface OnRefreshDataListener {
        void onRefresh(String type);
        void onLoadMore();
        void addLastData();
        void setPreEnd(boolean isEnd);
        void setScrollSeekBar(boolean isEnd);
        void sendPlayCount(int ccid,int vid, int index, int progress,int videoDuration);
        void onRefreshCurrent(String type);
        void getVideoUserAvatar(int UserId);
        void getVideoEndInfo();
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from one hour up. For example, 125000 gives 02:05
     * and 3725000 gives 01:02:05. Locale.US keeps the digits ASCII.
     */
    private String generateTime(long time) {//格式化时间
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Asks the presenter for the playable URL of the current video under the event's lock type.
     * getPlayUrlOk receives the result.
     */
    public void getPlayUrl(GetPlayUrlEvent event) {
        if (presenter!=null&&event!=null){
            presenter.getPlayUrl(mVideoListBean.get(mCurrentPosition).videoSeriesId,
                    mVideoListBean.get(mCurrentPosition).id,mVideoListBean.get(mCurrentPosition).index,event.lockType);//请求解锁视频地址
        }
    }

    /**
     * Applies a URL delivered by event the same way as the other unlock paths, without the toast
     * or spinner. It assumes the event's URL belongs to the current video.
     */
    public void setPlayUrl(GetPlayUrlMiaoEvent event) {
        isLockSuccess=true;
                setEnable(false);
        if (null !=mVideoListBean&&mCurrentPosition>=0){
            mVideoListBean.get(mCurrentPosition).canPlay = 1;
            mVideoListBean.get(mCurrentPosition).playUrl = event.playUrl;
            if (null != mAliListPlayer){
                mAliListPlayer.removeSource(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                mAliListPlayer.addUrl(event.playUrl, mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                mAliListPlayer.moveTo(mSparseArray.get(mVideoListBean.get(mCurrentPosition).id));
                if (playUnLockTypePop!=null){
                    playUnLockTypePop.dismiss();}
                if (rl_rcy_open_lock_root!=null){
                    rl_rcy_open_lock_root.setVisibility(GONE);}
                if (rl_open_lock_ref!=null){
                    rl_open_lock_ref.setVisibility(GONE);
                }
                startTime();
            }
        }
    }
}
