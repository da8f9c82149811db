/*
 * Shows a paged list of the user's works, fetched through MePresenter.getUserWorksList, in a
 * RecyclerView with pull-to-refresh and load-more. Items open a details screen whose returned item
 * replaces the clicked row. A child "more" button opens a delete dialog that calls
 * DeleteJuPresenter. Both presenters report back through the View callbacks below. Those callbacks
 * share the paging counter, the isLoadMore flag, the backing list and the two remembered
 * positions. init must run before any refresh, because it creates the presenters that the refresh
 * listeners call.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.util.Log;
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
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.deleteJu.DeleteJuContract;
import com.Calnotro.miao.presenter.deleteJu.DeleteJuPresenter;
import com.Calnotro.miao.presenter.me.MeContract;
import com.Calnotro.miao.presenter.me.MePresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWorksActivity extends BaseActivity implements MeContract.View, DeleteJuContract.View{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_draf)
    ImageView iv_right_draf;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.ll_not_work_data)
    LinearLayout ll_not_work_data;
    @BindView(R.id.rv_my_works)
    RecyclerView rvMyWorks;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_send_btn)
    TextView tv_send_btn;

    private PersonalNewItemAdapter myWorksListAdapter;
    private MeContract.Presenter presenter;
    private DeleteJuContract.Presenter presenterDe;
    /**
     * Page size, sent to the presenter as the limit of each request.
     */
    private int limit = 10;
    /**
     * One-based page counter, turned into a row offset as (offset - 1) * limit before each
     * request.
     */
    private int offset = 1;
    /**
     * Set by whichever listener fired last, so that the success and error callbacks know which
     * indicator to stop and whether to replace or append rows.
     */
    private boolean isLoadMore = false;
    /**
     * Rows currently shown; item clicks, result replacement and deletion all index into this list
     * by adapter position.
     */
    private List<CategoryVideoBean.CategoryVideoListBean> listAllVideo = new ArrayList<>();
    private int current = 0;// position of the item chosen for deletion
    private String from;
    private boolean isUpLoad;
    /**
     * Position of the item opened in the details screen; onActivityResult writes the returned item
     * back at this index.
     */
    private int clickCurrent;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_works;
    }

    /**
     * Runs on the main thread and reacts only to the "REFRESU_MYWORK" message by starting a
     * refresh; refreshLayout is null-checked because the event may arrive when no views are bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("REFRESU_MYWORK".equals(messageEvent.msg)) {
            Log.d("Test", "\u5237\u65b0 \u6211\u7684\u4f5c\u54c1");
            if (refreshLayout != null)  refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        iv_right_draf.setVisibility(View.VISIBLE);
        titleBar.setTitleText("\u6211\u7684\u4f5c\u54c1");
        from = getIntent().getStringExtra("FROM");
        // When ISUPLOAD is absent it defaults to false, and the upload button stays hidden.
        isUpLoad = getIntent().getBooleanExtra("ISUPLOAD",false);
        if(isUpLoad){
            tv_send_btn.setVisibility(View.VISIBLE);
        }else {
            tv_send_btn.setVisibility(View.GONE);
        }
        rvMyWorks.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myWorksListAdapter = new PersonalNewItemAdapter(this, R.layout.item_person_new_up_work,0, UtilSharedPreference.getStringValue(this, "NICK_NAME"),1);
        rvMyWorks.addItemDecoration(new GridLayoutItemDecoration(this,R.drawable.item_divider_10_invoice));
        rvMyWorks.setAdapter(myWorksListAdapter);
        presenter = new MePresenter(this, this);
        presenterDe = new DeleteJuPresenter(this,this);

        // Load more stays off until a first page with at least one row arrives in
        // getUserWorksListOk.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                // A refresh always restarts at page 1, so the first request asks for rows starting
                // at 0.
                offset = 1;
                if (ll_not_work_data != null) ll_not_work_data.setVisibility(View.GONE);
                presenter.getUserWorksList(limit, (offset - 1) * limit,0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // offset has already been advanced by the previous success, so after the first
                // page it is 2 and this requests 10 rows from row (2 - 1) * 10 = 10.
                presenter.getUserWorksList(limit, (offset - 1) * limit,0);
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_right_draf,R.id.tv_send_btn})
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_back){
            finish();
        }else if(id == R.id.iv_right_draf){
            Utils.startActivity(this, DraftsActivity.class,null,null);
        }else if (id == R.id.tv_send_btn) {
            Utils.startActivity(this,UpLoadVideoActivity.class,null,null);
        }
    }

    @Override
    public void getUserBrowserListOk(CategoryVideoBean data) {

    }

    @Override
    public void getUserWorksListOk(CategoryVideoBean data) {
        // The counter advances on every success, even when the body or its list is null and
        // nothing is shown.
        offset++;
        if (!isLoadMore) {
            // Only the indicator that was started is stopped, chosen by isLoadMore.
            if (refreshLayout != null) refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null) refreshLayout.finishLoadMore();
        }

        if (data == null) return;
        List<CategoryVideoBean.CategoryVideoListBean> beanList = data.list;
        if (beanList == null) return;
        if (!isLoadMore) {// first page refresh
            // A refresh replaces the rows, so any rows from earlier pages are dropped first.
            listAllVideo.clear();
            if (beanList.size() > 0) {
                listAllVideo.addAll(beanList);
                if (refreshLayout != null) refreshLayout.setEnableLoadMore(true);
                if (ll_not_work_data != null) ll_not_work_data.setVisibility(View.GONE);
                if (rvMyWorks != null) rvMyWorks.setVisibility(View.VISIBLE);
                myWorksListAdapter.setNewData(listAllVideo);
            } else {// show the empty state
                // The list is cleared here and handed to the adapter; load more is turned off.
                myWorksListAdapter.setNewData(listAllVideo);
                if (refreshLayout != null) refreshLayout.setEnableLoadMore(false);
                if (ll_not_work_data != null) ll_not_work_data.setVisibility(View.VISIBLE);
            }
        } else {
            // A loaded-more page is appended without changing the empty view or the load-more
            // setting.
            myWorksListAdapter.addData(beanList);
        }
        // The listeners are attached again on every successful response, and they read
        // listAllVideo at the clicked position.
        myWorksListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickCurrent = position;
                Intent intent = new Intent(MyWorksActivity.this, MyWorksDetailsActivity.class);
                intent.putExtra("BEAN_DATA", (Serializable) listAllVideo.get(position));
                // Request code 1999 is the one onActivityResult checks for.
                startActivityForResult(intent,1999);
            }
        });
        myWorksListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.stv_more) {
                    current = position;
                    showMorePop(listAllVideo.get(position).id,position);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned item takes the place of the old one at clickCurrent; the old one is removed
        // only if the list is non-empty.
        if (requestCode == 1999) {
            // replace the clicked item with the one returned from the details screen
            CategoryVideoBean.CategoryVideoListBean categoryVideoListBean = (CategoryVideoBean.CategoryVideoListBean) data.getSerializableExtra("BEAN_DATA");
            if (categoryVideoListBean == null){  return;  }
            if(null != listAllVideo && listAllVideo.size() > 0 ) listAllVideo.remove(clickCurrent);
            listAllVideo.add(clickCurrent, categoryVideoListBean);
            myWorksListAdapter.notifyItemChanged(clickCurrent);

        }
    }

    /**
     * The dialog's confirm callback sends the delete for this id. The result comes back through
     * deleteJuOk or deleteJuErr.
     */
    private void showMorePop(int id,int position) {
        DeleteDialogWindow deleteDialogWindow = new DeleteDialogWindow(this);
        XPopup.Builder builder = new XPopup.Builder(this)
                .hasShadowBg(false);
        builder.asCustom(deleteDialogWindow).show();
        deleteDialogWindow.setClickListener(new DeleteDialogWindow.ClickListener() {
            @Override
            public void clickCopyListener() {
                presenterDe.deleteJu(id);
            }
        });
    }


    @Override
    public void onErr(String msg) {
        // Same indicator choice as in the success path, so a failed request still stops the
        // spinner.
        if (!isLoadMore) {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null) refreshLayout.finishLoadMore();
        }
        // Messages containing ApiStore.baseUrlErr are replaced with the generic string resource,
        // and any other message is shown as is.
        if (msg.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getUserInfoOk(UserInfoBean data) {

    }
    @Override
    public void deleteJuErr(String msg) {
        if (msg.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void deleteJuOk(String msg) {
        ToastUtil.showShortToast("\u5220\u9664\u6210\u529f");
        // current was set by the "more" click that opened the dialog, so it names the row whose id
        // was deleted.
        listAllVideo.remove(current);
        myWorksListAdapter.notifyDataSetChanged();

        // Deleting the last row brings back the empty state and turns load more off, as an empty
        // first page does.
        if (null != listAllVideo && listAllVideo.size() == 0){
            if (ll_not_work_data != null){
                ll_not_work_data.setVisibility(View.VISIBLE);
            }
            if (refreshLayout != null) refreshLayout.setEnableLoadMore(false);
        }
        // Posts RefresuUiEvent("works") so that other EventBus subscribers can update.
        EventBus.getDefault().post(new RefresuUiEvent("works"));
    }

    // hardware back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the screen directly and returns true, so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
