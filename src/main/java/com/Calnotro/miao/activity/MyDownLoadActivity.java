/*
 * Shows the download cache list and lets the user select rows and delete them. init fills data
 * with sample beans and passes that same list to the adapter, so anything removed from data
 * appears once the adapter is notified. The edit icon switches between browse and delete mode, and
 * the checkboxes record row positions in intList. The delete button confirms through a popup and
 * then removes those positions from data. Tapping a row's image or right part opens other screens.
 */
package com.Calnotro.miao.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.adapter.MyDownLoadsListAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 我的缓存
 */
public class MyDownLoadActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in init; onClick and the confirm handler both use it, so neither may run before
     * init.
     */
    private MyDownLoadsListAdapter myDownLoadsListAdapter;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_1)
    ImageView ivRight1;
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.rv_my_works)
    RecyclerView rvMyWorks;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_sd_memory)
    TextView tv_sd_memory;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    //获取测试数据
    private List<TestDataBean> data = new ArrayList<>();
    //选择的item
    private List<Integer> intList = new ArrayList<>();
    /**
     * Kept in a field so the onCreated callback can reach the popup's text views; it is assigned
     * before show() is called.
     */
    private ConfirmPopupView popupView;

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        ivRight1.setVisibility(View.VISIBLE);
        ivRight2.setVisibility(View.VISIBLE);
        ivRight1.setImageResource(R.mipmap.ic_setup);
        ivRight2.setImageResource(R.mipmap.ic_edit);
        titleBar.setTitleText("我的缓存");

        // One bean is added three times, so every row refers to the same object and the count
        // alone sets the number of rows.
        TestDataBean testDataBean = new TestDataBean(1, "2", "3");
        data.add(testDataBean);
        data.add(testDataBean);
        data.add(testDataBean);
        rvMyWorks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives data itself, which is why the delete handler edits data and then
        // only notifies the adapter.
        myDownLoadsListAdapter = new MyDownLoadsListAdapter(this, R.layout.item_my_download, data);
        //分割线
        rvMyWorks.addItemDecoration(new GridLayoutItemDecoration(this, R.drawable.item_divider_20_invoice));
        rvMyWorks.setAdapter(myDownLoadsListAdapter);
        myDownLoadsListAdapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_right_1, R.id.iv_right_2, R.id.tv_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_1:
                Utils.startActivity(this, MyDownLoadSettingActivity.class, null, null);
                break;
            case R.id.iv_right_2:
                //编辑
                if (ll_bottom.getVisibility() == View.GONE) {
                    tv_sd_memory.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    myDownLoadsListAdapter.setDelete("delete");
                } else {
                    tv_sd_memory.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    myDownLoadsListAdapter.setDelete("");
                }
                break;
            case R.id.tv_delete:
                // With nothing selected a toast is shown instead, so the dialog opens only when at
                // least one position is recorded.
                if (intList.size() > 0) {
                    showDeleteDialog();
                } else {
                    ToastUtil.showShortToast("请选择删除的剧集");
                }
                break;
        }
    }

    /**
     * 删除弹框
     */
    private void showDeleteDialog() {
        // asConfirm gets no title, the message, the cancel and confirm labels, and a confirm
        // listener, with no cancel listener.
        popupView = new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView1) {
                // Reads the field rather than popupView1. The field is already set at this point,
                // because the popup is created only after show() runs.
                if (popupView.getContentTextView() != null) {
                    popupView.getContentTextView().setTextColor(Color.BLACK);
                }
                if (popupView.getConfirmTextView() != null) {
                    popupView.getConfirmTextView().setTextColor(Color.BLACK);
                }
            }

            @Override
            public void onShow(BasePopupView popupView) {
                Log.e("tag", "onShow");
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                Log.e("tag", "onDismiss");
            }

            @Override
            public void beforeDismiss(BasePopupView popupView) {
                Log.e("tag", "准备消失的时候执行");
            }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return true;
            }
        }).asConfirm(null, "确定删除该剧？", "取消", "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ToastUtil.showShortToast("删除");
                        // 从后往前删除选中的位置，避免下标错位
                        Collections.sort(intList, Collections.reverseOrder());
                        // Example: with three rows and intList [0, 2], sorting gives [2, 0], and
                        // removing 2 then 0 leaves the middle row. In ascending order, removing 0
                        // first would shrink data to two, and index 2 would fall outside it.
                        for (int position : intList) {
                            // Positions at or past the end are skipped instead of throwing
                            // IndexOutOfBoundsException.
                            if (position < data.size()) {
                                data.remove(position);
                            }
                        }
                        // Cleared because the recorded positions refer to the row order before
                        // this delete.
                        intList.clear();
                        myDownLoadsListAdapter.notifyDataSetChanged();
                    }
                }, null, false);
        popupView.show();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // View.findViewById returns the view itself when the ids match, so in the ckBox case this
        // is the clicked checkbox. For other ids it may be null, but it is read only in the ckBox
        // case.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.ckBox);
        switch (view.getId()) {
            case R.id.iv_header_img:
                Utils.startActivity(this, VideoDetailsActivity.class, null, null);
                break;
            case R.id.rl_right:
                Utils.startActivity(this, MyDownLoadEditActivity.class, null, null);
                break;
            case R.id.ckBox:
                if (checkBox.isChecked()) {
                    intList.add(position);
                } else {
                    for (Integer integer : intList) {
                        if (integer == position) {
                            // Passing the Integer object selects remove(Object), so the value is
                            // removed rather than the element at that index. The break ends the
                            // for-each right away and avoids a ConcurrentModificationException on
                            // the next step.
                            intList.remove(integer);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_download;
    }
}
