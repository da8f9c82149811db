/*
 * Lists drafts in a paged, pull-to-refresh list. A refresh or load-more asks the MePresenter for
 * one page, and getUserWorksListOk either replaces the rows (refresh) or appends them (load more),
 * switches between the list and the empty-state panel, and attaches the item handlers. Tapping a
 * row opens MyWorksDetailsActivity for a result, and the bean it returns replaces that row. A
 * row's more button opens a delete popup; its confirmation goes through DeleteJuPresenter, and
 * deleteJuOk drops the row and posts a refresh event. listAllVideo, offset, isLoadMore, current
 * and clickCurrent are the state these callbacks share.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.adapter.PersonalNewItemAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.deleteJu.DeleteJuContract;
import com.Calnotro.miao.presenter.deleteJu.DeleteJuPresenter;
import com.Calnotro.miao.presenter.me.MeContract;
import com.Calnotro.miao.presenter.me.MePresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.view.DeleteDialogWindow;
import com.Calnotro.miao.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DraftsActivity extends BaseActivity implements MeContract.View, DeleteJuContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_my_works)
    RecyclerView rvMyWorks;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.ll_not_work_data)
    LinearLayout ll_not_work_data;

    private PersonalNewItemAdapter myWorksListAdapter;

    private MeContract.Presenter presenter;
    private DeleteJuContract.Presenter presenterDe;
    /**
     * Page size, and also the multiplier that turns offset into a row offset.
     */
    private int limit = 10;
    /**
     * 1-based page number; requests pass (offset - 1) * limit as the starting row, so page 1
     * starts at row 0 and page 2 at row 10.
     */
    private int offset = 1;
    /**
     * Tells the shared success and error callbacks which spinner to stop and whether to replace
     * the rows or append to them.
     */
    private boolean isLoadMore = false;
    /**
     * Backing rows that adapter positions index into; click handlers, results and deletions all
     * use these positions.
     */
    private List<CategoryVideoBean.CategoryVideoListBean> listAllVideo = new ArrayList<>();
    /**
     * Position of the row whose more button opened the delete popup; deleteJuOk removes this
     * index.
     */
    private int current = 0;
    /**
     * Position of the row opened for details; onActivityResult replaces the row at this index.
     */
    private int clickCurrent;

    private String from;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_works;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("草稿箱");
        from = getIntent().getStringExtra("FROM");
        rvMyWorks.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myWorksListAdapter = new PersonalNewItemAdapter(this, R.layout.item_person_new_up_work, 0, UtilSharedPreference.getStringValue(this, "NICK_NAME"), 1);
        rvMyWorks.addItemDecoration(new GridLayoutItemDecoration(this, R.drawable.item_divider_10_invoice));
        rvMyWorks.setAdapter(myWorksListAdapter);
        presenter = new MePresenter(this, this);
        presenterDe = new DeleteJuPresenter(this, this);
        // Load-more stays off until a refresh returns a non-empty page, so the first request is
        // always a refresh.
        if (refreshLayout!=null)
            refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and hides the empty panel, then asks for the first limit rows
                // starting at row 0.
                isLoadMore = false;
                offset = 1;
                if (ll_not_work_data!=null)
                    ll_not_work_data.setVisibility(View.GONE);
                presenter.getUserWorksList(limit, (offset - 1) * limit, 1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Requests the page after the last successful one: after two successful loads
                // offset is 3, so this request starts at row 20.
                presenter.getUserWorksList(limit, (offset - 1) * limit, 1);
            }
        });
    }

    /**
     * Only the back icon is routed here, through the ButterKnife binding.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getUserInfoOk(UserInfoBean bean) {

    }

    @Override
    public void getUserBrowserListOk(CategoryVideoBean bean) {

    }

    @Override
    public void getUserWorksListOk(CategoryVideoBean bean) {
        // offset advances on every success callback, before the null checks, so a null bean or
        // list still moves the next page forward.
        offset++;
        // Stops whichever indicator the request started.
        if (!isLoadMore) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null)
                refreshLayout.finishLoadMore();
        }
        if (bean == null) {
            return;
        }
        List<CategoryVideoBean.CategoryVideoListBean> list = bean.list;
        if (list == null) {
            return;
        }
        // A refresh replaces all rows. A non-empty page re-enables load-more and shows the list;
        // an empty page hides the list and shows the empty panel with its message.
        if (!isLoadMore) {
            listAllVideo.clear();
            if (list.size() > 0) {
                listAllVideo.addAll(list);
                if (refreshLayout!=null)
                    refreshLayout.setEnableLoadMore(true);
                if (ll_not_work_data != null)
                    ll_not_work_data.setVisibility(View.GONE);
                if (rvMyWorks != null)
                    rvMyWorks.setVisibility(View.VISIBLE);
                myWorksListAdapter.setNewData(listAllVideo);
            } else {
                myWorksListAdapter.notifyDataSetChanged();
                if (rvMyWorks != null)
                    rvMyWorks.setVisibility(View.GONE);
                if (ll_not_work_data != null) {
                    ll_not_work_data.setVisibility(View.VISIBLE);
                    tv_description.setText("没有草稿");
                }
            }
        } else {
            // Load-more appends only the new page to the adapter.
            myWorksListAdapter.addData(list);
        }

        // The handlers are set again after every successful load, and each looks up its row in
        // listAllVideo by the adapter position at click time.
        myWorksListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickCurrent = position;
                Intent intent = new Intent(DraftsActivity.this, MyWorksDetailsActivity.class);
                // The row bean travels as a Serializable extra; request code 1998 is matched in
                // onActivityResult.
                intent.putExtra("BEAN_DATA", (Serializable) listAllVideo.get(position));
                intent.putExtra("FROM","drafts");
                startActivityForResult(intent, 1998);
            }
        });

        myWorksListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.stv_more:
                        // The position is remembered so deleteJuOk knows which row to drop,
                        // because the popup receives only the id.
                        current = position;
                        showMorePop(listAllVideo.get(position).id, position);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1998 pairs with the startActivityForResult call above; without data, or without a bean
        // in it, the row stays as it was.
        if (requestCode == 1998) {
            if (data == null) {
                return;
            }
            CategoryVideoBean.CategoryVideoListBean listBean = (CategoryVideoBean.CategoryVideoListBean) data.getSerializableExtra("BEAN_DATA");
            if (listBean == null) {
                return;
            }
            // Removing and then re-adding at the same index replaces the row in place, and
            // notifyItemChanged redraws only that row.
            listAllVideo.remove(clickCurrent);
            listAllVideo.add(clickCurrent, listBean);
            myWorksListAdapter.notifyItemChanged(clickCurrent);
        }
    }


    /**
     * Shows the delete popup; its confirm callback is what actually sends the delete request for
     * id.
     */
    private void showMorePop(int id, int position) {
        DeleteDialogWindow deleteDialogWindow = new DeleteDialogWindow(this);
        new XPopup.Builder(this)
                .hasShadowBg(false)//去掉半透明背景
                .asCustom(deleteDialogWindow)
                .show();
        deleteDialogWindow.setClickListener(new DeleteDialogWindow.ClickListener() {
            @Override
            public void clickCopyListener() {
                // The outcome comes back through deleteJuOk or deleteJuErr.
                presenterDe.deleteJu(id);
            }
        });
    }

    @Override
    public void onErr(String err) {
        // A failure stops the same indicator a success would, so the spinner does not stay on
        // screen.
        if (!isLoadMore) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null)
                refreshLayout.finishLoadMore();
        }
        // Messages containing ApiStore.baseUrlErr are replaced by the app's intent_err string; any
        // other message is shown as it is.
        if (err.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(err);
        }
    }

    /**
     * Same message mapping as onErr; no spinner is stopped because deleting does not start one.
     */
    @Override
    public void deleteJuErr(String err) {
        if (err.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(err);
        }
    }

    @Override
    public void deleteJuOk(String ok) {
        ToastUtil.showShortToast("删除成功");
        // Removes the row at current, recorded when the popup opened; the size check skips removal
        // when the list is already empty.
        if (listAllVideo.size() > 0)
            listAllVideo.remove(current);
        myWorksListAdapter.notifyDataSetChanged();
        // When the last row goes, the empty panel is shown and load-more is turned off, matching
        // the empty-refresh state.
        if (listAllVideo != null && listAllVideo.size() == 0) {
            if (ll_not_work_data != null) {
                ll_not_work_data.setVisibility(View.VISIBLE);
                tv_description.setText("没有草稿");
            }
            if (refreshLayout!=null)
                refreshLayout.setEnableLoadMore(false);
        }
        // Posts a RefresuUiEvent tagged "works" on the default EventBus so subscribers to that
        // event can react to the deletion.
        EventBus.getDefault().post(new RefresuUiEvent("works"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled; it finishes the screen and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
