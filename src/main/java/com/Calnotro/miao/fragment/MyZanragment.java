/*
 * Shows a paged list from the presenter's getMyZanList in a vertical RecyclerView inside a
 * pull-to-refresh layout, and opens PlayerListFullActivity when a row is tapped. Page requests
 * come from pull-to-refresh, load-more, and a RefresuUiEvent carrying "REFRESU_MYZAN". The first
 * two set isLoadMore themselves, and the event resets to page 1. The presenter answers through
 * getZanListOk or getZanListErr. Both call closeRefresu to stop the active indicator. The success
 * path uses isLoadMore to choose between replacing the rows or showing the empty view, and
 * appending a page.
 */
package com.Calnotro.miao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.adapter.PersonalNewItemAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.presenter.zan.MyZanContract;
import com.Calnotro.miao.presenter.zan.MyZanPresenter;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyZanragment extends BaseFragment implements MyZanContract.View {
    @BindView(R.id.rcy_my_works)
    RecyclerView rvMyWorks;
    private MyZanContract.Presenter presenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int limit = 10;
    /**
     * A 1-based page number. Each request skips (offset - 1) * limit rows, so page 2 with limit 10
     * skips 10.
     */
    private int offset = 1;
    private boolean isLoadMore = false;
    private View emptyView;
    private PersonalNewItemAdapter myWorksListAdapter;
    /**
     * Backs the adapter, and the click handler indexes it by position.
     */
    private List<CategoryVideoBean.CategoryVideoListBean> listAllVideo = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent refresh) {
        if (refresh == null) {
            return;
        }
        if ("REFRESU_MYZAN".equals(refresh.msg)) {
            isLoadMore = false;
            offset = 1;
            // Behaves like a pull-to-refresh: offset 1 skips 0 rows and the reply replaces the
            // list.
            presenter.getMyZanList(limit, (offset - 1) * limit);
        }
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_personal_works, null);
    }

    @Override
    protected void inflaterViewData() {
        // Created before the listeners below, because they call it.
        presenter = new MyZanPresenter(this, getContext());
        rvMyWorks.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        myWorksListAdapter = new PersonalNewItemAdapter(getContext(), R.layout.item_person_new_up, 0);
        // Clicks read listAllVideo, so the adapter shows it from the start, before a first page.
        myWorksListAdapter.setNewData(listAllVideo);

        // Puts the divider drawable between rows.
        rvMyWorks.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_10_invoice));
        rvMyWorks.setAdapter(myWorksListAdapter);
        // Starts a refresh that reaches the refresh listener registered below, which loads page 1.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = false;
                offset = 1;
                presenter.getMyZanList(limit, (offset - 1) * limit);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                presenter.getMyZanList(limit, (offset - 1) * limit);
            }
        });
    }


    /**
     * Stops the refresh or the load-more indicator, whichever isLoadMore says the last request
     * used.
     */
    private void closeRefresu() {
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
    public void getZanListOk(CategoryVideoBean categoryVideoBean) {
        // Counted before any check, so even a null reply moves to the next page.
        offset++;
        closeRefresu();
        // A null reply to a refresh clears the rows, shows the empty view and turns off load-more.
        // A null reply to load-more falls through to the next check and returns with nothing
        // changed.
        if (categoryVideoBean == null && !isLoadMore) {
            if (myWorksListAdapter != null) {
                listAllVideo.clear();
                myWorksListAdapter.setNewData(listAllVideo);
            }
            if (emptyView == null) {
                emptyView = getLayoutInflater().inflate(R.layout.layout_empty_me_zan, null);
            }
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The reused empty view is detached from any earlier parent, because a view may have
            // only one parent.
            if ((ViewGroup) emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            myWorksListAdapter.setEmptyView(emptyView);
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        if (categoryVideoBean == null) {
            return;
        }
        List<CategoryVideoBean.CategoryVideoListBean> list = categoryVideoBean.list;


        if (!isLoadMore) {
            // A refresh with rows replaces the list and turns load-more back on. An empty or
            // missing list gets the same empty-page treatment as a null reply.
            if (list != null && list.size() > 0) {
                listAllVideo.clear();
                listAllVideo.addAll(list);
                myWorksListAdapter.setNewData(listAllVideo);
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                listAllVideo.clear();
                myWorksListAdapter.setNewData(listAllVideo);
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_me_zan, null);
                }

                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if ((ViewGroup) emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                myWorksListAdapter.setEmptyView(emptyView);
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            // Each further page is appended through addData. An empty page adds nothing and,
            // unlike the message list, shows no toast.
            if (list != null) {

                myWorksListAdapter.addData(list);
            }
        }
        // Set again on every non-null successful reply, and each new listener replaces the
        // previous one.
        myWorksListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player with the tapped item and "other". The boolean is false when
                // followed is 0 and true for any other value.
                if (listAllVideo.get(position).followed==0){
                    Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class, "other",false, listAllVideo.get(position));

                }else {
                    Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class, "other",true, listAllVideo.get(position));

                }
            }
        });

    }

    @Override
    public void getZanListErr(String err) {
        // Only the indicator is stopped. offset and the rows stay as they were, so a retry
        // requests the same page.
        closeRefresu();
    }


}
