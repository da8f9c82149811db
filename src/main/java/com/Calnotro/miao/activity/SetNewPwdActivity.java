/*
 * Resets an account password with an SMS code: the user enters a phone number, a 6-digit code and
 * a new password, and the screen sends them through a LoginContract presenter. Tapping send checks
 * the phone number and asks the presenter for an SMS. The presenter answers through loginErr,
 * where the text "已发送" starts the resend countdown, and through setPwdOk. The "FROM" extra picks
 * one of two modes. With "login" the phone field is editable on a light theme; any other value
 * locks the field, fills it from the stored "MOBILE" value and uses a dark theme. A text watcher
 * enables the submit button only when all three fields meet the length rules, and the password is
 * MD5-hashed before it is sent.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.login.LoginContract;
import com.Calnotro.miao.presenter.login.LoginPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Implements TextWatcher itself and registers on all three input fields, so one set of callbacks
 * serves every field and must re-read all of them on each change.
 */
public class SetNewPwdActivity extends BaseActivity implements LoginContract.View , TextWatcher {


    @BindView(R.id.iv_delete_pwd)
    ImageView iv_delete_pwd;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_all_root)
    LinearLayout ll_all_root;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_phone_num)
    EditText etPhonenum;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.tv_get_yzm)
    TextView tvSendCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_eye_input_password)
    ImageView iv_eye_input_password;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.login_tv_header)
    TextView login_tv_header;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_new_pwd;
    }

    /**
     * Created in init; every network request goes through it, and results come back through the
     * LoginContract.View callbacks below.
     */
    private LoginContract.Presenter presenter;
    /**
     * Built once in init but started only from loginErr; cancelled on back and on destroy.
     */
    private CountDownTimer mVerificationCountDownTimer;
    /**
     * Only the exact value "login" takes the login branches; null or any other value takes the
     * locked-phone branches.
     */
    private String from;//from  login 从登陆页面过来

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the send button after the screen has
        // closed.
        if (mVerificationCountDownTimer != null) {
            mVerificationCountDownTimer.cancel();
        }
    }

    private void initCountDownTimer() {
        // With 1000 ms ticks, the first tick arrives almost at once with about 60300 ms left, and
        // 60300 / 1000 = 60, so the label starts at "60s" rather than 59.
        setCountDownTimer(60300);//倒计时总时间60.3秒
    }

    /**
     * The send button is disabled on every tick and re-enabled only in onFinish, so it cannot be
     * pressed while a countdown runs.
     */
    public void setCountDownTimer(long millisInFuture) {

        mVerificationCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setEnabled(false);
                tvSendCode.setTextColor(getResources().getColor(R.color.login_C0));
                // Integer division drops the fraction: 45800 ms left shows "重新发送(45s)".
                tvSendCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("发送验证码");
            }
        };
    }


    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("修改密码");
        presenter = new LoginPresenter(this, this);
        from = getIntent().getStringExtra("FROM");

        if ("login".equals(from)) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
            ivBack.setImageResource(R.mipmap.icon_back_black_thin);
            tvTitle.setTextColor(Color.parseColor("#000000"));
        } else {
            // The phone is filled in before the watchers are added below, so this setText does not
            // trigger afterTextChanged or the submit check.
            etPhonenum.setEnabled(false);
            etPhonenum.setFocusable(false);
            etPhonenum.setText(UtilSharedPreference.getStringValue(this, "MOBILE"));
            etPhonenum.setTextColor(Color.WHITE);
            etYzm.setTextColor(Color.WHITE);
            et_new_pwd.setTextColor(Color.WHITE);
            login_tv_header.setTextColor(Color.WHITE);
            ll_all_root.setBackgroundColor(Color.parseColor("#0F1217"));
        }
        // Listeners are added only after the mode setup, so only later edits (including the clear
        // buttons below) run the enable and visibility logic.
        etPhonenum.addTextChangedListener(this);
        etYzm.addTextChangedListener(this);
        et_new_pwd.addTextChangedListener(this);
        // Only builds the timer; it is started when the presenter confirms the SMS was sent.
        initCountDownTimer();

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the watcher, so the submit button is disabled again and
                // the clear icon hides.
                etPhonenum.setText("");
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etYzm.setText("");
            }
        });

        iv_delete_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_new_pwd.setText("");
            }
        });

    }

    /**
     * True while the password field is masked. Starting at true means the first tap on the eye
     * reveals the password.
     */
    private boolean isOpenOfInputPassword = true;

    @OnClick({R.id.iv_back, R.id.tv_get_yzm, R.id.tv_login, R.id.rl_eye_input_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (mVerificationCountDownTimer != null) {
                    mVerificationCountDownTimer.cancel();
                }
                finish();
                break;
            case R.id.rl_eye_input_password:
                if (!isOpenOfInputPassword) {
                    iv_eye_input_password.setImageResource(R.mipmap.icon_eye_closed);
                    // Restores masked input together with the closed-eye icon; the flag must flip
                    // along with the input type, or the next tap would do the same thing again.
                    et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isOpenOfInputPassword = true;
                } else {
                    iv_eye_input_password.setImageResource(R.mipmap.icon_eye_open);
                    et_new_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isOpenOfInputPassword = false;
                }
                break;
            case R.id.tv_get_yzm:
                // Only the phone number is checked here. The countdown is not started yet; it
                // waits for the presenter's "已发送" reply.
                if (validate()) {
                    presenter.getSms(2, etPhonenum.getText().toString().trim());
                }
                break;
            case R.id.tv_login:
                // Not re-validated here, because the button is enabled only when
                // afterTextChanged's rules hold. The code is sent untrimmed, the password is
                // trimmed and then hashed, and the version name may be null.
                String phoneID = UtilSharedPreference.getStringValue(this, "DEVICE_ID");
                String appVersionNameStr = getVersionName();
                presenter.setPwd(etYzm.getText().toString(), md5(et_new_pwd.getText().toString().trim()), etPhonenum.getText().toString().trim(), 2, phoneID, appVersionNameStr);
                break;
        }
    }


    /**
     * MD5加密
     */
    public static String md5(String string) {
        byte[] hash;
        // Null or empty input returns "" without hashing, so an empty password is sent as "".
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            // getBytes() uses the platform default charset, so non-ASCII passwords hash according
            // to that encoding.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Masking turns the signed byte into 0 to 255; for example, byte -1 becomes 255 and
            // then "ff".
            int i = (b & 0xFF);
            // Pads single-digit values, so 0x0a becomes "0a" and the 16 digest bytes always give
            // 32 hex characters.
            if (i < 0x10) hex.append('0');
            hex.append(Integer.toHexString(i));
        }
        return hex.toString();
    }


    /**
     * Returns null if the package lookup fails; the exception is only printed.
     */
    private static String getVersionName() {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Checks only the phone: first for emptiness, then with Utils.isTelePhone. Only the first
     * failing check shows a toast.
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
        // Every edit first disables submit and greys it out; afterTextChanged turns it back on
        // only if all the rules still hold, so the button always matches the current text.
        tvLogin.setEnabled(false);
        tvLogin.setBackgroundResource(R.drawable.shape_bt_submit_gray);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The rules are: trimmed phone at least 11 characters, trimmed code exactly 6, trimmed
        // password at least 6. For example, an 11-digit phone, password "abc123" and code "12345"
        // leave the button disabled; typing the sixth code digit enables it.
        if (!etPhonenum.getText().toString().trim().equals("") && etPhonenum.getText().toString().trim().length() >= 11 && !etYzm.getText().toString().trim().equals("")
                && !"".equals(et_new_pwd.getText().toString().trim()) && et_new_pwd.getText().toString().trim().length() >= 6 && etYzm.getText().toString().trim().length() == 6) {
            tvLogin.setEnabled(true);
            tvLogin.setBackgroundResource(R.drawable.shape_login_new_bg);
        }

        // The phone clear icon is managed only in login mode, because in the other mode the phone
        // field is locked.
        if ("login".equals(from)) {
            if (etPhonenum.getText().toString().length() > 0) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }

        if (etYzm.getText().toString().length() > 0) {
            iv_clear.setVisibility(View.VISIBLE);
        } else {
            iv_clear.setVisibility(View.GONE);
        }

        if (et_new_pwd.getText().toString().length() > 0) {
            iv_delete_pwd.setVisibility(View.VISIBLE);
        } else {
            iv_delete_pwd.setVisibility(View.GONE);
        }
    }


    @Override

    public void loginOk(LoginUserBean bean) {

    }

    @Override
    public void thirdLoginOk(LoginUserBean bean) {

    }

    @Override
    public void loginErr(String err) {
        // Network failures whose text contains ApiStore.baseUrlErr show a generic message instead
        // of the raw error.
        if (err.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else if ("已发送".equals(err)) {
            mVerificationCountDownTimer.start();
            ToastUtil.showShortToast(err);
        } else {
            ToastUtil.showShortToast(err);
        }
    }

    @Override
    public void setPwdOk(String msg) {
        ToastUtil.showShortToast(msg);
        // Only when opened from login, the plain new password and phone go back with result code
        // 1. Otherwise the screen just closes without setting a result.
        if ("login".equals(from)) {
            Intent intent = new Intent();
            intent.putExtra("pwd", et_new_pwd.getText().toString().trim());
            intent.putExtra("phone", etPhonenum.getText().toString().trim());
            setResult(1, intent);
        }
        finish();
    }
}
