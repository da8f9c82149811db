/*
 * Shows a paged list of messages of one kind (type 1 to 4) in a RecyclerView wrapped in a
 * pull-to-refresh layout. inflaterViewData builds the adapter and presenter, then wires refresh
 * and load-more. Both ask the presenter for a page, and the presenter answers through getListOK or
 * getListErr. The isLoadMore flag, set just before each request, tells those callbacks which
 * indicator to stop and whether to replace or append rows. offset is a page counter that refresh
 * resets and each successful reply advances.
 */
package com.Calnotro.miao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.CategoryVideoListAdapter;
import com.Calnotro.miao.adapter.MessageAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.MessageBean;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.pop.MessageNoticeDetailsInfoPop;
import com.Calnotro.miao.presenter.message.MyMessageContract;
import com.Calnotro.miao.presenter.message.MyMessagePresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements MyMessageContract.View {
    @BindView(R.id.rcy_msg)
    RecyclerView mRcyMsg;
    private MyMessageContract.Presenter presenter;
    private MessageAdapter messageAdapte;
    private CategoryVideoListAdapter categoryVideoListAdapter;

    private View emptyView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent to the presenter and the adapter. It also chooses the empty-page image and text and
     * whether a tap opens the notice popup (4). It defaults to 1.
     */
    private int type = 1;
    private int limit = 10;
    /**
     * A 1-based page number, not an item offset. Requests skip (offset - 1) * limit rows, so with
     * offset 3 and limit 10 they skip 20.
     */
    private int offset = 1;
    private List<TestDataBean> data = new ArrayList<>();
    private List<MessageBean.MessageListBean> listAll = new ArrayList<>();
    private boolean isLoadMore = false;
    /**
     * Holds the rows of the latest refresh and is handed to the adapter with setNewData.
     */
    private List<MessageBean.MessageListBean> listAllVideo = new ArrayList<>();


    public MessageFragment() {
    }

    public MessageFragment(int type) {
        this.type = type;
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent.
        return inflater.inflate(R.layout.fragment_message_list, null);
    }

    @Override
    protected void inflaterViewData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRcyMsg.setLayoutManager(layoutManager);
        messageAdapte = new MessageAdapter(getContext(), R.layout.item_msg, type);
        mRcyMsg.setAdapter(messageAdapte);
        // A tapped notice opens its details.
        messageAdapte.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the notice list (type 4) reacts to a tap. Taps on other types are ignored.
                if (type == 4) {
                    new XPopup.Builder(getContext()).asCustom(new MessageNoticeDetailsInfoPop(getContext())).show();
                }
            }
        });
        presenter = new MyMessagePresenter(this, getContext());
        // Starts a refresh, and the refresh listener registered below then requests the first
        // page.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = false;
                offset = 1;
                // offset was just set to 1, so this asks for rows 0 to limit - 1.
                presenter.getMessageList(type, limit, (offset - 1) * limit);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                // Uses the offset that the previous successful reply advanced. After the first
                // page, offset is 2, so this skips 10 rows.
                presenter.getMessageList(type, limit, (offset - 1) * limit);
            }
        });

    }

    @Override
    public void getListOK(MessageBean categoryVideoBean) {
        // Stops the indicator before any early return, so the spinner ends even when the reply is
        // null.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // Advanced on every successful reply, including null or empty ones.
        offset++;
        if (categoryVideoBean == null) {
            return;
        }
        List<MessageBean.MessageListBean> list = categoryVideoBean.list;
        // A null list leaves the adapter and the empty view untouched.
        if (list == null) {
            return;
        }

        if (!isLoadMore) {//不是加载更多
            // A refresh replaces the rows instead of adding to them.
            listAllVideo.clear();
            if (list != null && list.size() > 0) {
                listAllVideo.addAll(list);
                messageAdapte.setNewData(listAllVideo);
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // The adapter gets the now-empty list. One empty view is inflated once and reused
                // on later empty refreshes.
                messageAdapte.setNewData(listAllVideo);
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message, null);
                }
                ImageView ivCover = emptyView.findViewById(R.id.iv_cover);
                TextView tvDescription = emptyView.findViewById(R.id.tv_description);
                // A type outside 1 to 4 keeps whatever image and text the layout or an earlier
                // refresh set.
                switch (type) {
                    case 1:
                        ivCover.setImageResource(R.mipmap.like_defaultpage);
                        tvDescription.setText("您还没有收到喜欢哦");
                        break;
                    case 2:
                        ivCover.setImageResource(R.mipmap.comment_defaultpage);
                        tvDescription.setText("还没有收到评论哦");
                        break;
                    case 3:
                        ivCover.setImageResource(R.mipmap.follow_defaultpage);
                        tvDescription.setText("关注的人还没有发布作品/帖子哦");
                        break;
                    case 4:
                        ivCover.setImageResource(R.mipmap.notice_defaultpage);
                        tvDescription.setText("还没有通知");
                        break;
                }
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // A view can have only one parent, so the empty view is detached from any earlier
                // parent before the adapter takes it.
                if ((ViewGroup) emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                messageAdapte.setEmptyView(emptyView);
                if (refreshLayout != null) {
                    // With an empty first page, load-more is turned off until a later refresh
                    // returns rows.
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            if (list != null && list.size() > 0) {
                // Further pages are appended straight to the adapter. An empty page only shows a
                // toast and leaves load-more enabled.
                messageAdapte.addData(list);
            } else {
                ToastUtil.showShortToast("没有更多数据了");
            }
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
    }


}
