/*
 * Shows the logged-in user's bookshelf as a paged list where tapping a row opens the reader and
 * swiping a row reveals a delete button. Refresh and load-more gestures ask the shelf presenter
 * for a page size and a skip count. getShelfDataOk then replaces or extends listAllBook and
 * switches between the list and the empty view. A delete goes through the add-shelf presenter, and
 * addNovelShelfOk removes the row and counts it in delCount so later skip counts stay aligned.
 * Event bus messages either trigger a refresh or close any open swipe menu.
 */
package com.Calnotro.miao.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.NovelHomeActivity;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.adapter.MyShelfAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.ClosedMuneEvent;
import com.Calnotro.miao.bean.GetBrowseListEvent;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.bean.NovelIsAddEvent;
import com.Calnotro.miao.bean.RefuShelf;
import com.Calnotro.miao.bean.ShelfBean;
import com.Calnotro.miao.novelRead.ReadActivity;
import com.Calnotro.miao.presenter.novelAddShelf.NovelAddShelfContract;
import com.Calnotro.miao.presenter.novelAddShelf.NovelAddShelfPresenter;
import com.Calnotro.miao.presenter.shelf.MyShelfContract;
import com.Calnotro.miao.presenter.shelf.MyShelfPresenter;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架
 */
public class ShelfFragment extends BaseFragment implements MyShelfContract.View, NovelAddShelfContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    SwipeRecyclerView rcy;
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    @BindView(R.id.iv_go_to_novel)
    ImageView iv_go_to_novel;

    /**
     * Created in inflaterViewData; the refresh and load-more listeners call it.
     */
    private MyShelfContract.Presenter myShelfPresenter;
    private MyShelfAdapter myShelfAdapter;
    /**
     * Handed to the adapter through setNewData. Clicks index it by adapter position, and
     * addNovelShelfOk checks its size after removing through the adapter, so both rely on the
     * adapter keeping this list as its data.
     */
    private List<NovelDetailsBean> listAllBook = new ArrayList<>();
    /**
     * Set true by load-more and false by refresh. The result callbacks use it to pick which
     * spinner to finish and whether to replace or append rows.
     */
    private boolean isLoadMore = false;
    /**
     * Counts pages received since the last refresh. getShelfDataOk increments it on every success,
     * including a null result, and a refresh resets it to 0.
     */
    private int offset = 0;        //偏移量
    private int limit = 10;        //条数
    /**
     * Adapter position of the row whose delete request is pending. A second delete before the
     * first reply overwrites it, so addNovelShelfOk removes the later row.
     */
    private int positionDel;
    /**
     * Rows deleted since the last refresh. They are subtracted from the skip count because deleted
     * books leave the stored shelf and later books shift back. Example: offset 2, limit 10 and 3
     * deletes give a skip of 20 - 3 = 17.
     */
    private int delCount = 0;      //已删除条数
    private int type;
    private NovelAddShelfContract.Presenter presenter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NovelIsAddEvent event) {
        if (event == null) {
            return;
        }

        // The view fields are null after the binding is cleared, hence the checks.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosedMuneEvent(ClosedMuneEvent event) {//关闭滑动菜单
        if (event == null) {
            return;
        }
        if (rcy != null) {
            rcy.smoothCloseMenu();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (rcy != null) {
                rcy.smoothCloseMenu();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Test", "onPause onPause");
        // Leaves no swipe menu open after a pause.
        if (rcy != null) {
            rcy.smoothCloseMenu();
        }
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shelf, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetBrowseListEvent event) {
        // Reloads only for this exact message and only while the ISLOGIN flag is true.
        if ("login_succ_zhui_ju".equals(event.msg) && UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {//登录成功刷新书架
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefuShelf event) {
        // Any RefuShelf event reloads the shelf while logged in; the event's contents are not
        // read.
        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {//刷新书架
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void inflaterViewData() {
        initRcy();
        iv_go_to_novel.setOnClickListener(new View.OnClickListener() {//去看小说
            @Override
            public void onClick(View view) {
                Utils.startActivity(getActivity(), NovelHomeActivity.class, null, null);
            }
        });
        myShelfPresenter = new MyShelfPresenter(this, getContext());
        presenter = new NovelAddShelfPresenter(this, getContext());
        // When logged out, no request is made and the list stays empty until a later event
        // triggers a refresh.
        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }

        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshPara) {
                // A refresh resets the paging state, requests skip 0, and re-enables load-more,
                // which an empty or null result may have turned off. When logged out, it only
                // stops the spinner.
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    isLoadMore = false;
                    offset = 0;
                    delCount = 0;
                    myShelfPresenter.getShelfData(limit, offset * limit);
                    if (refreshPara != null) {
                        refreshPara.setEnableLoadMore(true);
                    }
                } else if (refreshPara != null) {
                    refreshPara.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshPara) {
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    isLoadMore = true;
                    // offset already counts the pages received, so this skips them minus the rows
                    // deleted since. Example: after one page of 10 with 1 delete, the skip is 9.
                    myShelfPresenter.getShelfData(limit, offset * limit - delCount);
                } else if (refreshPara != null) {
                    refreshPara.finishLoadMore();
                }
            }
        });
    }

    private void initRcy() {
        // A vertical list; the decoration adds the divider drawable between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcy.setLayoutManager(layoutManager);
        myShelfAdapter = new MyShelfAdapter(getContext(), R.layout.item_shelf, 0);
        // Clicks read listAllBook, so the adapter shows it from the start, before a first page.
        myShelfAdapter.setNewData(listAllBook);
        rcy.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_15_invoice));
        rcy.setSwipeMenuCreator(swipeMenuCreator);
        rcy.setOnItemMenuClickListener(mMenuItemClickListener);
        rcy.setAdapter(myShelfAdapter);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int i) {
            // Every row gets exactly one item in its right-side menu: a full-height image button.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
            SwipeMenuItem delItem = new SwipeMenuItem(getContext())
                    .setImage(R.drawable.shape_sw_del)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(delItem);
        }
    };
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu closes first. A direction of -1 with menu index 0 is the single item that
            // swipeMenuCreator adds to the right menu.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();  //获取左边菜单还右边菜单position
            int menuPosition = menuBridge.getPosition();//菜单在集合中位置
            if (direction == -1 && menuPosition == 0) {//删除
                // The row stays in place until addNovelShelfOk confirms the delete. The book id
                // string must parse as an int, or Integer.parseInt throws NumberFormatException.
                positionDel = position;
                presenter.addNovelShelf(3, Integer.parseInt(listAllBook.get(position).id), listAllBook.get(position).firstChapterid, 0, listAllBook.get(position).authorid,true);
            }
        }
    };

    @Override
    public void getShelfDataOk(ShelfBean bean) {
        // offset advances even for a null bean, so the next load-more skips one more page.
        offset++;
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // A null bean or null list on refresh clears the list and shows the empty view. On
        // load-more it keeps the current rows. In both cases load-more is turned off.
        if (bean == null) {
            if (!isLoadMore) {
                if (listAllBook != null) {
                    listAllBook.clear();
                    myShelfAdapter.setNewData(listAllBook);
                }
                viewStatus(false);
            }
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        List<NovelDetailsBean> list = bean.list;
        if (list == null) {
            if (!isLoadMore) {
                if (listAllBook != null) {
                    listAllBook.clear();
                    myShelfAdapter.setNewData(listAllBook);
                }
                viewStatus(false);
            }
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        // A refresh replaces all rows. An empty first page shows the empty view and stops
        // load-more. An empty later page appends nothing and leaves load-more on.
        if (!isLoadMore) {
            listAllBook.clear();
            if (list.size() > 0) {
                viewStatus(true);
                listAllBook.addAll(list);
                myShelfAdapter.setNewData(listAllBook);
            } else {
                viewStatus(false);
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(false);
                }
            }

        } else {
            myShelfAdapter.addData(list);
        }
        // Reset on every successful page; the listener reads the book by position from
        // listAllBook.
        myShelfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//点击书籍进入阅读页
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ReadActivity.startActivity(getActivity(), listAllBook.get(position), true);
            }
        });
    }

    @Override
    public void getShelfDataErr(String msg) {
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

    @Override
    public void addNovelShelfOk(String msg, int type) {
        myShelfAdapter.remove(positionDel);
        delCount++;
        myShelfAdapter.notifyDataSetChanged();
        if (listAllBook != null && listAllBook.size() == 0) {
            viewStatus(false);
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void addNovelShelfErr(String msg) {

    }

    /**
     * true shows the list and hides the empty view, false does the reverse. Either view may be
     * null once unbound.
     */
    public void viewStatus(boolean isData) {
        if (isData) {
            if (rcy != null) {
                rcy.setVisibility(View.VISIBLE);
            }
            if (ll_not_data != null) {
                ll_not_data.setVisibility(View.GONE);
            }
        } else {
            if (rcy != null) {
                rcy.setVisibility(View.GONE);
            }
            if (ll_not_data != null) {
                ll_not_data.setVisibility(View.VISIBLE);
            }
        }
    }


}
