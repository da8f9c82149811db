/*
 * Shows one user's works as a paged list in a pull-to-refresh layout and keeps each row's follow
 * flag in step with other screens. The presenter fetches pages and answers through the
 * PersonalContract.View callbacks, and paging is driven by offset, a 1-based page number turned
 * into a start index of (offset - 1) * limit. isLoadMore decides whether a result replaces listAll
 * or is appended, and listAll is the list that clicks and follow updates index by row position.
 * inflaterLayout must run before inflaterViewData, and inflaterViewData builds the adapter before
 * it creates the presenter and asks for page 1.
 */
package com.Calnotro.miao.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.model.GoToTask;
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
 * 个人中心的 下拉模块
 */
public class PersonalWorksFragment extends BaseFragment implements PersonalContract.View {

    /**
     * Filled by PersonalWorksFragment_ViewBinding from the inflated layout and set back to null
     * when it unbinds.
     */
    @BindView(R.id.rcy_my_works)
    RecyclerView rcyMyWorks;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Stays null until inflaterViewData runs, so setUserId and the user-switch event only reload
     * once the view exists.
     */
    private PersonalContract.Presenter presenter;
    private PersonalNewItemAdapter personalWorksAdapter;//作品

    /**
     * Page size; the request start is (offset - 1) * limit, so page 3 starts at 24.
     */
    private int limit = 12;//请求list数量
    /**
     * Reset to 1 on refresh or user switch, and raised by one on every successful response, even
     * an empty or null one.
     */
    private int offset = 1;//请求list页码
    /**
     * Tells the callbacks which spinner to stop and whether a page replaces the rows or is
     * appended.
     */
    private boolean isLoadMore = false;//是否加载更多
    private List<TestDataBean> data = new ArrayList<>();

    /**
     * The row list handed to the adapter, and also passed to the presenter on follow clicks so the
     * result callback can find the row again.
     */
    private List<CategoryVideoBean.CategoryVideoListBean> listAll = new ArrayList<>();

    private int userId;
    /**
     * Inflated on first use and then reused for every empty result.
     */
    private View emptyView;

    /**
     * Before the view exists only the field and arguments change, and inflaterViewData's first
     * load then uses the new user.
     */
    public void setUserId(int userId) {
        this.userId = userId;
        // The arguments follow, so inflaterLayout and a recreated fragment read this user.
        if (getArguments() != null) {
            getArguments().putInt("userId", userId);
        }
        if (presenter != null) {
            // Another user's list starts again at page 1 and replaces the rows.
            isLoadMore = false;
            offset = 1;
            presenter.getPersonalList(userId, limit, (offset - 1) * limit);
        }
    }

    /**
     * The id is kept in the field for the first load.
     */
    public PersonalWorksFragment(int userId) {
        this.userId = userId;
        // Also kept in the arguments, which the system hands back to a fragment it recreates.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        setArguments(args);
    }

    /**
     * A no-argument constructor lets the system recreate the fragment, which then takes userId
     * from the arguments in inflaterLayout.
     */
    public PersonalWorksFragment() {
    }

    /**
     * Switches the list to the user in the event, reloads from page 1 and passes the list to
     * GoToTask with 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefuPersonHomeWorkOrZanEvent(RefuPersonHomeWorkOrZanEvent taskEvent) {
        if (taskEvent != null) {
            userId = taskEvent.userId;
            // The arguments follow, so a recreated fragment reads this user.
            if (getArguments() != null) {
                getArguments().putInt("userId", userId);
            }
            if (presenter != null) {
                isLoadMore = false;
                offset = 1;
                presenter.getPersonalList(userId, limit, (offset - 1) * limit);
                if (rcyMyWorks != null) {
                    new GoToTask(rcyMyWorks).execute(0);
                }

            }
        }
    }

    /**
     * Applies follow changes made on other screens to matching rows here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        if ("REFRESU_ZHUIJU".equals(event.msg)
                || "REFRESU_REMEN".equals(event.msg)
                || "REFRESU_ALL".equals(event.msg)
                || "REFRESU_NEW_JU".equals(event.msg)) {// 从别的页面 追剧
            // Follow results from this class post events tagged with this class name, so those are
            // skipped, and so are login and logout events.
            if (getClass().getName().equals(event.className)) {//自己
                Log.d("Test", "CategoryFragment re");
            } else if ("com.Calnotro.miao.activity.LoginActivity".equals(event.className) || "logout".equals(event.className)) {//登录 ，退出

            } else {
                //类名不一样  更新 是否追剧状态
                int refreshId = event.id;
                int refreshIdNewStatus = event.status;

                Log.d("Test", "刷新--个人主页作品--状态");
                // Every row with the id is updated, not just the first; status 0 clears the flag
                // and any other status sets it, so id 57 with status 0 sets followed to 0 on each
                // row whose id is 57.
                for (CategoryVideoBean.CategoryVideoListBean categoryVideoListBean : listAll) {
                    if (categoryVideoListBean.id == refreshId) {
                        if (refreshIdNewStatus == 0) {//取消追剧
                            categoryVideoListBean.followed = 0;
                        } else {
                            categoryVideoListBean.followed = 1;
                        }
                    }
                }

                // A full redraw, since the changed rows are not tracked.
                if (personalWorksAdapter != null) {
                    personalWorksAdapter.notifyDataSetChanged();
                }


            }
        }
    }


    /**
     * The id is read back from the arguments here, so a value from the constructor or setUserId
     * survives recreation.
     */
    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
        }
        return inflater.inflate(R.layout.fragment_personal_works, null);
    }

    /**
     * initView must come first: the refresh listeners and result callbacks use the adapter and
     * listAll it wires up.
     */
    @Override
    protected void inflaterViewData() {

        initView();
        presenter = new PersonalPresenter(this, getContext());

        // The first request uses offset 1, so it starts at 0.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        //第一次 加载
        presenter.getPersonalList(userId, limit, (offset - 1) * limit);


        // Pull-to-refresh goes back to page 1 and start 0, and the result then replaces the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                offset = 1;
                presenter.getPersonalList(userId, limit, (offset - 1) * limit);
            }
        });

        // offset was already raised by the last success, so after the first page it is 2 and the
        // next request starts at 12.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                presenter.getPersonalList(userId, limit, (offset - 1) * limit);
            }
        });


    }

    private void initView() {
        // A vertical list, with GridLayoutItemDecoration giving spacing from the divider drawable.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcyMyWorks.setLayoutManager(linearLayoutManager);
        rcyMyWorks.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_10_invoice));
        personalWorksAdapter = new PersonalNewItemAdapter(getActivity(), R.layout.item_person_new_up, 0);
        // Clicks read listAll, so the adapter shows it from the start, before a first page.
        personalWorksAdapter.setNewData(listAll);
        rcyMyWorks.setAdapter(personalWorksAdapter);



        // Opens the player with the tapped row, a flag that is true when the row is already
        // followed, and request code 1111.
        personalWorksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listAll.get(position).followed == 0)
                    Utils.startActivityAndBeanRe(getActivity(), PlayerListFullActivity.class, "other", false, listAll.get(position), 1111);
                else//已追剧
                    Utils.startActivityAndBeanRe(getActivity(), PlayerListFullActivity.class, "other", true, listAll.get(position), 1111);
            }
        });
        // Only the follow button is handled; without the ISLOGIN flag in shared preferences the
        // user is sent to log in.
        personalWorksAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_zhuiju: {
                        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                            // Passes 1 to follow an unfollowed row and 0 to unfollow, along with
                            // the list and position that come back in addOrCancleZhuijuOk.
                            if (listAll.get(position).followed == 0) {//未追剧
                                presenter.addOrCancleZhuiju(2, listAll.get(position).id, 0, 1, listAll, position, userId);
                            } else {//已追剧
                                presenter.addOrCancleZhuiju(2, listAll.get(position).id, 0, 0, listAll, position, userId);
                            }

                        } else {
                            Utils.goToLogin(getActivity());
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        });

    }


    /**
     * offset is raised before the body is checked, so a null or empty page still moves the next
     * load-more one page on.
     */
    @Override
    public void getPersonalListOk(CategoryVideoBean categoryVideoBean) {
        offset += 1;

        if (!isLoadMore) {//刷新
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {//加载更多
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();

            }
        }
        // A null response on refresh clears the rows and shows the empty view; on load more it
        // changes nothing.
        if (null == categoryVideoBean) {
            if (personalWorksAdapter != null && (!isLoadMore)) {
                listAll.clear();
                personalWorksAdapter.setNewData(listAll);
                if (emptyView == null) {
                    // Inflated only once, after which the same view is updated and reused.
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_personal, null);
                }
                TextView tv_description = emptyView.findViewById(R.id.tv_description);
                ImageView iv_cover = emptyView.findViewById(R.id.iv_cover);
                tv_description.setText("没有作品");
                iv_cover.setImageResource(R.mipmap.me_not_work_bg);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                // A view can have only one parent, so it is detached from any earlier holder
                // before the adapter takes it.
                if ((ViewGroup) emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                personalWorksAdapter.setEmptyView(emptyView);
            }
            return;
        }
        List<CategoryVideoBean.CategoryVideoListBean> listBeans = categoryVideoBean.list;
        // A body whose list is null is treated like a null response.
        if (listBeans == null) {
            if (personalWorksAdapter != null && (!isLoadMore)) {
                listAll.clear();
                personalWorksAdapter.setNewData(listAll);
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_personal, null);
                }
                TextView tv_description = emptyView.findViewById(R.id.tv_description);
                ImageView iv_cover = emptyView.findViewById(R.id.iv_cover);
                tv_description.setText("没有作品");
                iv_cover.setImageResource(R.mipmap.me_not_work_bg);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                if ((ViewGroup) emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                personalWorksAdapter.setEmptyView(emptyView);
            }
            return;
        }
        // Refresh replaces the rows: 12 items fill the list, and 0 items show the empty view.
        if (!isLoadMore) {
            listAll.clear();
            if (listBeans.size() > 0) {

                listAll.addAll(listBeans);
                personalWorksAdapter.setNewData(listAll);
            } else {//没数据
                if (personalWorksAdapter != null) {
                    listAll.clear();
                    personalWorksAdapter.setNewData(listAll);
                }
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_personal, null);
                }
                TextView tv_description = emptyView.findViewById(R.id.tv_description);
                ImageView iv_cover = emptyView.findViewById(R.id.iv_cover);
                tv_description.setText("没有作品");
                iv_cover.setImageResource(R.mipmap.me_not_work_bg);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                if ((ViewGroup) emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                personalWorksAdapter.setEmptyView(emptyView);
            }
        } else {
            // Load more appends the page to the adapter; an empty page adds nothing and leaves the
            // rows as they are.
            personalWorksAdapter.addData(listBeans);
        }
    }

    @Override
    public void getPersonalZanListOk(CategoryVideoBean categoryVideoBean) {

    }

    /**
     * Stops the spinner; offset is unchanged, so a retry asks for the same page.
     */
    @Override
    public void getListErr(String errMsg) {
        if (!isLoadMore) {

            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null)
                refreshLayout.finishLoadMore();
        }
        // Messages that contain ApiStore.baseUrlErr get the shared toast from Utils.toast, and any
        // other message is shown as it is.
        if (errMsg.contains(ApiStore.baseUrlErr)) {


            Utils.toast();


        } else {
            ToastUtil.showShortToast(errMsg);
        }
    }


    @Override
    public void getUserInfoOk(UserInfoBean userInfoBean) {

    }

    @Override
    public void clickAttentionOk(String msg, int id) {

    }

    @Override
    public void clickAttentionErr(String errMsg) {

    }

    /**
     * addOrCancel is the value sent from the click: 1 means the follow was added and 0 means it
     * was removed.
     */
    @Override
    public void addOrCancleZhuijuOk(String successMsg, List<CategoryVideoBean.CategoryVideoListBean> listBeans, int selectPosition, int addOrCancel) {
        CategoryVideoBean.CategoryVideoListBean xinagqingListBean = listBeans.get(selectPosition);

        if (addOrCancel == 1) {//追剧成功，更新ui
            ToastUtil.showShortToast("追剧成功");
            //通知其他页面 更新 追剧状态
            EventBus.getDefault().post(new RefresuUiEvent(listBeans.get(selectPosition), 1));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", PersonalWorksFragment.this.getClass().getName(), 1, listAll.get(selectPosition).id));//全部

            // The flag is changed after the events are posted, and only the selected row is
            // redrawn.
            listAll.get(selectPosition).followed = 1;
        } else {//取消追剧成功
            ToastUtil.showShortToast("取消追剧");
            EventBus.getDefault().post(new RefresuUiEvent(listBeans.get(selectPosition), 0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", PersonalWorksFragment.this.getClass().getName(), 0, listAll.get(selectPosition).id));//全部

            listAll.get(selectPosition).followed = 0;
        }
        if (personalWorksAdapter != null) {
            personalWorksAdapter.notifyItemChanged(selectPosition);
            Utils.stopRecyAn(rcyMyWorks);
        }
    }

}
