/*
 * Shows a paged list of the fans of one user id, and lets the viewer open a row's profile or
 * toggle following from it. Every refresh and load-more calls getFansList whatever the type, which
 * goes only to the adapter. So getFansOk is the callback that puts rows on screen. A follow-button
 * tap checks a local ClickAttentionBean row off the main thread to choose follow or unfollow.
 * sendAttentionOk then stores or deletes that row and posts an "ATT" RefresuUiEvent that
 * subscribed lists redraw on. The listeners set isLoadMore and offset, the click sets userId, and
 * the callbacks read them back.
 */
package com.Calnotro.miao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PersonHomePagerActivity;
import com.Calnotro.miao.adapter.PsFansAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.AttentionFansBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.psAttent.PsAttentionContract;
import com.Calnotro.miao.presenter.psAttent.PsAttentionPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFansFragment extends BaseFragment implements PsAttentionContract.View {


    private List<TestDataBean> data = new ArrayList<>();
    private PsFansAdapter attAndFansAdapter;
    private PsAttentionContract.Presenter presenter;

    @BindView(R.id.rv_attention_fans)
    RecyclerView mRcyAttAndFans;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows per request, and the step between successive skip values.
     */
    private int limit = 10;
    /**
     * One-based page. Requests skip (offset - 1) * limit rows, and every getFansOk call adds one.
     */
    private int offset = 1;

    private int type = 1;//type:1 代表关注，2代表粉丝

    private boolean isLoadMore = false;//true 代表加载更多，false代表刷新

    /**
     * Rows on screen. The click handler indexes it by adapter position to find a user id.
     */
    private List<UserInfoBean> listAll = new ArrayList<>();

    private boolean isAttention = false;
    /**
     * Id from the most recent follow-button tap. sendAttentionOk builds its local row from it.
     */
    private String userId = "";
    /**
     * Id whose fans are listed. Every request passes it through Integer.parseInt.
     */
    private String useId;


    public PersonFansFragment() {
    }

    public PersonFansFragment(int type, String useId) {
        this.type = type;
        this.useId = useId;
        // A null or empty id becomes "0" before it is stored in the arguments. So both the field
        // and the recreated fragment hold a number Integer.parseInt can read.
        if (useId == null || "".equals(useId)) {
            this.useId = "0";
        }
        // Also kept in the arguments, which the system hands back to a fragment it recreates.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("useId", this.useId);
        setArguments(args);
    }


    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        // Arguments take precedence over the fields, which gives an instance made with the empty
        // constructor its values.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            useId = getArguments().getString("useId");
        }
        return inflater.inflate(R.layout.fragment_attention_and_fans, null);
    }

    @Override
    protected void inflaterViewData() {
        // Must exist before autoRefresh and the listeners, which call it.
        presenter = new PsAttentionPresenter(this, getContext());

        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);//开启加载更多功能
        }
        refreshLayout.autoRefresh();//自动刷新

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, skipping 0 rows, and tells getFansOk to replace the
                // list.
                isLoadMore = false;
                offset = 1;
                presenter.getFansList(limit, (offset - 1) * limit, Integer.parseInt(useId));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the page getFansOk left: 2 after the first page, which fetches 10 rows
                // skipping 10; the next call skips 20.
                isLoadMore = true;
                presenter.getFansList(limit, (offset - 1) * limit, Integer.parseInt(useId));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRcyAttAndFans.setLayoutManager(layoutManager);
        attAndFansAdapter = new PsFansAdapter(getActivity(), R.layout.item_att_and_fans, type);
        // Clicks read listAll, so the adapter shows it from the start, before a first page.
        attAndFansAdapter.setNewData(listAll);
        mRcyAttAndFans.setAdapter(attAndFansAdapter);
        attAndFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.rl_item://查看主页
                        Utils.startActivity(getActivity(), PersonHomePagerActivity.class, Arrays.asList("USER_ID"), Arrays.asList(listAll.get(position).id), 1001);

                        break;
                    case R.id.tv_attention:
                        // Logged-out users, as judged by the ISLOGIN preference, are sent to login
                        // instead.
                        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                            userId = listAll.get(position).id;//是否关注取消关注
                            // The field is for sendAttentionOk when the server answers; clickedId
                            // is the final copy for the background task.
                            final String clickedId = userId;

                            // The local lookup runs on the greenDAO async session, off the main
                            // thread. The row's id is read from listAll on the main thread before
                            // the task is queued.
                            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                                @Override
                                public void run() {
                                    // null when no row matches; greenDAO's unique throws when
                                    // several do.
                                    ClickAttentionBean bean = DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder()
                                            .where(ClickAttentionBeanDao.Properties.UserId.eq(clickedId))
                                            .unique();
                                    // A stored row means followed, so 0 requests an unfollow; with
                                    // no row, 1 requests a follow.
                                    if (bean != null) {
                                        presenter.sendAttention(1, 0, Integer.parseInt(clickedId), 0);
                                    } else {
                                        presenter.sendAttention(1, 0, Integer.parseInt(clickedId), 1);
                                    }
                                }
                            });
                        } else {
                            Utils.goToLogin(getActivity());
                        }

                        break;
                }
            }
        });
    }

    /**
     * Main-thread subscriber. An "ATT" message redraws the rows, and the null check skips events
     * that arrive before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        if ("ATT".equals(event.msg)) {
            if (attAndFansAdapter != null) {
                attAndFansAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void getFansOk(AttentionFansBean bean) {
        // The isLoadMore flag set by the sending listener picks the spinner to close.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // Advanced before the null checks, so an empty response still moves the next load-more
        // forward one page.
        offset++;
        if (bean == null) {
            return;
        }
        List<UserInfoBean> list = bean.list;
        if (list == null) {
            return;
        }
        // Refresh replaces listAll's contents and sets it on the adapter again; load-more appends
        // via addData.
        if (!isLoadMore) {
            listAll.clear();
            listAll.addAll(list);
            attAndFansAdapter.setNewData(listAll);
        } else {
            attAndFansAdapter.addData(list);
        }
    }

    @Override
    public void sendAttentionOk(String attJson, final int atteType) {
        // Keyed by userId, the id of the last follow button tapped.
        final ClickAttentionBean clickAttentionBean = new ClickAttentionBean();
        clickAttentionBean.userId = userId;
        // 0 means unfollow, so the local row is deleted; any other value stores it with
        // insertOrReplace. Both run on the greenDAO async session.
        if (atteType == 0) {//取消关注
            ToastUtil.showShortToast("取消关注");
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().delete(clickAttentionBean);
                }
            });
        } else {//关注
            ToastUtil.showShortToast("关注成功");

            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(clickAttentionBean);
                }
            });
        }
        // Redraws now, then posts "ATT" so other subscribed lists redraw as well.
        attAndFansAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefresuUiEvent("ATT"));//通知刷新关注状态
    }

    @Override
    public void getAttentionOk(AttentionFansBean bean) {

    }

    @Override
    public void getAttentionErr(String errJson) {
        // Closes whichever spinner the failed request opened.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // Errors carrying ApiStore.baseUrlErr get the generic Utils.toast; others show their own
        // text.
        if (errJson.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast(errJson);
        }
    }
}
