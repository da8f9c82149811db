/*
 * Lists the user's pay orders in a pull-to-refresh RecyclerView, loaded page by page through
 * PayOrderPresenter, and lets a paid order open a refund popup. Refresh and load-more both call
 * the presenter with limit and offset*limit. The shared offset and isLoadMore fields tell
 * getPayOrderDateOk and getPayOrderDateErr which gesture to finish and whether to replace or
 * append rows. currentPos records the row whose refund control was tapped, so that an
 * UpdateOrderStatus event delivered on the main thread can set that row's isPay to 2 and redraw
 * it.
 */
package com.Calnotro.miao.activity;

import android.util.Log;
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
import com.Calnotro.miao.adapter.OrderDetailsAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.OrderBean;
import com.Calnotro.miao.bean.UpdateOrderStatus;
import com.Calnotro.miao.pop.RefundPop;
import com.Calnotro.miao.presenter.openLockType.PayOrderContract;
import com.Calnotro.miao.presenter.openLockType.PayOrderPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements PayOrderContract.View {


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

    private OrderDetailsAdapter orderDetailsAdapter;

    /**
     * Holds the MIAO_VALUE intent extra. If the extra is absent, getStringExtra returns null and
     * the header shows the text "null".
     */
    private String miaoVaule = "";
    private PayOrderContract.Presenter presenter;
    /**
     * Backing list shared with the adapter, which is built with it and receives it again through
     * setNewData. currentPos indexes into this list.
     */
    private List<OrderBean.OrderBeanList> listAll = new ArrayList<>();

    /**
     * Sets the page size and page counter. A request starts at offset*limit, so after two
     * successful loads offset is 2 and the next load asks for rows from 20.
     */
    private int limit = 10;
    private int offset = 0;
    private boolean isLoadMore = false;

    /**
     * Row of the last tapped refund control. onUpdateOrderStatus reads it later, so it must still
     * point at that order when the event arrives.
     */
    private int currentPos = 0;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("我的订单");
        miaoVaule = getIntent().getStringExtra("MIAO_VALUE");

        tv_top_title.setText("剩余喵力值："+miaoVaule);

        initRcy();
        presenter = new PayOrderPresenter(this,this);
        // First page request, starting at 0. isLoadMore is still false, so the result replaces the
        // list.
        presenter.getPayOrderDate(limit,offset*limit);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 0, hides the empty view and turns load-more back on,
                // since an empty or null load-more result may have switched it off.
                isLoadMore = false;
                offset = 0;

                if(ll_not_work_data != null){
                    ll_not_work_data.setVisibility(View.GONE);
                }

                if(refreshLayout != null){
                    refreshLayout.setEnableLoadMore(true);
                }
                presenter.getPayOrderDate(limit,offset*limit);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset is not reset here, because it already counts the pages loaded so far, so
                // this requests the next page.
                isLoadMore = true;
                presenter.getPayOrderDate(limit,offset*limit);
            }
        });

    }

    private void initRcy(){
        //创建默认的线性LayoutManager
        rcy.setLayoutManager(new LinearLayoutManager(this));
        orderDetailsAdapter = new OrderDetailsAdapter(MyOrderActivity.this,R.layout.item_order_2, listAll,0);
        rcy.addItemDecoration(new GridLayoutItemDecoration(MyOrderActivity.this,R.drawable.item_divider_10_invoice));
        rcy.setAdapter(orderDetailsAdapter);
        orderDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_refund:
                        currentPos = position;
                        // Only orders with isPay equal to 1 open the refund popup. For other
                        // values the tap still updates currentPos but shows nothing.
                        if(listAll.get(position).isPay == 1){
                            showRefundPop(listAll.get(position));
                        }
                        break;
                }
            }
        });

    }

    //退款弹窗
    private void showRefundPop(OrderBean.OrderBeanList orderBeanList){
        RefundPop refundPop = new RefundPop(MyOrderActivity.this,orderBeanList);
        new XPopup.Builder(MyOrderActivity.this)
                .dismissOnTouchOutside(true)
                .asCustom(refundPop)
                .show();
    }

    //刷新订单状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrderStatus(UpdateOrderStatus updateOrderStatus){
        Log.d("Test","1111111");
        // Skips the update on an empty list. currentPos is not checked against size, so it must be
        // a valid index here.
        if(listAll != null && listAll.size() > 0){
            listAll.get(currentPos).isPay = 2;
            if(orderDetailsAdapter != null ){
                orderDetailsAdapter.notifyItemChanged(currentPos);
            }

        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getPayOrderDateOk(OrderBean orderBean) {
        // offset advances on every successful callback, including one with a null body, before
        // anything else is checked.
        offset++;

        // Ends whichever gesture started this request, chosen by isLoadMore.
        if(!isLoadMore){
            if(refreshLayout != null){
                refreshLayout.finishRefresh();
            }
        }else{
            if(refreshLayout != null){
                refreshLayout.finishLoadMore();
            }
        }

        // A null result adds no rows. During load-more it also disables further load-more until
        // the next refresh.
        if(orderBean == null){
            if(isLoadMore){
                if(refreshLayout != null){
                    refreshLayout.setEnableLoadMore(false);
                }
            }
            return;
        }


        List<OrderBean.OrderBeanList> list = orderBean.list;

        // On refresh, listAll is cleared, refilled and passed to setNewData. An empty page shows
        // the empty view and hides the list.
        if(!isLoadMore){
            listAll.clear();
            if(list != null && list.size() > 0){
                listAll.addAll(list);

                orderDetailsAdapter.setNewData(listAll);
                if(rcy != null){
                    rcy.setVisibility(View.VISIBLE);
                }
            }else{
                orderDetailsAdapter.setNewData(listAll);

                if(ll_not_work_data != null){
                    ll_not_work_data.setVisibility(View.VISIBLE);
                }
                if(rcy != null){
                    rcy.setVisibility(View.GONE);
                }
            }

        }else{
           // On load-more, the page is appended. An empty or null page instead shows a
           // no-more-data toast and disables load-more.
           if(list != null && list.size() > 0){
               orderDetailsAdapter.addData(list);
           }else{
               ToastUtil.showShortToast(getResources().getString(R.string.no_more_data));
               if(refreshLayout != null){
                   refreshLayout.setEnableLoadMore(false);
               }
           }
        }

    }

    @Override
    public void getPayOrderDateErr(String errMsg) {
        // A failure only stops the spinner and leaves offset unchanged, so a retry asks for the
        // same page.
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
