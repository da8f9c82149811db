/*
 * Screen for binding a phone number: the user enters a number, requests a code, then submits both.
 * Requests go to a BindPhoneOrThirdPresenter, which reports back through the View callbacks. A
 * successful code request starts a resend countdown. A successful bind stores the number, sets
 * result 1 and closes the screen. The activity also watches both inputs to enable the submit
 * button and show the clear icons.
 */
package com.Calnotro.miao.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.presenter.bind.BindPhoneOrThirdContract;
import com.Calnotro.miao.presenter.bind.BindPhoneOrThirdPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;

public class BindPhoneActivity extends BaseActivity implements BindPhoneOrThirdContract.View, TextWatcher {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_get_yzm)
    TextView tvSendCode;
    //手机号码输入框
    @BindView(R.id.et_phone_num)
    EditText etPhonenum;
    //验证码输入框
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    //登录button
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.login_tv_header)
    TextView login_tv_header;
    /**
     * Created in init with this activity passed as both arguments, so the click handlers depend on
     * init having run.
     */
    private BindPhoneOrThirdContract.Presenter phoneOrThirdPresenter;
    /**
     * 倒计时60秒，一次1秒
     */

    private CountDownTimer mVerificationCountDownTimer;

    @Override
    protected void init() {
        titleBar.setTitleText("绑定手机号");
        iv_back.setVisibility(View.VISIBLE);
        etYzm.setTextColor(Color.WHITE);
        login_tv_header.setTextColor(Color.WHITE);
        etPhonenum.setTextColor(Color.WHITE);
        phoneOrThirdPresenter = new BindPhoneOrThirdPresenter(this, this);
        // One watcher serves both fields, so any edit to either re-evaluates the submit button and
        // both clear icons.
        etPhonenum.addTextChangedListener(this);
        etYzm.addTextChangedListener(this);

        // The first tick shows 60300 / 1000 = 60 seconds. Each tick keeps the send button disabled
        // until onFinish re-enables it and restores its text.
        mVerificationCountDownTimer = new CountDownTimer(60 * 1000 + 300, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setEnabled(false);
                tvSendCode.setTextColor(getResources().getColor(R.color.login_C0));
                tvSendCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("发送验证码");
            }
        };

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etYzm.setText("");
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhonenum.setText("");
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return  R.layout.activity_bind_phone;
    }


    @OnClick({R.id.tv_login, R.id.iv_back, R.id.tv_get_yzm, R.id.btn})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_login:
                // 登录
                if (validate()) {
                    // validate checks only the phone number. The code is gated by
                    // afterTextChanged, which enables this button only when the code has exactly 6
                    // characters. The literal 2, the empty strings and the 0 are passed to the
                    // presenter as they are.
                    phoneOrThirdPresenter.bindPhoneOrThird(2,
                            etYzm.getText().toString().trim(), etPhonenum.getText().toString().trim()
                            , "", "", 0);
                }
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_get_yzm:
                // 发送验证码
                if (validate()) {
                    // The countdown starts only in getSmsOk, so a failed request leaves the send
                    // button usable for another try.
                    phoneOrThirdPresenter.getSms(3,
                            etPhonenum.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping cancels the countdown and restores the send button, so after returning to the
        // screen a new code can be requested at once.
        if (mVerificationCountDownTimer != null) {
            mVerificationCountDownTimer.cancel();
            if (tvSendCode != null) {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("发送验证码");
            }
        }
    }


    @Override
    public void bindPhoneOrThirdOk(String message, String mobile, int type) {
        ToastUtil.showShortToast(message);
        // The bound number is saved under "MOBILE" before finishing, and result code 1 is returned
        // to the caller.
        UtilSharedPreference.saveString(this, "MOBILE", mobile);
        setResult(1);
        this.finish();
    }

    @Override
    public void bindPhoneOrThirdErr(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getSmsOk(String msg) {
        ToastUtil.showShortToast(msg);
        mVerificationCountDownTimer.start();
    }

    @Override
    public void getSmsErr(String msg) {
        ToastUtil.showShortToast(msg);
    }


    /**
     * Shows a toast for the first failure and returns false. A failure is a phone field that is
     * empty after trimming, or one that Utils.isTelePhone rejects.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etPhonenum.getText().toString().trim())) {
            ToastUtil.showShortToast("请输入您的手机号");
            return false;
        }
        if (!Utils.isTelePhone(etPhonenum.getText().toString().trim())) {
            ToastUtil.showShortToast("手机号格式的不合规");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every edit first disables the submit button. afterTextChanged re-enables it only if both
        // fields qualify, so a field that stops qualifying leaves the button disabled.
        tvLogin.setEnabled(false);
        tvLogin.setBackgroundResource(R.drawable.shape_bt_submit_gray);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        //当账号跟密码按钮都不为空，我们可以修改按钮的状态
        if (!etPhonenum.getText().toString().trim().equals("") && etPhonenum.getText().toString().trim().length() >= 11 && !etYzm.getText().toString().trim().equals("") && etYzm.getText().toString().trim().length() == 6) {
            // For example, a phone entry of 11 or more trimmed characters with a 6-character code
            // such as 123456 enables submit. A 5-character code keeps the button gray.
            tvLogin.setEnabled(true);
            tvLogin.setBackgroundResource(R.drawable.shape_login_new_bg);
        }
        // The clear icons use the untrimmed length, so a field holding only spaces still shows its
        // icon.
        if (etYzm.getText().toString().length() > 0) {
            iv_clear.setVisibility(View.VISIBLE);
        } else {
            iv_clear.setVisibility(View.GONE);
        }
        if (etPhonenum.getText().toString().length() > 0) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }
}
