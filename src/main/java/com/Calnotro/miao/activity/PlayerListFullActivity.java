/*
 * Hosts a full-screen, vertically paged list player for one series. It reads the series id,
 * starting episode and header details from the launching Intent, then loads episodes page by page
 * through FullPlayPresenter and hands each page to AliyunListFullPlayerView. The view calls back
 * through a weakly held listener to ask for a refresh, the next or previous page, the author
 * avatar or a play report. Paging state lives in offset and offsetStart. The mIsLoadMore and
 * isLoadMoreStart flags, set before each request, decide whether the response replaces, appends or
 * prepends data.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.AppFrontBackEvent;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.GetPlayUrlEvent;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.bean.RefresZanEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.bean.VideoDetailsInfoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.listPlay.AliyunListFullPlayerView;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.detail.DetailsContract;
import com.Calnotro.miao.presenter.detail.DetailsPresenter;
import com.Calnotro.miao.presenter.newHome.FullPlayContract;
import com.Calnotro.miao.presenter.newHome.FullPlayPresenter;
import com.Calnotro.miao.presenter.novelDetails.NovelDetailsContract;
import com.Calnotro.miao.presenter.novelDetails.NovelDetailsPresenter;
import com.Calnotro.miao.utils.RandomUtil;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerListFullActivity extends BaseActivity implements FullPlayContract.View, DetailsContract.View, NovelDetailsContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.list_player_view)
    AliyunListFullPlayerView mListPlayerView;
    /**
     * True while a request should add to the list already shown rather than replace it; read in
     * getVideoListOk.
     */
    private boolean mIsLoadMore = false;
    private int mLastVideoId = -1;
    private String from = "";
    private FullPlayContract.Presenter presenter;
    private DetailsContract.Presenter presenterInfo;
    private NovelDetailsContract.Presenter presenterNovel;
    private boolean isZhuiJu = false;
    private int bookId = -1;
    private int cid;
    private int userId;
    /**
     * 1-based episode position to start at; it picks which page is fetched first.
     */
    private int playIndex = 1;
    private String juName = "";
    private String juImg = "";

    private String avatar = "";
    private CategoryVideoBean.CategoryVideoListBean categoryVideoListBean;
    private RecommendBean recommendBean;
    private NovelCardBean.NovleListBean novleListBean;
    /**
     * Page size; every request asks for limit items starting at (page - 1) * limit.
     */
    private int limit = 10;
    /**
     * 1-based number of the next page to fetch forward; it advances by one after each non-empty
     * forward response.
     */
    private int offset = 1;
    /**
     * 1-based number of the earliest page loaded when the list started past page 1. The previous
     * page is offsetStart - 1, and 0 means there is nothing to fetch backward.
     */
    private int offsetStart = 0;
    /**
     * Marks the pending request as a previous-page fetch, so its response is prepended and
     * decrements offsetStart instead of advancing offset.
     */
    private boolean isLoadMoreStart = false;
    /**
     * Set by pull-down refresh and passed to the view's setData.
     */
    private boolean isDownPull = false;
    private boolean isLastPage = false;
    /**
     * Gates the no-data toast so it shows only for the first response or a refresh with
     * showLoading "0"; cleared after any response or error.
     */
    private boolean isFirst = true;

    /**
     * True once a non-empty avatar is known, which stops getUserInfo from requesting it again.
     */
    private boolean isFirstGetAvart = false;
    private float downX, downY;
    /**
     * Both are set by the player view through the listener; the swipe-to-author gesture needs the
     * first true and the second false.
     */
    private boolean isPreEnd, isScrollSeek;
    /**
     * Lets the first window-focus gain pass without restarting the view's timer.
     */
    private boolean isFirstGetFocus = true;
    private int totalCount, totalNum, ju_updateCount, ju_like_count;
    int totalPage;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_full_list_play;
    }

    /**
     * Unless Config.IS_SHARE_WB is set, puts the player back in foreground state; onPause and
     * onStop both put it in background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (null != mListPlayerView && !Config.IS_SHARE_WB) {
            mListPlayerView.setOnBackground(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mListPlayerView) {
            mListPlayerView.setOnBackground(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mListPlayerView) {
            mListPlayerView.setOnBackground(true);
        }
    }

    /**
     * The view is destroyed and the field nulled, so every later callback and event handler checks
     * mListPlayerView for null before use.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListPlayerView != null) {
            mListPlayerView.destroy();
            mListPlayerView = null;
        }
    }

    /**
     * "finish_full" closes this screen; "PlayerListFullActivity" resumes the player under the same
     * IS_SHARE_WB condition as onStart; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishAc(MessageEvent bean) {
        if (null == bean) return;
        if ("finish_full".equals(bean.msg)) {
            finish();
        } else if ("PlayerListFullActivity".equals(bean.msg)) {
            if (null != mListPlayerView && !Config.IS_SHARE_WB) {
                mListPlayerView.setOnBackground(false);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent messageEvent) {
        // Events posted by this class itself are skipped, so only changes made on other screens
        // are applied here.
        if ("REFRESU_ALL".equals(messageEvent.msg) && !this.getClass().getName().equals(messageEvent.className)) {
            if ("com.Calnotro.miao.activity.LoginActivity".equals(messageEvent.className)) {
                Log.d("Test", "login login =" + Config.VIDEO_PLAY_INDEX);
                // After a login elsewhere the list is reloaded around Config.VIDEO_PLAY_INDEX,
                // using the same page math as refreshListDatasCurrent.
                playIndex = Config.VIDEO_PLAY_INDEX;
                if (playIndex > limit) {
                    // Page holding playIndex: for playIndex 23 and limit 10, (23 - 1) / 10 + 1 =
                    // 3, so the request starts at item 20 and covers episodes 21 to 30.
                    offset = (playIndex - 1) / limit + 1;
                    offsetStart = offset;
                } else {
                    offset = 1;
                }

                if (null != mListPlayerView) {
                    mListPlayerView.showRefreshLogin();
                }
                // Clearing both flags makes the response replace the list rather than append or
                // prepend.
                isLoadMoreStart = false;
                mIsLoadMore = false;
                presenter.getVideoList(cid, limit, (offset - 1) * limit, "");
            } else {
                int id = messageEvent.id;
                int status = messageEvent.status;
                // Follow state is updated only when the event concerns this series; status 0
                // passes false, any other value true.
                if (null != mListPlayerView && id == cid) {
                    if (status == 0) {
                        mListPlayerView.updateZhuiJuStates(false);
                    } else {
                        mListPlayerView.updateZhuiJuStates(true);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresZanEvent messageEvent) {
        // Like changes from other screens are forwarded by video id and status without checking
        // the series.
        if ("REFRESU_ALL".equals(messageEvent.msg) && !this.getClass().getName().equals(messageEvent.className)) {
            int id = messageEvent.id;
            int status = messageEvent.status;
            if (null != mListPlayerView) {
                mListPlayerView.updateZanStates(id, status);
            }
        }
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        // Presenters are created before getIntentData, which calls presenterInfo at once and
        // schedules a presenter request.
        presenter = new FullPlayPresenter(this, this);
        presenterInfo = new DetailsPresenter(this, this);
        presenterNovel = new NovelDetailsPresenter(this, this);
        getIntentData();
        initListener();
    }

    private void getIntentData() {
        from = getIntent().getStringExtra("FROM");
        cid = getIntent().getIntExtra("VIDEO_ID", 0);
        // Starting values only; the bean extras read next can override them.
        playIndex = getIntent().getIntExtra("PLAY_INDEX", 1);
        isZhuiJu = getIntent().getBooleanExtra("ISZHUIJU", false);

        if (null != mListPlayerView) {
            mListPlayerView.updateZhuiJuStates(isZhuiJu);
        }

        // Up to three bean extras may be present. They are applied in the order category,
        // recommend, novel, so a later one overwrites fields set by an earlier one.
        categoryVideoListBean = (CategoryVideoBean.CategoryVideoListBean) getIntent().getSerializableExtra("BEAN_DATA");
        recommendBean = (RecommendBean) getIntent().getSerializableExtra("BEAN_DATA_RE");
        novleListBean = (NovelCardBean.NovleListBean) getIntent().getSerializableExtra("BEAN_DATA_NEW_CARD");
        if (categoryVideoListBean != null) {
            playIndex = categoryVideoListBean.index;
            ju_updateCount = categoryVideoListBean.updateVideoCount;
            ju_like_count = categoryVideoListBean.likeCount;
            cid = categoryVideoListBean.id;
            userId = categoryVideoListBean.userId;
            juName = categoryVideoListBean.title;
            juImg = categoryVideoListBean.coverImg;
            avatar = categoryVideoListBean.avater;
            bookId = categoryVideoListBean.bookId;
        }

        if (recommendBean != null) {
            // The recommend bean sets the start episode only when it carries a non-empty
            // videoList.
            if (recommendBean.videoList != null && recommendBean.videoList.size() > 0) {
                playIndex = recommendBean.index;
            }
            ju_updateCount = recommendBean.updateVideoCount;
            ju_like_count = recommendBean.likeCount;
            cid = recommendBean.id;
            userId = recommendBean.userId;
            juName = recommendBean.title;
            juImg = recommendBean.coverImg;
            avatar = recommendBean.avater;
        }

        if (novleListBean != null) {
            // A novel card always starts at episode 1 and takes the user id and avatar from its
            // author.
            playIndex = 1;
            ju_updateCount = novleListBean.updateVideoCount;
            ju_like_count = novleListBean.likeCount;
            cid = novleListBean.objectId;
            userId = novleListBean.author.id;
            juName = novleListBean.title;
            juImg = novleListBean.coverImg;
            avatar = novleListBean.author.avatar;
            bookId = novleListBean.bookId;
        }

        // Fetches series details; getVideoInfoOk later overwrites the header fields set here with
        // the server's values and the follow state.
        presenterInfo.getVideoInfoDetails(cid);
        if (avatar != null && !"".equals(avatar)) {
            isFirstGetAvart = true;
        } else {
            isFirstGetAvart = false;
        }
        // With playIndex at or below limit, offset stays 1 and offsetStart 0, so no earlier page
        // can be fetched.
        if (playIndex > limit) {
            offset = (playIndex - 1) / limit + 1;
            offsetStart = offset;
        }
        if (null != mListPlayerView) {
            mListPlayerView.setData(cid, userId, juName, juImg, avatar, ju_updateCount, bookId);
            mListPlayerView.showRefresh();
        }
        // The first page request is posted 500 ms later; isLoadMoreStart is cleared so the
        // response counts as a forward load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoadMoreStart = false;
                presenter.getVideoList(cid, limit, (offset - 1) * limit, "");
            }
        }, 500);
    }

    private void initListener() {
        if (null != mListPlayerView) {
            mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
        }
    }

    public void setPer(boolean pre) {
        this.isPreEnd = pre;
    }

    public void isScrollSeekBar(boolean scroll) {
        this.isScrollSeek = scroll;
    }

    /**
     * Holds the activity only weakly, so the view's listener does not keep a finished activity
     * alive; each callback is dropped once the activity is collected.
     */
    private static class MyOnRefreshListener implements AliyunListFullPlayerView.OnRefreshDataListener {
        private WeakReference<PlayerListFullActivity> weakReference;

        public MyOnRefreshListener(PlayerListFullActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh(String showLoading) {
            PlayerListFullActivity activity = weakReference.get();
            if (null != activity) {
                activity.onRefresh(showLoading);
            }
        }

        @Override
        public void onRefreshCurrent(String showLoading) {
            PlayerListFullActivity activity = weakReference.get();
            if (null != activity) {
                activity.onRefreshCurrent(showLoading);
            }
        }

        @Override
        public void onLoadMore() {
            PlayerListFullActivity activity = weakReference.get();
            if (null != activity) {
                activity.onLoadMore();
            }
        }

        @Override
        public void getVideoUserAvatar(int userId) {
            // The userId argument is not used; getUserInfo reads the activity's own userId field.
            PlayerListFullActivity activity = weakReference.get();
            if (null != activity) {
                activity.getUserInfo();
            }
        }

        @Override
        public void sendPlayCount(int vRpl, int playCount, int currentTime, int duration, int index) {
            PlayerListFullActivity activity = weakReference.get();
            if (null != activity) {
                activity.sendPlay(vRpl, playCount, currentTime, duration, index);
            }
        }

        @Override
        public void getVideoEndInfo() {
            PlayerListFullActivity activity = weakReference.get();
            if (null != activity) {
                activity.getVideoEndInfo();
            }
        }

        @Override
        public void addLastData() {
            PlayerListFullActivity activity = weakReference.get();
            if (null != activity) {
                activity.getLastData();
            }
        }

        @Override
        public void setPreEnd(boolean isEnd) {
            PlayerListFullActivity activity = weakReference.get();
            if (null != activity) {
                activity.setPer(isEnd);
            }
        }

        @Override
        public void setScrollSeekBar(boolean isScroll) {
            PlayerListFullActivity activity = weakReference.get();
            if (null != activity) {
                activity.isScrollSeekBar(isScroll);
            }
        }
    }

    private void getVideoEndInfo() {

    }

    private void getUserInfo() {
        // Skips the request once an avatar is known from the Intent or from an earlier
        // getUserInfoOk.
        if (!isFirstGetAvart) {
            presenter.getUserInfo(userId);
        }
    }

    private void sendPlay(int videoId, int resolutionRate, int watchDuration, int sumDuration, int isSkip) {
        // Arguments are passed to the presenter's senPlay in the same order they arrive from the
        // view.
        presenter.senPlay(videoId, resolutionRate, watchDuration, sumDuration, isSkip);
    }

    /**
     * Fetches the page before the earliest loaded one. With offsetStart 3 and limit 10 it requests
     * from item 10 (page 2), and success drops offsetStart to 2. The next call requests from 0,
     * after which offsetStart is 1 and nothing more is fetched.
     */
    private void getLastData() {
        isDownPull = false;
        if (offsetStart >= 2) {
            isLoadMoreStart = true;
            mIsLoadMore = true;
            presenter.getVideoList(cid, limit, (offsetStart - 2) * limit, "");
        }
    }

    private void onRefresh(String showLoading) {
        // isDownPull is passed on to the view's setData; clearing both load flags makes the
        // response replace the list from page 1.
        isDownPull = true;
        mIsLoadMore = false;
        isLoadMoreStart = false;
        mLastVideoId = -1;
        refreshListDatas(showLoading);
    }

    private void onRefreshCurrent(String showLoading) {
        refreshListDatasCurrent(showLoading);
    }

    private void onLoadMore() {
        isDownPull = false;
        // Forward load: the response is appended and advances offset.
        mIsLoadMore = true;
        isLoadMoreStart = false;
        presenter.getVideoList(cid, limit, (offset - 1) * limit, "");
    }

    private void refreshListDatas(String showLoading) {
        // Restarts paging at page 1 with no earlier pages; showLoading "0" also re-arms the
        // no-data toast.
        offset = 1;
        offsetStart = 0;
        if ("0".equals(showLoading)) {
            isFirst = true;
        }
        presenter.getVideoList(cid, limit, (offset - 1) * limit, "");
    }

    private void refreshListDatasCurrent(String showLoading) {
        Log.d("Test", "offset off=" + playIndex);
        if ("0".equals(showLoading)) {
            isFirst = true;
        }
        // Recomputes the page that contains playIndex, as at startup, and reloads it; mIsLoadMore
        // is left as it is.
        if (playIndex > limit) {
            offset = (playIndex - 1) / limit + 1;
            offsetStart = offset;
        } else {
            offset = 1;
        }
        isLoadMoreStart = false;
        presenter.getVideoList(cid, limit, (offset - 1) * limit, "");
    }


    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    //-----------------------------------数据加载返回 -----------------------------//

    @Override
    public void getVideoListOK(VideoDetailsListBean messageEvent) {

    }

    /**
     * Handles every list response, routed by the flags set before the request.
     */
    @Override
    public void getVideoListOk(VideoDetailsListBean messageEvent, String con) {
        if (messageEvent == null) return;
        totalPage = messageEvent.totalPage;
        List<VideoDetailsListBean.VideoDetailsBean> videoDetailsBeans = messageEvent.list;
        // A missing or empty list only clears isFirst, after a toast when launched with FROM
        // "other". offset and offsetStart stay unchanged, so the same page is asked for next time.
        if (videoDetailsBeans == null || (videoDetailsBeans != null && videoDetailsBeans.size() <= 0)) {
            if ("other".equals(from)) {
                if (isFirst) {
                    ToastUtil.showShortToast("暂无数据,请重新选择剧集");
                }
            }
            isFirst = false;
            return;
        }
        isFirst = false;
        // After a startup at offset 3, a forward response makes offset 4 (the next page), while a
        // previous-page response lowers offsetStart instead.
        if (!isLoadMoreStart) {
            offset = offset + 1;
        } else {
            offsetStart -= 1;
        }
        // offset - 1 is the page just loaded, so equality with totalPage means the last page is
        // in.
        if (offset - 1 == totalPage) isLastPage = true;

        if (null != mListPlayerView) {
            SparseArray<String> correlationTable;
            // Appending or prepending keeps the view's existing id-to-key table and adds to it; a
            // replacing load starts a new table.
            if (mIsLoadMore) {
                correlationTable = mListPlayerView.getCorrelationTable();
                if (!isLoadMoreStart) {
                    Log.d("Test", "加载更多");
                    mListPlayerView.addMoreData(videoDetailsBeans, offset);
                } else {
                    Log.d("Test", "加载上一页");
                    mListPlayerView.addMoreLastData(videoDetailsBeans);
                }
            } else {
                correlationTable = new SparseArray<>();
                // A replacing load passes the whole header, start episode and totalCount to the
                // view, then the series like count.
                mListPlayerView.setData(videoDetailsBeans, cid, userId, juName, juImg, playIndex, from, avatar, isDownPull, messageEvent.totalCount, offset);
                mListPlayerView.setLikecount(ju_like_count);
            }
            // Give each video a unique play key and remember it by video id
            for (int i = 0; i < videoDetailsBeans.size(); i++) {
                // Three RandomUtil values are appended to the video id. The same key goes to
                // addUrl and into the table, so a video id can be mapped back to its play entry.
                String randomStr = RandomUtil.generateByRandom(6) + RandomUtil.generateByShuffle() + RandomUtil.num(1000000);
                mListPlayerView.addUrl(videoDetailsBeans.get(i).playUrl, videoDetailsBeans.get(i).id + randomStr);
                correlationTable.put(videoDetailsBeans.get(i).id, videoDetailsBeans.get(i).id + randomStr);
            }
            // The table is written back after every non-empty response, including loads that
            // reused the existing one.
            mListPlayerView.setCorrelationTable(correlationTable);
        }
    }

    @Override
    public void getVideoListErr(String errMsg) {
        if (null != mListPlayerView) {
            // An error ends the refresh indicator with the message and resets the view's loading
            // state.
            mListPlayerView.hideRefresh(errMsg);
            mListPlayerView.setIsLoad();
        }
        isFirst = false;
    }

    @Override
    public void getNovelDetailsOk(NovelDetailsBean messageEvent) {
        if (messageEvent == null) return;
        if (null != mListPlayerView) {
            // Reached after getVideoInfoOk finds a non-zero bookId; sets the book cover shown in
            // the view.
            mListPlayerView.setBookImg(messageEvent.coverimg);
        }
    }

    @Override
    public void getNovelDetailsErr(String errMsg) {

    }

    @Override
    public void addOrCancleZhuiOk(String msg, int tag, ImageView ivFollow) {
    }

    @Override
    public void clickAttentionOk(String msg, int tag) {
    }

    @Override
    public void clickZhuijuOk(String msg, int tag) {
    }

    @Override
    public void clickAttentionErr(String errMsg) {
    }

    @Override
    public void clickZhuijuErr(String errMsg) {
    }

    @Override
    public void addOrCancleZhuijuOk(String msgInit, List<NovelCardBean.NovleListBean> novleListBeans, int tag, int position) {
    }

    @Override
    public void getVideoInfoOk(VideoDetailsInfoBean videoDetailsInfoBean) {
        if (videoDetailsInfoBean == null) return;
        // Server values replace those taken from the Intent, while avatar and bookId are kept. A
        // followed value of 0 means not followed, anything else followed.
        ju_updateCount = videoDetailsInfoBean.updateVideoCount;
        ju_like_count = videoDetailsInfoBean.likeCount;
        userId = videoDetailsInfoBean.userId;
        juName = videoDetailsInfoBean.title;
        juImg = videoDetailsInfoBean.coverImg;
        if (videoDetailsInfoBean.followed == 0) {
            isZhuiJu = false;
        } else {
            isZhuiJu = true;
        }

        if (null != mListPlayerView) {
            mListPlayerView.updateZhuiJuStates(isZhuiJu);
            mListPlayerView.setData(cid, userId, juName, juImg, avatar, ju_updateCount, bookId);
            // The novel lookup uses the bookId from this response, not the bookId field passed to
            // setData above, and runs only while the view exists.
            if (videoDetailsInfoBean.bookId != 0) {
                presenterNovel.getNovelDetails(videoDetailsInfoBean.bookId, false);
            }
        }
    }

    @Override
    public void getVideoInfoErr(String errMsg) {


    }

    @Override
    public void searchErr(String erroMsg) {
        // Messages containing ApiStore.baseUrlErr are replaced by the intent_err string; others
        // are shown as received.
        if (erroMsg.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(erroMsg);
        }
    }

    @Override
    public void getUserInfoOk(UserInfoBean messageEvent) {
        if (messageEvent == null) return;
        // Only a non-empty avatar is stored; it also sets isFirstGetAvart, so later avatar
        // requests from the view make no more calls.
        if (messageEvent.avatar != null && !"".equals(messageEvent.avatar)) {
            isFirstGetAvart = true;
            avatar = messageEvent.avatar;
            if (mListPlayerView != null) {
                mListPlayerView.setAvatar(avatar);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (null != mListPlayerView) {
            // The first focus gain after launch is ignored; later gains restart the view's timer,
            // and any loss cancels it.
            if (hasWindowFocus) {
                if (isFirstGetFocus) {
                    isFirstGetFocus = false;
                } else {
                    mListPlayerView.startTime();
                }
            } else {
                mListPlayerView.cancelTime();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are only observed and always passed on to super, so child views still get every
        // event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch-down cancels the view's timer and records the start point for the
                // swipe check.
                downX = event.getX();
                downY = event.getY();
                if (null != mListPlayerView) {
                    mListPlayerView.cancelTime();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isPreEnd && !isScrollSeek) {
                    // A touch from x=500 to x=350 with 20 px vertical drift gives -150 < -100 and
                    // 20 < 50, so the author page opens with userId passed as the USER_ID string.
                    float upX = event.getX();
                    float upY = event.getY();
                    // Left swipe at the end of the list opens the author's home page
                    if (upX - downX < -100 && Math.abs(upY - downY) < 50) {
                        Utils.startActivity(this, PersonHomePagerActivity.class, Arrays.asList("USER_ID"),
                                Arrays.asList(userId + ""));
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPlayUrlEvent(GetPlayUrlEvent getPlayUrlEvent) {
        if (null != mListPlayerView) {
            mListPlayerView.getPlayUrl(getPlayUrlEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppFrontBackEvent(AppFrontBackEvent appFrontBackEvent) {
        // Any front/back change is forwarded to appBackEvent without reading the event's fields.
        if (mListPlayerView != null) {
            mListPlayerView.appBackEvent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go first to the UMeng share SDK so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is read for a VIDEO_PATH extra, which is handed
        // to the view's getGetUrlPay.
        if (requestCode == 2021 && resultCode == 2022) {
            String videoPath = data.getStringExtra("VIDEO_PATH");
            if (null != mListPlayerView) {
                mListPlayerView.getGetUrlPay(videoPath);
            }
        }
    }
}
