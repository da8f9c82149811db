/*
 * Shows one of two book home pages, chosen by type, as a list whose header holds a banner and a
 * nested card list, followed by pages of more books. inflaterViewData creates three presenters,
 * the header and the list, then requests the banner, the cards and the first page. Results arrive
 * through the contract view methods, which end the refresh or load-more animation and fill the
 * adapters. offset counts pages received, and isLoadMore decides in each callback whether results
 * replace or extend a list. Banner auto-play follows onStart and onStop.
 */
package com.Calnotro.miao.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.NovelDetailsActivity;
import com.Calnotro.miao.adapter.MaleMoreAdapter;
import com.Calnotro.miao.adapter.NovelCardNewAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.BannerBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.bean.NovelMoreBean;
import com.Calnotro.miao.bean.ScrollToTop;
import com.Calnotro.miao.model.GoToTask;
import com.Calnotro.miao.presenter.banner.BannerContract;
import com.Calnotro.miao.presenter.banner.BannerPresenter;
import com.Calnotro.miao.presenter.maleMore.MaleMoreContract;
import com.Calnotro.miao.presenter.maleMore.MaleMorePresenter;
import com.Calnotro.miao.presenter.novelData.NovelDataContract;
import com.Calnotro.miao.presenter.novelData.NovelDataPresenter;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 男生或者女生类型
 */

public class MaleOrFeMaleFragment extends BaseFragment implements NovelDataContract.View, MaleMoreContract.View, BannerContract.View {

    //0代表Male ,1代表female
    private int type = 0;
    /**
     * Its adapter carries the header built in initHeader as a header view.
     */
    @BindView(R.id.rv_my_works)
    RecyclerView rvMyWorks;

    private View header;
    private View foot;
    private BannerContract.Presenter presenterBanner;
    private NovelDataContract.Presenter novelPresenter;
    private MaleMoreContract.Presenter presenterMaleMore;
    /**
     * Backing list of the header card adapter, replaced on each refresh result.
     */
    private List<NovelCardBean> listAllVideo = new ArrayList<>();
    private Banner banner;
    private List<String> listBanner = new ArrayList<>();
    private RecyclerView rcy_header;
    /**
     * Null until inflaterViewData runs, which is why onStart and onStop check it.
     */
    private NovelCardNewAdapter ovelCardNewAdapter;
    private TextView tv_description;
    /**
     * Page size. Requests start at limit * offset, so offset counts pages, not rows: after two
     * pages offset is 2 and the next request starts at 20.
     */
    private int limit = 10;
    private int offset = 0;
    /**
     * Set by the refresh and load-more listeners before they send requests, then read by both
     * success callbacks to choose between replacing and appending.
     */
    private boolean isLoadMore = false;
    private MaleMoreAdapter maleMoreAdapter;
    /**
     * Backing list of the main adapter, also read by position on item clicks.
     */
    private List<NovelDetailsBean> okAllList = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * No-argument constructor for the framework when it recreates the fragment; type is then
     * restored from the arguments in inflaterLayout.
     */
    public MaleOrFeMaleFragment() {

    }

    /**
     * type is set here and kept in the arguments; a fragment the system recreates reads it back.
     */
    public MaleOrFeMaleFragment(int type) {
        this.type = type;
        // Also kept in the arguments, which the system hands back to a fragment it recreates.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToTopEvent(ScrollToTop scrollToTop) {
        // Event type 3 targets the male page (type 0) and 4 the female page (type 1). Any other
        // pair is ignored, and the null check skips events that arrive while no list is bound.
        if (scrollToTop.type == 3 && this.type == 0) {
            if (rvMyWorks != null) {
                new GoToTask(rvMyWorks).execute(0);
            }
        } else if (scrollToTop.type == 4 && this.type == 1) {
            if (rvMyWorks != null) {
                new GoToTask(rvMyWorks).execute(0);
            }
        }
    }


    @Override
    public void onStart() {
        // Header banner auto-play runs only while the fragment is started.
        super.onStart();
        if (ovelCardNewAdapter != null) {
            ovelCardNewAdapter.setBannerAuto(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ovelCardNewAdapter != null) {
            ovelCardNewAdapter.setBannerAuto(false);
        }
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        if (getArguments() != null) {
            // Read before inflation so the requests in inflaterViewData use it. If the key is
            // absent, getInt gives 0, the male page.
            type = getArguments().getInt("type");
        }
        return inflater.inflate(R.layout.fragment_novel_male_or_female, null);
    }

    @Override
    protected void inflaterViewData() {
        // Presenters must exist before initData, which calls them.
        presenterBanner = new BannerPresenter(this, getContext());
        novelPresenter = new NovelDataPresenter(this, getContext());
        presenterMaleMore = new MaleMorePresenter(this, getContext());
        // initHeader runs before initRcy because initRcy adds the header view to the main adapter.
        initHeader();
        initData();
        initRcy();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both fields makes the callbacks replace the lists and restarts paging
                // at 0. The male page sends book_1_male, banner 7 and category 2; the female page
                // sends book_1_female, banner 8 and category 1.
                isLoadMore = false;
                offset = 0;
                if (type == 0) {
                    novelPresenter.getNovelData("book_1_male");
                    presenterBanner.getBannerData(7);
                    presenterMaleMore.getMoreData(2, limit, limit * offset);
                } else {
                    novelPresenter.getNovelData("book_1_female");
                    presenterBanner.getBannerData(8);
                    presenterMaleMore.getMoreData(1, limit, limit * offset);
                }

            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset is not changed here; getMoreDataOk advanced it, so after a first page of
                // 10 this asks for 10 items from row 10.
                isLoadMore = true;
                if (type == 0) {
                    presenterMaleMore.getMoreData(2, limit, limit * offset);
                } else {
                    presenterMaleMore.getMoreData(1, limit, limit * offset);
                }
            }
        });
    }

    private void initHeader() {
        // The header is inflated by hand and added to the adapter, so its views are looked up here
        // rather than bound.
        header = View.inflate(getContext(), R.layout.item_card_banner, null);
        banner = header.findViewById(R.id.banner);
        rcy_header = header.findViewById(R.id.rcy_header);
        tv_description = header.findViewById(R.id.tv_description);
        CardView card_banner = header.findViewById(R.id.card_banner);
        // The cast requires the card's parent in that layout to be a RelativeLayout. The height is
        // half the screen width, for example 540 on a screen 1080 wide.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_banner.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(getContext()) / 2;
        card_banner.setLayoutParams(layoutParams);
        rcy_header.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ovelCardNewAdapter = new NovelCardNewAdapter(getContext(), R.layout.item_card_other_novel, listAllVideo, 0);
        rcy_header.setAdapter(ovelCardNewAdapter);


    }

    private void initData() {
        // Sends the same first requests as a refresh. Nothing is reset because offset starts at 0
        // and isLoadMore at false.
        if (type == 0) {
            presenterBanner.getBannerData(7);
            novelPresenter.getNovelData("book_1_male");
            presenterMaleMore.getMoreData(2, limit, limit * offset);
        } else {
            presenterBanner.getBannerData(8);
            novelPresenter.getNovelData("book_1_female");
            presenterMaleMore.getMoreData(1, limit, limit * offset);
        }


    }

    private void initRcy() {
        rvMyWorks.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvMyWorks.setLayoutManager(new LinearLayoutManager(getContext()));
        maleMoreAdapter = new MaleMoreAdapter(getContext(), R.layout.item_novel_home_syle_three, okAllList, 0, 21);
        // The header goes in before the adapter is attached, so it appears on the first layout.
        maleMoreAdapter.addHeaderView(header);
        rvMyWorks.setAdapter(maleMoreAdapter);
        maleMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The host context must be an Activity for the cast, and the bean id must parse as
                // an int, or parseInt throws NumberFormatException.
                Utils.startActivityNovelById((Activity) getContext(), NovelDetailsActivity.class, Integer.parseInt(okAllList.get(position).id), 0);
            }
        });

    }


    @Override
    public void getNovelDataOk(List<NovelCardBean> data) {
        // The refresh ends before the null check, so the animation stops even when no data comes
        // back.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (data == null) {
            return;
        }
        // A refresh or first load replaces the header cards; data that arrives while a load-more
        // is pending is appended.
        if (!isLoadMore) {
            listAllVideo.clear();
            listAllVideo.addAll(data);
            ovelCardNewAdapter.setNewData(listAllVideo);
        } else {
            ovelCardNewAdapter.addData(data);
        }


    }

    @Override
    public void getNovelDataErr(String errMsg) {
        // Only the animation stops; cards already shown stay.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void getBannerDataOk(List<BannerBean> data) {
        // listBanner is passed as a shared buffer that the helper can fill from data.
        Utils.setBanner(getActivity(), data, listBanner, banner);
    }

    @Override
    public void getBannerDataErr(String errMsg) {
        // On error the same shared list and banner go to the empty-banner helper.
        Utils.setBannerNull(listBanner, banner);
    }


    @Override
    public void getMoreDataOk(NovelMoreBean data) {
        // Load-more ends before the checks, so its animation stops on empty results too.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        // Returning before offset++ keeps the page count unchanged, so the next load-more asks for
        // the same page again.
        if (data == null || data.list == null) {
            return;
        }
        // Counted only for a received page: after a refresh offset goes from 0 to 1, and the next
        // load-more starts at row 10.
        offset++;
        if (tv_description != null) {
            // Shown once any page arrives and never hidden again here.
            tv_description.setVisibility(View.VISIBLE);

        }
        if (isLoadMore == false) {
            okAllList.clear();
            okAllList.addAll(data.list);
            maleMoreAdapter.setNewData(okAllList);

        } else {
            maleMoreAdapter.addData(data.list);
        }
    }

    @Override
    public void getMoreDataErr(String errMsg) {
        // offset stays as it was, so a retry asks for the same page.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }
}
