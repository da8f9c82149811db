/*
 * Shows the category screen: a header row of category chips above a three-column grid of videos
 * for the chosen category, with paging, follow and unfollow buttons, and a double tap on the title
 * to scroll back to the top. Requests go through CategoryPresenter, and its callbacks
 * getHeadListOk, getListOK, addOrCancleZhuijuOk and getListErr update the adapters. cid, offset
 * and isLoadMore are shared by the refresh, load-more and chip-click paths. Follow changes are
 * broadcast on the EventBus. Events received from other screens either reload everything or patch
 * the followed flag of matching rows.
 */
package com.Calnotro.miao.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.adapter.CategoryTypeAdapter;
import com.Calnotro.miao.adapter.CategoryVideoListAdapter;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.model.GoToTask;
import com.Calnotro.miao.presenter.category.CategoryContract;
import com.Calnotro.miao.presenter.category.CategoryPresenter;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类
 */

public class CategoryFragment extends BaseFragment implements CategoryContract.View {

    private CategoryContract.Presenter presenter;//接口
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_category)
    RecyclerView categoryRecycler; //分类视频列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The chip grid lives inside the header view and gets its adapter only when the category list
     * arrives.
     */
    private RecyclerView rcyOne;    //分类Head

    private CategoryVideoListAdapter categoryVideoListAdapter;
    private CategoryTypeAdapter categoryTypeAdapter;
    /**
     * limit is the page size and offset the 1-based next page; a request starts at (offset - 1) *
     * limit, so page 2 starts at 15.
     */
    private int limit = 15, offset = 1;
    /**
     * Category id used for every list request; 0 matches the "全部" chip inserted in getHeadListOk.
     */
    private int cid = 0;
    private boolean isLoadMore = false;
    private List<CategoryVideoBean.CategoryVideoListBean> listAllVideo = new ArrayList<>();
    private View header;
    private Handler handler = new Handler();
    /**
     * Counts title taps inside the 400 ms window used for the double-tap check.
     */
    private int clickCount = 0;
    /**
     * Index of the selected chip, counting the inserted "全部" at 0; it is passed back to new chip
     * adapters so the selection survives a reload.
     */
    private int currentPos = 0;
    /**
     * Kept after the first empty result so the same view is reused on later empty pages.
     */
    private View emptyView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {

        // Messages other than these four are ignored.
        if ("REFRESU_ZHUIJU".equals(event.msg) || "REFRESU_REMEN".equals(event.msg)  || "REFRESU_ALL".equals(event.msg)  || "REFRESU_NEW_JU".equals(event.msg)){
            //不需要刷新
            if (this.getClass().getName().equals(event.className)) {
                Log.d("Test", "CategoryFragment re");
            } else if ("com.Calnotro.miao.activity.LoginActivity".equals(event.className)||"logout".equals(event.className)) {
                //需要刷新--登录  退出 ，刷新页面
                Log.d("Test", "CategoryFragment re");
                // The presenter is only set in inflaterViewData, so an event arriving before the
                // view is built does nothing.
                if (presenter!=null){
                    isLoadMore = false;
                    offset = 1;
                    presenter.getCategoryHeadList();
                    presenter.getCategoryList(cid, limit, (offset - 1) * limit, true);
                }
            } else {
                //不需要刷新
                final int id = event.id;
                final int status = event.status;
                Log.d("Test","刷新--分类--状态");
                //根据请求的点击状态进行替换
                for (CategoryVideoBean.CategoryVideoListBean cateVideo:listAllVideo){
                    if (cateVideo.id == id) {
                        if (status==0){
                            cateVideo.followed = 0;
                        }else {
                            cateVideo.followed = 1;
                        }
                    }
                }
                if (categoryVideoListAdapter!=null){
                    categoryVideoListAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_category, null);
    }

    @Override
    protected void inflaterViewData() {
        header = View.inflate(getContext(), R.layout.item_category_one, null);
        //header
        rcyOne = header.findViewById(R.id.rcy_type);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        rcyOne.setLayoutManager(manager);
        rcyOne.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_10_invoice));

        presenter = new CategoryPresenter(this, getContext());
        titleBar.setTitleText("分类");
        //item适配 列表
        int w = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 12) * 4) / 3;
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        categoryRecycler.setLayoutManager(manager1);
        categoryVideoListAdapter = new CategoryVideoListAdapter(getContext(), R.layout.item1_new, w);
        // Clicks read listAllVideo, so the adapter shows it from the start, before a first page.
        categoryVideoListAdapter.setNewData(listAllVideo);
        categoryVideoListAdapter.addHeaderView(header);
        // This lets the chip header stay visible when the empty view is shown.
        categoryVideoListAdapter.setHeaderAndEmpty(true);
        categoryRecycler.setAdapter(categoryVideoListAdapter);

        //刷新
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        // No first request is made here; autoRefresh puts the layout into refreshing state, which
        // runs the onRefresh listener registered below.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                offset = 1;
                // A refresh reloads both the chips and the first page of the current category.
                presenter.getCategoryHeadList();
                presenter.getCategoryList(cid, limit, (offset - 1) * limit, true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                presenter.getCategoryList(cid, limit, (offset - 1) * limit, true);
            }
        });

        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryRecycler != null) {
                    clickCount++;
                    // Every tap posts a runnable, but the first one to run decides the outcome and
                    // then removes the others. Two taps within 400 ms give a count of 2 and scroll
                    // to position 0; one tap, or three, does nothing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {

                            } else if (clickCount == 2) {
                                new GoToTask(categoryRecycler).execute(new Integer[]{0});
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, 400);
                }
            }
        });

    }


    @Override
    public void getListOK(CategoryVideoBean categoryVideoBean) {
        // The page counter advances on any successful callback, before the null checks.
        offset++;
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        if (categoryVideoBean == null) {
            return;
        }
        final List<CategoryVideoBean.CategoryVideoListBean> list = categoryVideoBean.list;
        if (list == null) {
            return;
        }
        if (!isLoadMore) {
            if (categoryTypeAdapter!=null){
                // On a refresh or chip change, the chip adapter is told the selected position
                // again.
                categoryTypeAdapter.setCurrentPost(currentPos);
            }
            if (list.size()>0){
                listAllVideo.clear();
                listAllVideo.addAll(list);
                categoryVideoListAdapter.setNewData(listAllVideo);
            }else{
                listAllVideo.clear();
                categoryVideoListAdapter.notifyDataSetChanged();
                // 避免多次添加
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_category, null);
                }
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // A view can have only one parent, so the reused empty view is detached before it
                // is set again.
                if ((ViewGroup) emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                // 设置空布局
                categoryVideoListAdapter.setEmptyView(emptyView);
            }
        } else {
            // On load-more, an empty page keeps the rows already shown and only shows a toast.
            if (list.size() > 0) {
                categoryVideoListAdapter.addData(list);
            } else {
                ToastUtil.showShortToast("没有更多数据了");
            }
        }

        categoryVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position here excludes the header, so it indexes listAllVideo directly.
                if(listAllVideo.get(position).followed == 0){
                    Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class,"other",false, listAllVideo.get(position));
                }else{
                    Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class,"other",true,listAllVideo.get(position));
                }
            }
        });
        categoryVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.ll_add_zhuiju){ //追剧 / 取消追剧
                    if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                        if (listAllVideo.get(position).followed == 0) {
                            // Asks to follow when the row is unfollowed (passes 1) and to unfollow
                            // otherwise (passes 0); the list and position go along so the callback
                            // can update the same row.
                            presenter.addOrCancleZhuiju(2, listAllVideo.get(position).id, 0, 1, listAllVideo, position, listAllVideo.get(position).userId);
                        } else {
                            presenter.addOrCancleZhuiju(2, listAllVideo.get(position).id, 0, 0, listAllVideo, position, listAllVideo.get(position).userId);
                        }
                    } else {
                        // When not logged in, no request is made and the login screen opens
                        // instead.
                        Utils.goToLogin(getActivity());
                    }
                }

            }
        });
    }

    @Override
    public void getHeadListOk(final List<CategoryHeadBean> categoryHeadBeans) {

        if (categoryHeadBeans == null) return;
        // A synthetic "全部" chip with id 0 is put at index 0 of the received list, so chip
        // positions are one past the server's order.
        CategoryHeadBean bean = new CategoryHeadBean();
        bean.id = 0;
        bean.name = "全部";
        categoryHeadBeans.add(0, bean);
        // A new adapter is built on every head reload, starting from the remembered currentPos.
        categoryTypeAdapter = new CategoryTypeAdapter(getContext(), R.layout.item_category_header, categoryHeadBeans, currentPos);
        rcyOne.setAdapter(categoryTypeAdapter);
        categoryVideoListAdapter.notifyDataSetChanged();
        categoryTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a chip switches cid and restarts paging at page 1; the result comes
                // back as a refresh, replacing the grid.
                currentPos = position;
                offset = 1;
                isLoadMore = false;
                cid = categoryHeadBeans.get(position).id;
                presenter.getCategoryList(cid, limit, (offset - 1) * limit, false);

            }
        });
    }

    @Override
    public void addOrCancleZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> list, int pos, int status) {

        CategoryVideoBean.CategoryVideoListBean cateVideoBean = list.get(pos);
        if (status == 1) {
            ToastUtil.showShortToast("追剧成功");
            //刷新关注页面
            EventBus.getDefault().post(new RefresuUiEvent(list.get(pos), 1));
            //刷新全部页面
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",getClass().getName(),1,listAllVideo.get(pos).id));

            //更改视频追剧状态
            listAllVideo.get(pos).followed = 1;
        } else {
            ToastUtil.showShortToast("取消追剧");
            EventBus.getDefault().post(new RefresuUiEvent(list.get(pos), 0));

            //刷新全部页面
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",getClass().getName(),0,listAllVideo.get(pos).id));

            listAllVideo.get(pos).followed = 0;
        }

        if (categoryVideoListAdapter!=null){
            // pos + 1 because the header occupies adapter position 0.
            categoryVideoListAdapter.notifyItemChanged(pos+1);
            Utils.stopRecyAn(categoryRecycler);
        }

    }

    @Override
    public void getListErr(String err) {
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // Errors containing ApiStore.baseUrlErr get Utils.toast() instead of the raw message. As
        // with other failures, offset is unchanged, so the next load-more retries the same page.
        if (err.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast(err);
        }
    }


}
