/*
 * Shows a paged, pull-to-refresh list of fan users and lets each row be followed, unfollowed or
 * opened as a profile page. The refresh and load-more gestures ask the presenter for a page, and
 * its answer comes back through getFansOk or getAttentionErr. The isLoadMore flag, set before each
 * request, tells those callbacks which animation to end and whether to replace or append rows. A
 * row's follow state is read from a local ClickAttentionBean table. sendAttentionOk writes that
 * table once the server confirms, then redraws the list and posts an "ATT" event so other
 * subscribed screens redraw too.
 */
package com.Calnotro.miao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PersonHomePagerActivity;
import com.Calnotro.miao.adapter.FansAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.AttentionFansBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.attention.AttentionContract;
import com.Calnotro.miao.presenter.attention.AttentionPresenter;
import com.Calnotro.miao.utils.ToastUtil;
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

/**
 * 粉丝列表
 */
public class FansFragment extends BaseFragment implements AttentionContract.View {

    @BindView(R.id.rv_attention_fans)
    RecyclerView mRcyAttAndFans;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in inflaterViewData before any listener is attached, and it answers through this
     * fragment's View callbacks.
     */
    private AttentionContract.Presenter presenter;
    private List<TestDataBean> data = new ArrayList<>();
    private FansAdapter attAndFansAdapter;
    private int limit = 10;//数据条数
    /**
     * offset is a 1-based page number, and requests skip (offset - 1) * limit rows: page 1 skips 0
     * rows, and page 3 with limit 10 skips 20.
     */
    private int offset = 1;//页数
    /**
     * Passed unchanged to FansAdapter. Only the int constructor sets it; otherwise it stays 1.
     */
    private int type = 1;
    /**
     * Set by the refresh and load-more listeners just before each request. getFansOk and
     * getAttentionErr read it to pick the indicator to stop and whether rows are replaced or
     * appended.
     */
    private boolean isLoadMore = false;
    /**
     * Holds the rows of the last refresh. A refresh clears and refills it in place, so the adapter
     * keeps the same list object.
     */
    private List<UserInfoBean> listAll = new ArrayList<>();
    private boolean isAttention = false;//是否关注
    /**
     * Remembers which user the last follow click was for, because sendAttentionOk receives no id
     * and needs one to update the local table.
     */
    private String userId = "";//点击关注的用户id

    public FansFragment() {

    }

    public FansFragment(int type) {
        this.type = type;
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_attention_and_fans, null);
    }

    @Override
    protected void inflaterViewData() {
        // Created before autoRefresh so the first refresh request has a presenter to call.
        presenter = new AttentionPresenter(this, getContext());
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        //下拉刷新
        refreshLayout.autoRefresh();
        // A refresh restarts at page 1, so the request skips 0 rows, and getFansOk then replaces
        // every row.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                offset = 1;
                presenter.getFansList(limit, (offset - 1) * limit);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Asks for the page named by offset without changing it; offset only advances in
            // getFansOk. For example, after the first page it is 2, and this skips 10 rows.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                presenter.getFansList(limit, (offset - 1) * limit);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRcyAttAndFans.setLayoutManager(mLayoutManager);
        attAndFansAdapter = new FansAdapter(getActivity(), R.layout.item_att_and_fans,type);
        // Clicks read listAll, so the adapter shows it from the start, before a first page.
        attAndFansAdapter.setNewData(listAll);
        mRcyAttAndFans.setAdapter(attAndFansAdapter);
        attAndFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_attention:
                        userId = listAll.get(position).id;
                        //判断是否关注
                        ClickAttentionBean attentionBean = DaoManager.getInstance().getDaoSession()
                                .getClickAttentionBeanDao().queryBuilder().where(ClickAttentionBeanDao.Properties.UserId
                                        .eq(listAll.get(position).id)).unique();
                        // A stored row for this user means the user counts as followed, so the
                        // click sends the unfollow request (last argument 0); with no row it sends
                        // follow (1). unique() expects at most one row per user id, and
                        // Integer.parseInt throws if the id is not numeric.
                        if (attentionBean != null) {
                            //请求取消关注接口
                            presenter.sendAttention(1, 0, Integer.parseInt(listAll.get(position).id), 0);
                        } else {
                            //请求关注接口
                            presenter.sendAttention(1, 0, Integer.parseInt(listAll.get(position).id), 1);
                        }
                        break;
                    // The profile page is launched with request code 1001.
                    case R.id.rl_item:
                        //点击进入作者主页并传递作者id
                       Utils.startActivity(getActivity(), PersonHomePagerActivity.class, Arrays.asList("USER_ID"),
                               Arrays.asList(listAll.get(position).id), 1001);
                        break;
                }
            }
        });
    }

    /**
     * Redraws the rows when an "ATT" event arrives, so follow buttons match the local table after
     * a follow change. Other messages are ignored, and nothing happens before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        if ("ATT".equals(event.msg)) {
            if (attAndFansAdapter != null) {
                attAndFansAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Left empty because this fragment only requests the fans list.
     */
    @Override
    public void getAttentionOk(AttentionFansBean bean) {

    }

    /**
     * Stops the indicator that matches the request, then advances offset so the next load-more
     * asks for the following page.
     */
    @Override
    public void getFansOk(AttentionFansBean bean) {
        if (!isLoadMore) {
            if (refreshLayout != null) {
                //下拉刷新
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                //上拉加载
                refreshLayout.finishLoadMore();
            }
        }
        // offset moves on before the null checks, so a response without a list still advances the
        // next load-more by one page.
        offset++;
        if (bean == null) {
            return;
        }
        List<UserInfoBean> list = bean.list;
        if (list == null) {
            return;
        }
        // A refresh refills listAll in place and hands it back to the adapter, while a load-more
        // appends the new rows through the adapter. After a refresh of 10 rows and one load-more
        // of 10, the adapter holds 20 rows.
        if (!isLoadMore) {
            listAll.clear();
            listAll.addAll(list);
            attAndFansAdapter.setNewData(listAll);
        } else {
            attAndFansAdapter.addData(list);
        }

    }

    /**
     * type 0 means the unfollow succeeded, so the local row for userId is deleted; any other value
     * inserts or replaces it. The next click on that user reads this row to choose the opposite
     * request. The entity passed carries only userId.
     */
    @Override
    public void sendAttentionOk(String msg, int type) {
        ClickAttentionBean bean = new ClickAttentionBean();
        bean.userId = userId;
        if (type == 0) {
            ToastUtil.showShortToast("取消关注");
            DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().delete(bean);
        } else {
            ToastUtil.showShortToast("关注成功");
            DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(bean);
        }
        // Redraws this list at once, and the posted "ATT" event lets other subscribed screens
        // redraw too.
        attAndFansAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefresuUiEvent("ATT"));
    }

    /**
     * Ends whichever indicator matches isLoadMore. If the error text contains ApiStore.baseUrlErr,
     * it shows Utils.toast; otherwise it shows the text itself.
     */
    @Override
    public void getAttentionErr(String msg) {
        if (!isLoadMore) {
            if (refreshLayout != null) {
                //下拉刷新
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                //上拉加载
                refreshLayout.finishLoadMore();
            }
        }
        if (msg.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

}
