/*
 * Shows a bottom popup with a four-column grid of the entries for one id (cid), fetched page by
 * page through XuanJiPresenter. onCreate builds the views and requests the first page. Results
 * come back through the XuanJiContract.View callbacks getListMoreOk and searchErr. The isLoadMore
 * and offset fields, shared by the load-more listener, the retry button and both callbacks, decide
 * whether a response replaces or extends the list and which page is asked for next. Tapping a
 * cover copies the constructor's fields and the tapped entry into a bean and starts
 * PlayerListFullActivity with it.
 */
package com.Calnotro.miao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.adapter.SelectdFileAdapter;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.xuanji.XuanJiContract;
import com.Calnotro.miao.presenter.xuanji.XuanJiPresenter;
import com.Calnotro.miao.ui.LoadView;
import com.Calnotro.miao.utils.LoadingDialogUtil;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SelectedFilePopup extends BottomPopupView implements XuanJiContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView ivCloseDialog;
    private SelectdFileAdapter selectdFileAdapter;
    LoadView loading;
    SuperTextView tv_refresh;
    private Dialog dialog;

    private XuanJiContract.Presenter presenter;
    /**
     * Page size for every request. The presenter receives limit and (offset - 1) * limit, so with
     * 12 per page, page 3 asks for 12 rows starting at row 24.
     */
    private int limit = 12;
    /**
     * One-based number of the next page to request. getListMoreOk advances it, and the retry
     * button resets it to 1.
     */
    private int offset = 1;
    /**
     * totalCount is overwritten from every successful response and is passed on as totalNum when
     * an entry is opened.
     */
    private int cid,totalCount,userId,updateCount,likecon;
    private String from = "", juName = "", juImg = "",avater="";
    /**
     * isLoadMore decides whether a response replaces the list or appends to it, and which
     * indicator, refresh or load-more, is finished. The load-more listener sets it and retry clears it.
     */
    private boolean isLoadMore = false,followed;
    /**
     * Pixel width of one grid cell, computed in onCreate and given to the adapter.
     */
    private int itemW;

    /**
     * Backing list for the grid, read by the click handler at the tapped position.
     */
    private List<VideoDetailsListBean.VideoDetailsBean> listAll = new ArrayList<>();
    TextView tvJiNum;

    /**
     * Leaves avater at its empty-string default, so beans built from this popup carry an empty
     * avatar.
     */
    public SelectedFilePopup(@NonNull Context context, int cid, String from, int userId, String juName, String juImg, int updateCount,
                             int likecon,   boolean followed) {
        super(context);
        this.cid = cid;
        this.from = from;
        this.userId = userId;
        this.juName = juName;
        this.juImg = juImg;
        this.updateCount = updateCount;
        this.likecon = likecon;
        this.followed = followed;
    }

    public SelectedFilePopup(@NonNull Context context, int cid, String from, int userId, String juName, String juImg, int updateCount, String avater,
                             int likecon,   boolean followed) {
        super(context);
        this.cid = cid;
        this.from = from;
        this.userId = userId;
        this.juName = juName;
        this.juImg = juImg;
        this.updateCount = updateCount;
        this.avater = avater;
        this.likecon = likecon;
        this.followed = followed;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        dialog= LoadingDialogUtil.createLoadingDialog(getContext(), "加载中...");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivCloseDialog = findViewById(R.id.iv_close_dialog);
        tv_refresh = findViewById(R.id.tv_refresh);
        loading = findViewById(R.id.loading);
        tvJiNum = findViewById(R.id.tv_ji_num);

        // Subtracts three 5dp gaps and two 12dp margins from the screen width, then splits the
        // rest into four columns. For example, a 1080px screen at density 3 gives (1080 - 45 - 72)
        // / 4 = 240 with integer division.
        itemW = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(),5) * 3 - ScreenUtils.dip2px(getContext(),12) * 2) / 4;

        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager2);
        selectdFileAdapter = new SelectdFileAdapter(getContext(), R.layout.item_details, itemW, from);
        recyclerView.setAdapter(selectdFileAdapter);

        presenter = new XuanJiPresenter(this, getContext());

        // A cid of 0 is treated as invalid: no request is made and the loading view stays hidden.
        if (cid != 0) {
            if (loading != null) {
                loading.setVisibility(View.VISIBLE);
                loading.setLoading(getContext());
            }
            presenter.getListMore(cid, limit, (offset - 1) * limit);
        } else {
            ToastUtil.showShortToast("id错误");
        }

        // Requests the page that offset currently points at. This only moves forward because each
        // successful response increments offset.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                if (cid != 0) {
                    presenter.getListMore(cid, limit, (offset - 1) * limit);
                } else {
                    ToastUtil.showShortToast("id错误");
                }
            }
        });

        // Retry starts over at page 1 with isLoadMore cleared, so the response replaces the list
        // instead of appending to it.
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cid != 0) {
                    offset = 1;
                    isLoadMore = false;
                    if (tv_refresh != null && tv_refresh.getVisibility() == View.VISIBLE) {
                        tv_refresh.setVisibility(View.GONE);
                    }
                    if (loading != null) {
                        loading.setVisibility(View.VISIBLE);
                        loading.setLoading(getContext());
                    }
                    presenter.getListMore(cid, limit, (offset - 1) * limit);
                } else {
                    ToastUtil.showShortToast("id错误");
                }
            }
        });

        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    protected void onShow() {
        super.onShow();
    }


    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_ji;
    }

    /**
     * Caps the popup at 45% of the window height, so a long list scrolls inside the grid.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.45f);
    }

    /**
     * On success, stops every loading indicator, shows the reported total and finishes the refresh
     * or load-more indicator that matches isLoadMore. Only then does it update the list.
     */
    @Override
    public void getListMoreOk(VideoDetailsListBean bean) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        tvJiNum.setText("(共"+bean.totalCount+"集)");
        totalCount = bean.totalCount;

        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }

        if (tv_refresh != null) {
            tv_refresh.setVisibility(View.GONE);
        }
        if (recyclerView != null && recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        //已加载的数量等于总集数时,没有更多数据了
        if (listAll.size() == bean.totalCount) {
            ToastUtil.showShortToast("没有更多数据了~");
            return;
        }

        // Reached only when the loaded count differs from the reported total. The next load-more
        // then asks for the following page.
        offset++;

        if (bean == null || bean.list == null) {
            return;
        }
        List<VideoDetailsListBean.VideoDetailsBean> list = bean.list;

        // A first-page or retry response replaces the contents of listAll. A load-more response is
        // appended to the adapter.
        if (!isLoadMore) {
            listAll.clear();
            listAll.addAll(list);
            selectdFileAdapter.setNewData(listAll);
        } else {
            selectdFileAdapter.addData(list);
        }

        // Set after data arrives. Only taps on the cover view react, and the listener registered
        // through setCovimgClickListener runs before any navigation.
        selectdFileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.iv_cover) {
                    if (covimgClickListener!=null){
                        covimgClickListener.covimgClickListener();
                    }
                    // All three accepted from values build the same bean and start
                    // PlayerListFullActivity with request code 101, passing followed as a boolean.
                    // "xuanji" only dismisses the popup, while the other two also finish the
                    // hosting Activity. Any other from value only triggers the cover callback. The
                    // cast requires the popup to be built with an Activity context.
                    if ("xuanji".equals(from)) {
                        CategoryVideoBean.CategoryVideoListBean bean = new CategoryVideoBean.CategoryVideoListBean();
                        bean.index = listAll.get(i).index;
                        bean.totalNum = totalCount;
                        bean.id = cid;
                        bean.userId = userId;
                        bean.coverImg = juImg;
                        bean.title = juName;
                        bean.avater = avater;
                        bean.updateVideoCount = updateCount;
                        bean.likeCount = listAll.get(i).likeCount;
                        if (followed) {
                            Utils.startActivityAndBeanRe((Activity) getContext(), PlayerListFullActivity.class, "xuanji", true, bean, 101);
                        } else {
                            Utils.startActivityAndBeanRe((Activity) getContext(), PlayerListFullActivity.class, "xuanji", false, bean, 101);
                        }
                        dismiss();
                    } else if ("xuanji_ji".equals(from)) {
                        CategoryVideoBean.CategoryVideoListBean bean = new CategoryVideoBean.CategoryVideoListBean();
                        bean.index = listAll.get(i).index;
                        bean.totalNum = totalCount;
                        bean.id = cid;
                        bean.userId = userId;
                        bean.coverImg = juImg;
                        bean.title = juName;
                        bean.avater = avater;
                        bean.updateVideoCount = updateCount;
                        bean.likeCount = listAll.get(i).likeCount;
                        if (followed) {
                            Utils.startActivityAndBeanRe((Activity) getContext(), PlayerListFullActivity.class, "xuanji", true, bean, 101);
                        } else {
                            Utils.startActivityAndBeanRe((Activity) getContext(), PlayerListFullActivity.class, "xuanji", false, bean, 101);
                        }
                        ((Activity) getContext()).finish();
                        dismiss();
                    } else if ("browse_ji".equals(from)) {
                        CategoryVideoBean.CategoryVideoListBean bean = new CategoryVideoBean.CategoryVideoListBean();
                        bean.index = listAll.get(i).index;
                        bean.totalNum = totalCount;
                        bean.id = cid;
                        bean.userId = userId;
                        bean.coverImg = juImg;
                        bean.title = juName;
                        bean.avater = avater;
                        bean.updateVideoCount = updateCount;
                        bean.likeCount = listAll.get(i).likeCount;
                        if (followed) {
                            Utils.startActivityAndBeanRe((Activity) getContext(), PlayerListFullActivity.class, "xuanji", true, bean, 101);
                        } else {
                            Utils.startActivityAndBeanRe((Activity) getContext(), PlayerListFullActivity.class, "xuanji", false, bean, 101);
                        }
                        ((Activity) getContext()).finish();
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * On failure, stops the indicators the same way as on success. When nothing has been loaded
     * yet, it swaps the grid for the retry button. A message containing ApiStore.baseUrlErr goes
     * to Utils.toast(), and any other message is shown as is.
     */
    @Override
    public void searchErr(String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }

        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }

        if (recyclerView != null && listAll.size() <= 0) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }

            if (tv_refresh != null) {
                tv_refresh.setVisibility(View.VISIBLE);
            }
        }
        if (s.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast(s);
        }
    }

    /**
     * Optional and may stay null. The click handler checks for null before calling it.
     */
    CovimgClickListener covimgClickListener;

    public void setCovimgClickListener(CovimgClickListener covimgClickListener) {
        this.covimgClickListener = covimgClickListener;
    }

    public interface CovimgClickListener{
        void covimgClickListener();
    }
}
