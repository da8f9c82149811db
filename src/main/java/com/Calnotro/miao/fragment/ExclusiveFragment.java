/*
 * Shows one of two list screens picked by type: a header with a banner and a vertical card list,
 * above a two-column grid that pages in more items. Three presenters feed it: banner data goes to
 * the header banner, card data replaces oklist, and paged grid data fills listAll. offset and
 * isLoadMore tell each callback which page was asked for and which indicator to close. Follow and
 * unfollow taps go through the grid presenter and the result is broadcast on EventBus; incoming
 * RefresuUiEvent messages then set the followed flag on matching items in both lists.
 */
package com.Calnotro.miao.fragment;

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

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.adapter.NewCardDbAdapter;
import com.Calnotro.miao.adapter.NewItemAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.BannerBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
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
import com.Calnotro.miao.view.TitleBar;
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

public class ExclusiveFragment extends BaseFragment implements OtherCardNewContract.View, OnlyCardDateContract.View, BannerContract.View {
    private Banner banner;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 0 selects the first title, banner id 5, card key "video_db" and grid kind 0; any other value
     * selects the second title, banner id 6, "video_end" and grid kind 1.
     */
    private int type;
    private NewCardDbAdapter newCardDbAdapter;
    private OtherCardNewContract.Presenter presenter;
    private BannerContract.Presenter presenterBanner;
    private OnlyCardDateContract.Presenter presenterOnly;
    private int limit = 10;
    /**
     * 1-based page number; each grid request skips (offset - 1) * limit rows, so with limit 10
     * page 1 skips 0 and page 3 skips 20.
     */
    private int offset = 1;
    /**
     * Set by the refresh or load-more listener before its requests, and read by every result
     * callback to choose between finishRefresh and finishLoadMore.
     */
    private boolean isLoadMore = false;
    private List<String> listBanner = new ArrayList<>();
    /**
     * Card list shown in the header; this same list object is handed to newCardDbAdapter and is
     * only cleared and refilled, never reassigned.
     */
    private List<NovelCardBean> oklist = new ArrayList<>();
    private View header;
    private int itemW = 0;
    private View foot;
    /**
     * Value returned with the last card response and sent back with the next card request; 0 until
     * the first response arrives.
     */
    private long disUiTime;
    private TextView tv_description;

    /**
     * Leaves type at 0, so a fragment made this way behaves as the first variant.
     */
    public ExclusiveFragment() {
    }

    public ExclusiveFragment(int type) {
        this.type = type;
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the root view's layout_ attributes from the XML are not applied at
        // inflation.
        return inflater.inflate(R.layout.fragment_exclusive, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        // Acts only on the three listed messages, and skips events whose className is one of the
        // four excluded senders; the REFRESU_ALL events this class posts carry its own class name,
        // so they pass the filter and update this screen too.
        if (("REFRESU_ZHUIJU".equals(event.msg) || "REFRESU_NEW_JU".equals(event.msg) || "REFRESU_ALL".equals(event.msg))
                && !"recommend".equals(event.className)
                && !"com.Calnotro.miao.activity.LoginActivity".equals(event.className)
                && !"logout".equals(event.className)
                && !"com.Calnotro.miao.adapter.NewCardDbItemHuanAdapter".equals(event.className)) {
            // Example: id 42 with status 0 sets followed to 0 on every card item whose objectId is
            // 42 and on every grid item whose id is 42; any non-zero status sets 1.
            int id = event.id;
            int status = event.status;
            Log.d("Test", "刷新--新剧页11--状态");
            //刷新下拉成功后的状态
            for (int i = 0; i < oklist.size(); i++) {
                // Items inside cards are matched by objectId, while grid items below are matched
                // by id.
                if (oklist.get(i).items.size() > 0) {
                    for (int j = 0; j < oklist.get(i).items.size(); j++) {
                        if (oklist.get(i).items.get(j).objectId == id) {
                            if (status == 0) {
                                oklist.get(i).items.get(j).followed = 0;
                            } else {
                                oklist.get(i).items.get(j).followed = 1;
                            }
                        }
                    }
                }
            }
            // Guards against an event arriving before initHeader or initView has created the
            // adapter.
            if (newCardDbAdapter != null) {
                newCardDbAdapter.notifyDataSetChanged();
            }
            //刷新上拉加载成功后的状态
            for (CategoryVideoBean.CategoryVideoListBean listBean : listAll) {
                if (listBean.id == id) {
                    if (status == 0) {
                        listBean.followed = 0;
                    } else {
                        listBean.followed = 1;
                    }
                }
            }
            if (newItemAdapter != null) {
                newItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void inflaterViewData() {
        ivBack.setVisibility(View.VISIBLE);
        if (type == 0) {
            titleBar.setTitleText("独播");
        } else {
            titleBar.setTitleText("完结");
        }
        // The back icon finishes the whole host activity, not just this fragment.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //1.0 初始化界面
        presenterBanner = new BannerPresenter(this, getContext());
        presenter = new OtherCardNewPresenter(this, getContext());
        presenterOnly = new OnlyCardDatePresenter(this, getContext());
        // initView attaches the header built here to the grid adapter, so initHeader has to run
        // first.
        initHeader();
        initView();
        //2.0 刷新banner
        if (type == 0) {
            // The result arrives in getBannerDataOk or getBannerDataErr.
            presenterBanner.getBannerData(5);
        } else {
            presenterBanner.getBannerData(6);
        }
        //3.0 刷新数据
        if (type == 0) {
            //独播
            presenterOnly.getSearchHeader("video_db", disUiTime);
            // offset is 1 here, so this first request asks for limit rows starting at row 0.
            presenter.getMoreDate(limit, (offset - 1) * limit, 0, true);
        } else {
            //完结
            presenterOnly.getSearchHeader("video_end", disUiTime);
            presenter.getMoreDate(limit, (offset - 1) * limit, 1, true);
        }
        // Auto load more lets the layout trigger onLoadMore by itself when the list reaches its
        // end.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
        }
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // A pull-down reloads all three sources: the cards, page 1 of the grid and the banner.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                // Resetting offset to 1 makes the grid ask from row 0, and because isLoadMore is
                // false the result replaces listAll instead of being appended.
                offset = 1;
                //开启上拉加载
                if (refreshLayout != null) {
                    // This null check is on the callback's own refreshLayout parameter, which
                    // shadows the field; load more is switched back on because getMoreDateOk calls
                    // Utils.setRefreshLoadMore with false once a page comes back empty.
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableAutoLoadMore(true);
                }
                if (type == 0) {
                    //独播
                    presenterOnly.getSearchHeader("video_db", disUiTime);
                    presenter.getMoreDate(limit, (offset - 1) * limit, 0, true);
                    presenterBanner.getBannerData(5);
                } else {
                    //完结
                    presenterOnly.getSearchHeader("video_end", disUiTime);
                    presenter.getMoreDate(limit, (offset - 1) * limit, 1, true);
                    presenterBanner.getBannerData(6);
                }
            }
        });
        //上啦加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading more asks only for the next grid page; cards and banner stay as they
                // are, and offset already points past the last page that arrived.
                isLoadMore = true;
                if (type == 0) {
                    //独播
                    presenter.getMoreDate(limit, (offset - 1) * limit, 0, true);
                } else {
                    //完结
                    presenter.getMoreDate(limit, (offset - 1) * limit, 1, true);
                }
            }
        });
    }

    /**
     * Builds the view that sits above the grid: the banner, a label and a nested vertical card
     * list bound to oklist.
     */
    private void initHeader() {
        header = View.inflate(getContext(), R.layout.my_works_detatil_foot, null);
        banner = header.findViewById(R.id.banner);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Makes the banner half as tall as the screen is wide, e.g. 540 px on a 1080 px screen;
        // the cast requires the banner's parent in that layout to be a LinearLayout.
        layoutParams.height = ScreenUtils.getScreenWidth(getContext()) / 2;
        banner.setLayoutParams(layoutParams);
        tv_description = header.findViewById(R.id.tv_description);
        tv_description.setText("更多");
        rcy_more = header.findViewById(R.id.rcy_more);
        rcy_more.setLayoutManager(new LinearLayoutManager(getContext()));
        newCardDbAdapter = new NewCardDbAdapter(getContext(), R.layout.item_card_other, oklist, 0);
        rcy_more.setAdapter(newCardDbAdapter);
    }

    private NewItemAdapter newItemAdapter;
    /**
     * Grid items; replaced on refresh and read by position in the click handlers and in
     * addOrCancleMoreZhuijuOk.
     */
    private List<CategoryVideoBean.CategoryVideoListBean> listAll = new ArrayList<>();

    private void initView() {
        // Screen width minus three 12 dp gaps, split over two columns: at density 3 on a 1080 px
        // screen this is (1080 - 36 - 36 - 36) / 2 = 486 px per cell.
        itemW = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 12)
                - ScreenUtils.dip2px(getContext(), 12) - ScreenUtils.dip2px(getContext(), 12)) / 2;
        GridLayoutManager grid = new GridLayoutManager(getContext(), 2);
        rcy.setLayoutManager(grid);
        newItemAdapter = new NewItemAdapter(getContext(), R.layout.item_new_ju, listAll, itemW);
        // The header becomes part of the grid adapter, so the banner and card list scroll together
        // with the grid items.
        newItemAdapter.addHeaderView(header);
        rcy.setAdapter(newItemAdapter);
    }

    private RecyclerView rcy_more;

    private void initViewMore() {
        //全部
        foot = View.inflate(getContext(), R.layout.my_works_detatil_foot, null);
        rcy_more = foot.findViewById(R.id.rcy_more);
        itemW = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 12)
                - ScreenUtils.dip2px(getContext(), 12) - ScreenUtils.dip2px(getContext(), 12)) / 2;
        GridLayoutManager grid = new GridLayoutManager(getContext(), 2);
        rcy_more.setLayoutManager(grid);
        newItemAdapter = new NewItemAdapter(getContext(), R.layout.item_new_ju, listAll, itemW);
        rcy_more.setAdapter(newItemAdapter);
    }

    //================刷新网络请求
    @Override
    public void getSearchHeaderOk(List<NovelCardBean> items, long disUiTime) {
        // Stored so the next getSearchHeader call sends it back.
        this.disUiTime = disUiTime;
        // The card response and the grid response both close the indicator chosen by isLoadMore.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // A null card list leaves the previous cards on screen.
        if (items == null) {
            return;
        }
        // Refilled in place so that newCardDbAdapter keeps working on the same list object it
        // received in initHeader.
        oklist.clear();
        oklist.addAll(items);
        newCardDbAdapter.setNewData(oklist);
        //追剧
        newCardDbAdapter.setAddZhuiJuClickListener(new NewCardDbAdapter.AddZhuiJuClickListener() {
            // Set again on every card response, replacing the previous listener; it gets the
            // card's inner item list and acts on the item at position.
            @Override
            public void addZhuiJuClickListener(List<NovelCardBean.NovleListBean> items, int position, int index) {
                // Only a logged-in user, per the ISLOGIN preference, can follow; everyone else is
                // sent to the login screen.
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    // An item with followed 0 is sent with a fourth argument of 1, and any other
                    // item is sent with 0.
                    if (items.get(position).followed == 0) {
                        presenter.addOrCancleZhuiju(2, items.get(position).objectId, 0, 1, items, position, items.get(position).author.id);
                    } else {
                        presenter.addOrCancleZhuiju(2, items.get(position).objectId, 0, 0, items, position, items.get(position).author.id);
                    }
                } else {
                    Utils.goToLogin(getActivity());
                }
            }
        });
    }

    /**
     * Posts two events: one carrying the item and the new status, and a REFRESU_ALL naming this
     * class with the item's objectId, which passes the filter in onMessageEvent and sets followed
     * on matching items in both lists.
     */
    @Override
    public void addOrCancleZhuijuOk(String msg, List<NovelCardBean.NovleListBean> beans, int position, int status) {
        if (status == 1) {
            ToastUtil.showShortToast("追剧成功");
            EventBus.getDefault().post(new RefresuUiEvent(beans.get(position),1));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 1, beans.get(position).objectId));
        } else {
            ToastUtil.showShortToast("取消追剧");
            EventBus.getDefault().post(new RefresuUiEvent(beans.get(position),0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 0, beans.get(position).objectId));
        }
    }

    /**
     * Unlike the card path, this also sets followed directly on listAll at position; the id is
     * read from listAll, which is the list the grid click handler passes in as beans.
     */
    @Override
    public void addOrCancleMoreZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> beans, int position, int status) {
        if (status == 1) {
            ToastUtil.showShortToast("追剧成功");
            EventBus.getDefault().post(new RefresuUiEvent(beans.get(position), 1));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 1, listAll.get(position).id));
            listAll.get(position).followed = 1;
        } else {
            ToastUtil.showShortToast("取消追剧");
            EventBus.getDefault().post(new RefresuUiEvent(beans.get(position), 0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 0, listAll.get(position).id));
            listAll.get(position).followed = 0;
        }
    }

    /**
     * A failed request only closes the indicator; lists and offset stay unchanged, so the next
     * load more asks for the same page again.
     */
    @Override
    public void searchErr(String err) {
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

    @Override
    public void getMoreDateOk(CategoryVideoBean items) {
        if (!isLoadMore) {
            //下拉刷新
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        if (items == null) {
            return;
        }
        // The page number advances on every non-null response, before the list is checked, so an
        // empty page still moves offset forward.
        offset++;
        List<CategoryVideoBean.CategoryVideoListBean> list = items.list;
        // For a null list the toast appears only when loading more, Utils.setRefreshLoadMore is
        // called with false, and the grid is left untouched.
        if (list == null) {
            if (isLoadMore) {
                ToastUtil.showShortToast(getResources().getString(R.string.no_more_data));
            }
            Utils.setRefreshLoadMore(refreshLayout, false);
            return;
        }
        // An empty list gets the same toast and call but does not return, so on a refresh the grid
        // below is still cleared and shown empty.
        if (list.size() <= 0) {
            if (isLoadMore) {
                ToastUtil.showShortToast(getResources().getString(R.string.no_more_data));
            }
            Utils.setRefreshLoadMore(refreshLayout, false);
        }
        //刷新数据
        if (!isLoadMore) {
            //删除老的数据
            listAll.clear();
            // On refresh listAll is replaced with this page; on load more the page is appended
            // through the adapter.
            listAll.addAll(list);
            if (tv_description != null) {
                tv_description.setVisibility(View.VISIBLE);
            }
            newItemAdapter.setNewData(listAll);
        } else {
            newItemAdapter.addData(list);
        }
        // Both grid listeners are set again on every grid response, each replacing the previous
        // one.
        newItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player with the tapped item, passing false when its followed flag is 0
                // and true otherwise.
                if (listAll.get(position).followed == 0) {
                    Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class, "other", false, listAll.get(position));
                } else {
                    Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class, "other", true, listAll.get(position));
                }
            }
        });
        //追剧
        newItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow icon inside a grid item reacts; taps on other child views are
                // ignored.
                if (view.getId() == R.id.iv_add_zhuiju) {
                    if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                        if (listAll.get(position).followed == 0) {
                            // Same rule as for cards: followed 0 sends 1, anything else sends 0,
                            // and the whole listAll and position are passed along with the
                            // request.
                            presenter.addOrCancleMoreZhuiju(2, listAll.get(position).id, 0, 1, listAll, position, listAll.get(position).userId);
                        } else {
                            presenter.addOrCancleMoreZhuiju(2, listAll.get(position).id, 0, 0, listAll, position, listAll.get(position).userId);
                        }
                    } else {
                        Utils.goToLogin(getActivity());
                    }
                }
            }
        });
    }

    //banner
    @Override
    public void getBannerDataOk(List<BannerBean> items) {
        // Filling the banner and listBanner is handed to Utils.setBanner.
        Utils.setBanner(getActivity(), items, listBanner, banner);
    }

    @Override
    public void getBannerDataErr(String err) {
        // On failure Utils.setBannerNull receives the same list and banner, so the header banner
        // is still updated when no data arrives.
        Utils.setBannerNull(listBanner, banner);
    }

    @Override
    public void addOrCancleFiveZhuijuOk(String msg, NovelCardBean.NovleListBean bean, int position) {
        //没用
    }


}
