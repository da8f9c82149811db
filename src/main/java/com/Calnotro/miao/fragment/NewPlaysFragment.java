/*
 * Shows a two-column grid of items under a header that holds a banner and a vertical card list,
 * and keeps the followed flags of both lists in step with follow changes. Three presenters feed
 * it: the banner presenter fills the banner, presenterOnly fills oklist for the header list, and
 * presenter pages listAll through getMoreDateOk using limit and offset. Pull-to-refresh resets
 * paging and reloads all three, while load-more asks for the next page. Follow toggles go through
 * presenter, and its callbacks post RefresuUiEvent messages on EventBus, which onMessageEvent and
 * setUserVisibleHint apply to matching items.
 */
package com.Calnotro.miao.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.adapter.NewCardDbAdapter;
import com.Calnotro.miao.adapter.NewItemAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.BannerBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.ScrollToTop;
import com.Calnotro.miao.model.GoToTask;
import com.Calnotro.miao.presenter.banner.BannerContract;
import com.Calnotro.miao.presenter.banner.BannerPresenter;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDateContract;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDatePresenter;
import com.Calnotro.miao.presenter.otherCardNew.OtherCardNewContract;
import com.Calnotro.miao.presenter.otherCardNew.OtherCardNewPresenter;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPlaysFragment extends BaseFragment implements OtherCardNewContract.View, OnlyCardDateContract.View, BannerContract.View {
    private OtherCardNewContract.Presenter presenter;
    private OnlyCardDateContract.Presenter presenterOnly;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RefresuUiEvent refresuUiEventHot;
    /**
     * Set only when an event from "recommend" arrives; setUserVisibleHint applies the stored event
     * once and clears it.
     */
    private boolean isRefuCard=false;//刷新第一次从1类别进入

    /**
     * Applies a pending event when the page is shown. Cards in oklist match by objectId and grid
     * items in listAll match by id; status 0 sets followed to 0 and any other status sets 1. For
     * example, id 42 with status 0 unfollows every entry with that id in both lists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //后退，刷新该页
        if (isVisibleToUser && isVisible() && isRefuCard) {
            if (refresuUiEventHot != null) {
                Log.d("Test", "刷新新剧 第一次进");
                int id = refresuUiEventHot.id;
                int statu = refresuUiEventHot.status;
                // 3 头部刷新 橱窗列表
                for (int i = 0; i < oklist.size(); i++) {
                    if (oklist.get(i).items != null && oklist.get(i).items.size() > 0) {
                        for (int j = 0; j < oklist.get(i).items.size(); j++) {
                            if (oklist.get(i).items.get(j).objectId == id) {
                                if (statu == 0) {
                                    oklist.get(i).items.get(j).followed=0;
                                } else {
                                    oklist.get(i).items.get(j).followed=1;
                                }
                            }
                        }
                    }
                }
                if (searchHeaderAdapter != null) {
                    searchHeaderAdapter.notifyDataSetChanged();
                }
                for (CategoryVideoBean.CategoryVideoListBean cvl : listAll) {
                    if (cvl.id ==id) {
                        if (statu == 0) {
                            cvl.followed = 0;

                        } else {
                            cvl.followed = 1;
                        }
                    }
                }
                if (newItemAdapter != null) {
                    newItemAdapter.notifyDataSetChanged();
                }
                // Clearing the flag makes the stored event run only once, even though
                // refresuUiEventHot itself is kept.
                isRefuCard = false;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshTime = 0;
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup view) {
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // a container.
        return inflater.inflate(R.layout.fragment_new_player, null);
    }

    /**
     * 滚动到顶部
     *
     * @param scrollToTop
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToTopEvent(ScrollToTop scrollToTop) {
        // Only type 2 is handled here, and rcy is null-checked because the event can arrive when
        // the view is not bound.
        if (scrollToTop.type == 2) {
            if (rcy != null) {
                new GoToTask(rcy).execute(0);
            }
        }
    }

    /**
     * 追剧：搜索更多 刷新
     *
     * @param refresuUiEventHot
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent refresuUiEventHot) {
        //REFRESU_ZHUIJU新剧
        if ("REFRESU_ZHUIJU".equals(refresuUiEventHot.msg)||"REFRESU_NEW_JU".equals(refresuUiEventHot.msg)
                ||"REFRESU_ALL".equals(refresuUiEventHot.msg)) {
            // Only the three msg values get this far, and className then picks the action. An
            // event from "recommend" is stored for later. One from LoginActivity or "logout"
            // reloads both lists from the first page. One from NewCardDbItemHuanAdapter changes
            // nothing. Any other sender, this fragment included, has its status applied at once.
            if ("recommend".equals(refresuUiEventHot.className)) {
                this.refresuUiEventHot = refresuUiEventHot;
                isRefuCard = true;

            } else if ("com.Calnotro.miao.activity.LoginActivity".equals(refresuUiEventHot.className) ||
                    "logout".equals(refresuUiEventHot.className)) {
                //到这里刷新新剧
                if (presenter != null) {
                    // isLoadMore false makes the next results replace the lists and finish the
                    // refresh indicator, and offset 1 makes the request start at item 0.
                    isLoadMore = false;
                    offset = 1;
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableAutoLoadMore(true);
                    }
                    if (presenterOnly != null) {
                        // Passes 0 rather than the stored disUiTime for this reload.
                        presenterOnly.getSearchHeader("index_new", 0);
                    }

                    // The start index is (offset - 1) * limit. With limit 10 and offset 1 it is 0;
                    // a successful page then raises offset to 2, so the next load starts at 10.
                    presenter.getMoreDate(limit, (offset - 1) * limit, 3, true);
                }
            }else if("com.Calnotro.miao.adapter.NewCardDbItemHuanAdapter".equals(refresuUiEventHot.className)){
                //新剧换一批不刷新页面
            }
            else {
                // Same matching as in setUserVisibleHint, but applied at once instead of waiting
                // for the page to be shown.
                int id = refresuUiEventHot.id;
                int statu = refresuUiEventHot.status;
                Log.d("Test", "刷新--新剧页--状态");
                // 3 头部刷新 橱窗列表
                for (int i = 0; i < oklist.size(); i++) {
                    if (oklist.get(i).items != null && oklist.get(i).items.size() > 0) {
                        for (int j = 0; j < oklist.get(i).items.size(); j++) {
                            if (oklist.get(i).items.get(j).objectId == id) {
                                if (statu == 0) {
                                    oklist.get(i).items.get(j).followed=0;
                                } else {
                                    oklist.get(i).items.get(j).followed=1;
                                }
                            }
                        }
                    }
                }

                if (searchHeaderAdapter != null) {
                    searchHeaderAdapter.notifyDataSetChanged();
                }
                //所有剧
                for (CategoryVideoBean.CategoryVideoListBean cvl : listAll) {
                    if (cvl.id ==id) {
                        if (statu == 0) {
                            cvl.followed = 0;

                        } else {
                            cvl.followed = 1;
                        }
                    }
                }
                if (newItemAdapter != null) {
                    newItemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @BindView(R.id.tv_test)
    ImageView tv_test;
    @Override
    protected void inflaterViewData() {
        // Pushes tv_test's content down by Config.HEAD_HEIGHT.
        tv_test.setPadding(0, Config.HEAD_HEIGHT, 0, 0);
        presenterBanner = new BannerPresenter(this, getContext());
        // initHeader must run before initView, which attaches the header view to the grid adapter.
        // Both must run before any data callback writes into banner, tv_description or the
        // adapters.
        initHeader();
        initView();
        presenterBanner.getBannerData(3);//新剧 3
        presenter = new OtherCardNewPresenter(this, getContext());
        presenterOnly = new OnlyCardDatePresenter(this, getContext());
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
        }
        //获取榜单数据

            presenterOnly.getSearchHeader("index_new", disUiTime);

        // The first page uses the same call as refresh, so offset is still 1 here and the start
        // index is 0.
        presenter.getMoreDate(limit, (offset - 1) * limit, 3, true);
        // Inside this listener, refreshLayout is the listener's parameter, which shadows the
        // field. A refresh resends the saved disUiTime, requests page 1 and reloads the banner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                offset = 1;
                presenterOnly.getSearchHeader("index_new", disUiTime);
                presenter.getMoreDate(limit, (offset - 1) * limit, 3, true);

                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableAutoLoadMore(true);
                }

                 presenterBanner.getBannerData(3);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset has already been advanced by the last successful page. For example,
                // offset 3 with limit 10 requests items from index 20.
                isLoadMore = true;
                presenter.getMoreDate(limit, (offset - 1) * limit, 3, true);
            }
        });
    }

    private int itemW = 0;
    private NewItemAdapter newItemAdapter;

    private void initView() {
        // Item width is the screen width minus three 12dp gaps (left, middle, right), halved. If
        // the screen is 1080px and 12dp is 36px, this gives (1080 - 108) / 2 = 486.
        itemW = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 12) * 3) / 2;
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rcy.setLayoutManager(manager);
        // The grid adapter is built on listAll, the list that getMoreDateOk fills and the event
        // handlers update.
        newItemAdapter = new NewItemAdapter(getContext(), R.layout.item_new_ju_more, listAll, itemW);
        newItemAdapter.addHeaderView(header);
        rcy.setAdapter(newItemAdapter);
    }

    private View foot;
    private View header;
    private Banner banner;
    private TextView tv_description;
    private List<String> listBanner = new ArrayList<>();
    //查看更多
    private RecyclerView rcy_more;
    private NewCardDbAdapter searchHeaderAdapter;

    private void initHeader() {
        header = View.inflate(getContext(), R.layout.my_works_detatil_foot, null);
        banner = header.findViewById(R.id.banner);
        tv_description = header.findViewById(R.id.tv_description);
        //banner高度为屏幕宽度的一半
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The cast above assumes the banner's parent in my_works_detatil_foot is a LinearLayout;
        // any other parent type throws ClassCastException.
        params.height = ScreenUtils.getScreenWidth(getContext()) / 2;
        banner.setLayoutParams(params);

        rcy_more = header.findViewById(R.id.rcy_more);
        rcy_more.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header list adapter is built on oklist, which getSearchHeaderOk refills.
        searchHeaderAdapter = new NewCardDbAdapter(getContext(), R.layout.item_card_other, oklist, 0);
        rcy_more.setAdapter(searchHeaderAdapter);
    }

    private List<NovelCardBean> oklist = new ArrayList<>();
    /**
     * Set from each header response and sent back on the next pull-to-refresh.
     */
    private long disUiTime;//刷新时间，退出登录清楚时间

    @Override
    public void getSearchHeaderOk(List<NovelCardBean> list, long disUiTime) {
        this.disUiTime = disUiTime;
        // Finishes whichever indicator matches the current mode, before the null check, so a null
        // list still stops the spinner.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // A null list keeps the cards already shown.
        if (list == null) {
            return;
        }
        // The list is cleared and refilled in place, so it stays the same object the adapter and
        // event handlers use.
        oklist.clear();
        oklist.addAll(list);
        searchHeaderAdapter.setNewData(oklist);
        // The click listener is set again on every response and replaces the earlier one.
        searchHeaderAdapter.setAddZhuiJuClickListener(new NewCardDbAdapter.AddZhuiJuClickListener() {
            @Override
            public void addZhuiJuClickListener(List<NovelCardBean.NovleListBean> list, int p1, int p2) {
                // A user who is not logged in, per the "ISLOGIN" preference, is sent to login
                // instead.
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    posItem = p2;

                    // followed 0 sends 1 to follow, otherwise 0 to unfollow. addOrCancleZhuijuOk
                    // reads int2 1 as followed.
                    if (list.get(p1).followed == 0) {
                        presenter.addOrCancleZhuiju(2, list.get(p1).objectId, 0, 1, list, p1,list.get(p1).author.id);
                    } else {
                        presenter.addOrCancleZhuiju(2, list.get(p1).objectId, 0, 0, list, p1,list.get(p1).author.id);
                    }
                } else {
                   Utils.goToLogin(getActivity());
                }

            }
        });
    }

    @Override
    public void addOrCancleZhuijuOk(String msg, List<NovelCardBean.NovleListBean> listBean, int int1, int int2) {
        //追剧
        if (int2 == 1) {
            ToastUtil.showShortToast("追剧成功");
            //3 刷新列表 上新和1界面
            EventBus.getDefault().post(new RefresuUiEvent(listBean.get(int1), 1));
            //6 更新搜索列表追踪状态状态 和追剧列表
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName(), 1, listBean.get(int1).objectId));
        } else {
            ToastUtil.showShortToast("取消追剧");
            //  3 刷新界面
            EventBus.getDefault().post(new RefresuUiEvent(listBean.get(int1), 0));
            //6 更新搜索列表追踪状态状态 和追剧列表
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName(), 0, listBean.get(int1).objectId));

        }
    }



    @Override
    public void searchErr(String s) {
        // A failed header request only stops the matching indicator and keeps all shown data.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private List<CategoryVideoBean.CategoryVideoListBean> listAll = new ArrayList<>();
    /**
     * Page size, used with offset to compute each request's start index.
     */
    private int limit = 10;
    /**
     * One-based number of the next page to request; it goes back to 1 on refresh and re-login.
     */
    private int offset = 1;
    /**
     * Chooses between replacing and appending results, and which indicator to finish.
     */
    private boolean isLoadMore = false;
    private boolean isFirstQus = true;
    private long refreshTime = 0L;

    @Override
    public void getMoreDateOk(CategoryVideoBean categoryBean) {
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // A null response returns before offset++, so the same page is requested again on the next
        // load.
        if (categoryBean == null) {
            return;
        }
        // offset advances for any non-null response, even when its list turns out to be null or
        // empty.
        offset++;
        List<CategoryVideoBean.CategoryVideoListBean> list = categoryBean.list;
        // A null list shows the no-more-data toast only during load-more, turns load-more off and
        // returns without touching listAll.
        if (list == null) {
            if (isLoadMore) {
                ToastUtil.showShortToast(getResources().getString(R.string.no_more_data));
            }
            Utils.setRefreshLoadMore(refreshLayout, false);
            return;
        }
        tv_description.setText("最新上架");
        // An empty list does not return: on a refresh the code below clears listAll, and on
        // load-more nothing is added.
        if (list.size() <= 0) {
            if (isLoadMore) {
                ToastUtil.showShortToast(getResources().getString(R.string.no_more_data));
            }
            Utils.setRefreshLoadMore(refreshLayout, false);
        }
        // A refresh replaces listAll in place and redraws, while load-more appends the page
        // through the adapter's addData.
        if (!isLoadMore) {
            listAll.clear();
            listAll.addAll(list);
            newItemAdapter.notifyDataSetChanged();
        } else {
            newItemAdapter.addData(list);
        }

        // Both listeners are set again on every page. A tap opens PlayerListFullActivity with the
        // item and a flag that is true when followed is not 0.
        newItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listAll.get(position).followed == 0) {
                    Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class, "other", false, listAll.get(position));
                } else {
                    Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class, "other", true, listAll.get(position));
                }
            }
        });
        newItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the follow button is handled. Logged-in users toggle with
                    // addOrCancleMoreZhuiju, sending 1 when followed is 0, and everyone else goes
                    // to login.
                    case R.id.iv_add_zhuiju:

                        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                            if (listAll.get(position).followed == 0) {
                                presenter.addOrCancleMoreZhuiju(2, listAll.get(position).id, 0, 1, listAll, position,listAll.get(position).userId);
                            } else {
                                presenter.addOrCancleMoreZhuiju(2, listAll.get(position).id, 0, 0, listAll, position,listAll.get(position).userId);
                            }
                        } else {
                            Utils.goToLogin(getActivity());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void addOrCancleFiveZhuijuOk(String s, NovelCardBean.NovleListBean novleListBean, int i) {

    }

    @Override
    public void addOrCancleMoreZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> listBean, int int1, int int2) {
        //追剧
        if (int2 == 1) {
            ToastUtil.showShortToast("追剧成功");
            //3 刷新列表 上新和1界面
            EventBus.getDefault().post(new RefresuUiEvent(listBean.get(int1), 1));
            //6 更新搜索列表追踪状态状态 和追剧列表
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName(), 1, listAll.get(int1).id));
            listAll.get(int1).followed = 1;
        } else {
            ToastUtil.showShortToast("取消追剧");
            //  3 刷新界面
            EventBus.getDefault().post(new RefresuUiEvent(listBean.get(int1), 0));
            //6 更新搜索列表追踪状态状态 和追剧列表
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName(), 0, listAll.get(int1).id));
            listAll.get(int1).followed = 0;

        }

    }


    private int posItem = 0;
    private BannerContract.Presenter presenterBanner;
    private List<BannerBean> okAll = new ArrayList<>();
    @Override
    public void getBannerDataOk(List<BannerBean> data) {
        // okAll keeps a copy of the last banner list. data must not be null, because addAll throws
        // NullPointerException on null.
        okAll.clear();
        okAll.addAll(data);
        Utils.setBanner(getActivity(), data, listBanner, banner);
    }

    /**
     * On failure the banner falls back to the default built by Utils.setBannerNull.
     */
    @Override
    public void getBannerDataErr(String msg) {
        // 没数据需要自定义 ，默认图片
        Utils.setBannerNull(listBanner, banner);
    }
}
