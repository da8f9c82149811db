/*
 * Search screen. It shows hot search tags and a list of cards fetched by two presenters, plus a
 * search history stored in shared preferences as one comma-joined string. Each query, tag tap or
 * history tap opens SearchListActivity with the text under "SEARCH_CONTENT". Follow taps on cards
 * go through presenter.addOrCancleZhuiju; the result arrives in addOrCancleZhuijuOk, which posts
 * RefresuUiEvent messages and updates listAllCard. onMessageEvent applies follow changes posted
 * from elsewhere to the same list. When the results screen returns, the history is read again and
 * the history list is rebuilt.
 */
package com.Calnotro.miao.activity;

import android.content.Context;
import android.content.Intent;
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
import com.Calnotro.miao.adapter.HistorySearchAdapter;
import com.Calnotro.miao.adapter.HotSearchAdapter;
import com.Calnotro.miao.adapter.NewCardDbAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.HotSearchBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDateContract;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDatePresenter;
import com.Calnotro.miao.presenter.search.SearchContract;
import com.Calnotro.miao.presenter.search.SearchPresenter;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.FlowLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements SearchContract.View, OnlyCardDateContract.View{
    @BindView(R.id.rcy_search_hot)
    RecyclerView rcySearchHot;
    @BindView(R.id.rcy_search_history)
    RecyclerView rcySearchHistory;
    @BindView(R.id.rcy_search_find)
    RecyclerView rcySearchFind;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_padd)
    RelativeLayout rl_padd;
    private HotSearchAdapter hotSearchAdapter;
    private NewCardDbAdapter searchHeaderAdapter;//找小说适配器
    private SearchContract.Presenter presenter;
    /**
     * Pixel width handed to NewCardDbAdapter when the card list is built.
     */
    private int itemW;//图片的宽高
    private OnlyCardDateContract.Presenter presenterOnly;
    /**
     * Request code used for every SearchListActivity launch; onActivityResult matches it to reload
     * the history.
     */
    private static final int TO_SEARCHLISTACTIVITY = 1;

    /**
     * In-memory copy of the history; it is replaced with a fresh list only when the stored string
     * is non-empty.
     */
    private List<String> historyList = new ArrayList<>();
    private String clickContent = "";
    /**
     * Backing list shared with searchHeaderAdapter. It is cleared and refilled in place, and both
     * follow-state paths change its items before notifying the adapter.
     */
    private List<NovelCardBean> listAllCard = new ArrayList<>();

    /***
     * 追剧状态变化事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(RefresuUiEvent event) {
        // Only these four refresh messages matter here; any other msg is ignored.
        if (!("REFRESU_ZHUIJU".equals(event.msg) || "REFRESU_REMEN".equals(event.msg) || "REFRESU_ALL".equals(event.msg) || "REFRESU_NEW_JU".equals(event.msg))){
        return;
    }
        // Events this class posted itself are skipped, because addOrCancleZhuijuOk has already
        // updated listAllCard before posting them.
        if (getClass().getName().equals(event.className)){
        return;
    }
        if ("com.Calnotro.miao.adapter.NewCardDbItemHuanAdapter".equals(event.className)) return;

        int id=event.id;
        int status = event.status;
        Log.d("Test","刷新--搜索页--状态");
        //本地数据也要刷新一下
        for (int oneCard=0; oneCard<listAllCard.size(); oneCard++){
            if (listAllCard.get(oneCard).items.size()>0){
                for (int item=0; item<listAllCard.get(oneCard).items.size(); item++){
                    if (listAllCard.get(oneCard).items.get(item).objectId==id){
                        if (status==0){
                            listAllCard.get(oneCard).items.get(item).followed=0;
                        }else {
                            listAllCard.get(oneCard).items.get(item).followed=1;
                        }
                    }
                }
            }
        }
        if(searchHeaderAdapter != null)
            searchHeaderAdapter.notifyDataSetChanged();
}
    @Override
    protected void init() {
        //动态设置顶部状态栏高度占位
        int defaultheight = UtilSharedPreference.getIntValue(this,"screen_statusbar_height");
        //当获取不到高度时，默认状态栏高度为25dp
        if (defaultheight==0){
            // A stored height of 0 means none was saved, so a 25dp fallback is converted to
            // pixels.
            defaultheight=ScreenUtils.dip2px(BaseApplication.getInstance(),25);
        }
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) rl_padd.getLayoutParams();
        // The margin is in pixels: a stored height of 72 gives a top margin of 87.
        p.topMargin = defaultheight + 15;
        rl_padd.setLayoutParams(p);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rcySearchHistory.setLayoutManager(flowLayoutManager);
        rcySearchHistory.addItemDecoration(new GridLayoutItemDecoration(this, R.drawable.item_divider_10_invoice));
        rcySearchFind.setLayoutManager(new LinearLayoutManager(this));
        presenter = new SearchPresenter(this,this);
        presenterOnly = new OnlyCardDatePresenter(this,this);
        // getSearchHotOk uses hotSearchAdapter, which initHotSearch creates a few lines below, so
        // the hot result must be delivered after init returns.
        presenter.getSearchHot();
        //动态卡片
        presenterOnly.getSearchHeader("search_hot", 0L);
        initHotSearch();
        initHistorySearch();
        initSearchListener();
    }
    private void initHotSearch() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rcySearchHot.setLayoutManager(flowLayoutManager);
        rcySearchHot.addItemDecoration(new GridLayoutItemDecoration(this, R.drawable.item_divider_10_invoice));
        hotSearchAdapter = new HotSearchAdapter(this,R.layout.item_history_search);
        rcySearchHot.setAdapter(hotSearchAdapter);
    }
    /*
     *获取缓存的最新8条搜索历史记录
     */
    private void initHistorySearch() {
        // A stored value such as "a,b," splits into [a, b], because String.split drops trailing
        // empty strings.
        String history = UtilSharedPreference.getStringValue(this,"searchHistory");

        if (!TextUtils.isEmpty(history)){
            List<String> list = new ArrayList<>();
            String[] split = history.split(",");
            for (String sp:split){
                list.add(sp);
            }
            historyList = list;
        }

        // An empty history hides the whole history section.
        if (historyList.size()==0){
            llHistory.setVisibility(View.GONE);
        }else {
            llHistory.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on each call, so a reload after returning from the results screen
        // shows the current order.
        HistorySearchAdapter adapter = new HistorySearchAdapter(this,R.layout.item_history_search,historyList,false);
        if (rcySearchHistory!=null){
            rcySearchHistory.setAdapter(adapter);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View tvEdit, int position) {
                switch (tvEdit.getId()) {
                    case R.id.stv_edit:
                        // Unlike a hot-tag tap, a history tap does not save the entry again, so
                        // its position in the history stays the same.
                        clickContent = historyList.get(position);
                        Utils.startActivity(SearchActivity.this,
                                SearchListActivity.class,
                                Arrays.asList("SEARCH_CONTENT"),
                                Arrays.asList(clickContent),
                                TO_SEARCHLISTACTIVITY);
                        break;
                }
            }
        });
    }

    private void initSearchListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An actionId of 0 is EditorInfo.IME_NULL, the value reported for an Enter key
                // press, so Enter triggers a search. Returning false lets the editor's default
                // handling continue.
                if (actionId == 0) {
                    search();
                }
                return false;
            }
        });
    }

    private void search() {
        /*
          保存搜索历史并跳转到搜索结果页面
         */
        String content = etSearch.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and puts focus back on the field after 500
        // ms instead of searching.
        if (TextUtils.isEmpty(content)){//搜索框内容为空
            ToastUtil.showShortToast("请输入搜索内容");
            etSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etSearch.requestFocus();
                }
            },500);
        }else{
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the history is saved and the results screen is opened.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            //保存历史
            saveSearchHistory(content);
            Utils.startActivity(SearchActivity.this,
                    SearchListActivity.class,
                    Arrays.asList("SEARCH_CONTENT"),
                    Arrays.asList(content),
                    TO_SEARCHLISTACTIVITY);
        }
    }
    /**
     * 搜索历史保存最多8个，去重
     */
    private void saveSearchHistory(String content) {
        // The history is kept newest first. An empty stored string splits into one empty element;
        // that element is written back as an extra trailing comma, and split drops it again on the
        // next read.
        String history = UtilSharedPreference.getStringValue(this,"searchHistory");
        String[] split = history.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(split));
        if (list.size()>0){
            // Only the first equal entry is removed, so a repeated query moves to the front
            // instead of appearing twice.
            for (int i=0;i<list.size();i++){
                if (content.equals(list.get(i))){
                    list.remove(i);
                    break;
                }
            }
            list.add(0,content);

            // At most one entry is added per call, so dropping the last element keeps the cap at
            // 8. For example, 8 stored entries plus one new query gives 9, and the oldest is
            // dropped.
            if (list.size()>8){
                list.remove(list.size()-1);
            }

            // Every entry is followed by a comma, so [x, y] is stored as "x,y,".
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<list.size();i++){
                sb.append(list.get(i)+",");
            }
            String newContent = sb.toString();
            UtilSharedPreference.saveString(this,"searchHistory",newContent);
        }else{
            UtilSharedPreference.saveString(this,"searchHistory",content+",");
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The history is reloaded whatever the resultCode, so entries saved before the launch
        // appear on return.
        switch (requestCode){
            case TO_SEARCHLISTACTIVITY:
                initHistorySearch();
                break;
        }
    }

    @OnClick({R.id.tv_search, R.id.iv_back, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                showDeleteDialog();
                break;
        }
    }
    private ConfirmPopupView popupView ;
    private void showDeleteDialog() {
        popupView = new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {//执行逻辑
                        Log.e("tag", "弹窗创建了");
                        // The field is read here instead of the callback argument, because only
                        // the field is typed as ConfirmPopupView, which has the text getters.
                        if (SearchActivity.this.popupView.getContentTextView() != null)
                            SearchActivity.this.popupView.getContentTextView().setTextColor(0xff000000);//文字颜色
                        if (SearchActivity.this.popupView.getConfirmTextView()!= null)
                            SearchActivity.this.popupView.getConfirmTextView().setTextColor(0xff000000);
                    }
                    @Override
                    public void onShow(BasePopupView popupView) {
                        Log.e("tag", "onShow");
                    }
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        Log.e("tag", "onDismiss");
                    }
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        Log.e("tag", "准备消失的时候执行");
                    }
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }
                })
                .asConfirm( null, "确定删除搜索历史吗？",
                        "取消","确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming hides the history section and stores an empty history
                                // string.
                                llHistory.setVisibility(View.GONE);
                                UtilSharedPreference.saveString(SearchActivity.this,"searchHistory","");
                            }
                        }, null, false);
        popupView.show();
    }

    /***
     * 热搜标签
     * @param list
     */
    @Override
    public void getSearchHotOk(List<HotSearchBean> list) {
        // A null result leaves the current tags unchanged.
        if (list == null) return;
        hotSearchAdapter.setNewData(list);
        hotSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view12, int position) {
                switch (view12.getId()) {
                    case R.id.stv_edit:
                        // The listener captures this call's list, so position indexes the tags
                        // delivered here. A tapped tag is saved to history before the results
                        // screen opens.
                        clickContent = list.get(position).title;
                        saveSearchHistory(clickContent);

                        Utils.startActivity(SearchActivity.this,
                                SearchListActivity.class,
                                Arrays.asList("SEARCH_CONTENT"),
                                Arrays.asList(clickContent),
                                TO_SEARCHLISTACTIVITY);
                        break;
                }
            }
        });
    }

    /**
     * 搜索页头部卡片数据
     * @param listAllBean
     */
    @Override
    public void getSearchHeaderOk(List<NovelCardBean> listAllBean, long timer) {
        // A null result keeps the previous cards and adapter.
        if (listAllBean==null)
            return;
        // The list is refilled in place, and then a new adapter is built around the same list.
        listAllCard.clear();
        listAllCard.addAll(listAllBean);
        //动态卡片
        searchHeaderAdapter = new NewCardDbAdapter(this, R.layout.item_card_other,listAllCard,itemW);
        searchHeaderAdapter.setSearch(true);
        rcySearchFind.setAdapter(searchHeaderAdapter);
        searchHeaderAdapter.setAddZhuiJuClickListener(new NewCardDbAdapter.AddZhuiJuClickListener() {
            @Override
            public void addZhuiJuClickListener(List<NovelCardBean.NovleListBean> novelListBean, int position, int p2) {
                // Without the "ISLOGIN" flag a tap opens the login flow instead of toggling
                // follow.
                if (UtilSharedPreference.getBooleanValue(SearchActivity.this, "ISLOGIN")){
                    //已登录  1-已关注  0-没关注
                    if (novelListBean.get(position).followed == 0) {//未追剧
                        presenter.addOrCancleZhuiju(2, novelListBean.get(position).objectId,0,1, novelListBean,position,novelListBean.get(position).author.id);

                    } else {
                        //已追剧
                        presenter.addOrCancleZhuiju(2, novelListBean.get(position).objectId,0,0, novelListBean,position,novelListBean.get(position).author.id);
                    }
                }else {
                    Utils.goToLogin(SearchActivity.this);
                }
            }
        });
    }

    @Override
    public void addOrCancleZhuijuOk(String msg, List<NovelCardBean.NovleListBean> allList, int position, int status) {
        // A status of 1 means a follow was added; any other value is treated as a cancel.
        if (status ==1){//追剧成功
            //通知其他页面刷新数据
            EventBus.getDefault().post(new RefresuUiEvent(allList.get(position),1));
            // The event is tagged with this class's name so this screen's own onMessageEvent
            // ignores it, while other screens refresh.
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",getClass().getName(),1,allList.get(position).objectId));
            ToastUtil.showShortToast("追剧成功");

            // Every matching item in every card is marked followed, which mirrors what
            // onMessageEvent does for events from other screens.
            for (int oneCard=0; oneCard<listAllCard.size(); oneCard++){
                if (listAllCard.get(oneCard).items.size()>0){
                    for (int item=0; item<listAllCard.get(oneCard).items.size(); item++){
                        if (listAllCard.get(oneCard).items.get(item).objectId==allList.get(position).objectId){
                            listAllCard.get(oneCard).items.get(item).followed=1;
                        }
                    }
                }
            }
        }else{
            ToastUtil.showShortToast("取消追剧");
            EventBus.getDefault().post(new RefresuUiEvent(allList.get(position),0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",getClass().getName(),0,allList.get(position).objectId));

            //本地数据也要刷新一下
            for (int oneCard=0; oneCard<listAllCard.size(); oneCard++){
                if (listAllCard.get(oneCard).items.size()>0){
                    for (int item=0; item<listAllCard.get(oneCard).items.size(); item++){
                        if (listAllCard.get(oneCard).items.get(item).objectId==allList.get(position).objectId){
                            listAllCard.get(oneCard).items.get(item).followed=0;
                        }
                    }
                }
            }
        }
        if(searchHeaderAdapter != null)
            searchHeaderAdapter.notifyDataSetChanged();
    }


    @Override
    public void searchErr(String msg) {

    }


}
