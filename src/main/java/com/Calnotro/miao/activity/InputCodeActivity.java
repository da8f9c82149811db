/*
 * Lets a logged-in user submit an invite code through InputCodePresenter. On success it saves the
 * IS_INPUT_CODE flag, shows a red-packet popup with the returned data, and swaps the form for the
 * already-entered note. On failure only a toast appears. init reads the same flag, so a later
 * visit opens straight on the note.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.InputCodeSuccBean;
import com.Calnotro.miao.pop.OpenRedPacketPop;
import com.Calnotro.miao.presenter.inputCode.InputCodeContract;
import com.Calnotro.miao.presenter.inputCode.InputCodePresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.lxj.xpopup.XPopup;

/**
 * Enters a friend's invite code. An account takes one code only: IS_INPUT_CODE, kept by login and
 * the me page, hides the form once a code has been accepted.
 */
public class InputCodeActivity extends BaseActivity implements InputCodeContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_haved_input)
    TextView tv_haved_input;

    private InputCodeContract.Presenter presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("填写邀请码");
        presenter = new InputCodePresenter(this, this);
        if (UtilSharedPreference.getBooleanValue(this, "IS_INPUT_CODE")) {
            showHavedInput();
        }
    }

    /**
     * Hides the input and submit button and shows the note. Called from init and after a
     * successful submit.
     */
    private void showHavedInput() {
        et_code.setVisibility(View.GONE);
        tv_submit.setVisibility(View.GONE);
        tv_haved_input.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Login is checked first, then an empty code, so a logged-out user goes to login
                // even with a code typed.
                if (!UtilSharedPreference.getBooleanValue(this, "ISLOGIN")) {
                    Utils.goToLogin(this);
                } else if ("".equals(et_code.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入邀请码");
                } else {
                    presenter.inputCode(et_code.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void inputCodeOk(InputCodeSuccBean data) {
        // Saved before the popup, so the flag holds even when data is null. A null answer skips
        // the popup but still hides the form.
        UtilSharedPreference.saveBoolean(this, "IS_INPUT_CODE", true);
        if (data != null) {
            new XPopup.Builder(this).asCustom(new OpenRedPacketPop(this, data)).show();
        }
        showHavedInput();
    }

    @Override
    public void inputCodeErr(String msg) {
        // The form stays visible so the user can try again.
        ToastUtil.showShortToast(msg);
    }
}
