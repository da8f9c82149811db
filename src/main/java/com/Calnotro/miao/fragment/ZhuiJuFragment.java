/*
 * Shows the signed-in user's followed series as a three-column paged grid, with a header list of
 * recommendation cards that can be followed or unfollowed in place. A pull-to-refresh first
 * uploads any unsent local browse rows, then loads the header cards and the first page. Load-more
 * asks for the next page. The presenter callbacks and EventBus events edit listAllVideo, which
 * backs the grid adapter, and cardList, which backs the header adapter. Both lists are then
 * redrawn. The isLoadMore and offset fields are shared by the refresh, load-more and result
 * callbacks, so each request sets them before it is sent.
 */
package com.Calnotro.miao.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.adapter.NewCardDbAdapter;
import com.Calnotro.miao.adapter.ZhuijuListAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.GetBrowseListEvent;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.SendHistoryBean;
import com.Calnotro.miao.bean.VideoDetailsInfoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.BrowsBeanDao;
import com.Calnotro.miao.dbBean.BrowsBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDateContract;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDatePresenter;
import com.Calnotro.miao.presenter.sendHistory.SendHistryContract;
import com.Calnotro.miao.presenter.sendHistory.SendHistryPresenter;
import com.Calnotro.miao.presenter.zhuiju.ZhuijuContract;
import com.Calnotro.miao.presenter.zhuiju.ZhuijuPresenter;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.CustomAttachPopup;
import com.Calnotro.miao.view.TitleBar;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters: the followed-list presenter (list loading and follow
 * changes), the header-card presenter and the history-upload presenter. Each result arrives
 * through one of the callbacks below.
 */
public class ZhuiJuFragment extends BaseFragment implements ZhuijuContract.View, OnlyCardDateContract.View, SendHistryContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rcy_zhuiju)
    RecyclerView rcyZhuiJu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_display_login)
    LinearLayout ll_display_login;
    /**
     * Opaque value returned by getSearchHeaderOk and sent back with the next header request. It
     * starts at 0 before any header response.
     */
    private long disUiTime;
    private ZhuijuListAdapter zhuijuListAdapter;
    private ZhuijuContract.Presenter presenter;
    private OnlyCardDateContract.Presenter presenterOnly;
    private SendHistryContract.Presenter presenterSend;
    /**
     * Page size. The row offset of a request is (offset - 1) * limit, so offset 1 asks for rows
     * from 0 and offset 3 asks for rows from 24.
     */
    private int limit = 12;
    /**
     * Number of the next page to request, counted from 1. Refreshes reset it to 1, and getListOK
     * raises it after each non-null response.
     */
    private int offset = 1;
    /**
     * Snapshot of the unsent browse rows taken in onRefreshh. sendHistyOk marks only rows still in
     * this snapshot as sent.
     */
    private List<BrowsBean> sendingBeans = new ArrayList<>();  //正在上传的浏览数据
    /**
     * Tells the shared list callbacks whether the pending request was a load-more (append,
     * finishLoadMore) or a refresh (replace, finishRefresh).
     */
    private boolean isLoadMore = false;
    /**
     * Backing list of the grid. Indexes from clicks and from removals are taken from this list, so
     * it has to stay in step with the adapter's data.
     */
    private List<CategoryVideoBean.CategoryVideoListBean> listAllVideo = new ArrayList<>();
    /**
     * Backing list of the header cards. Follow-state updates change the followed flag of its
     * nested items by objectId.
     */
    private List<NovelCardBean> cardList = new ArrayList<>();
    private View header;
    private RecyclerView rcy_type;
    private NewCardDbAdapter searchHeaderAdapter;
    private TextView tv_display;//显示隐藏头布局

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_zhuiju, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        // The three named messages, and events without a payload, go to the else branch, which
        // handles header follow flags. Any other message carries a payload in one of five fields,
        // and the first non-null field picks the branch.
        if (!"REFRESU_REMEN".equals(event.msg) && !"REFRESU_NEW_JU".equals(event.msg) && !"REFRESU_ALL".equals(event.msg)) {
            if (event.bean != null && !"".equals(event.bean)) {
                Log.d("Test", "刷新追剧列表");
                // Status 1 adds the series at the front of the grid, as a copy with index 1. Any
                // other status removes every grid entry with the same id.
                if (event.status == 1) {
                    CategoryVideoBean.CategoryVideoListBean bean = event.bean;
                    CategoryVideoBean.CategoryVideoListBean categoryVideoListBean = new CategoryVideoBean.CategoryVideoListBean();
                    categoryVideoListBean.id = bean.id;
                    categoryVideoListBean.coverImg = bean.coverImg;
                    categoryVideoListBean.title = bean.title;
                    categoryVideoListBean.categoryId = bean.categoryId;
                    categoryVideoListBean.description = bean.description;
                    categoryVideoListBean.videoCount = bean.videoCount;
                    categoryVideoListBean.updateVideoCount = bean.updateVideoCount;
                    categoryVideoListBean.tag = bean.tag;
                    categoryVideoListBean.userId = bean.userId;
                    categoryVideoListBean.reviewUserId = bean.reviewUserId;
                    categoryVideoListBean.playCount = bean.playCount;
                    categoryVideoListBean.review = bean.review;
                    categoryVideoListBean.publish = bean.publish;
                    categoryVideoListBean.status = bean.status;
                    categoryVideoListBean.reviewTime = bean.reviewTime;
                    categoryVideoListBean.createTime = bean.createTime;
                    categoryVideoListBean.updateTime = bean.updateTime;
                    categoryVideoListBean.followCount = bean.followCount;
                    categoryVideoListBean.likeCount = bean.likeCount;
                    categoryVideoListBean.exclusive = bean.exclusive;
                    categoryVideoListBean.staff = bean.staff;
                    categoryVideoListBean.index = 1;
                    // addData at position 0 puts the new entry before the first grid item, so a
                    // newly followed series shows first.
                    if (zhuijuListAdapter != null) zhuijuListAdapter.addData(0, categoryVideoListBean);
                } else
                    for (int i = listAllVideo.size() - 1; i >= 0; i--)
                        if (listAllVideo.get(i).id == event.bean.id) {
                            if (zhuijuListAdapter != null) zhuijuListAdapter.remove(i);
                        }
            } else if (event.videoData != null && !"".equals(event.videoData)) {
                Log.d("Test", "刷新追剧列表2");
                // Any status other than 1 removes the first grid entry whose id matches and
                // returns. If no entry matches, it returns without changes.
                if (event.status != 1) {
                    for (int i = 0; i < listAllVideo.size(); i++)
                        if (listAllVideo.get(i).id == event.videoData.id) {
                            if (zhuijuListAdapter != null) zhuijuListAdapter.remove(i);
                            return;
                        }
                    return;
                }
                RecommendBean videoData = event.videoData;
                CategoryVideoBean.CategoryVideoListBean categoryVideoListBean = new CategoryVideoBean.CategoryVideoListBean();
                categoryVideoListBean.id = videoData.id;
                categoryVideoListBean.coverImg = videoData.coverImg;
                categoryVideoListBean.title = videoData.title;
                categoryVideoListBean.categoryId = videoData.categoryId;
                categoryVideoListBean.description = videoData.description;
                categoryVideoListBean.videoCount = videoData.videoCount;
                categoryVideoListBean.updateVideoCount = videoData.updateVideoCount;
                categoryVideoListBean.tag = videoData.tag;
                categoryVideoListBean.userId = videoData.userId;
                categoryVideoListBean.reviewUserId = videoData.reviewUserId;
                categoryVideoListBean.playCount = videoData.playCount;
                categoryVideoListBean.review = videoData.review;
                categoryVideoListBean.publish = videoData.publish;
                categoryVideoListBean.status = videoData.status;
                categoryVideoListBean.reviewTime = videoData.reviewTime;
                categoryVideoListBean.createTime = videoData.createTime;
                categoryVideoListBean.updateTime = videoData.updateTime;
                categoryVideoListBean.followCount = videoData.followCount;
                categoryVideoListBean.likeCount = videoData.likeCount;
                categoryVideoListBean.exclusive = videoData.exclusive;
                categoryVideoListBean.staff = videoData.staff;
                categoryVideoListBean.index = 1;
                // Inserts straight into the backing list and then redraws the whole grid, unlike
                // the bean branch, which inserts through the adapter.
                listAllVideo.add(0, categoryVideoListBean);
                if (zhuijuListAdapter != null) zhuijuListAdapter.notifyDataSetChanged();
            } else if (event.endVideoInfo != null && !"".equals(event.endVideoInfo)) {
                Log.d("Test", "刷新追剧列表4");
                // Same remove-or-prepend rule as the videoData branch, applied to a detail-page
                // payload.
                if (event.status != 1) {
                    for (int i = 0; i < listAllVideo.size(); i++)
                        if (listAllVideo.get(i).id == event.endVideoInfo.id) {
                            if (zhuijuListAdapter != null) zhuijuListAdapter.remove(i);
                            return;
                        }
                    return;
                }
                VideoDetailsInfoBean endVideoInfo = event.endVideoInfo;
                CategoryVideoBean.CategoryVideoListBean categoryVideoListBean = new CategoryVideoBean.CategoryVideoListBean();
                categoryVideoListBean.id = endVideoInfo.id;
                categoryVideoListBean.coverImg = endVideoInfo.coverImg;
                categoryVideoListBean.title = endVideoInfo.title;
                categoryVideoListBean.categoryId = endVideoInfo.categoryId;
                categoryVideoListBean.description = endVideoInfo.description;
                categoryVideoListBean.videoCount = endVideoInfo.videoCount;
                categoryVideoListBean.updateVideoCount = endVideoInfo.updateVideoCount;
                categoryVideoListBean.tag = endVideoInfo.tag;
                categoryVideoListBean.userId = endVideoInfo.userId;
                categoryVideoListBean.reviewUserId = endVideoInfo.reviewUserId;
                categoryVideoListBean.playCount = endVideoInfo.playCount;
                categoryVideoListBean.review = endVideoInfo.review;
                categoryVideoListBean.publish = endVideoInfo.publish;
                categoryVideoListBean.status = endVideoInfo.status;
                categoryVideoListBean.reviewTime = endVideoInfo.reviewTime;
                categoryVideoListBean.createTime = endVideoInfo.createTime;
                categoryVideoListBean.updateTime = endVideoInfo.updateTime;
                categoryVideoListBean.followCount = endVideoInfo.followCount;
                categoryVideoListBean.likeCount = endVideoInfo.likeCount;
                categoryVideoListBean.exclusive = endVideoInfo.exclusive;
                categoryVideoListBean.staff = endVideoInfo.staff;
                categoryVideoListBean.index = 1;
                listAllVideo.add(0, categoryVideoListBean);
                if (zhuijuListAdapter != null) zhuijuListAdapter.notifyDataSetChanged();
            } else if (event.videoData2 != null && !"".equals(event.videoData2)) {
                Log.d("Test", "刷新追剧列表3");
                // This payload does not change the list directly. It reloads the first page:
                // load-more is cleared, offset is reset to 1, and rows are requested from 0, so
                // getListOK replaces the list.
                isLoadMore = false;
                offset = 1;
                presenter.getZhuijuList(limit, 0);
            } else if (event.novleListBean != null && !"".equals(event.novleListBean)) {
                Log.d("Test", "刷新追剧列表555");
                // Novel-card items are matched on objectId, because their objectId becomes the
                // grid entry's id when they are added below.
                if (event.status != 1) {
                    for (int i = 0; i < listAllVideo.size(); i++)
                        if (listAllVideo.get(i).id == event.novleListBean.objectId) {
                            if (zhuijuListAdapter != null) zhuijuListAdapter.remove(i);
                            return;
                        }
                    return;
                }
                NovelCardBean.NovleListBean novleListBean = event.novleListBean;
                CategoryVideoBean.CategoryVideoListBean categoryVideoListBean = new CategoryVideoBean.CategoryVideoListBean();
                categoryVideoListBean.id = novleListBean.objectId;
                categoryVideoListBean.coverImg = novleListBean.coverImg;
                categoryVideoListBean.title = novleListBean.title;
                // Category, tag and author are nested objects here. Their id or name is flattened
                // into the grid bean, so a null nested object fails this mapping.
                categoryVideoListBean.categoryId = novleListBean.category.id;
                categoryVideoListBean.description = novleListBean.description;
                categoryVideoListBean.updateVideoCount = novleListBean.updateVideoCount;
                categoryVideoListBean.tag = novleListBean.tag.name;
                categoryVideoListBean.userId = novleListBean.author.id;
                categoryVideoListBean.playCount = novleListBean.playCount;
                categoryVideoListBean.status = novleListBean.status;
                categoryVideoListBean.followCount = novleListBean.followCount;
                categoryVideoListBean.likeCount = novleListBean.likeCount;
                categoryVideoListBean.exclusive = novleListBean.exclusive;
                categoryVideoListBean.index = 1;
                listAllVideo.add(0, categoryVideoListBean);
                if (zhuijuListAdapter != null) zhuijuListAdapter.notifyDataSetChanged();
            }
        }else{
            // This class name only asks for a redraw of the grid, with no change to the data.
            if ("onActivityResult_mainactivity".equals(event.className)) {
                Log.d("Test", "刷新追剧列表555");
                if (zhuijuListAdapter != null) zhuijuListAdapter.notifyDataSetChanged();
            } else {
                // Events from the named adapter are ignored here. Every other event sets followed
                // on each header item whose objectId equals event.id: status 0 gives 0, and any
                // other status gives 1.
                if (!"com.Calnotro.miao.adapter.NewCardDbItemHuanAdapter".equals(event.className)) {
                    int id = event.id;
                    int status = event.status;
                    Log.d("Test", "刷新--追剧页 头部--状态");
                    for (int i = 0; i < cardList.size(); i++) {
                        // Cards with no items are skipped. An item that appears under several
                        // cards is updated in each of them.
                        if (cardList.get(i).items.size() > 0)
                            for (int j = 0; j < cardList.get(i).items.size(); j++) {
                                if (cardList.get(i).items.get(j).objectId == id) {
                                    if (status == 0)
                                        cardList.get(i).items.get(j).followed = 0;
                                    else
                                        cardList.get(i).items.get(j).followed = 1;
                                }
                            }
                    }
                    if (searchHeaderAdapter != null) searchHeaderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetBrowseListEvent event) {
        // Refreshes only for the login message and only when the stored ISLOGIN flag is true.
        // autoRefresh runs the refresh listener, which calls onRefreshh.
        if ("login_succ_zhui_ju".equals(event.msg) && UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN"))
            //登录成功，自动刷新
            if (refreshLayout != null) refreshLayout.autoRefresh();
    }

    @Override
    protected void inflaterViewData() {
        // The header layout holds the card list and tv_display. It is added to the grid adapter
        // below as a header view, so it scrolls with the grid.
        header = View.inflate(getContext(), R.layout.item_category_one, null);
        tv_display = header.findViewById(R.id.tv_display);
        rcy_type = header.findViewById(R.id.rcy_type);
        rcy_type.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenters are created before any refresh can start, because onRefreshh and the
        // load-more listener call them.
        presenter = new ZhuijuPresenter(this, getContext());
        presenterOnly = new OnlyCardDatePresenter(this, getContext());
        presenterSend = new SendHistryPresenter(this, getContext());
        titleBar.setTitleText("追剧");
        if (refreshLayout != null) refreshLayout.setEnableLoadMore(true);
        // Only a signed-in user triggers the first load. Otherwise the grid stays empty until a
        // login event or a manual pull.
        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN"))
            //已登录，自动刷新
            refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Marks the request as a load-more before sending it, so getListOK appends and
                // closes the load-more state. With offset 2, this requests rows from 12.
                isLoadMore = true;
                presenter.getZhuijuList(limit, (offset - 1) * limit);
            }
        });
        // Fits three cells and four 12dp gaps across the screen. On a 1080px-wide screen where
        // 12dp is 36px, (1080 - 4 * 36) / 3 gives 312px per cell.
        int width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 12) * 4) / 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        rcyZhuiJu.setLayoutManager(gridLayoutManager);
        zhuijuListAdapter = new ZhuijuListAdapter(getContext(), R.layout.item1, width, true);
        // Clicks read listAllVideo, so the adapter shows it from the start, before a first page.
        zhuijuListAdapter.setNewData(listAllVideo);
        zhuijuListAdapter.addHeaderView(header);
        rcyZhuiJu.setAdapter(zhuijuListAdapter);
        zhuijuListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.card_view:
                        // Opens the player with the clicked series and request code 9090. The
                        // position is used as an index into listAllVideo.
                        Utils.startActivityAndBeanRe(getActivity(), PlayerListFullActivity.class, "other", true, listAllVideo.get(position), 9090);
                        break;
                    case R.id.zhuiju_more:
                        // The more button opens a small popup to the left of the button. Its
                        // action closes the popup and then asks for confirmation before
                        // unfollowing.
                        CustomAttachPopup customAttachPopup = new CustomAttachPopup(getContext());
                        customAttachPopup.setTvClickListener(new CustomAttachPopup.TvClickListener() {
                            @Override
                            public void tvClickListener() {
                                customAttachPopup.dismiss();
                                showDeleteDialog(position);
                            }
                        });
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true)
                                .popupPosition(PopupPosition.Left)
                                .hasShadowBg(false)
                                .atView(view)
                                .asCustom(customAttachPopup)
                                .show();

                        break;
                }
            }
        });

    }

    /**
     * Starts a refresh. It either uploads pending browse history and leaves the loading to
     * sendHistyOk or sendHistyErr, or it loads the header and the first page at once. In both
     * paths, each refresh requests the header and the list one time.
     */
    public void onRefreshh() {
        //判断是否有未提交的数据
        sendingBeans = DaoManager.getInstance().getDaoSession().getBrowsBeanDao().
                queryBuilder().where(BrowsBeanDao.Properties.IsSend.eq(false)).list();
        // Converts the database rows to upload beans through a JSON round trip. The loop then
        // copies indexJ into index, because the upload beans carry the index under a different
        // field.
        List<SendHistoryBean> listSend = JSON.parseArray(JSON.toJSONString(sendingBeans), SendHistoryBean.class);
        for (SendHistoryBean bean : listSend) bean.index = bean.indexJ;
        // Resets paging before either path, so the list request made later (here or after the
        // upload) asks for rows from 0.
        isLoadMore = false;
        offset = 1;
        if (listSend.size() > 0) {//上传播放历史
            presenterSend.sendHisty(listSend);
        } else {
            presenterOnly.getSearchHeader("video_follow", disUiTime);
            presenter.getZhuijuList(limit, (offset - 1) * limit);
        }
    }

    @Override
    public void getListOK(CategoryVideoBean bean) {
        tv_display.setVisibility(View.VISIBLE);
        if (!isLoadMore) {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null) refreshLayout.finishLoadMore();
        }
        // A null response leaves offset unchanged, so the next load-more asks for the same page
        // again.
        if (bean == null)
            return;
        offset++;
        List<CategoryVideoBean.CategoryVideoListBean> list = bean.list;
        // A null page list on refresh empties the grid. On load-more it keeps the current list.
        if (list == null) {
            if (!isLoadMore) {
                listAllVideo.clear();
                zhuijuListAdapter.notifyDataSetChanged();
            }
            return;
        }
        // A refresh replaces the contents of listAllVideo and gives that same list to the adapter.
        // A load-more appends through the adapter.
        if (!isLoadMore) {
            listAllVideo.clear();
            listAllVideo.addAll(list);
            zhuijuListAdapter.setNewData(listAllVideo);
        } else {
            zhuijuListAdapter.addData(list);
        }
    }

    @Override
    public void getSearchHeaderOk(List<NovelCardBean> list, long disUiTime) {
        // Stores the returned value before the null check, so the next header request sends it
        // even when this response had no cards.
        this.disUiTime = disUiTime;
        if (list == null) return;
        cardList.clear();
        cardList.addAll(list);
        // Builds a new header adapter on each response, bound to cardList. Any reference to the
        // previous adapter stops being redrawn.
        searchHeaderAdapter = new NewCardDbAdapter(getContext(), R.layout.item_card_other, cardList, 0);
        rcy_type.setAdapter(searchHeaderAdapter);
        searchHeaderAdapter.setAddZhuiJuClickListener(new NewCardDbAdapter.AddZhuiJuClickListener() {
            @Override
            public void addZhuiJuClickListener(final List<NovelCardBean.NovleListBean> list, int i, int index) {
                // Sends flag 1 when the item is not followed yet and 0 when it is. The other
                // arguments pass the list, the item index and the author id, which the result
                // callback uses to find the item.
                if (list.get(i).followed == 0) {
                    presenter.addOrCancleZhuiju(2, list.get(i).objectId, 0, 1, list, i,list.get(i).author.id);
                } else {
                    presenter.addOrCancleZhuiju(2, list.get(i).objectId, 0, 0, list, i,list.get(i).author.id);
                }
            }
        });
    }

    @Override
    public void cancleZhuijuOk(String msg, int pos) {
        // The REFRESU_ALL message with status 0 tells other subscribers that this series was
        // unfollowed. Those events take onMessageEvent's else branch, which clears the header's
        // followed flags.
        EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 0, listAllVideo.get(pos).id));
        listAllVideo.remove(pos);
        if (zhuijuListAdapter != null) zhuijuListAdapter.notifyDataSetChanged();
        // The header is redrawn too, because the same series can appear among the header cards.
        if (searchHeaderAdapter != null) searchHeaderAdapter.notifyDataSetChanged();
        ToastUtil.showShortToast("取消追剧");
    }

    @Override
    public void addOrCancleZhuijuOk(String msg, final List<NovelCardBean.NovleListBean> listZhu, int i, int index) {
        NovelCardBean.NovleListBean bean = listZhu.get(i);
        // An index other than 1 is handled as an unfollow: it removes the first matching grid
        // entry and sets the item's followed flag to 0 under every header card.
        if (index != 1) {
            ToastUtil.showShortToast("取消追剧");
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 0, listZhu.get(i).objectId));
            for (int y = 0; y < listAllVideo.size(); y++)
                if (listAllVideo.get(y).id == bean.objectId) {
                    listAllVideo.remove(y);
                    break;
                }
            if (zhuijuListAdapter != null) {
                zhuijuListAdapter.notifyDataSetChanged();
            }
            for (int j = 0; j < cardList.size(); j++) {
                if (cardList.get(j).items.size() > 0)
                    for (int y = 0; y < cardList.get(j).items.size(); y++) {
                        if (cardList.get(j).items.get(y).objectId == listZhu.get(i).objectId) {
                            cardList.get(j).items.get(y).followed = 0;
                        }
                    }
            }
        } else {
            ToastUtil.showShortToast("追剧成功");
            CategoryVideoBean.CategoryVideoListBean bea = new CategoryVideoBean.CategoryVideoListBean();
            bea.id = bean.objectId;
            bea.coverImg = bean.coverImg;
            bea.title = bean.title;
            bea.categoryId = bean.category.id;
            bea.description = bean.description;
            bea.updateVideoCount = bean.updateVideoCount;
            bea.tag = bean.tag.name;
            bea.userId = bean.author.id;
            bea.playCount = bean.playCount;
            bea.status = bean.status;
            bea.followCount = bean.followCount;
            bea.likeCount = bean.likeCount;
            bea.exclusive = bean.exclusive;
            bea.index = 1;
            // Adding at listAllVideo.size() appends. setNewData then shows the whole updated list
            // again.
            listAllVideo.add(listAllVideo.size(),bea);
            if (zhuijuListAdapter != null) {
                zhuijuListAdapter.setNewData(listAllVideo);
            }
            // Tells other subscribers, with status 1, that this series is now followed.
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 1, listZhu.get(i).objectId));
            for (int j = 0; j < cardList.size(); j++) {
                if (cardList.get(j).items.size() > 0)
                    for (int y = 0; y < cardList.get(j).items.size(); y++) {
                        if (cardList.get(j).items.get(y).objectId == listZhu.get(i).objectId) {
                            cardList.get(j).items.get(y).followed = 1;
                        }
                    }
            }
        }
        // Redraws the header for both paths, after the followed flags have changed.
        if (searchHeaderAdapter != null) searchHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListErr(String msg) {
        tv_display.setVisibility(View.VISIBLE);
        if (!isLoadMore) {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null) refreshLayout.finishLoadMore();
        }
        // Errors whose message contains the base-URL marker get the shared toast from Utils. Any
        // other message is shown as it is.
        if (msg.contains(ApiStore.baseUrlErr)) Utils.toast();
        else ToastUtil.showShortToast(msg);
    }

    @Override
    public void searchErr(String msg) {

    }

    @OnClick(R.id.tv_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                // Opens the login screen with request code 2021. After login, the
                // login_succ_zhui_ju event refreshes this page.
                Utils.startActivity(getActivity(), LoginActivity.class,null,null,2021);
                break;
        }
    }

    /**
     * Held in a field, because the creation callback inside showDeleteDialog needs the dialog's
     * text views and its own parameter has a different type.
     */
    private ConfirmPopupView popupView;

    /**
     * Asks for confirmation before unfollowing the grid entry at pos. The series id, the author id
     * and pos are read from listAllVideo only when the user confirms.
     */
    private void showDeleteDialog(int pos) {
        popupView = new XPopup.Builder(getContext())
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        // Sets the message and confirm text to opaque black once the dialog has
                        // been created, since its text views exist only then.
                        if (null != ZhuiJuFragment.this.popupView.getContentTextView()) {
                            ZhuiJuFragment.this.popupView.getContentTextView().setTextColor(0xff000000);
                        }
                        if (null != ZhuiJuFragment.this.popupView.getConfirmTextView()) {
                            ZhuiJuFragment.this.popupView.getConfirmTextView().setTextColor(0xff000000);
                        }
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        Log.e("tag", "onShow");
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        Log.e("tag", "onDismiss");
                    }


                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }
                }).asConfirm(null, "确定取消追剧？",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Passes pos through the request, so that cancleZhuijuOk can
                                // remove the same grid entry.
                                presenter.cancleZhuiju(2, listAllVideo.get(pos).id, 0, 0, pos,listAllVideo.get(pos).userId);
                            }
                        }, null, false);
        popupView.show();
    }

    /**
     * Marks the uploaded browse rows as sent in one transaction, then loads the header and list as
     * onRefreshh would have. A row saved again meanwhile is a new object in the session, so
     * retainAll keeps it unsent.
     */
    @Override
    public void sendHistyOk(String msg) {
        //更新播放历史数据库
        List<BrowsBean> browsBeanList = DaoManager.getInstance().getDaoSession().getBrowsBeanDao().queryBuilder().where(BrowsBeanDao.Properties.IsSend.eq(false)).list();
        // Keeps only rows that were in the snapshot sent by onRefreshh. A row logged after the
        // snapshot was taken stays unsent for the next refresh.
        browsBeanList.retainAll(sendingBeans);
        for (BrowsBean bean : browsBeanList)
            bean.setIsSend(true);
        // Writes all the flag changes in one transaction, so the rows are updated together.
        DaoManager.getInstance().getDaoSession().getBrowsBeanDao().updateInTx(browsBeanList);
        // Loads the header and the list only after the upload result, which keeps the order
        // onRefreshh sets up.
        presenterOnly.getSearchHeader("video_follow", disUiTime);
        presenter.getZhuijuList(limit, (offset - 1) * limit);
    }

    @Override
    public void sendHistyErr(String msg) {
        presenterOnly.getSearchHeader("video_follow", disUiTime);
        presenter.getZhuijuList(limit, (offset - 1) * limit);
    }
}
