/*
 * Bottom popup for filing a report: the user picks up to three of five fixed reasons from a
 * three-column grid, may type text with a live counter, and submits through ReportPresenter. Every
 * constructor argument is only passed unchanged to presenter.clickReport. The presenter answers
 * through clickReportOk, which toasts and dismisses, or clickReportErr, which only toasts.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.adapter.JubaoAdapter;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.report.ReportContract;
import com.Calnotro.miao.presenter.report.ReportPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailsDialogWindow extends BottomPopupView implements ReportContract.View {
    /**
     * Reason labels shown in the grid, filled in onCreate; index 0 is the default reason when
     * nothing is picked.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Picked labels in pick order; never more than three, shown by the adapter and sent on submit.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Reset on every grid tap: isMoreThree marks a refused fourth pick, isHave marks a tap that
     * removed an existing pick.
     */
    private boolean isMoreThree = false;
    private boolean isHave = false;

    private ReportContract.Presenter presenter;
    private int id;
    private boolean isReply;
    private int cid;
    private int jid;
    private int index;
    private int comRepUserId;

    public ReportDetailsDialogWindow(Context context, int id, boolean isReply, int cid, int jid, int index, int comRepUserId) {
        super(context);
        this.id = id;
        this.isReply = isReply;
        this.cid = cid;
        this.jid = jid;
        this.index = index;
        this.comRepUserId = comRepUserId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_report_details;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        list.add("恶意辱骂");
        list.add("政治反动");
        list.add("污秽色情");
        list.add("虚假信息");
        list.add("营销广告");
        presenter = new ReportPresenter(this, getContext());
        RecyclerView recyclerView = findViewById(R.id.rcy);
        EditText titleEt = findViewById(R.id.et_title);
        TextView tvNum = findViewById(R.id.tv_num);
        ImageView ivClose = findViewById(R.id.iv_close);
        SuperTextView stvEdit = findViewById(R.id.stv_edit);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_10_invoice));

        JubaoAdapter adapter = new JubaoAdapter(getContext(), R.layout.item_jubao, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // This local id is the tapped child view's id and shadows the id field only inside
                // this handler.
                int id = view.getId();
                if (id == R.id.tv_category_name) {
                    isMoreThree = false;
                    isHave = false;

                    // A tap on a picked label removes it, and a new label is added only while
                    // fewer than three are picked. Example: with three picked, a fourth tap shows
                    // the limit toast and selectList stays the same.
                    if (selectList.size() != 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (list.get(position).equals(selectList.get(i))) {
                                isHave = true;
                                selectList.remove(i);
                                break;
                            }
                        }

                        if (!isHave) {
                            if (selectList.size() <= 2) {
                                selectList.add(list.get(position));
                            } else {
                                ToastUtil.showShortToast("最多选择3个");
                                isMoreThree = true;
                            }
                        }
                    } else {
                        selectList.add(list.get(position));
                    }

                    // The adapter is refreshed after an add or removal and skipped when a fourth
                    // pick was refused, since the list did not change.
                    if (!isMoreThree)
                        adapter.setSelectList(selectList);
                }
            }
        });

        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 30, e.g. 12 characters give "12/30"; this counter
                // does not cap the input.
                tvNum.setText(titleEt.getText().toString().length() + "/" + 30);
            }
        });

        stvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pick, the first label is added. The content is the list's toString, a
                // comma and the text, e.g. picks A and B with text x give "[A, B],x"; the first
                // argument is 3 for a reply and 2 otherwise.
                if (isReply) {
                    if (selectList.size() == 0)
                        selectList.add(list.get(0));

                    presenter.clickReport(3, id, selectList.toString() + "," + titleEt.getText().toString(), cid, jid, index, comRepUserId);
                } else {
                    if (selectList.size() == 0)
                        selectList.add(list.get(0));

                    presenter.clickReport(2, id, selectList.toString() + "," + titleEt.getText().toString(), cid, jid, index, comRepUserId);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void clickReportOk(String json) {
        ToastUtil.showShortToast("举报成功");
        dismiss();
    }

    @Override
    public void clickReportErr(String err) {
        // Errors containing ApiStore.baseUrlErr go to Utils.toast(), any other error gets a short
        // toast, and the popup stays open either way.
        if (err.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast("回复失败");
        }
    }
}
