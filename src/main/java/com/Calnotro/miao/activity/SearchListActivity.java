/*
 * Search results screen that takes its first query from the launching intent, asks the presenter
 * for pages of results and shows them in a list with pull-to-refresh and load-more. The paging
 * fields offset, isLoadMore and pageLoading are shared by the refresh and load-more listeners,
 * search() and the presenter callbacks searchResultListOK and searchErr. These decide which
 * spinner to stop and whether a page replaces or extends the list. Follow toggles go through the
 * presenter, come back in addOrCancleZhuijuOk and are broadcast over EventBus, while
 * onMessageEvent applies follow changes posted by other screens. Each submitted query is also kept
 * in a comma-separated history in shared preferences.
 */
package com.Calnotro.miao.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.adapter.SearchResultListAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.presenter.search.SearchListContract;
import com.Calnotro.miao.presenter.search.SearchListPresenter;
import com.Calnotro.miao.utils.ScreenUtils;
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

/**
 * Acts as the view side of the search contract: the presenter it builds in init reports results,
 * follow changes and errors back through the overridden callbacks.
 */
public class SearchListActivity extends BaseActivity implements SearchListContract.View {


    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    private SearchListContract.Presenter presenter;
    private LinearLayoutManager layoutManager;

    private List<TestDataBean> list1 = new ArrayList<>();
    private SearchResultListAdapter searchResultListAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private String searchContent = "";
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    /**
     * limit is the page size and offset a 1-based page number; requests send limit * (offset - 1)
     * as the start index, so page 1 asks from 0 and page 3 from 20.
     */
    private int limit = 10;
    private int offset = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the first page of results; item clicks, follow toggles and event updates
     * all look items up in it by adapter position or id.
     */
    private List<CategoryVideoBean.CategoryVideoListBean> listAll = new ArrayList<>();
    /**
     * True only while the latest request came from load-more; refresh and search set it false, and
     * the callbacks use it to pick the spinner to finish and to choose between replacing and
     * appending.
     */
    private boolean isLoadMore = false;
    private boolean pageLoading = false;  //加载更多的请求未返回

    @BindView(R.id.rl_padd)
    RelativeLayout rl_padd;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void init() {
        /**设置安全区域距离高度*/
        int screen_statusbar_height = UtilSharedPreference.getIntValue(this, "screen_statusbar_height");

        // Zero means no height was stored, so a 25dp fallback converted to pixels is used instead.
        if (0 == screen_statusbar_height) {
            screen_statusbar_height = ScreenUtils.dip2px(BaseApplication.getInstance(), 25.0F);
        }

        LinearLayout.LayoutParams mParams1 = (LinearLayout.LayoutParams) rl_padd.getLayoutParams();
        // The margin adds 15 raw pixels, not dp, to the status bar height.
        mParams1.topMargin = screen_statusbar_height + 15;
        rl_padd.setLayoutParams(mParams1);
        // The presenter must exist before any refresh, load-more or search listener can fire a
        // request.
        presenter = new SearchListPresenter(this, this);

        // Runs before the first request so searchContent already holds the query passed in by the
        // caller.
        initIntent();

        layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        rvSearchResult.addItemDecoration(new GridLayoutItemDecoration(this, R.drawable.item_divider_invoice));

        rvSearchResult.setLayoutManager(layoutManager);
        searchResultListAdapter = new SearchResultListAdapter(this, R.layout.item4, 0);
        // Clicks read listAll, so the adapter shows it from the start, before a first page.
        searchResultListAdapter.setNewData(listAll);
        rvSearchResult.setAdapter(searchResultListAdapter);


        if (refreshLayout != null)
            refreshLayout.setEnableLoadMore(true);

        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                // A refresh always starts over at page 1, which is start index 0.
                offset = 1;
                presenter.getSearchResultList(searchContent, limit, limit * (offset - 1));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page before asking; pageLoading lets searchErr undo this
                // step if the page fails, so a failed page 2 (start 10) puts offset back to 1.
                offset++;
                isLoadMore = true;
                pageLoading = true;
                presenter.getSearchResultList(searchContent, limit, limit * (offset - 1));
            }
        });

        initSearchListener();
    }

    private void initSearchListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Only action id 0, EditorInfo.IME_ACTION_UNSPECIFIED, starts a search; returning
                // false leaves the default editor handling in place.
                if (i == 0) {
                    search();
                }
                return false;
            }
        });
    }

    private void initIntent() {
        searchContent = getIntent().getStringExtra("SEARCH_CONTENT");
        etSearch.setText(searchContent);
    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * Blank input only shows a toast and sends nothing; otherwise the keyboard is hidden, the
     * query is saved to history and page 1 is requested with start index 0.
     */
    private void search() {
        String searchText = Utils.getEditString(etSearch);
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.showShortToast("请输入您要搜索的内容");
        } else {
            //点击搜索的时候隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            searchContent = Utils.getEditString(etSearch);
            saveSearchHistory(searchContent);
            isLoadMore = false;
            offset = 1;
            presenter.getSearchResultList(searchContent, limit, limit * (offset - 1));
        }
    }

    @Override
    public void searchResultListOK(CategoryVideoBean categoryVideoBeans) {
        // Any successful reply ends the pending load-more, so searchErr will no longer roll back
        // the page.
        pageLoading = false;
        if (!isLoadMore) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null)
                refreshLayout.finishLoadMore();
        }
        List<CategoryVideoBean.CategoryVideoListBean> list = categoryVideoBeans.list;
        // A null or empty list on a first-page request shows the empty view; on load-more it
        // leaves the current list as is and keeps the advanced offset.
        if (list == null) {
            if (!isLoadMore) {
                rl_none.setVisibility(View.VISIBLE);
                rvSearchResult.setVisibility(View.GONE);
            }
        } else {
            if (list.size() == 0) {
                if (!isLoadMore) {
                    rl_none.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                }
            } else {
                rl_none.setVisibility(View.GONE);
                rvSearchResult.setVisibility(View.VISIBLE);
                if (!isLoadMore) {
                    // A first page scrolls to the top and refills listAll in place, so the adapter
                    // and the click handlers keep referring to the same list object.
                    rvSearchResult.scrollToPosition(0);
                    listAll.clear();
                    listAll.addAll(list);
                    searchResultListAdapter.setNewData(listAll);
                } else {
                    searchResultListAdapter.addData(list);
                }

                // Both listeners are set again after each non-empty page, each replacing the
                // previous one.
                searchResultListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the player screen for the clicked item, passing false when it is
                        // not followed and true otherwise.
                        if (listAll.get(position).followed == 0) {
                            Utils.startActivityAndBean(SearchListActivity.this, PlayerListFullActivity.class, "other", false, listAll.get(position));
                        } else {
                            Utils.startActivityAndBean(SearchListActivity.this, PlayerListFullActivity.class, "other", true, listAll.get(position));
                        }
                    }
                });

                searchResultListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_add_zhuiju:
                                Log.d("Test", "点击追剧 点击追剧");
                                // Follow toggling needs a stored login flag; without it the user
                                // is sent to log in. The fourth presenter argument is 1 to add the
                                // item and 0 to remove it.
                                if (UtilSharedPreference.getBooleanValue(SearchListActivity.this, "ISLOGIN")) {
                                    //点击追剧后的逻辑
                                    if (listAll.get(position).followed == 0) {
                                        //添加追剧
                                        presenter.addOrCancleZhuiju(2, listAll.get(position).id, 0, 1, listAll, position, listAll.get(position).userId);
                                    } else {
                                        //从追剧列表移除
                                        presenter.addOrCancleZhuiju(2, listAll.get(position).id, 0, 0, listAll, position, listAll.get(position).userId);
                                    }
                                } else {
                                    Utils.goToLogin(SearchListActivity.this);
                                }
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts two events, one with the item and its new status and one tagged REFRESU_ALL with this
     * class name so onMessageEvent here skips it, then sets followed locally and redraws only that
     * row.
     */
    @Override
    public void addOrCancleZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> data, int position, int isAdd) {
        CategoryVideoBean.CategoryVideoListBean categoryVideoListBean = data.get(position);
        if (isAdd == 1) {
            EventBus.getDefault().post(new RefresuUiEvent(data.get(position), 1));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName(), 1, listAll.get(position).id));

            listAll.get(position).followed = 1;
        } else {
            EventBus.getDefault().post(new RefresuUiEvent(data.get(position), 0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName(), 0, listAll.get(position).id));
            listAll.get(position).followed = 0;
        }
        if (null != searchResultListAdapter) {
            searchResultListAdapter.notifyItemChanged(position);
            Utils.stopRecyAn(rvSearchResult);
        }
    }

    @Override
    public void searchErr(String msg) {
        // A first-page failure just stops the refresh spinner and keeps the old list and offset.
        if (!isLoadMore) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            // Follow toggles report here too; only a failed page gives its number back.
            if (pageLoading) {
                pageLoading = false;
                offset--;
            }
            if (refreshLayout != null)
                refreshLayout.finishLoadMore();
        }
    }

    /**
     * Runs on the main thread and handles four message tags; events tagged with this class name
     * are its own broadcasts and are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent refresuUiEvent) {
        if ("REFRESU_ZHUIJU".equals(refresuUiEvent.msg) ||
                "REFRESU_REMEN".equals(refresuUiEvent.msg) ||
                "REFRESU_ALL".equals(refresuUiEvent.msg) ||
                "REFRESU_NEW_JU".equals(refresuUiEvent.msg)) {
            if (!this.getClass().getName().equals(refresuUiEvent.className)) {
                int id = refresuUiEvent.id;
                int status = refresuUiEvent.status;
                Log.d("Test", "刷新--搜索结果页--状态");
                // Only the first item with a matching id is changed: status 0 clears followed and
                // any other status sets it to 1. The whole list is redrawn even if no id matched.
                for (CategoryVideoBean.CategoryVideoListBean dataBean : listAll) {
                    if (dataBean.id == id) {
                        if (status == 0) {
                            dataBean.followed = 0;
                        } else {
                            dataBean.followed = 1;
                        }
                        break;
                    }
                }
                if (null != searchResultListAdapter) {
                    searchResultListAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * History is one comma-joined string; the query moves to the front, dropping its first earlier
     * copy, and the list is capped at 8. Stored "a,b," plus query "b" splits to [a, b], since
     * String.split drops trailing empty entries, then becomes [b, a] and is saved as "b,a,".
     */
    private void saveSearchHistory(String searchContent) {
        String historyString = UtilSharedPreference.getStringValue(this, "searchHistory");
        String[] split = historyString.split(",");
        List<String> searchHistoryList = new ArrayList<>(Arrays.asList(split));
        if (searchHistoryList.size() > 0) {
            //搜索历史内容存在,则将其删除然后添加到第一个
            for (int i = 0; i < searchHistoryList.size(); i++) {
                if (searchContent.equals(searchHistoryList.get(i))) {
                    searchHistoryList.remove(i);
                    break;
                }
            }
            //找到后添加到第一个
            searchHistoryList.add(0, searchContent);
            //判断集合数量,大于8就删除最后一个
            if (searchHistoryList.size() > 8) {
                //就删除最后一个
                searchHistoryList.remove(searchHistoryList.size() - 1);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < searchHistoryList.size(); i++) {
                // Every entry, the last included, is followed by a comma, matching the format the
                // split above reads back.
                stringBuilder.append(searchHistoryList.get(i) + ",");
            }
            //清空后添加
            UtilSharedPreference.saveString(this, "searchHistory", stringBuilder.toString());
        } else {
            //历史不存在添加
            UtilSharedPreference.saveString(this, "searchHistory", searchContent + ",");

        }
    }

}
