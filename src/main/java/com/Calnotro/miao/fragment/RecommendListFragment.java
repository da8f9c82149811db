/*
 * Shows a paged feed of recommended videos in a list player and feeds it pages fetched by the
 * presenter with the device id stored in shared preferences. A refresh resets pageIndex to 0 and
 * replaces the list, a load-more requests the current pageIndex and appends, and each non-empty
 * page then advances pageIndex. The mIsLoadMore flag is set when a request starts and read when
 * its result arrives, to choose between replacing and appending. For every item that has videos,
 * the first video's URL is registered with the player under a generated key, and the same key goes
 * into a correlation table indexed by video id. Playback is paused and resumed from lifecycle
 * callbacks, visibility hints, window focus and EventBus events.
 */
package com.Calnotro.miao.fragment;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.CountTimerEvent;
import com.Calnotro.miao.bean.GetBrowseListEvent;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.PlayOrPauseEvent;
import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.bean.RefresZanEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.listPlay.AliyunListPlayerView;
import com.Calnotro.miao.presenter.newHome.NewHomeReContract;
import com.Calnotro.miao.presenter.newHome.NewHomeRePresenter;
import com.Calnotro.miao.utils.RandomUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendListFragment extends BaseFragment implements NewHomeReContract.View {
    private View view;
    @BindView(R.id.list_player_view)
    AliyunListPlayerView mListPlayerView;
    private boolean mIsLoadMore = false;
    private int mLastVideoId = -1;
    private int pageIndex = 0;
    private boolean isFirstEnter = true;
    private NewHomeReContract.Presenter presenter;
    private int UserVisibleHintCount;

    @Override
    public void onStart() {
        super.onStart();
        // Resumes only when MainActivity.currentFragment and Config.VP_POS are both 0 and
        // IS_SHARE_WB is false; otherwise the player stays as onPause left it.
        if (MainActivity.currentFragment == 0 && Config.VP_POS == 0 && !Config.IS_SHARE_WB) {
            if (mListPlayerView != null) {
                mListPlayerView.setOnBackground(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility hints can arrive before the binding has set the player view, so they are
        // ignored until then.
        if (mListPlayerView == null) {
            return;
        }


        if (!isVisibleToUser) {
            mListPlayerView.setOnBackground(true);
        } else {
            // The counter is passed before it is incremented, so the first visible hint passes 0
            // and the second passes 1.
            mListPlayerView.setOnBackground(false, UserVisibleHintCount);
            UserVisibleHintCount++;
        }
    }

    //刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetBrowseListEvent event) {

        if ("recommend".equals(event.msg)) {
            if (mListPlayerView != null) {
                // The spinner shows at once, and the refresh request follows 500 ms later on the
                // main thread.
                mListPlayerView.showRefresh();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayOrPauseEvent event) {
        if (mListPlayerView == null) return;
        // Play or pause requests are ignored unless VP_POS is 0.
        if (Config.VP_POS != 0) return;
        if (!event.isPlay) {
            if (mListPlayerView != null) {
                mListPlayerView.setOnBackground(true);
            }
        } else {
            if (mListPlayerView != null) {
                mListPlayerView.setOnBackground(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountTimerEvent(CountTimerEvent event) {
        if (mListPlayerView != null) {
            // True starts the player's timer and false cancels it, as window focus does.
            if (event.playOrCancle) {
                mListPlayerView.startTime();
            } else {
                mListPlayerView.cancelTime();
            }
        }

    }

    //首页发现关注同步全部的状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && "RecommendList".equals(event.msg)) {
            // Reruns the same resume check that onStart applies.
            onStart();
        } else if ("full_zan_success".equals(event.msg)) {
            if (mListPlayerView != null) {
                // Passes 1 when a full-screen like succeeded and 0 when it was cancelled.
                mListPlayerView.updateLikeCount(1);
            }
        } else if ("full_zan_cancle".equals(event.msg)) {
            if (mListPlayerView != null) {
                mListPlayerView.updateLikeCount(0);
            }
        }
    }

    //刷新追剧
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        if (!"REFRESU_ALL".equals(event.msg)) return;
        // Events that this fragment class posted itself are skipped.
        if (getClass().getName().equals(event.className)) {
            return;
        }
        int id = event.id;
        int status = event.status;
        if (mListPlayerView != null) {
            mListPlayerView.updateZhuiJuStatus(id, status);
        }

    }

    //刷新点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresZanEvent event) {
        if (!"REFRESU_ALL".equals(event.msg)) return;
        //避免刷新本页面
        if (getClass().getName().equals(event.className)) {
            return;
        }
        int id = event.id;
        int status = event.status;
        if (mListPlayerView != null) {
            mListPlayerView.updateZanStatus(id, status);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListPlayerView != null) {
            mListPlayerView.destroy();
        }

    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_recommend_list, null);
        return view;
    }

    @Override
    protected void inflaterViewData() {
        // onRefresh, onLoadMore and the listener's sendPlayCount all call the presenter created
        // here, so they rely on this method having run first.
        presenter = new NewHomeRePresenter(this, getContext());
        String devId = UtilSharedPreference.getStringValue(getContext(), "DEVICE_ID");
        if (mListPlayerView != null) {
            mListPlayerView.showRefresh();
        }
        // The first page is requested 500 ms after the spinner is shown, using the devId read
        // above and pageIndex, which is 0 at this point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getRecommend(devId, pageIndex);
            }
        }, 500);

        // Gaining window focus starts the player's timer and losing it cancels the timer.
        view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

                if (mListPlayerView != null) {
                    if (hasFocus) {
                        mListPlayerView.startTime();
                    } else {
                        mListPlayerView.cancelTime();
                    }

                }
            }
        });
        initListener();

    }


    private void initListener() {
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(getContext()));
    }

    private class MyOnRefreshListener implements AliyunListPlayerView.OnRefreshDataListener {

        /**
         * Holds the context weakly, so refresh and load-more are skipped once the context is gone.
         */
        private WeakReference<Context> weakReference;

        public MyOnRefreshListener(Context context) {

            weakReference = new WeakReference<Context>(context);
        }

        @Override
        public void onRefresh() {
            Context context = weakReference.get();
            if (context != null) {

                RecommendListFragment.this.onRefresh();

            }

        }

        @Override
        public void onLoadMore() {
            Context context = weakReference.get();
            if (context != null) {


                RecommendListFragment.this.onLoadMore();
            }
        }

        @Override
        public void sendPlayCount(int id, int type, int courseId, int SecCourseId, int sourceId) {
            //请求后台埋点
            presenter.senPlay(id, type, courseId, SecCourseId, sourceId);
        }

        @Override
        public void getVideoUserAvatar(int id) {


        }
    }

    private void onRefresh() {
        // The flag must be set before the request, because getRecommendOk reads it to decide
        // whether to replace the list or append to it.
        mIsLoadMore = false;
        refreshListDatas();

    }

    private void onLoadMore() {
        // Requests pageIndex unchanged, since a successful page already advanced it: after a
        // refresh loads page 0, the index is 1, so the next load-more asks for page 1.
        mIsLoadMore = true;
        String devId = UtilSharedPreference.getStringValue(getContext(), "DEVICE_ID");
        presenter.getRecommend(devId, pageIndex);

    }

    private void refreshListDatas() {
        pageIndex = 0;
        String devId = UtilSharedPreference.getStringValue(getContext(), "DEVICE_ID");
        presenter.getRecommend(devId, pageIndex);
    }

    @Override
    public void getRecommendOk(List<RecommendBean> beans) {
        // This event is posted for every result, whether the page is empty or full.
        EventBus.getDefault().post(new MessageEvent("recommend_ok_err"));
        // An empty page ends the load as a failed one does. It leaves pageIndex unchanged, so the
        // next load-more asks for the same page again.
        if (beans == null || beans.size() == 0) {
            if (mListPlayerView != null) {
                mListPlayerView.hideRefresh(getString(R.string.no_more_data));
                mListPlayerView.setIsLoad();
            }
            return;
        }
        if (beans == null || beans.size() > 0) {

            // Counting goes 0, then 1, then 2 across a refresh and two load-mores, and a refresh
            // sets it back to 0.
            pageIndex++;
            if (mListPlayerView != null) {
                SparseArray<String> correlationTable;
                // A refresh starts a new table, while a load-more extends the player's current
                // table so that ids from earlier pages keep their keys.
                if (!mIsLoadMore) {
                    correlationTable = new SparseArray<>();
                    mListPlayerView.setData(beans);
                } else {
                    correlationTable = mListPlayerView.getCorrelationTable();
                    mListPlayerView.addMoreData(beans);
                }

                for (int i = 0; i < beans.size(); i++) {
                    // Items without videos still reach setData or addMoreData, but they get no URL
                    // and no table entry.
                    if (beans.get(i).videoList == null || beans.get(i).videoList.size() <= 0) {
                        continue;
                    }
                    // The key joins a random number, random strings and the app_pin_name string,
                    // then the video id and app_pin_name again; the same string goes to addUrl and
                    // to the table, so the table entry for a video id matches its registered URL.
                    String videoName = RandomUtil.num(1000000) + RandomUtil.generateByRandom(6) + getResources().getString(R.string.app_pin_name) + RandomUtil.generateByShuffle() + RandomUtil.generateByRandom(6);
                    mListPlayerView.addUrl(beans.get(i).videoList.get(0).playUrl, videoName + beans.get(i).videoList.get(0).id + getResources().getString(R.string.app_pin_name));
                    correlationTable.put(beans.get(i).videoList.get(0).id, videoName + beans.get(i).videoList.get(0).id + getResources().getString(R.string.app_pin_name));
                }
                // The table is handed back to the player after every non-empty page.
                mListPlayerView.setCorrelationTable(correlationTable);


            }

        }


    }

    @Override
    public void getRecommendErr(String str) {
        // A failure ends the load the same way an empty page does, with the message shown and
        // pageIndex unchanged.
        EventBus.getDefault().post(new MessageEvent("recommend_ok_err"));
        if (mListPlayerView != null) {
            mListPlayerView.hideRefresh(str);
            mListPlayerView.setIsLoad();
        }

    }

    @Override
    public void getUserInfoOk(UserInfoBean data) {
        if (data == null) {
            return;
        }
        mListPlayerView.setAvatar(data.avatar);
    }

    @Override
    public void senPlayOk(String data) {
        //暂时不用干啥
    }


}
