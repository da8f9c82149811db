/*
 * Plays a vertically paged feed of RecommendBean series, using one shared AliListPlayer to play
 * the first video of whichever page is in view. PagerLayoutManager callbacks drive it:
 * onInitComplete and onPageSelected call startPlay, which moves the single TextureView container
 * into that page's holder, rebinds the per-page view fields and moves the player to the uid found
 * in the correlation table. onPageRelease calls stopPlay and resetPage. Player listeners update
 * whichever views are bound, arm and send play counts, and advance or loop on completion. The host
 * supplies sources through addUrl and setCorrelationTable, and the feed through setData and
 * addMoreData.
 */
package com.Calnotro.miao.listPlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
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

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PersonHomePagerActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.manager.AudioFocusListManager;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.OnVideoControllerListener;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.ControllerView;
import com.Calnotro.miao.view.DYLoadingView;
import com.Calnotro.miao.view.SelectedFilePopup;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The home feed's list player: a full-screen paging list of recommended series, each page showing
 * the series' first video. One player and one surface move to the page in view and play it; the
 * page's ControllerView carries likes, follows, comments and shares. Paging near the end asks the
 * host for more, pulling down asks it to refresh, and each video's play count is reported once.
 */
public class AliyunListPlayerView extends FrameLayout {

    /** Pages left ahead of the current one below which the next page of data is requested. */
    private static final int PRELOAD_THRESHOLD = 5;

    /**
     * The one player shared by every page. Sources are added under uids through addUrl and chosen
     * with moveTo, and the player is released only in destroy.
     */
    private AliListPlayer mAliListPlayer;
    private AudioFocusListManager mAudioFocusManager;
    private GestureDetector mGestureDetector;
    /**
     * Adapter position of the page in view. setData resets it to 0, and the page callbacks and
     * onInitComplete move it.
     */
    private int mCurrentPosition;
    /**
     * Page last stopped by onPageRelease, or -1. It lets onPageSelected restart a page that was
     * released and then scrolled back to, which the same-position check would otherwise skip.
     */
    private int mLastStopPosition = -1;
    /** The page whose video was last handed to the player, -1 when none is. */
    private int mPreparedPosition = -1;
    private TextureView mListPlayerTextureView;
    /**
     * Wraps the TextureView's current SurfaceTexture. It is replaced each time the texture becomes
     * available and released when the texture is destroyed.
     */
    private Surface mSurface;
    /**
     * Inflated with no parent and moved into whichever page plays. A View can have only one
     * parent, so startPlay and stopPlay detach it before it moves.
     */
    private View mListPlayerContainer;
    private PagerLayoutManager mPagerLayoutManager;
    private RecyclerViewEmptySupport mListPlayerRecyclerView;
    private AliyunRecyclerViewAdapter mRecyclerViewAdapter;
    private SmartRefreshLayout mRefreshView;
    private View mRefreshTextView;
    private RelativeLayout mEmptyView;
    private DYLoadingView mDouYinLoading;
    /**
     * Maps each video id to the uid its url was added under. Until the host sets it, startPlay
     * binds pages but plays nothing.
     */
    private SparseArray<String> mSparseArray;
    private OnRefreshDataListener onRefreshDataListener;
    private List<RecommendBean> mVideoListBean;
    /**
     * True from a data request until setData, addMoreData or setIsLoad, so loadMoreIfNearEnd sends
     * only one request at a time.
     */
    private boolean mIsLoadingData;
    /**
     * Set both by the user's pause and by the player's own paused state. onPrepared will not start
     * a video while it is true.
     */
    private boolean mIsPause;
    private boolean mIsOnBackground;
    private boolean isBottom;
    /** Set while a refresh is under way, so its failure is shown. */
    private boolean isRefure = true;
    /** Set while a popup covers the video, so the video repeats instead of moving on. */
    private boolean isPopShow;
    /**
     * Whether the follow hint has already played on this page, or the follow button was tapped.
     * startPlay clears it, so each page can show the hint at most once per visit.
     */
    private boolean isplayAnimation;
    /**
     * The label of the chosen speed. It outlives pages so that each newly bound page shows it; the
     * speed itself stays set on the player.
     */
    private String mSpeedLabel = "倍速";
    /**
     * Parallel to speedsFlo and indexed by menu entry 0..3. For example, entry 1 shows "1.5X" and
     * plays at 1.5F.
     */
    private final String[] speedsStr = {"2.0X", "1.5X", "1.0X", "0.5X"};
    private final float[] speedsFlo = {2.0F, 1.5F, 1.0F, 0.5F};

    // Play-count report of the video playing: series, video, episode, seconds played, length.
    private boolean isSend;
    private int ccid, vid, index, progress, durationTime;
    /**
     * Length of the prepared video in ms. It stays 0 until onPrepared, and the seek-bar step in
     * onInfo checks for 0 before dividing.
     */
    private long duration;

    // Views of the page being played, looked up again for each page.
    private ControllerView controller;
    private RelativeLayout rlBtnShow;
    private SeekBar seekBar, seekBar_bottom;
    private TextView tv_current_time, tv_total_time, tv_beishu;
    private ImageView iv_play_or_pause, ivAn, ivZhui, riv_avatar;
    private RelativeLayout rl_go_novel;
    private AnimationDrawable animaition;
    private CountDownTimer mCountTimer;

    /**
     * All three constructors run the same setup, so the view works whether it is built in code or
     * inflated from XML.
     */
    public AliyunListPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * Order matters here. The player must exist before the surface and prepared callbacks use it,
     * and the PagerLayoutManager must exist before initRecyclerView installs it. The audio-focus
     * manager wraps the finished player.
     */
    private void initVideoView() {
        initTimeDown();
        initListPlayer();
        initListPlayerView();
        initPagerLayoutManager();
        initRecyclerView();
        mAudioFocusManager = new AudioFocusListManager(getContext(), mAliListPlayer);
    }

    /**
     * Five seconds after it starts, the control bar hides, the thin progress bar shows, and the
     * source-novel entry shows for a series that has one and where it was not closed.
     */
    private void initTimeDown() {
        // Five seconds in total with one-second ticks. Only onFinish acts, and startTime restarts
        // the count from the full five seconds.
        mCountTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (rlBtnShow != null) {
                    rlBtnShow.setVisibility(View.GONE);
                }
                if (seekBar_bottom != null) {
                    seekBar_bottom.setVisibility(VISIBLE);
                }
                // currentBean returns null for an empty feed, in which case the novel entry simply
                // stays as it is.
                RecommendBean bean = currentBean();
                if (rl_go_novel != null && bean != null && bean.bookId > 0 && !bean.isClosed) {
                    rl_go_novel.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private void initListPlayer() {
        mAliListPlayer = AliPlayerFactory.createAliListPlayer(getContext());
        // Sets the number of list sources the player preloads to three.
        mAliListPlayer.setPreloadCount(3);
        // Times are in ms: a 5 s network timeout with 2 retries, at most 5 s of buffer, a 3 s high
        // mark, and playback that can begin once 0.5 s is buffered. The cleared last frame keeps a
        // stopped video's image from lingering on the surface.
        PlayerConfig config = mAliListPlayer.getConfig();
        config.mClearFrameWhenStop = true;
        config.mNetworkTimeout = 5 * 1000;
        config.mNetworkRetryCount = 2;
        config.mMaxBufferDuration = 5 * 1000;
        config.mHighBufferDuration = 3 * 1000;
        config.mStartBufferDuration = 500;
        mAliListPlayer.setConfig(config);
        mAliListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                hideLoading();
                if (controller != null) {
                    controller.setAutoPlayAnimation(false);
                }
                // Landscape videos (height/width below 1) are fitted, all others fill the screen.
                if (mAliListPlayer.getVideoWidth() > 0
                        && Utils.txfloat(mAliListPlayer.getVideoHeight(), mAliListPlayer.getVideoWidth()) < 1) {
                    mAliListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                } else {
                    mAliListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                }
                // Starts only when the user has not paused, the view is not in the background, and
                // audio focus is granted. Otherwise the prepared video waits for resumePlay.
                if (!mIsPause && !mIsOnBackground && mAudioFocusManager.requestAudioFocus()) {
                    mAliListPlayer.start();
                }
                duration = mAliListPlayer.getDuration();
                if (tv_total_time != null) {
                    tv_total_time.setText(generateTime(duration));
                }
                // The video before this one is reported now if it played a second or more and was
                // not reported on pause; then this one's report is armed.
                reportPlayCount();
                // The report is armed only for a series that has videos. progress restarts at 0,
                // and durationTime is whole seconds, so 95,400 ms gives 95.
                RecommendBean bean = currentBean();
                if (bean != null && bean.videoList != null && bean.videoList.size() > 0) {
                    isSend = true;
                    ccid = bean.id;
                    vid = bean.videoList.get(0).id;
                    index = bean.videoList.get(0).index;
                    durationTime = (int) (duration / 1000);
                    progress = 0;
                }
                // Each newly prepared video gets a fresh five seconds of visible controls.
                startTime();
            }
        });
        // The cover is hidden only once the first frame is drawn, so the page never shows an empty
        // surface between cover and video.
        mAliListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                AliyunRecyclerViewAdapter.MyViewHolder holder = holderAt(mCurrentPosition);
                if (holder != null) {
                    holder.getCoverView().setVisibility(View.GONE);
                }
                // Checked again here because more items may have arrived since the page was
                // selected.
                loadMoreIfNearEnd(mCurrentPosition);
            }
        });
        mAliListPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // While a popup covers the video it repeats; otherwise the list moves on to the
                // next series, and the last one repeats until more arrive.
                if (!isPopShow && !Config.ISHELPPOPSHOW && mVideoListBean != null
                        && mCurrentPosition < mVideoListBean.size() - 1) {
                    // The scroll runs after 100 ms. Landing on the next page makes onPageSelected
                    // release this one and start that one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mListPlayerRecyclerView != null) {
                                mListPlayerRecyclerView.smoothScrollToPosition(mCurrentPosition + 1);
                            }
                        }
                    }, 100);
                } else {
                    mAliListPlayer.seekTo(0);
                    mAliListPlayer.start();
                }
            }
        });
        mAliListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only position updates matter here; every other info code is ignored.
                if (infoBean.getCode() != InfoCode.CurrentPosition) {
                    return;
                }
                long time = infoBean.getExtraValue();
                // Whole seconds played, which is what reportPlayCount sends. For example, 12,800
                // ms gives 12.
                progress = (int) (time / 1000);
                RecommendBean bean = currentBean();
                // After three seconds on a series not yet followed, the follow button plays its
                // hint once, while the control bar shows. Tapping follow cancels it.
                if (time / 1000 >= 3 && !isplayAnimation && bean != null && bean.followed == 0) {
                    isplayAnimation = true;
                    playFollowHint();
                }
                if (tv_current_time != null) {
                    tv_current_time.setText(generateTime(time));
                }
                // The seek bars run on a 0..1000 scale.
                if (duration != 0) {
                    // time is a long, so 1000 * time cannot overflow. For example, 30,000 ms into
                    // a 120,000 ms video gives 250.
                    int pos = (int) (1000 * time / duration);
                    if (seekBar != null) {
                        seekBar.setProgress(pos);
                    }
                    if (seekBar_bottom != null) {
                        seekBar_bottom.setProgress(pos);
                    }
                }
                // The control bar comes back for the last ten seconds.
                if ((duration - time) / 1000 < 10 && rlBtnShow != null && rlBtnShow.getVisibility() == View.GONE) {
                    rlBtnShow.setVisibility(View.VISIBLE);
                    if (seekBar_bottom != null) {
                        seekBar_bottom.setVisibility(View.GONE);
                    }
                }
            }
        });
        mAliListPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Keeps mIsPause and the play/pause icon in step with the player, including pauses
                // the player makes itself.
                if (newState == IPlayer.paused) {
                    mIsPause = true;
                    if (iv_play_or_pause != null) {
                        iv_play_or_pause.setImageResource(R.mipmap.ic_player);
                    }
                } else if (newState == IPlayer.started) {
                    mIsPause = false;
                    if (iv_play_or_pause != null) {
                        iv_play_or_pause.setImageResource(R.mipmap.ic_pause);
                    }
                }
            }
        });
        // Only the loading spinner is cleared on error; the page, its cover and the position stay
        // as they are.
        mAliListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                hideLoading();
            }
        });
    }

    private void initListPlayerView() {
        // Inflated with a null parent so the container can be attached to a different page's
        // holder each time.
        mListPlayerContainer = View.inflate(getContext(), R.layout.layout_list_player_view, null);
        mListPlayerTextureView = mListPlayerContainer.findViewById(R.id.list_player_textureview);
        mListPlayerTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The new surface is given to the player, and redraw shows the current frame again
                // on it.
                mSurface = new Surface(surfaceTexture);
                mAliListPlayer.setSurface(mSurface);
                mAliListPlayer.redraw();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                mAliListPlayer.redraw();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mSurface != null) {
                    mSurface.release();
                }
                // Returning true lets the TextureView release the SurfaceTexture itself after
                // mSurface is released.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            /**
             * A double tap likes the video.
             */
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The five-second timer restarts so the controls stay up after the like.
                startTime();
                if (controller != null) {
                    controller.likedou();
                }
                return true;
            }

            /**
             * A tap brings back a hidden control bar for another five seconds.
             */
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (rlBtnShow != null && rlBtnShow.getVisibility() == GONE) {
                    rlBtnShow.setVisibility(View.VISIBLE);
                    if (seekBar_bottom != null) {
                        seekBar_bottom.setVisibility(GONE);
                    }
                    startTime();
                }
                return true;
            }
        });
        // Touches on the video surface go only to the gesture detector, whose result decides
        // whether the container consumes them.
        mListPlayerContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mGestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    private void initRecyclerView() {
        // Inflated with attachToRoot set to true, so the layout becomes this view's child and the
        // lookups below search it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);
        mListPlayerRecyclerView = view.findViewById(R.id.list_player_recyclerview);
        mRefreshView = view.findViewById(R.id.refresh_view);
        mRefreshTextView = view.findViewById(R.id.tv_refresh);
        mEmptyView = view.findViewById(R.id.rl_empty_view);
        mDouYinLoading = view.findViewById(R.id.dy_loading);
        // Off at first; setBottom switches it on only when the last page is in view.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onRefreshDataListener != null) {
                    // isRefure is set before asking, so hideRefresh(String) knows a failure
                    // belongs to a refresh.
                    mIsLoadingData = true;
                    isRefure = true;
                    onRefreshDataListener.onRefresh();
                }
            }
        });
        // Pulling up is possible only on the last page.
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (onRefreshDataListener != null) {
                    mIsLoadingData = true;
                    // Marks the request as load-more, so hideRefresh(String) stays silent if it
                    // fails while a feed is shown.
                    isRefure = false;
                    onRefreshDataListener.onLoadMore();
                }
            }
        });
        // The empty view's button loads the feed again.
        mRefreshTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // showRefresh sets isRefure and shows the spinner, so a failure of this retry
                // brings the empty view back.
                showRefresh();
                mEmptyView.setVisibility(GONE);
                mRefreshView.setVisibility(VISIBLE);
                if (onRefreshDataListener != null) {
                    mIsLoadingData = true;
                    onRefreshDataListener.onRefresh();
                }
            }
        });
        mListPlayerRecyclerView.setHasFixedSize(true);
        mListPlayerRecyclerView.setLayoutManager(mPagerLayoutManager);
        mRecyclerViewAdapter = new AliyunRecyclerViewAdapter(getContext());
        mListPlayerRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    private void initPagerLayoutManager() {
        mPagerLayoutManager = new PagerLayoutManager(getContext());
        mPagerLayoutManager.setItemPrefetchEnabled(true);
        mPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The first visible position is -1 while nothing is laid out, and then the
                // previous mCurrentPosition is kept.
                int first = mPagerLayoutManager.findFirstVisibleItemPosition();
                if (first != -1) {
                    mCurrentPosition = first;
                }
                // Enables pull-up only when the first page shown is already the last item.
                setBottom(mCurrentPosition == mRecyclerViewAdapter.getItemCount() - 1);
                loadMoreIfNearEnd(mCurrentPosition);
                startPlay(mCurrentPosition);
                // Cleared after starting so that a later onPageSelected for this same page is
                // treated as a settle, not a restart.
                mLastStopPosition = -1;
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                // Only the page playing is stopped; a neighbour that never played is left alone.
                if (mCurrentPosition == position) {
                    // Recorded so that selecting this page again after the release restarts it.
                    mLastStopPosition = position;
                    stopPlay();
                    resetPage(holderAt(position));
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                setBottom(isBottom);
                // Settling again on the page already playing changes nothing.
                if (mCurrentPosition == position && mLastStopPosition != position) {
                    return;
                }
                // Checked with the new position before mCurrentPosition changes, so the preload
                // test measures from the page being entered.
                loadMoreIfNearEnd(position);
                mCurrentPosition = position;
                startPlay(position);
            }
        });
    }

    private void setBottom(boolean bottom) {
        isBottom = bottom;
        mRefreshView.setEnableLoadMore(bottom);
    }

    /**
     * For example, with 10 items at position 6, 10 - 6 = 4 is below 5 and the next page is
     * requested; at position 5, 5 is not below 5 and nothing is sent.
     */
    private void loadMoreIfNearEnd(int position) {
        if (mRecyclerViewAdapter.getItemCount() - position < PRELOAD_THRESHOLD && !mIsLoadingData
                && onRefreshDataListener != null) {
            mIsLoadingData = true;
            isRefure = false;
            onRefreshDataListener.onLoadMore();
        }
    }

    /**
     * Moves the player's surface into the page at pos, binds that page's controls, and plays its
     * video unless the feed is in the background.
     */
    private void startPlay(int pos) {
        // The position must be inside the feed, so a page the adapter shows but mVideoListBean
        // lacks is ignored.
        if (mVideoListBean == null || pos < 0 || pos >= mVideoListBean.size()) {
            return;
        }
        final RecommendBean bean = mVideoListBean.get(pos);
        // A new page starts unpaused and can play its follow hint once.
        mIsPause = false;
        isplayAnimation = false;
        // The container is taken out of the previous page's holder first, because a view can be
        // added to only one parent.
        ViewParent viewParent = mListPlayerContainer.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(mListPlayerContainer);
        }
        AliyunRecyclerViewAdapter.MyViewHolder holder = holderAt(pos);
        // holderAt returns null for a page that is not laid out yet, and then the container stays
        // detached and the view fields are not rebound.
        if (holder != null) {
            holder.getContainerView().addView(mListPlayerContainer, 0);
            bindPage(holder, bean);
        }
        // The host answers this by calling setAvatar, which draws into the riv_avatar just bound.
        if (onRefreshDataListener != null) {
            onRefreshDataListener.getVideoUserAvatar(bean.userId);
        }
        // In the background the page is bound but not loaded; resumePlay later spots that
        // mPreparedPosition differs and calls startPlay again.
        if (mIsOnBackground || bean.videoList == null || bean.videoList.size() == 0 || mSparseArray == null) {
            return;
        }
        // The first video's id is looked up in the correlation table. An id with no uid leaves the
        // player and mPreparedPosition unchanged.
        String uid = mSparseArray.get(bean.videoList.get(0).id);
        if (uid != null) {
            showLoading();
            // Set before moveTo so that resumePlay can tell this page has already been given to
            // the player.
            mPreparedPosition = pos;
            mAliListPlayer.moveTo(uid);
        }
    }

    /**
     * Points every per-page view field at this holder, so the player listeners and the timer
     * update only the page in view. bean is captured by the listeners below.
     */
    private void bindPage(AliyunRecyclerViewAdapter.MyViewHolder holder, final RecommendBean bean) {
        controller = holder.getController();
        rlBtnShow = holder.getRl_btn_show();
        seekBar_bottom = holder.getSeekbar_bottom();
        ivAn = holder.getIvAn();
        ivZhui = holder.getIvZhui();
        rl_go_novel = holder.getRl_go_novel();
        // These views are searched inside the page's ControllerView, so each page gets its own
        // time labels, seek bar and buttons.
        tv_current_time = controller.findViewById(R.id.tv_current_time);
        tv_total_time = controller.findViewById(R.id.tv_total_time);
        seekBar = controller.findViewById(R.id.seekbar);
        tv_beishu = controller.findViewById(R.id.tv_beishu);
        iv_play_or_pause = controller.findViewById(R.id.iv_play_or_pause);
        riv_avatar = controller.findViewById(R.id.riv_avatar);
        if (seekBar_bottom != null) {
            seekBar_bottom.setProgress(0);
        }
        // Resets the old values the recycled holder may still show before the new video reports
        // any position.
        tv_current_time.setText(generateTime(0));
        seekBar.setProgress(0);
        if (tv_beishu != null) {
            tv_beishu.setText(mSpeedLabel);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int pos, boolean byUser) {
                // While dragging, only the time label follows; the seek happens on release.
                if (byUser && tv_current_time != null) {
                    // pos * duration is a long. For example, pos 500 of a 90,000 ms video shows
                    // 45,000 ms, which is 00:45.
                    tv_current_time.setText(generateTime((pos * duration) / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the 0..1000 bar position back to ms, the same scale onInfo used to set
                // it.
                mAliListPlayer.seekTo((seekBar.getProgress() * duration) / 1000);
            }
        });
        controller.setListener(new OnVideoControllerListener() {
            @Override
            public void popDismiss(boolean isDismiss) {
                // The flag takes the value exactly as passed; while it is true, onCompletion
                // repeats the video instead of moving on.
                isPopShow = isDismiss;
            }

            @Override
            public void onPausePlaylick(ImageView ivPlayOrPause) {
                // mIsPause also follows player-made pauses, so the button always does the opposite
                // of what the player is doing.
                if (mIsPause) {
                    resumePlay();
                } else {
                    pausePlay();
                }
            }

            @Override
            public void onHeadClick() {
                // The author's id is passed as a string extra under USER_ID.
                Utils.startActivity((Activity) getContext(), PersonHomePagerActivity.class,
                        Arrays.asList("USER_ID"), Arrays.asList(String.valueOf(bean.userId)));
            }

            @Override
            public void onZhuijuClick(ImageView zhuiju) {
                // Marks the hint as done, so a tap on follow before three seconds stops onInfo
                // from playing it.
                isplayAnimation = true;
            }

            /**
             * Opens the series in the full player at the episode after the one shown.
             */
            @Override
            public void onNextClcik() {
                // A series with no videos has no episode index to start from, so nothing opens.
                if (bean.videoList == null || bean.videoList.size() == 0) {
                    return;
                }
                Intent it = new Intent(getContext(), PlayerListFullActivity.class);
                it.putExtra("FROM", "nextJi");
                it.putExtra("VIDEO_ID", bean.id);
                it.putExtra("PLAY_INDEX", bean.videoList.get(0).index);
                // followed is passed as a boolean, with 1 meaning true.
                it.putExtra("ISZHUIJU", bean.followed == 1);
                getContext().startActivity(it);
            }

            @Override
            public void onSelectedFile() {
                // The author object's avatar is used when present; otherwise the bean's own field
                // is used.
                String avatar = bean.author != null ? bean.author.avatar : bean.avater;
                SelectedFilePopup xuanji = new SelectedFilePopup(getContext(), bean.id, "xuanji", bean.userId,
                        bean.title, bean.coverImg, bean.updateVideoCount, avatar, bean.likeCount, bean.followed == 1);
                // The callback raises isPopShow while the episode popup is showing, so a video
                // that ends under it repeats.
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .hasShadowBg(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                                isPopShow = true;
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                isPopShow = false;
                            }
                        })
                        .isDestroyOnDismiss(true)
                        .asCustom(xuanji)
                        .show();
            }

            @Override
            public void onClickText1(TextView tvText1) {
                // The four text buttons map to entries 0..3 of the speed arrays, fastest first.
                setSpeed(0, tvText1);
            }

            @Override
            public void onClickText2(TextView tvText2) {
                setSpeed(1, tvText2);
            }

            @Override
            public void onClickText3(TextView tvText3) {
                setSpeed(2, tvText3);
            }

            @Override
            public void onClickText4(TextView tvText4) {
                setSpeed(3, tvText4);
            }

            @Override
            public void onGotoNovelClose() {
                bean.isClosed = true;
                if (rl_go_novel != null) {
                    rl_go_novel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGotoNovel() {
            }

            @Override
            public void onGodetails() {
            }

            @Override
            public void onBeishuClick(TextView tvText4) {
            }

            @Override
            public void onLikeClick(ImageView likes) {
            }

            @Override
            public void onShareClick() {
            }

            @Override
            public void onCommentClick() {
            }

            @Override
            public void onAttentClick(LinearLayout attents) {
            }
        });
    }

    /**
     * which must be 0..3. For example, 3 shows "0.5X", plays at half speed, and the label carries
     * over to later pages.
     */
    private void setSpeed(int which, TextView label) {
        mSpeedLabel = speedsStr[which];
        mAliListPlayer.setSpeed(speedsFlo[which]);
        label.setText(speedsStr[which]);
    }

    /**
     * Puts a page that stopped playing back as it first shows: cover, control bar, no hint.
     */
    private void resetPage(AliyunRecyclerViewAdapter.MyViewHolder holder) {
        // A page that has scrolled out of layout has no holder, and then there is nothing to
        // reset.
        if (holder == null) {
            return;
        }
        // The cover comes back so the next visit shows the image until onRenderingStart hides it
        // again.
        holder.getCoverView().setVisibility(View.VISIBLE);
        holder.getRl_btn_show().setVisibility(VISIBLE);
        holder.getSeekbar_bottom().setVisibility(GONE);
        holder.getSeekbar_bottom().setProgress(0);
        holder.getLl_speed().setVisibility(GONE);
        holder.getIvAn().setVisibility(INVISIBLE);
        holder.getIvZhui().setVisibility(VISIBLE);
        holder.getRl_go_novel().setVisibility(View.INVISIBLE);
        // animaition holds the drawable from the last hint played on any page. Stopping it and
        // selecting frame 0 rewinds it for the next page.
        if (animaition != null) {
            animaition.stop();
            animaition.selectDrawable(0);
        }
    }

    /**
     * Returns early unless the control bar is visible. The caller has already set isplayAnimation,
     * so a hint skipped here is not retried on this page.
     */
    private void playFollowHint() {
        if (rlBtnShow == null || rlBtnShow.getVisibility() != View.VISIBLE || ivAn == null || ivZhui == null) {
            return;
        }
        if (controller != null) {
            controller.setAutoPlayAnimation(true);
        }
        ivAn.setVisibility(View.VISIBLE);
        ivZhui.setVisibility(GONE);
        ivAn.setBackgroundResource(R.drawable.zhuiju_anmiation);
        if (ivAn.getBackground() instanceof AnimationDrawable) {
            animaition = (AnimationDrawable) ivAn.getBackground();
            animaition.setOneShot(true);
            animaition.start();
        }
        // The current views are captured so the delayed step hides the hint on the page that
        // showed it, even if the fields move to another page within the second.
        final ImageView hintView = ivAn;
        final ImageView followView = ivZhui;
        // After one second the animated hint gives way to the normal follow icon.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hintView.setVisibility(INVISIBLE);
                followView.setVisibility(VISIBLE);
                if (controller != null) {
                    controller.setAutoPlayAnimation(false);
                }
            }
        }, 1000);
    }

    private void stopPlay() {
        // Detaching the container destroys its TextureView's texture. Attaching it in startPlay
        // makes the texture available again, which hands a new surface to the player.
        ViewParent viewParent = mListPlayerContainer.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(mListPlayerContainer);
        }
        mAliListPlayer.stop();
        mAliListPlayer.setSurface(null);
        // With -1 here, resumePlay will call startPlay again instead of starting a stopped player.
        mPreparedPosition = -1;
    }

    /**
     * Pausing also gives up audio focus and sends the pending play count, so a video left paused
     * is still reported.
     */
    private void pausePlay() {
        mIsPause = true;
        if (iv_play_or_pause != null) {
            iv_play_or_pause.setImageResource(R.mipmap.ic_player);
        }
        mAliListPlayer.pause();
        mAudioFocusManager.abandonAudioFocus();
        reportPlayCount();
    }

    /**
     * Plays on from where it paused; a page that has not been given to the player yet starts now.
     */
    private void resumePlay() {
        mIsPause = false;
        if (iv_play_or_pause != null) {
            iv_play_or_pause.setImageResource(R.mipmap.ic_pause);
        }
        // While the empty view is showing there is no feed to play, so only the flag and the icon
        // change.
        if (mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
            return;
        }
        // For example, a page selected while in the background was bound but never moved to;
        // mPreparedPosition is then still -1, so coming to the front calls startPlay for it.
        if (mPreparedPosition != mCurrentPosition) {
            startPlay(mCurrentPosition);
        } else if (mAudioFocusManager.requestAudioFocus()) {
            mAliListPlayer.start();
        }
    }

    /**
     * Sends the pending play count of the current video, at most once per video.
     */
    private void reportPlayCount() {
        // progress > 0 needs at least one whole second; 800 ms leaves progress at 0 and nothing is
        // sent.
        if (progress > 0 && isSend) {
            if (onRefreshDataListener != null) {
                onRefreshDataListener.sendPlayCount(ccid, vid, index, progress, durationTime);
            }
            isSend = false;
        }
    }

    private RecommendBean currentBean() {
        if (mVideoListBean == null || mCurrentPosition < 0 || mCurrentPosition >= mVideoListBean.size()) {
            return null;
        }
        return mVideoListBean.get(mCurrentPosition);
    }

    /**
     * Looks up by layout position and returns null when that page is not laid out.
     */
    private AliyunRecyclerViewAdapter.MyViewHolder holderAt(int position) {
        return (AliyunRecyclerViewAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
    }

    private void showLoading() {
        if (mDouYinLoading != null) {
            mDouYinLoading.setVisibility(View.VISIBLE);
            mDouYinLoading.start();
        }
    }

    private void hideLoading() {
        if (mDouYinLoading != null) {
            mDouYinLoading.setVisibility(View.GONE);
            mDouYinLoading.stop();
        }
    }

    /**
     * Replaces the feed with beans (a refresh) and starts again from its first page. The sources
     * of the replaced feed are taken out of the player.
     */
    public void setData(List<RecommendBean> beans) {
        mIsLoadingData = false;
        mRefreshView.setVisibility(View.VISIBLE);
        mRefreshView.finishRefresh();
        mEmptyView.setVisibility(GONE);
        // The old page is stopped and reset while mCurrentPosition and the layout still refer to
        // the old feed.
        stopPlay();
        resetPage(holderAt(mCurrentPosition));
        if (mSparseArray != null) {
            // Whatever uids the table holds at this point are removed from the player, so a table
            // and urls set before this call for the new feed would be removed too.
            for (int i = 0; i < mSparseArray.size(); i++) {
                mAliListPlayer.removeSource(mSparseArray.valueAt(i));
            }
        }
        // Copies beans, so later changes to the caller's list do not reach this feed.
        mVideoListBean = new ArrayList<>(beans);
        mCurrentPosition = 0;
        mRecyclerViewAdapter.setData(mVideoListBean);
        // Returns to the top before notifying, so the rebuilt list starts at page 0, matching
        // mCurrentPosition.
        mListPlayerRecyclerView.scrollToPosition(0);
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the next page of the feed.
     */
    public void addMoreData(List<RecommendBean> beans) {
        mIsLoadingData = false;
        mRecyclerViewAdapter.addMoreData(beans);
        // Recomputed because the last page may no longer be last. For example, at index 9 of 10,
        // adding 10 items gives 20, so pull-up is switched off.
        setBottom(mCurrentPosition == mRecyclerViewAdapter.getItemCount() - 1);
        hideRefresh();
    }

    /**
     * 添加url
     * @param url 视频的url地址
     * @param uid 唯一标识
     */
    public void addUrl(String url, String uid) {
        // uid must be the value the correlation table holds for the video's id, because startPlay
        // passes that value to moveTo.
        mAliListPlayer.addUrl(url, uid);
    }

    /**
     * The table from each video id to the uid its url was added under.
     */
    public void setCorrelationTable(SparseArray<String> sparseArray) {
        // The table is kept by reference and read again on every startPlay.
        this.mSparseArray = sparseArray;
    }

    public SparseArray<String> getCorrelationTable() {
        return mSparseArray;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    /**
     * 展示刷新中
     */
    public void showRefresh() {
        // Marks the coming request as a refresh before showing the spinner, so its failure is
        // handled as one.
        isRefure = true;
        showLoading();
    }

    private void hideRefresh() {
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
    }

    /**
     * Ends a failed load. With nothing to show, a failed refresh shows the empty view; with a feed
     * already shown, the failure of a refresh is toasted.
     */
    public void hideRefresh(String msg) {
        // msg is read only for a failed refresh while a feed is shown, and there it must not be
        // null.
        hideRefresh();
        hideLoading();
        if (mVideoListBean == null || mVideoListBean.size() == 0) {
            if (isRefure) {
                mRefreshView.setVisibility(GONE);
                mEmptyView.setVisibility(VISIBLE);
                // Pausing here stops the player, releases audio focus and sends any pending report
                // while the empty view is up.
                pausePlay();
            }
        } else if (isRefure) {
            // A message that contains the base-url error text is replaced by the app's own
            // network-error string.
            if (msg.contains(ApiStore.baseUrlErr)) {
                ToastUtil.showShortToast(getResources().getString(R.string.intent_err));
            } else {
                ToastUtil.showShortToast(msg);
            }
        }
    }

    public void setIsLoad() {
        // Clears the in-flight flag without changing the data, so loadMoreIfNearEnd can request
        // again.
        mIsLoadingData = false;
    }

    /**
     * 前后台切换
     */
    public void setOnBackground(boolean isOnBackground) {
        // The flag is set first, because startPlay and onPrepared read it to decide whether to
        // play.
        mIsOnBackground = isOnBackground;
        if (isOnBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    /**
     * As setOnBackground(boolean). shownCount, how many times the page became visible before, makes
     * no difference: coming to the front starts the current page if it never started, whatever
     * the count.
     */
    public void setOnBackground(boolean isOnBackground, int shownCount) {
        // The count is accepted but not used; only the foreground flag matters.
        setOnBackground(isOnBackground);
    }

    /**
     * Starts the five-second timer that hides the control bar.
     */
    public void startTime() {
        if (mCountTimer != null) {
            // Cancelling first makes the call restart the full five seconds instead of leaving an
            // earlier count running.
            mCountTimer.cancel();
            mCountTimer.start();
        }
    }

    public void cancelTime() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    /**
     * A like (1) or unlike (0) of the current series' first video made elsewhere: its count moves
     * by one, never below zero.
     */
    public void updateLikeCount(int type) {
        RecommendBean bean = currentBean();
        if (bean == null || bean.videoList == null || bean.videoList.size() == 0) {
            return;
        }
        RecommendBean.RecommendVideoInfo video = bean.videoList.get(0);
        // For example, likeCount 0 with type 0 stays 0 instead of -1, and the label then shows its
        // placeholder text.
        video.likeCount = Math.max(0, video.likeCount + (type == 1 ? 1 : -1));
        AliyunRecyclerViewAdapter.MyViewHolder holder = holderAt(mCurrentPosition);
        if (holder != null) {
            TextView tvLikeCount = holder.getController().findViewById(R.id.tv_likecount);
            tvLikeCount.setText(video.likeCount <= 0 ? "点赞" : NumUtils.numberFilte(video.likeCount));
        }
    }

    /**
     * Series id was followed (status 1) or unfollowed (0): the feed keeps the new state, so the
     * next tap asks for the opposite, and its follow icon shows it.
     */
    public void updateZhuiJuStatus(int id, int status) {
        if (mVideoListBean == null) {
            return;
        }
        // Every bean with that id is updated, not just the first match, and only pages that are
        // laid out get their icon changed.
        for (int i = 0; i < mVideoListBean.size(); i++) {
            RecommendBean bean = mVideoListBean.get(i);
            if (bean.id == id) {
                bean.followed = status;
                AliyunRecyclerViewAdapter.MyViewHolder holder = holderAt(i);
                if (holder != null) {
                    holder.getIvZhui().setImageResource(status == 0 ? R.mipmap.ic_binge_watching_n_re : R.mipmap.ic_binge_watching_red_s_re);
                }
            }
        }
    }

    /**
     * Video id was liked (status 1) or unliked (0): the feed keeps the new state, so the next tap
     * asks for the opposite, and its like icon shows it.
     */
    public void updateZanStatus(int id, int status) {
        if (mVideoListBean == null) {
            return;
        }
        for (int i = 0; i < mVideoListBean.size(); i++) {
            RecommendBean bean = mVideoListBean.get(i);
            // Only the first video of each series is compared, because that is the video the feed
            // plays.
            if (bean.videoList != null && bean.videoList.size() > 0 && bean.videoList.get(0).id == id) {
                bean.videoList.get(0).liked = status;
                AliyunRecyclerViewAdapter.MyViewHolder holder = holderAt(i);
                if (holder != null) {
                    ImageView ivZan = holder.getController().findViewById(R.id.iv_zan);
                    ivZan.setImageResource(status == 0 ? R.mipmap.ic_give_the_thumbs_up_n : R.mipmap.ic_give_the_thumbs_up_s_red);
                }
            }
        }
    }

    /**
     * Shows small as the avatar of the page playing.
     */
    public void setAvatar(String small) {
        // A null url leaves the current image, and before any page is bound there is no view to
        // draw into.
        if (riv_avatar != null && small != null) {
            // Loaded through the application context at 37 dp square, with the default header
            // image shown while loading and on failure.
            Glide.with(BaseApplication.getInstance())
                    .load(Utils.handlerImgSize(small, ScreenUtils.dip2px(getContext(), 37), ScreenUtils.dip2px(getContext(), 37)))
                    .error(R.mipmap.icon_header_default)
                    .placeholder(R.mipmap.icon_header_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(riv_avatar);
        }
    }

    /**
     * Stops and releases the player; the view cannot play after this.
     */
    public void destroy() {
        // Called once when the host is finished; every other method uses the player, so none of
        // them may run after this.
        mAliListPlayer.stop();
        mAliListPlayer.release();
        mAudioFocusManager.abandonAudioFocus();
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        hideLoading();
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from one hour up.
     */
    private String generateTime(long time) {
        // For example, 3,725,000 ms is 3,725 s, which gives 01:02:05, and 95,000 ms gives 01:35.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * How the feed asks its host for data and reports plays.
     */
    public interface OnRefreshDataListener {
        /** Load the feed again from its first page. */
        void onRefresh();

        /** Load the next page of the feed. */
        void onLoadMore();

        /** One play of video type (episode courseId of series id): SecCourseId seconds played of sourceId. */
        void sendPlayCount(int id, int type, int courseId, int SecCourseId, int sourceId);

        /** The page of author id started playing. */
        void getVideoUserAvatar(int id);
    }
}
