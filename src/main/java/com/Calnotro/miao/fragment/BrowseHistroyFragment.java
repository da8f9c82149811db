/*
 * Shows the signed-in user's browse history as a vertical list, paged through MePresenter and
 * refreshed by pull-to-refresh, load-more or a "REFRESU_BROWSE" event. Each request sends the page
 * size and a start index derived from the 1-based offset page counter. The presenter answers
 * through getUserBrowserListOk or onErr. isLoadMore, set just before each request, decides which
 * spinner to stop and whether the page replaces or extends listAllVideo. Each page's followed
 * flags are also written to the local database on an async GreenDAO session.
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
import com.Calnotro.miao.bean.TableReffEvent;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.presenter.me.MeContract;
import com.Calnotro.miao.presenter.me.MePresenter;
import com.Calnotro.miao.presenter.sendHistory.SendHistryContract;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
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
 * 用户浏览记录
 */

public class BrowseHistroyFragment extends BaseFragment implements MeContract.View {

    private MeContract.Presenter presenter;

    @BindView(R.id.rcy_my_works)
    RecyclerView rvMyWorks;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SendHistryContract.Presenter presenterSend;

    /**
     * Page size; together with offset it gives the start index (offset - 1) * limit sent to the
     * presenter.
     */
    private int limit = 10;
    /**
     * 1-based number of the next page to request, raised after every successful response, so with
     * limit 10 the third request starts at index 20.
     */
    private int offset = 1;
    /**
     * Set before each request and read in the callbacks; true only while a load-more is in flight.
     */
    private boolean isLoadMore = false;
    private PersonalNewItemAdapter myWorksListAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        if (event == null) return;
        // Any other message is ignored; this one restarts paging from the first page, as a
        // pull-to-refresh does.
        if ("REFRESU_BROWSE".equals(event.msg)) {
            isLoadMore = false;
            offset = 1;
            presenter.getUserBrowserList(limit, (offset - 1) * limit);
        }
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_personal_works, null);
    }

    @Override
    protected void inflaterViewData() {
        rvMyWorks.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        myWorksListAdapter = new PersonalNewItemAdapter(getContext(), R.layout.item_person_new_up, 0, "", 2);
        // Clicks read listAllVideo, so the adapter shows it from the start, before a first page.
        myWorksListAdapter.setNewData(listAllVideo);
        rvMyWorks.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_10_invoice));
        rvMyWorks.setAdapter(myWorksListAdapter);
        // The presenter must exist before the first request just below and before either listener
        // can fire.
        presenter = new MePresenter(this, getContext());

        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        isLoadMore = false;
        offset = 1;
        presenter.getUserBrowserList(limit, (offset - 1) * limit);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                offset = 1;
                presenter.getUserBrowserList(limit, (offset - 1) * limit);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // offset is not reset, so this asks for the page after the last one received.
                presenter.getUserBrowserList(limit, (offset - 1) * limit);
            }
        });
    }

    @Override
    public void getUserInfoOk(UserInfoBean infoBeanBase) {

    }

    private List<CategoryVideoBean.CategoryVideoListBean> listAllVideo = new ArrayList<>();

    @Override
    public void getUserWorksListOk(CategoryVideoBean categoryVideoBean) {

    }

    @Override
    public void getUserBrowserListOk(final CategoryVideoBean categoryVideoBean) {
        // The page counter advances before the null checks, so a response with no body still moves
        // paging forward.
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
        // Other subscribers get the server's totalCount even when this page has no rows.
        EventBus.getDefault().post(new TableReffEvent(categoryVideoBean.totalCount));
        final List<CategoryVideoBean.CategoryVideoListBean> listVideo = categoryVideoBean.list;
        if (listVideo == null) {
            return;
        }
        //把追剧状态同步到本地数据库
        DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (CategoryVideoBean.CategoryVideoListBean categoryVideoListBean : listVideo) {

                    if (categoryVideoListBean.followed == 1) {
                        Utils.insertDbZhuiJu(String.valueOf(categoryVideoListBean.id));
                    } else {
                        Utils.deteDbZhuiJu(String.valueOf(categoryVideoListBean.id));
                    }
                }
            }
        });
        // An empty page returns here. On refresh the shown rows are cleared first, on load more
        // the rows already shown stay.
        if (listVideo != null && listVideo.size() <= 0) {
            if (!isLoadMore) {
                listAllVideo.clear();
                myWorksListAdapter.setNewData(listAllVideo);
            }
            ToastUtil.showShortToast("没有更多数据");
            return;
        }
        // A refresh replaces the whole list; a load-more appends only the new page through the
        // adapter.
        if (!isLoadMore) {
            listAllVideo.clear();
            listAllVideo.addAll(listVideo);
            myWorksListAdapter.setNewData(listAllVideo);
        } else {
            myWorksListAdapter.addData(listVideo);
        }
        // The listener is set again on every page; it passes the row's followed state as a boolean
        // (0 becomes false) and its bean to PlayerListFullActivity.
        myWorksListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listAllVideo.get(position).followed == 0) {
                    Utils.startActivityAndBeanRe(getActivity(), PlayerListFullActivity.class, "other", false, listAllVideo.get(position), 500);
                } else {
                    Utils.startActivityAndBeanRe(getActivity(), PlayerListFullActivity.class, "other", true, listAllVideo.get(position), 500);
                }
            }
        });
    }

    @Override
    public void onErr(String s) {
        // Only the spinner is stopped; offset is unchanged, so the next load-more asks for the
        // same page again.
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
}
