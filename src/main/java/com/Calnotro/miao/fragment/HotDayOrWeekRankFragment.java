/*
 * Shows a top-ten ranking list: type 0 requests rank 1, and any other type requests rank 2, both
 * on first load and on pull-to-refresh. Results are cut to ten rows, and tapping a row opens the
 * player with that row's series id. The first row's updateTime is kept for setTextView, and for
 * type 0 only it is also posted as an UpdateTimeDayEvent.
 */
package com.Calnotro.miao.fragment;

import android.os.Bundle;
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
import com.Calnotro.miao.adapter.RankingAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.NovelRankingBean;
import com.Calnotro.miao.bean.UpdateTimeDayEvent;
import com.Calnotro.miao.presenter.novelRank.NovelRankContract;
import com.Calnotro.miao.presenter.novelRank.NovelRankPresenter;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 热门视频 日/周排行榜
 */

public class HotDayOrWeekRankFragment extends BaseFragment implements NovelRankContract.View {

    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Empty starting data for the adapter; results arrive later through setNewData.
     */
    private List<NovelRankingBean> list = new ArrayList<>();
    private RankingAdapter rankingAdapter;
    /**
     * The rows currently shown; the click listener reads this field at tap time.
     */
    private List<NovelRankingBean> okAll = new ArrayList<>();
    private NovelRankContract.Presenter presenter;
    private int type;
    /**
     * Stays empty until a non-empty result arrives.
     */
    private String updateTime = "";

    public HotDayOrWeekRankFragment(int type) {
        this.type = type;
        // Also kept in the arguments, which the system hands back to a fragment it recreates.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; type then comes back from the arguments.
     */
    public HotDayOrWeekRankFragment() {
    }

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        // Restores type from the arguments on each layout inflation. A fragment built with the
        // no-argument constructor and no arguments keeps type 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        return inflater.inflate(R.layout.fragment_new_player, null);
    }

    public void setTextView(TextView textView) {
        // Uses Utils.formatTime mode 3 on the latest updateTime, which is still empty before the
        // first result.
        textView.setText("更新于:" + Utils.formatTime(updateTime, 3));
    }

    @Override
    protected void inflaterViewData() {
        presenter = new NovelRankPresenter(this, getContext());
        initRcy();
        // Type 0 asks for rank 1, and any other type asks for rank 2; the refresh listener repeats
        // the same mapping.
        if (type == 0) {
            presenter.getNovelRank(1);
        } else {
            presenter.getNovelRank(2);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (type == 0) {
                    presenter.getNovelRank(1);
                } else {
                    presenter.getNovelRank(2);
                }
            }
        });
    }

    private void initRcy() {
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the empty list, and the divider drawable spaces the rows.
        rankingAdapter = new RankingAdapter(getContext(), R.layout.item_ranking, list, 0);
        rcy.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_15_invoice));
        rcy.setAdapter(rankingAdapter);
    }

    @Override
    public void getNovelRankOK(List<NovelRankingBean> okAll) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // A null result keeps the current rows; an empty one also leaves them and updateTime
        // unchanged.
        if (okAll == null) {
            return;
        }
        if (okAll.size() > 0) {
            // Keeps at most ten rows: 25 results give indices 0 to 9, and 7 results give all 7.
            // subList is a view backed by the presenter's list.
            if (okAll.size() > 10) {
                this.okAll = okAll.subList(0, 10);
            } else {
                this.okAll = okAll;
            }
            rankingAdapter.setNewData(this.okAll);
            // The listener is set again on every result, and it reads this.okAll at tap time, so
            // taps always match the rows shown.
            rankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Utils.startActivityById(getActivity(), PlayerListFullActivity.class, "other", HotDayOrWeekRankFragment.this.okAll.get(position).series.id);
                }
            });
            // The first row's time is the same in the full list and the trimmed one.
            updateTime = okAll.get(0).updateTime;
            if (type == 0) {
                EventBus.getDefault().post(new UpdateTimeDayEvent(0, okAll.get(0).updateTime));
            }
        }
    }

    @Override
    public void getNovelRankErr(String msg) {
        // On error only the spinner stops; the shown ranking stays as it was.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
