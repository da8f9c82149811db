/*
 * Shows one user's liked videos as a paged vertical list with pull-to-refresh and load-more.
 * inflaterLayout restores userId from the arguments, and inflaterViewData builds the list and the
 * presenter and starts a refresh. Each refresh or load-more asks the presenter for one page. The
 * presenter answers through getPersonalZanListOk or getListErr, which read isLoadMore and offset
 * to close the right indicator and to replace or append rows. EventBus messages switch the user or
 * sync each row's followed flag. Follow toggles go through the presenter and come back in
 * addOrCancleZhuijuOk, which posts events for other screens.
 */
package com.Calnotro.miao.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.Calnotro.miao.bean.RefuPersonHomeWorkOrZanEvent;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.personal.PersonalContract;
import com.Calnotro.miao.presenter.personal.PersonalPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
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
 * Of the PersonalContract.View callbacks, only getPersonalZanListOk, getListErr and
 * addOrCancleZhuijuOk have bodies; the others are empty.
 */
public class PersonalZanFragment extends BaseFragment implements PersonalContract.View {

    @BindView(R.id.rcy_my_works)
    RecyclerView rcyMyWorks;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PersonalNewItemAdapter personalWorksAdapter;
    private PersonalContract.Presenter presenter;
    private int userId;
    /**
     * Page size; also the multiplier that turns a page number into an item offset.
     */
    private int limit = 12;
    /**
     * 1-based number of the next page to request; requests pass (offset - 1) * limit, so page 3
     * asks from item 24.
     */
    private int offset = 1;
    /**
     * Set before each request and read in the callbacks to pick finishRefresh or finishLoadMore,
     * and to replace or append the rows.
     */
    private boolean isLoadMore = false;
    /**
     * Rows shown by the adapter, cleared and refilled in place on each refresh; click handlers
     * index into it by adapter position.
     */
    private List<CategoryVideoBean.CategoryVideoListBean> listAll = new ArrayList<>();
    private View emptyView;

    /**
     * Used when the system recreates the fragment; userId then comes back from the arguments.
     */
    public PersonalZanFragment() {
    }

    public PersonalZanFragment(int userId) {
        this.userId = userId;
        // Also kept in the arguments, which the system hands back to a fragment it recreates.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        setArguments(args);
    }

    /**
     * 切换用户后刷新点赞列表
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefuPersonHomeWorkOrZanEvent(RefuPersonHomeWorkOrZanEvent event) {
        // Switches to another user and reloads page 1 for that user.
        if (event != null){//接收到消息
            userId = event.userId;
            // The arguments follow, so a recreated fragment reads this user.
            if (getArguments() != null) {
                getArguments().putInt("userId", userId);
            }
            // presenter is null until inflaterViewData; then only userId and the arguments change,
            // and inflaterLayout reads the new id back before the first load.
            if (presenter != null){
                isLoadMore = false;
                offset = 1;
                presenter.getPersonalZanList(userId,
                        limit, (offset - 1) * limit);
            }
        }
    }

    /**
     * 获取到eventbus消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        // Only these four message kinds change rows here; any other msg is ignored.
        if ("REFRESU_ZHUIJU".equals(event.msg)
                || "REFRESU_REMEN".equals(event.msg)
                || "REFRESU_ALL".equals(event.msg)
                || "REFRESU_NEW_JU".equals(event.msg)) {
            // Events posted by this same class are skipped, since addOrCancleZhuijuOk has already
            // set the local flag before posting.
            if (getClass().getName().equals(event.className)) {
                Log.d("Test", "CategoryFragment re");
            } else {
                // Events tagged with the login activity or "logout" as className leave the list
                // unchanged.
                if (!"com.Calnotro.miao.activity.LoginActivity".equals(event.className)
                        && !"logout".equals(event.className)){
                    //获取id
                    int idNew = event.id;
                    int statusNew = event.status;
                    Log.d("Test","刷新--个人主页点赞--状态");
                    // No break, so every row with the same id is updated: status 0 gives followed
                    // 0, and any other status gives 1.
                    for (int i = 0; i < listAll.size(); i++) {
                        if (listAll.get(i).id == idNew){
                            if (statusNew == 0){
                                listAll.get(i).followed = 0;
                            }else {
                                listAll.get(i).followed = 1;
                            }
                        }
                    }
                    if (personalWorksAdapter != null){
                        // The whole list is redrawn, because the matching positions are not kept.
                        personalWorksAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        // With no arguments, userId keeps its current value, which is 0 for a fragment made with
        // the empty constructor.
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
        }
        return inflater.inflate(R.layout.fragment_personal_works, null);
    }

    @Override
    protected void inflaterViewData() {
        initView();
        // Must exist before the refresh below starts, since every listener calls it.
        presenter = new PersonalPresenter(this,getContext());
        if (refreshLayout != null){
            refreshLayout.setEnableLoadMore(true);
        }
        // Starts the first load through the refresh listener set just below, which requests page
        // 1.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                offset = 1;
                // Page 1 gives item offset 0.
                presenter.getPersonalZanList(userId,
                        limit, (offset - 1) * limit);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset is not reset here: the last success already advanced it, so after a first
                // page it is 2 and the request starts at item 12.
                isLoadMore = true;
                presenter.getPersonalZanList(userId,
                        limit, (offset - 1) * limit);
            }
        });
    }

    private void initView() {
        // One column, top to bottom.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcyMyWorks.setLayoutManager(manager);
        rcyMyWorks.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_10_invoice));//添加间距
        personalWorksAdapter = new PersonalNewItemAdapter(getActivity(), R.layout.item_person_new_up,0);
        // Clicks read listAll, so the adapter shows it from the start, before a first page.
        personalWorksAdapter.setNewData(listAll);
        rcyMyWorks.setAdapter(personalWorksAdapter);
        //item点击事件
        personalWorksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到播放页面，按是否已追剧传入不同标记
                if (listAll.get(position).followed == 0) {
                    // followed 0 opens the player with false, and any other value opens it with
                    // true.
                    Utils.startActivityAndBeanRe(getActivity(), PlayerListFullActivity.class, "other", false, listAll.get(position), 1111);
                } else {
                    Utils.startActivityAndBeanRe(getActivity(), PlayerListFullActivity.class, "other", true, listAll.get(position), 1111);
                }
            }
        });
        //子控件的点击事件
        personalWorksAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A follow toggle needs the ISLOGIN flag; without it the user is sent to login.
                if (view.getId() == R.id.iv_add_zhuiju) {//点击了追剧
                    if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")){
                    //判断当前是否已追剧
                    if (listAll.get(position).followed == 0) {
                        //没有追剧  去追剧
                        presenter.addOrCancleZhuiju(2, listAll.get(position).id, 0, 1, listAll, position,userId);
                    } else {
                        //取消追剧
                        presenter.addOrCancleZhuiju(2, listAll.get(position).id, 0, 0, listAll, position,userId);
                    }

                    }else {
                        Utils.goToLogin(getActivity());
                    }
                }
            }
        });
    }

    @Override
    public void getPersonalListOk(CategoryVideoBean categoryVideoBean) {

    }

    @Override
    public void getUserInfoOk(UserInfoBean userInfoBean) {

    }

    @Override
    public void getListErr(String res) {
        // Closes whichever indicator the request opened. offset is left as it was, so a retry asks
        // for the same page.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // Replies containing ApiStore.baseUrlErr get Utils.toast(); any other text is shown as it
        // is.
        if (res.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast(res);
        }
    }

    @Override
    public void clickAttentionErr(String res) {

    }

    @Override
    public void addOrCancleZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> list, int position, int type) {
        //刷新item视图
        CategoryVideoBean.CategoryVideoListBean bean = list.get(position);
        if (type == 1) {//追剧成功
            //刷新ui
            ToastUtil.showShortToast("追剧成功");
            // Two posts: one carries the row, and the other carries REFRESU_ALL with this class
            // name and the id, so onMessageEvent here skips it while other instances sync their
            // flags.
            EventBus.getDefault().post(new RefresuUiEvent(list.get(position), 1));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName(), 1,listAll.get(position).id));
            // The local flag changes only after a successful reply, so a failed toggle leaves the
            // row as it was.
            listAll.get(position).followed = 1;
        } else {
            //刷新ui
            ToastUtil.showShortToast("取消追剧");
            EventBus.getDefault().post(new RefresuUiEvent(list.get(position), 0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName(), 0,listAll.get(position).id));
            listAll.get(position).followed = 0;
        }
        if (personalWorksAdapter != null){
            // Only the toggled row is redrawn.
            personalWorksAdapter.notifyItemChanged(position);
            Utils.stopRecyAn(rcyMyWorks);
        }

    }

    @Override
    public void clickAttentionOk(String msg, int position) {

    }

    @Override
    public void getPersonalZanListOk(CategoryVideoBean categoryVideoBean) {
        //刷新数据
        offset++;
        //结束刷新或者加载更多
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // A null reply on refresh empties the list and shows the empty view; on load-more nothing
        // changes.
        if (categoryVideoBean == null){
            if (personalWorksAdapter != null && !isLoadMore) {
                listAll.clear();
                personalWorksAdapter.setNewData(listAll);
                // Inflated once and reused on each later empty result.
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_personal, null);
                }
                ((TextView)emptyView.findViewById(R.id.tv_description)).setText("没有点赞");
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                emptyView.setLayoutParams(lp);
                //防止多次调用导致添加入两个空视图
                if ((ViewGroup) emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                personalWorksAdapter.setEmptyView(emptyView);
            }
        }else {
            //刷新视图
            if (categoryVideoBean.list == null){
                // A missing list is treated like a null reply: empty view on refresh, nothing on
                // load-more.
                if (personalWorksAdapter != null && !isLoadMore) {
                    listAll.clear();
                    personalWorksAdapter.setNewData(listAll);
                    if (emptyView == null) {
                        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_personal, null);
                    }
                    ((TextView)emptyView.findViewById(R.id.tv_description)).setText("没有点赞");
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    emptyView.setLayoutParams(lp);
                    //防止多次调用导致添加入两个空视图
                    if ((ViewGroup) emptyView.getParent() != null) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    personalWorksAdapter.setEmptyView(emptyView);
                }
            }else {
                List<CategoryVideoBean.CategoryVideoListBean> list = categoryVideoBean.list;
                // A refresh replaces all rows; for example, 12 new rows replace everything shown
                // before.
                if (!isLoadMore) {
                    listAll.clear();
                    // An empty first page clears the rows and shows the empty view.
                    if (list.size() > 0) {
                        listAll.addAll(list);
                        personalWorksAdapter.setNewData(listAll);
                    } else {
                        if (personalWorksAdapter != null) {
                            listAll.clear();
                            personalWorksAdapter.setNewData(listAll);
                        }
                        if (emptyView == null) {
                            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_personal, null);
                        }
                        ((TextView)emptyView.findViewById(R.id.tv_description)).setText("没有点赞");
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        emptyView.setLayoutParams(lp);
                        //防止多次调用导致添加入两个空视图
                        if ((ViewGroup) emptyView.getParent() != null) {
                            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                        }
                        personalWorksAdapter.setEmptyView(emptyView);
                    }
                } else {

                    // Load-more appends the page after the current rows; an empty page adds
                    // nothing.
                    personalWorksAdapter.addData(list);

                }
            }
        }
    }
}
