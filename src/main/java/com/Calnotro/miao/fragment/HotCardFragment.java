/*
 * Shows the hot tab: a header with an auto-turning banner and four shortcut entries, above a list
 * of card sections. OnlyCardDatePresenter fills the shared listAllVideo and BannerPresenter fills
 * the banner, and pull-to-refresh repeats both requests. Follow taps go through
 * OtherCardNewPresenter. Its result patches every matching item's followed flag here and posts
 * RefresuUiEvents for other screens, while onMessageEvent applies such events from elsewhere.
 * Events tagged "recommend" are held back until setUserVisibleHint reports the tab visible.
 * Scrolling the outer NestedScrollView fades in the top bar's background.
 */
package com.Calnotro.miao.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.ExclusiveAndEndActivity;
import com.Calnotro.miao.activity.NovelHomeActivity;
import com.Calnotro.miao.activity.RankingActivity;
import com.Calnotro.miao.adapter.NewCardDbAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.BannerBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.ScrollToTop;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.presenter.banner.BannerContract;
import com.Calnotro.miao.presenter.banner.BannerPresenter;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDateContract;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDatePresenter;
import com.Calnotro.miao.presenter.otherCardNew.OtherCardNewContract;
import com.Calnotro.miao.presenter.otherCardNew.OtherCardNewPresenter;
import com.Calnotro.miao.recycleBanner.RecyBannerAdapter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门
 */
public class HotCardFragment extends BaseFragment implements OtherCardNewContract.View, OnlyCardDateContract.View, BannerContract.View {

    /**
     * These views are set by HotCardFragment_ViewBinding and become null after unbind, which is
     * why later callbacks null-check refreshLayout and nestedScrollView.
     */
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_test)
    ImageView tv_test;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    private BannerContract.Presenter presenterBanner;

    /**
     * Inflated in initHeader and added to the adapter as its header view, so it must exist before
     * initRcy runs.
     */
    private View header;
    private LinearLayout ll_menu;
    private Banner banner_vp;
    private OtherCardNewContract.Presenter presenter;
    private OnlyCardDateContract.Presenter presenterOnly;
    private NewCardDbAdapter searchHeaderAdapter;
    private List<TestDataBean> list = new ArrayList<>();
    /**
     * The one list instance shared with searchHeaderAdapter and patched in place by every
     * follow-state update; it is only ever cleared and refilled, never reassigned.
     */
    private List<NovelCardBean> listAllVideo = new ArrayList<>();
    /**
     * Adapter position of the last follow tap, remembered so addOrCancleZhuijuOk can refresh just
     * that row.
     */
    private int posItem = 0;
    /**
     * Starting data for RecyBannerAdapter; later banner results reach the adapter through
     * setNewData.
     */
    private List<BannerBean> okAll = new ArrayList<>();
    /**
     * Starts at 0, is replaced by the value each getSearchHeaderOk returns, and is passed back on
     * the next list request.
     */
    private long disUiTime;
    private RecyBannerAdapter recyBannerAdapter;
    /**
     * The latest event from "recommend" plus a flag saying it is still pending; both are consumed
     * in setUserVisibleHint.
     */
    private RefresuUiEvent refresuUiEvent;
    private boolean isRefu;

    //刷新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent refresuUiEvent) {
        // Only these three msg values concern this tab; every other event returns without changes.
        if (!"REFRESU_ZHUIJU".equals(refresuUiEvent.msg) && !"REFRESU_REMEN".equals(refresuUiEvent.msg) && !"REFRESU_ALL".equals(refresuUiEvent.msg)) {
            return;
        }
        // Skips events this fragment posted itself, since addOrCancleZhuijuOk has already patched
        // the list, and events from NewCardDbItemHuanAdapter.
        if (getClass().getName().equals(refresuUiEvent.className) || "com.Calnotro.miao.adapter.NewCardDbItemHuanAdapter".equals(refresuUiEvent.className)) {
            return;
        }
        // Events from "recommend" are stored instead of applied; a newer one overwrites an older
        // one, so only the last is applied when the tab becomes visible.
        if ("recommend".equals(refresuUiEvent.className)) {
            isRefu = true;
            this.refresuUiEvent = refresuUiEvent;
            return;
        }
        // Login and logout can change the follow state of every item, so the whole list is
        // reloaded with time 0 instead of patching one id.
        if ("com.Calnotro.miao.activity.LoginActivity".equals(refresuUiEvent.className) || "logout".equals(refresuUiEvent.className)) {
            if (null != presenterOnly) {
                presenterOnly.getSearchHeader("index_hot", true, 0);
            }
            return;
        }
        int videoId = refresuUiEvent.id;
        int status = refresuUiEvent.status;
        Log.d("Test", "刷新--热门页--状态");
        // Skips sections of type 1000 and sections without items, and updates every matching
        // objectId in every section. Status 0 clears followed, and any other status, for example
        // 2, sets it to 1.
        for (int i = 0; i < listAllVideo.size(); i++) {
            if (listAllVideo.get(i).type == 1000) {
                continue;
            }
            if (listAllVideo.get(i).items == null || listAllVideo.get(i).items.size() <= 0) {
                continue;
            }
            for (int j = 0; j < listAllVideo.get(i).items.size(); j++) {
                if (listAllVideo.get(i).items.get(j).objectId == videoId) {
                    if (status == 0) {
                        listAllVideo.get(i).items.get(j).followed = 0;
                    } else {
                        listAllVideo.get(i).items.get(j).followed = 1;
                    }
                }
            }
        }
        // A full refresh is used because matches may sit in any number of rows.
        if (searchHeaderAdapter != null) {
            searchHeaderAdapter.notifyDataSetChanged();
        }
    }

    //回到顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToTopEvent(ScrollToTop scrollToTop) {
        // Only type 1 targets this page. The outer NestedScrollView is what scrolls, because the
        // RecyclerView has nested scrolling turned off.
        if (scrollToTop.type == 1) {
            if (nestedScrollView != null) {
                nestedScrollView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the root's layout params from XML are not applied against
        // the container.
        return inflater.inflate(R.layout.fragment_hot_player, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Applies a held "recommend" event only when the tab becomes visible and the fragment is
        // really shown; the update is the same id match as in onMessageEvent.
        if (isVisibleToUser && isVisible() && isRefu) {
            if (null != refresuUiEvent) {
                Log.d("Test", "刷新热门 第一次进");
                int videoId = refresuUiEvent.id;
                int status = refresuUiEvent.status;
                for (int i = 0; i < listAllVideo.size(); i++) {
                    if (listAllVideo.get(i).type == 1000) {
                        continue;
                    }
                    if (listAllVideo.get(i).items == null || listAllVideo.get(i).items.size() <= 0) {
                        continue;
                    }
                    for (int j = 0; j < listAllVideo.get(i).items.size(); j++) {
                        if (listAllVideo.get(i).items.get(j).objectId == videoId) {
                            if (status == 0) {
                                listAllVideo.get(i).items.get(j).followed = 0;
                            } else {
                                listAllVideo.get(i).items.get(j).followed = 1;
                            }
                        }
                    }
                }
                if (searchHeaderAdapter != null) {
                    searchHeaderAdapter.notifyDataSetChanged();
                }
                // The flag is cleared only after an event has been applied, so a later visibility
                // change does not repeat it.
                isRefu = false;
            }
        }
    }

    @Override
    protected void inflaterViewData() {
        // Sizes the top bar to Config.HEAD_HEIGHT and makes its background fully transparent.
        // mutate keeps the alpha change from reaching other users of the same drawable.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
        layoutParams.height = Config.HEAD_HEIGHT;
        ll_top.setLayoutParams(layoutParams);
        ll_top.getBackground().mutate().setAlpha(0);
        // An empty listener still makes the bar clickable, so taps on it are consumed instead of
        // reaching the content below.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Order matters: the header is built before initRcy adds it to the adapter, and both
        // presenters exist before their first requests just below.
        presenterBanner = new BannerPresenter(this, getContext());
        initHeader();
        initRcy();
        presenter = new OtherCardNewPresenter(this, getContext());
        presenterOnly = new OnlyCardDatePresenter(this, getContext());
        presenterOnly.getSearchHeader("index_hot", true, disUiTime);
        presenterBanner.getBannerData(2);
        // A pull reloads the list and banner; each finishRefresh comes from the list callbacks
        // getSearchHeaderOk or searchErr.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenterOnly.getSearchHeader("index_hot", true, disUiTime);
                presenterBanner.getBannerData(2);
                if (searchHeaderAdapter != null) {
                    searchHeaderAdapter.setCount(1);
                }
            }
        });
    }

    private void initRcy() {
        // With nested scrolling off, the RecyclerView lays out inside the NestedScrollView, so
        // header and cards scroll together and the scroll listener below sees all movement.
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy.setHasFixedSize(true);
        rcy.setNestedScrollingEnabled(false);
        // The adapter gets listAllVideo itself, so in-place changes show up after a notify.
        searchHeaderAdapter = new NewCardDbAdapter(getContext(), R.layout.item_card_other, listAllVideo, 0);
        searchHeaderAdapter.addHeaderView(header);
        rcy.setAdapter(searchHeaderAdapter);
        searchHeaderAdapter.setAddZhuiJuClickListener(new NewCardDbAdapter.AddZhuiJuClickListener() {
            @Override
            public void addZhuiJuClickListener(List<NovelCardBean.NovleListBean> list, int pos, int position) {
                // Without a login the user is sent to the login screen and no request is made.
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    posItem = position;
                    // An unfollowed item (0) sends 1 to follow; any other value sends 0 to
                    // unfollow. That value returns as type in addOrCancleZhuijuOk.
                    if (list.get(pos).followed == 0) {
                        presenter.addOrCancleZhuiju(2, list.get(pos).objectId, 0, 1, list, pos, list.get(pos).author.id);
                    } else {
                        presenter.addOrCancleZhuiju(2, list.get(pos).objectId, 0, 0, list, pos, list.get(pos).author.id);
                    }
                } else {
                    Utils.goToLogin(getActivity());
                }
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (null != banner_vp) {
                    // Bar opacity grows with scroll relative to the banner height and is capped at
                    // 255. For a 400 px banner, scrollY 200 gives 127 and scrollY 600 gives 255.
                    // With a zero height, 0/0 is NaN and casts to 0, while a positive scroll casts
                    // to Integer.MAX_VALUE and is capped.
                    int alpha = (int) (scrollY / (float) banner_vp.getHeight() * 255);
                    if (alpha >= 255) {
                        alpha = 255;
                    }
                    ll_top.getBackground().mutate().setAlpha(alpha);
                }
            }
        });
    }

    private void initHeader() {
        // The header is inflated without a parent; the adapter attaches it when addHeaderView is
        // called.
        header = View.inflate(getContext(), R.layout.hot_header, null);
        banner_vp = header.findViewById(R.id.banner_vp);
        ll_menu = header.findViewById(R.id.ll_menu);
        initClick(header);
        //初始化轮播图
        recyBannerAdapter = new RecyBannerAdapter(getContext(), R.layout.item_rcy_banner, okAll);
        // Places the page indicator against the banner's bottom and right edges, 12 dp in from the
        // right.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = Utils.dp2px(getContext(), 12);
        IndicatorView view = new IndicatorView(getContext())
                .setIndicatorSpacing(4)
                .setIndicatorRadius(3.5f)
                .setParams(params)
                .setIndicatorColor(getContext().getResources().getColor(R.color.text_ranking_un))
                .setIndicatorSelectorColor(getContext().getResources().getColor(R.color.color_e1c134));
        // Pages turn every 3000 ms; turning is started and stopped in onStart and onStop.
        banner_vp.setAutoTurningTime(3000);
        banner_vp.setIndicator(view).setAdapter(recyBannerAdapter);
    }

    private void initClick(View header) {
        // With no header there are no entries to wire, so nothing is set.
        if (header == null) {
            return;
        }
        //排行榜
        header.findViewById(R.id.ll_ranking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(getActivity(), RankingActivity.class, null, null);
            }
        });
        //独播
        header.findViewById(R.id.ll_exclusive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exclusive entry passes the key "HOT_E_END" with value "0", while the end
                // entry below opens the same activity with no extras.
                Utils.startActivity(getActivity(), ExclusiveAndEndActivity.class, Arrays.asList("HOT_E_END"), Arrays.asList("0"));
            }
        });
        //完结
        header.findViewById(R.id.ll_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(getActivity(), ExclusiveAndEndActivity.class, null, null);
            }
        });
        //小说
        header.findViewById(R.id.ll_novel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(getActivity(), NovelHomeActivity.class, null, null);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner_vp is null until initHeader has run, so the lifecycle calls check it first.
        if (null != banner_vp) {
            banner_vp.startTurning();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != banner_vp) {
            banner_vp.stopTurning();
        }
    }

    @Override
    public void addOrCancleZhuijuOk(String msg, List<NovelCardBean.NovleListBean> videoList, int pos, int type) {
        // Type 1 means a follow succeeded. Both events carry the item id, and the REFRESU_ALL one
        // names this class so onMessageEvent here ignores it; the list is then patched directly.
        if (type == 1) {
            ToastUtil.showShortToast("追剧成功");
            EventBus.getDefault().post(new RefresuUiEvent(videoList.get(pos), 1));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 1, videoList.get(pos).objectId));
            //自己刷新数据
            for (int i = 0; i < listAllVideo.size(); i++) {
                if (listAllVideo.get(i).type == 1000) {
                    continue;
                }
                if (listAllVideo.get(i).items == null || listAllVideo.get(i).items.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < listAllVideo.get(i).items.size(); j++) {
                    if (listAllVideo.get(i).items.get(j).objectId == videoList.get(pos).objectId) {
                        listAllVideo.get(i).items.get(j).followed = 1;
                    }
                }
            }
        } else {
            // Unfollow mirrors the follow branch, with status 0 in both events and followed
            // cleared in every matching item.
            ToastUtil.showShortToast("取消追剧");
            EventBus.getDefault().post(new RefresuUiEvent(videoList.get(pos), 0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 0, videoList.get(pos).objectId));
            //自己刷新数据
            for (int i = 0; i < listAllVideo.size(); i++) {
                if (listAllVideo.get(i).type == 1000) {
                    continue;
                }
                if (listAllVideo.get(i).items == null || listAllVideo.get(i).items.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < listAllVideo.get(i).items.size(); j++) {
                    if (listAllVideo.get(i).items.get(j).objectId == videoList.get(pos).objectId) {
                        listAllVideo.get(i).items.get(j).followed = 0;
                    }
                }
            }
        }
        // Only the tapped row, at posItem, is redrawn here.
        if (searchHeaderAdapter != null) {
            Log.d("Test", "posItem=" + posItem);
            searchHeaderAdapter.notifyItemChanged(posItem);
            Utils.stopRecyAn(rcy);
        }

    }

    /**
     * These contract callbacks have no work on this page and are left empty.
     */
    @Override
    public void addOrCancleFiveZhuijuOk(String msg, NovelCardBean.NovleListBean videoBeen, int pos) {

    }

    @Override
    public void addOrCancleMoreZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> videoList, int pos, int type) {

    }

    @Override
    public void getMoreDateOk(CategoryVideoBean data) {

    }

    @Override
    public void getBannerDataOk(List<BannerBean> data) {

        // The menu is shown whether or not data arrived, since this check runs before the null
        // return.
        if (ll_menu != null && ll_menu.getVisibility() == View.INVISIBLE) {
            ll_menu.setVisibility(View.VISIBLE);
        }
        if (data == null) {
            return;
        }
        recyBannerAdapter.setNewData(data);
    }

    @Override
    public void getSearchHeaderOk(List<NovelCardBean> dataList, long disUiTime) {
        // disUiTime is stored and the refresh spinner stopped even when the list is null.
        this.disUiTime = disUiTime;
        if (ll_menu != null && ll_menu.getVisibility() == View.INVISIBLE) {
            ll_menu.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (dataList == null) {
            return;
        }
        // Clearing and refilling keeps the same list instance that the adapter and event handlers
        // rely on.
        listAllVideo.clear();
        listAllVideo.addAll(dataList);
        if (searchHeaderAdapter != null) {
            searchHeaderAdapter.setNewData(listAllVideo);
        }
    }

    @Override
    public void searchErr(String msg) {
        // On error only the spinner stops; the cards already shown stay.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * A banner error changes nothing on screen.
     */
    @Override
    public void getBannerDataErr(String msg) {

    }
}
