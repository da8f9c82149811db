/*
 * Shows a paged, pull-to-refresh list of followed users or fans, chosen by type, and lets each row
 * be followed, unfollowed or opened. Refresh and load-more ask the presenter for a page of limit
 * items starting at (offset - 1) * limit; getAttentionOk then advances offset and either replaces
 * listAll or appends to the adapter, depending on isLoadMore. Every listed user id is also stored
 * as a ClickAttentionBean, and a tv_attention click reads that table to choose between follow and
 * unfollow. sendAttentionOk updates the table from userId, redraws and posts an "ATT"
 * RefresuUiEvent, which onMessageEvent answers by redrawing.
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
import com.Calnotro.miao.adapter.AttAndFansAdapter;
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

public class AttentionFragment extends BaseFragment implements AttentionContract.View {

    private List<TestDataBean> data = new ArrayList<>();
    private AttentionContract.Presenter presenter;
    /**
     * Page size; with offset it gives the start index, e.g. offset 3 asks for items 20 to 29.
     */
    private int limit = 10;
    /**
     * One-based page number of the next page to fetch; refresh resets it to 1 and each
     * getAttentionOk adds 1.
     */
    private int offset = 1;


    @BindView(R.id.rv_attention_fans)
    RecyclerView mRcyAttAndFans;
    private int type = 1;//默认加载关注列表 0->粉丝列表


    private AttAndFansAdapter attAndFansAdapter;

    /**
     * Set by whichever listener fired last; the callbacks read it to pick finishRefresh or
     * finishLoadMore and to replace or append rows.
     */
    private boolean isLoadMore = false;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the rows shown; refresh clears and refills this same instance rather than replacing
     * it.
     */
    private List<UserInfoBean> listAll = new ArrayList<>();

    private boolean isAttention = false;
    /**
     * Id of the user whose follow button was last tapped; sendAttentionOk applies its change to
     * this id.
     */
    private String userId = "";

    public AttentionFragment() { }

    /**
     * Only 1 selects the attention list below; any other value takes the fans branches.
     */
    public AttentionFragment(int type) {
        this.type = type;
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_attention_and_fans, null);
    }

    @Override
    protected void inflaterViewData() {
        presenter = new AttentionPresenter(this, getContext());

        if (refreshLayout != null) refreshLayout.setEnableLoadMore(true);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                offset = 1;
                if (type == 1) {
                    // Right after the reset offset is 1, so this requests limit items from index
                    // 0.
                    presenter.getAttentionList(limit, (offset - 1) * limit);
                } else {
                    presenter.getFansList(limit, (offset - 1) * limit);
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset is not changed here; after one successful first page it is 2, so this
                // starts at index 10.
                isLoadMore = true;
                if (type == 1) {
                    presenter.getAttentionList(limit, (offset - 1) * limit);
                } else {
                    presenter.getFansList(limit, (offset - 1) * limit);
                }

            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRcyAttAndFans.setLayoutManager(layoutManager1);
        attAndFansAdapter = new AttAndFansAdapter(getActivity(), R.layout.item_att_and_fans, type);
        // Clicks read listAll, so the adapter shows it from the start, before a first page.
        attAndFansAdapter.setNewData(listAll);
        mRcyAttAndFans.setAdapter(attAndFansAdapter);
        attAndFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_attention:
                        // Follow toggling is handled only for the attention list; in the fans list
                        // this click does nothing.
                        if (type == 1) {
                            userId = listAll.get(position).id;

                            // a stored record means the user is already followed, so the click unfollows
                            ClickAttentionBean attentionBean = DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder().where(ClickAttentionBeanDao.Properties.UserId.eq(listAll.get(position).id)).unique();
                            if (attentionBean != null) {
                                // The last argument is the only one that differs: 0 in the
                                // unfollow branch, 1 in the follow branch.
                                presenter.sendAttention(1, 0, Integer.parseInt(listAll.get(position).id), 0);
                            } else {
                                presenter.sendAttention(1, 0, Integer.parseInt(listAll.get(position).id), 1);
                            }
                        }

                        break;
                    case R.id.rl_item:
                        // Opens the user's home page, passing key "USER_ID" with the row's id and
                        // request code 1001.
                        Utils.startActivity(getActivity(), PersonHomePagerActivity.class, Arrays.asList("USER_ID"), Arrays.asList(listAll.get(position).id), 1001);
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent eventBusBean) {
        // Only events whose msg is "ATT" redraw the list; sendAttentionOk posts exactly this
        // event.
        if ("ATT".equals(eventBusBean.msg)) {
            if (attAndFansAdapter != null) {
                attAndFansAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getFansOk(AttentionFansBean attentionBeans) {

    }

    @Override
    public void getAttentionOk(AttentionFansBean attentionBeans) {
        // Stops whichever spinner the request started, before any early return below.
        if (!isLoadMore) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null)
                refreshLayout.finishLoadMore();
        }

        // Advanced before the null checks, so even an empty answer moves the next load-more one
        // page on.
        offset += 1;
        if (attentionBeans == null) {
            // A null body clears the list only on refresh; on load-more the shown rows stay.
            if (!isLoadMore) {
                if (attAndFansAdapter != null) {
                    listAll.clear();
                    attAndFansAdapter.setNewData(listAll);
                }
            }
            return;
        }
        final List<UserInfoBean> list = attentionBeans.list;
        if (list == null) {
            if (!isLoadMore) {
                if (attAndFansAdapter != null) {
                    listAll.clear();
                    attAndFansAdapter.setNewData(listAll);
                }
            }
            return;
        }
        // Marks each listed user as followed in an async transaction, so the tv_attention click
        // finds a record for them; the UI update below does not wait for it.
        DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    ClickAttentionBean column = new ClickAttentionBean();
                    column.userId = list.get(i).id;
                    DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(column);
                }
            }
        });

        if (!isLoadMore) {
            listAll.clear();
            listAll.addAll(list);
            attAndFansAdapter.setNewData(listAll);
        } else {
            // addData appends to the list last given to setNewData, which is listAll, so positions
            // still match listAll.
            attAndFansAdapter.addData(list);
        }
    }

    @Override
    public void sendAttentionOk(String id, int type) {
        ClickAttentionBean columnBean = new ClickAttentionBean();
        columnBean.userId = userId;
        // Type 0 means unfollow: the record for userId is removed; any other type stores it.
        if (type == 0) {
            ToastUtil.showShortToast("取消关注");
            DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().delete(columnBean);
        } else {
            ToastUtil.showShortToast("关注成功");
            DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(columnBean);
        }

        attAndFansAdapter.notifyDataSetChanged();
        // Broadcasts the change on the default EventBus under msg "ATT".
        EventBus.getDefault().post(new RefresuUiEvent("ATT"));
    }

    @Override
    public void getAttentionErr(String code) {
        // offset stays unchanged on error, so the next load-more asks for the same page again.
        if (!isLoadMore) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null)
                refreshLayout.finishLoadMore();
        }

        // Errors containing ApiStore.baseUrlErr get Utils.toast(); any other code text is shown as
        // is.
        if (code.contains(ApiStore.baseUrlErr)) {
            Utils.toast();

        } else {
            ToastUtil.showShortToast(code);
        }
    }
}
