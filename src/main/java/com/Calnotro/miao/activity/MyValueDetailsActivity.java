/*
 * Shows a paged, pull-to-refresh list of value detail records fetched through CodeListPresenter,
 * under a header with the remaining value from the MIAO_VALUE extra. Paging works as it does for
 * orders: offset counts successful loads, each request starts at offset*limit, and isLoadMore
 * tells getCodeListOK and getCodeListErr whether to finish a refresh or a load-more and whether to
 * replace or append rows. Unlike the order list, load-more is never disabled here, and there is no
 * refund or event handling.
 */
package com.Calnotro.miao.activity;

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
import com.Calnotro.miao.adapter.ValueDetailsAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.ValueDetailsBean;
import com.Calnotro.miao.presenter.codeList.CodeListContract;
import com.Calnotro.miao.presenter.codeList.CodeListPresenter;
import com.Calnotro.miao.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 喵力值明细
 */
public class MyValueDetailsActivity extends BaseActivity implements CodeListContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_my_works)
    RecyclerView rcy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_not_work_data)
    LinearLayout ll_not_work_data;

    /**
     * Ten rows per page. The first request and each refresh start at 0, and each success moves the
     * next start on by 10.
     */
    private int limit = 10;
    private int offset = 0;
    private boolean isLoadMore = false;

    private ValueDetailsAdapter valueDetailsAdapter;
    private CodeListContract.Presenter presenter;
    private List<ValueDetailsBean.ValueListBean> listAll = new ArrayList<>();


    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_value_details;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("喵力值明细");

        String miaoVaule = getIntent().getStringExtra("MIAO_VALUE");
        tv_top_title.setText("剩余喵力值："+miaoVaule);

        initRcy();

        presenter = new CodeListPresenter(this,this);
        // The first load is handled as a refresh, because isLoadMore starts false.
        presenter.getCodeList(limit,offset*limit);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                // Resetting offset before the call makes the request start at 0. Hiding the empty
                // view lets the result decide whether it appears again.
                offset = 0;
                if(ll_not_work_data != null){
                    ll_not_work_data.setVisibility(View.GONE);
                }
                presenter.getCodeList(limit,offset*limit);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests from offset*limit, so offset 1 after the first page gives a start of
                // 10.
                isLoadMore = true;
                presenter.getCodeList(limit,offset*limit);
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRcy(){
        //创建默认的线性LayoutManager
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given listAll, which later refresh results clear and refill in place.
        valueDetailsAdapter = new ValueDetailsAdapter(MyValueDetailsActivity.this,R.layout.item_order, listAll,0);
        rcy.addItemDecoration(new GridLayoutItemDecoration(MyValueDetailsActivity.this,R.drawable.item_divider_10_invoice));
        rcy.setAdapter(valueDetailsAdapter);

    }

    @Override
    public void getCodeListOK(ValueDetailsBean valueDetailsBean) {
        // offset is counted even for a null body, so the next request's start moves on by limit
        // regardless.
        offset++;

        if(!isLoadMore){
            if(refreshLayout != null){
                refreshLayout.finishRefresh();
            }
        }else{
            if(refreshLayout != null){
                refreshLayout.finishLoadMore();
            }
        }

        // A null body leaves the list and the empty view as they were.
        if(valueDetailsBean == null){
            return;
        }

        List<ValueDetailsBean.ValueListBean> list = valueDetailsBean.list;
        // On refresh, the list is cleared and refilled. An empty or null page shows the empty view
        // and hides the list.
        if(!isLoadMore){
            listAll.clear();
            if(list != null && list.size() > 0){
                listAll.addAll(list);

                valueDetailsAdapter.setNewData(listAll);
                if(rcy != null){
                    rcy.setVisibility(View.VISIBLE);
                }
            }else{
                valueDetailsAdapter.setNewData(listAll);

                if(ll_not_work_data != null){
                    ll_not_work_data.setVisibility(View.VISIBLE);
                }
                if(rcy != null){
                    rcy.setVisibility(View.GONE);
                }
            }
        }else{
            // On load-more, any non-null page is appended, even an empty one, and there is no
            // end-of-data handling.
            if(list != null ){
                valueDetailsAdapter.addData(list);
            }
        }

    }

    @Override
    public void getCodeListErr(String errMsg) {
        // An error only ends the active gesture and leaves offset unchanged, so the same page is
        // requested next time.
        if(!isLoadMore){
            if(refreshLayout != null){
                refreshLayout.finishRefresh();
            }
        }else{
            if(refreshLayout != null){
                refreshLayout.finishLoadMore();
            }
        }
    }
}
