/*
 * Lists the user's works fetched by WeiEndPresenter and returns the tapped one to the caller. init
 * sets up the adapter and the click handler before asking the presenter for data, and the
 * presenter answers through getUserWorksListOk or getUserWorksListErr. listAll is both what the
 * adapter is given and what the click handler indexes. The two stay in step because listAll
 * changes only inside getUserWorksListOk.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.MyWorksWeiEndListAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.WeiEndListBean;
import com.Calnotro.miao.presenter.weiEnd.WeiEndContract;
import com.Calnotro.miao.presenter.weiEnd.WeiEndPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the user's unfinished series for the episode editor. A tap answers result code
 * 1999 with the series in "BEAN_DATA".
 */
public class MyWeiEndActivity extends BaseActivity implements WeiEndContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.ll_not_work_data)
    LinearLayout ll_not_work_data;

    private WeiEndContract.Presenter presenter;
    private MyWorksWeiEndListAdapter adapter;
    /**
     * Shared by the adapter, through setNewData, and by the item click handler, which reads from
     * it by position.
     */
    private List<WeiEndListBean> listAll = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_wei_end;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("选择短剧");
        // Vertical and not reversed, so position 0 is the top row.
        rcy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyWorksWeiEndListAdapter(this, R.layout.item_my_wei_end);
        rcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes listAll, the same list handed to setNewData, so the returned
                // bean is the tapped row; putExtra accepts it through its Serializable or
                // Parcelable form.
                intent.putExtra("BEAN_DATA", listAll.get(position));
                // The caller sees 1999 with the bean; leaving by the back image finishes with no
                // result set, which the caller receives as RESULT_CANCELED.
                setResult(1999, intent);
                finish();
            }
        });
        // The presenter is created after the adapter exists, so its callbacks always find an
        // adapter to fill.
        presenter = new WeiEndPresenter(this, this);
        presenter.getUserWorksAllList();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getUserWorksListOk(List<WeiEndListBean> data) {
        // Cleared and refilled in place because the click handler reads this list; a null answer
        // leaves it empty.
        listAll.clear();
        if (data != null) {
            listAll.addAll(data);
        }
        adapter.setNewData(listAll);
        // The empty-state layout shows when nothing came back, whether data was null or had size
        // 0, and is hidden otherwise.
        ll_not_work_data.setVisibility(listAll.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getUserWorksListErr(String msg) {
        // On error the earlier list stays on screen; only a toast is shown.
        ToastUtil.showShortToast(msg);
    }
}
