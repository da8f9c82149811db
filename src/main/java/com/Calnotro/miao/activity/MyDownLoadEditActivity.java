/*
 * Lists one title's downloaded episodes and has a button that opens a popup to add more. init
 * reads the DOWN_DELETE extra before it builds the adapter, because that value decides whether the
 * delete bar replaces the storage text and is also handed to the adapter.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.Calnotro.miao.adapter.MyDownLoadsEditListAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.view.CacheFilePopup;
import com.Calnotro.miao.view.TitleBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class MyDownLoadEditActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_my_down_edit)
    RecyclerView recyclerView;
    @BindView(R.id.add_more_download)
    LinearLayout addMoreDownload;
    @BindView(R.id.tv_sd_memory)
    TextView tvSdMemory;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Filled in init with six references to one sample bean and passed to the adapter.
     */
    private List<TestDataBean> data = new ArrayList<>();

    //判断 删除
    private String delete = "";

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvRight.setTextColor(Color.parseColor("#9A9A9A"));
        titleBar.setTitleText("剧名");
        // Must run before the adapter is created, because it sets delete, which the adapter
        // receives.
        initIntent();

        TestDataBean testDataBean = new TestDataBean(1, "2", "3");
        data.add(testDataBean);
        data.add(testDataBean);
        data.add(testDataBean);
        data.add(testDataBean);
        data.add(testDataBean);
        data.add(testDataBean);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MyDownLoadsEditListAdapter myDownLoadsEditListAdapter = new MyDownLoadsEditListAdapter(this, R.layout.item_my_download_more, data, delete);
        //分割线
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(this, R.drawable.item_divider_15_invoice));
        recyclerView.setAdapter(myDownLoadsEditListAdapter);
    }

    /**
     * 读取是否为删除模式
     */
    private void initIntent() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent. The equals call on the literal
        // handles null and leaves both bars in their layout state.
        delete = intent.getStringExtra("DOWN_DELETE");
        if ("delete".equals(delete)) {
            llBottom.setVisibility(View.VISIBLE);
            tvSdMemory.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_back, R.id.add_more_download, R.id.tv_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_more_download:
                showSelectJiDialog();
                break;
        }
    }

    /**
     * 自定义对话框
     */
    private void showSelectJiDialog() {
        // The popup is destroyed on dismiss, so each click builds a new CacheFilePopup. Dragging
        // is enabled, and the popup is not moved up for the keyboard.
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(new CacheFilePopup(this)).show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_download_edit;
    }
}
