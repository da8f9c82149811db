/*
 * Drives the login screen, which offers SMS code login, password login, or third-party
 * authorization through UMShareAPI. Clicks reach onClick, which either hands phone, code or hashed
 * password to the LoginContract presenter, or starts an OAuth flow whose UMAuthListener callbacks
 * fetch the platform profile and pass it to presenter.thirdLogin. The presenter answers through
 * loginOk, thirdLoginOk or loginErr. The success paths store the profile in shared preferences,
 * save followed user ids in the background, post EventBus refresh events and finish with result
 * 102. The isPwdLogin flag is shared by onClick and the TextWatcher callbacks, and decides which
 * input must be filled before the login button turns on.
 */
package com.Calnotro.miao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.GetBrowseListEvent;
import com.Calnotro.miao.bean.LoginThirdBean;
import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.presenter.login.LoginContract;
import com.Calnotro.miao.presenter.login.LoginPresenter;
import com.Calnotro.miao.utils.ConsUtils;
import com.Calnotro.miao.utils.LoadingDialogUtil;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, as the TextWatcher for the phone, code and password fields, and as
 * the auth listener for the first OAuth step.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, TextWatcher, UMAuthListener {
    @BindView(R.id.et_phone_num)
    EditText etPhonenum;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_eye_input_password)
    ImageView iv_eye_input_password;
    @BindView(R.id.iv_delete_pwd)
    ImageView iv_delete_pwd;
    @BindView(R.id.tv_get_yzm)
    TextView tvSendCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ckBox)
    CheckBox ckBox;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.rl_eye_input_password)
    RelativeLayout rl_eye_input_password;
    @BindView(R.id.rl_root_pwd)
    RelativeLayout rl_root_pwd;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.tv_pwd)
    TextView tv_pwd;
    /**
     * Loading dialog created in onStart for an OAuth attempt; the auth callbacks dismiss it when
     * the attempt completes, fails or is cancelled.
     */
    private Dialog dialog;

    /**
     * Created in init with this activity as both context and view, so presenter results come back
     * through the LoginContract.View methods below.
     */
    private LoginContract.Presenter presenter;
    private String from = "";
    /**
     * True while the password panel is showing; afterTextChanged then checks et_pwd instead of
     * etYzm, and tv_login sends the hashed password instead of the code.
     */
    private boolean isPwdLogin = false;
    /**
     * True while et_pwd masks its text; it starts true, so the first eye tap reveals the password.
     */
    private boolean isOpenOfInputPassword = true;

    /**
     * 短信验证倒计时
     */
    private CountDownTimer mVerificationCountDownTimer;

    /**
     * Cancels the countdown so that no later onTick writes to the send-code view once the activity
     * has gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVerificationCountDownTimer != null) {
            mVerificationCountDownTimer.cancel();
            if (tvSendCode != null) {
                tvSendCode.setText("发送验证码");
            }
        }
    }

    /**
     * Registers this activity as the watcher on all three inputs, so any edit re-evaluates whether
     * the login button may be enabled. It also builds the countdown, which is created here but
     * only started when the presenter reports the code was sent.
     */
    @Override
    protected void init() {
        from = getIntent().getStringExtra("FROM");
        presenter = new LoginPresenter(this, this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        etPhonenum.addTextChangedListener(this);
        etYzm.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);
        initCountDownTimer();
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhonenum.setText("");
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etYzm.setText("");
            }
        });
        iv_delete_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_pwd.setText("");
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    private void initCountDownTimer() {
        // 60300 ms with a 1000 ms tick: the first tick sees about 60300 ms left, and 60300 / 1000
        // = 60, so the label starts at 60s and steps down once per second.
        setCountDownTimer(60300);
    }


    /**
     * Replaces the current timer object without starting it; callers must start it themselves, as
     * loginErr does.
     */
    public void setCountDownTimer(long millisInFuture) {
        mVerificationCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the button disabled and greyed, so the user cannot request
                // another code until onFinish re-enables it.
                tvSendCode.setEnabled(false);
                tvSendCode.setTextColor(getResources().getColor(R.color.login_C0));
                tvSendCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setTextColor(getResources().getColor(R.color.color_e1c134));
                tvSendCode.setText("发送验证码");
            }
        };
    }

    /**
     * One handler for every clickable view; the view id chooses the action.
     */
    @OnClick({R.id.ll_wx, R.id.ll_qq, R.id.ll_wb, R.id.tv_get_yzm, R.id.tv_user_agreement, R.id.tv_forget_pwd,
            R.id.tv_user_pri, R.id.iv_back, R.id.tv_login, R.id.tv_login_oauth, R.id.rl_eye_input_password, R.id.tv_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_qq:
                UMShareAPI.get(this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, this);
                break;
            case R.id.ll_wx:
                UMShareAPI.get(this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, this);
                break;
            // Any existing SINA authorization is deleted first, so each tap runs a fresh
            // authorization rather than reusing the stored one.
            case R.id.ll_wb:
                if (UMShareAPI.get(this).isAuthorize(LoginActivity.this, SHARE_MEDIA.SINA)) {
                    UMShareAPI.get(this).deleteOauth(LoginActivity.this, SHARE_MEDIA.SINA, null);
                }
                UMShareAPI.get(this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, this);
                break;
            // Flips between masked and plain text input and swaps the eye icon to match the new
            // state.
            case R.id.rl_eye_input_password:
                if (!isOpenOfInputPassword) {
                    iv_eye_input_password.setImageResource(R.mipmap.icon_eye_closed);
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isOpenOfInputPassword = true;
                } else {
                    iv_eye_input_password.setImageResource(R.mipmap.icon_eye_open);
                    et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isOpenOfInputPassword = false;
                }
                break;
            // The phone number must pass validate before the presenter is asked for an SMS code;
            // type 1 is passed as the first argument.
            case R.id.tv_get_yzm:
                if (validate()) {
                    presenter.getSms(1, etPhonenum.getText().toString().trim());
                }
                break;
            // Request code 100; when the new-password screen returns result code 1,
            // onActivityResult copies its phone and password into the fields.
            case R.id.tv_forget_pwd:
                Utils.startActivity(LoginActivity.this, SetNewPwdActivity.class,
                        Arrays.asList("FROM"), Arrays.asList("login"),
                        100);
                break;
            case R.id.tv_user_agreement:
                Utils.startActivity(LoginActivity.this, WebActivity.class,
                        Arrays.asList("WEB_TITLE", "WEB_URL"),
                        Arrays.asList("用户协议", ConsUtils.USER_AGREEMENT_URL));
                break;
            case R.id.tv_user_pri:
                Utils.startActivity(LoginActivity.this, WebActivity.class,
                        Arrays.asList("WEB_TITLE", "WEB_URL"),
                        Arrays.asList("隐私政策", ConsUtils.USER_PRIVACY_URL));
                break;
            // Stops the countdown before finishing, so no tick updates the view after the screen
            // closes.
            case R.id.iv_back:
                if (mVerificationCountDownTimer != null) {
                    mVerificationCountDownTimer.cancel();
                    if (tvSendCode != null) {
                        tvSendCode.setText("发送验证码");
                    }
                }
                finish();
                break;

            case R.id.tv_login_oauth:
                presenter.downLoad("");
                break;
            // The device id comes from shared preferences and the version name from the package
            // manager; either may be null if it was never stored or the lookup failed.
            case R.id.tv_login:
                String phoneType = UtilSharedPreference.getStringValue(this, "DEVICE_ID");
                String appVersion = getVersionName();
                if (ckBox.isChecked()) {//勾选
                    if (isPwdLogin) {
                        // Only the MD5 hex digest of the trimmed password is sent; the SMS code in
                        // the other branch is sent as typed, trimmed.
                        presenter.loginPwd(md5(et_pwd.getText().toString().trim()), etPhonenum.getText().toString().trim(),
                                2, phoneType, appVersion);//密码登录
                    } else {
                        presenter.login(etYzm.getText().toString().trim(), etPhonenum.getText().toString().trim(),
                                2, phoneType, appVersion);//验证码登录

                    }
                } else {
                    ToastUtil.showShortToast("请同意《用户协议》与《隐私政策》");
                }

                break;
            // Toggles between the code panel (rl_root) and the password panel (rl_root_pwd). Both
            // branches clear the newly shown input and disable the login button, so the user must
            // type into it before logging in.
            case R.id.tv_pwd:
                if (rl_root.getVisibility() == View.VISIBLE) {
                    isPwdLogin = true;
                    rl_root.setVisibility(View.GONE);//发送验证码
                    tv_show.setVisibility(View.GONE);
                    tv_forget_pwd.setVisibility(View.VISIBLE);
                    rl_root_pwd.setVisibility(View.VISIBLE);
                    tv_pwd.setText("验证码登录");
                    // Leaving code mode cancels a running countdown and re-enables the send
                    // button, so a new code can be requested right after switching back.
                    if (mVerificationCountDownTimer != null) {
                        mVerificationCountDownTimer.cancel();
                        if (tvSendCode != null) {
                            tvSendCode.setEnabled(true);
                            tvSendCode.setText("发送验证码");
                        }
                    }
                    et_pwd.setText("");
                    tvLogin.setEnabled(false);
                    tvLogin.setBackgroundResource(R.drawable.shape_bt_submit_gray);

                } else {
                    isPwdLogin = false;
                    tv_show.setVisibility(View.VISIBLE);
                    rl_root.setVisibility(View.VISIBLE);//发送验证码
                    tv_forget_pwd.setVisibility(View.GONE);
                    rl_root_pwd.setVisibility(View.GONE);
                    tv_pwd.setText("密码登录");
                    etYzm.setText("");
                    tvLogin.setEnabled(false);
                    tvLogin.setBackgroundResource(R.drawable.shape_bt_submit_gray);

                }
                break;
            default:
                break;
        }
    }

    //获取版本
    private static String getVersionName() {
        // Reads versionName for this app's own package; any exception is printed and null is
        // returned.
        PackageManager mPackageManager = BaseApplication.getInstance().getPackageManager();
        String versionName = null;
        try {
            PackageInfo info = mPackageManager.getPackageInfo(
                    BaseApplication.getInstance().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Part of the view contract; this screen takes no action when a password change succeeds.
     */
    @Override
    public void setPwdOk(String result) {//修改密码成功

    }

    //登录
    @Override
    public void loginOk(final LoginUserBean loginUserBean) {
        // Copies the returned profile into shared preferences under fixed keys, which the rest of
        // the app reads as the logged-in state.
        UtilSharedPreference.saveString(this, "NICK_NAME", loginUserBean.userInfo.nickName);//用户昵称
        UtilSharedPreference.saveString(this, "KM_ID", loginUserBean.userInfo.kmId);//快猫ID
        UtilSharedPreference.saveString(this, "USER_ID", loginUserBean.userInfo.id);//userid
        UtilSharedPreference.saveString(this, "SEX", loginUserBean.userInfo.sex);//性别
        UtilSharedPreference.saveString(this, "REMARK", loginUserBean.userInfo.remark);//个人介绍
        UtilSharedPreference.saveString(this, "BIRTHDAY", loginUserBean.userInfo.birthday);//生日
        UtilSharedPreference.saveString(this, "PROVINCE", loginUserBean.userInfo.province);//省份
        UtilSharedPreference.saveString(this, "CITY", loginUserBean.userInfo.city);//城市
        UtilSharedPreference.saveString(this, "MOBILE", loginUserBean.userInfo.mobile);//手机号
        UtilSharedPreference.saveString(this, "PREFENERCE", loginUserBean.userInfo.preference);//喜好
        // The token is stored as a ready-made cookie value, prefixed with kmsession=.
        UtilSharedPreference.saveString(this, "COOKIE", "kmsession=" + loginUserBean.userInfo.kmToken);//ticket
        UtilSharedPreference.saveBoolean(this, "ISLOGIN", true);  //登录
        UtilSharedPreference.saveString(this, "AVATAR_URL", loginUserBean.userInfo.avatar);//头像
        UtilSharedPreference.saveString(this, "NEW_ADD_FANS_COUNT", loginUserBean.userInfo.fansCount);//新的粉丝
        // IS_INPUT_CODE is true only when shareUserId is positive; zero or negative values store
        // false.
        if (loginUserBean.userInfo.shareUserId > 0) {
            UtilSharedPreference.saveBoolean(this, "IS_INPUT_CODE", true);//是否填写接收验证码
        } else {
            UtilSharedPreference.saveBoolean(this, "IS_INPUT_CODE", false);//是否填写接收验证码
        }
        // Bound accounts are written only when the list is non-empty, so an empty or null list
        // leaves any earlier THIRD_BIND_INFO value in place.
        if (loginUserBean.userInfo.bindAccounts != null && loginUserBean.userInfo.bindAccounts.size() > 0) {
            UtilSharedPreference.saveString(this, "THIRD_BIND_INFO", JSON.toJSONString(loginUserBean.userInfo.bindAccounts));
        }
        EventBus.getDefault().post(new MessageEvent("UPDATE_INFO"));
        // Writes each followed user id as a ClickAttentionBean row off the main thread;
        // insertOrReplace means an id already stored is overwritten rather than duplicated. The
        // thread is not joined, so it may still run after finish.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != loginUserBean.vserFollowList && loginUserBean.vserFollowList.length > 0) {
                    for (int i = 0; i < loginUserBean.vserFollowList.length; i++) {
                        ClickAttentionBean bean = new ClickAttentionBean();
                        bean.userId = loginUserBean.vserFollowList[i] + "";
                        DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(bean);
                    }
                }

            }
        });
        thread.start();
        EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName()));
        EventBus.getDefault().post(new GetBrowseListEvent("login_succ_zhui_ju"));
        // Result 102 tells the calling activity that login succeeded, after the events above have
        // already been posted.
        setResult(102);//返回代码
        finish();
    }

    //登录失败
    @Override
    public void loginErr(String msg) {
        // The presenter reports a successful SMS send through this error callback with the message
        // 已发送; only that exact message starts the countdown, and every message is shown as a
        // toast.
        if ("已发送".equals(msg)) {
            mVerificationCountDownTimer.start();//发送验证码
            ToastUtil.showShortToast(msg);
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    /*第三方登录成功*/
    @Override
    public void thirdLoginOk(final LoginUserBean loginUserBean) {
        // Same storage, events and result as loginOk, except for how the avatar URL is stored.
        UtilSharedPreference.saveString(this, "NICK_NAME", loginUserBean.userInfo.nickName);//用户昵称
        UtilSharedPreference.saveString(this, "KM_ID", loginUserBean.userInfo.kmId);//快猫ID
        UtilSharedPreference.saveString(this, "USER_ID", loginUserBean.userInfo.id);//userid
        UtilSharedPreference.saveString(this, "SEX", loginUserBean.userInfo.sex);//性别
        UtilSharedPreference.saveString(this, "REMARK", loginUserBean.userInfo.remark);//个人介绍
        UtilSharedPreference.saveString(this, "BIRTHDAY", loginUserBean.userInfo.birthday);//生日
        UtilSharedPreference.saveString(this, "PROVINCE", loginUserBean.userInfo.province);//省份
        UtilSharedPreference.saveString(this, "CITY", loginUserBean.userInfo.city);//城市
        UtilSharedPreference.saveString(this, "MOBILE", loginUserBean.userInfo.mobile);//手机号
        UtilSharedPreference.saveString(this, "PREFENERCE", loginUserBean.userInfo.preference);//喜好
        UtilSharedPreference.saveString(this, "COOKIE", "kmsession=" + loginUserBean.userInfo.kmToken);//ticket
        UtilSharedPreference.saveBoolean(this, "ISLOGIN", true);  //登录
        // Uri.encode keeps the listed characters as they are and percent-encodes everything else,
        // so for example a space in the avatar URL becomes %20 while :, / and ? stay literal.
        UtilSharedPreference.saveString(this, "AVATAR_URL", Uri.encode(loginUserBean.userInfo.avatar, "-![.:/,%?&=]"));//头像
        UtilSharedPreference.saveString(this, "NEW_ADD_FANS_COUNT", loginUserBean.userInfo.fansCount);//新的粉丝
        if (loginUserBean.userInfo.shareUserId > 0) {
            UtilSharedPreference.saveBoolean(this, "IS_INPUT_CODE", true);//是否填写接收验证码
        } else {
            UtilSharedPreference.saveBoolean(this, "IS_INPUT_CODE", false);//是否填写接收验证码
        }
        if (loginUserBean.userInfo.bindAccounts != null && loginUserBean.userInfo.bindAccounts.size() > 0) {
            UtilSharedPreference.saveString(this, "THIRD_BIND_INFO", JSON.toJSONString(loginUserBean.userInfo.bindAccounts));
        }
        EventBus.getDefault().post(new MessageEvent("UPDATE_INFO"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != loginUserBean.vserFollowList && loginUserBean.vserFollowList.length > 0) {
                    for (int i = 0; i < loginUserBean.vserFollowList.length; i++) {
                        // Takes the bean from ClickAttentionBean.getInstance, sets its userId and
                        // inserts it, once for each id in the list.
                        ClickAttentionBean bean = ClickAttentionBean.getInstance();
                        bean.userId = loginUserBean.vserFollowList[i] + "";
                        DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(bean);
                    }
                }
            }
        }).start();
        EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", this.getClass().getName()));
        EventBus.getDefault().post(new GetBrowseListEvent("login_succ_zhui_ju"));
        setResult(102);//返回代码
        finish();
    }

    /**
     * Disables the login button before every edit; afterTextChanged turns it back on only if the
     * new text still meets the length rules.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        tvLogin.setEnabled(false);
        tvLogin.setBackgroundResource(R.drawable.shape_bt_submit_gray);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Example: an 11-character phone and a 5-digit code leave the button disabled; typing a sixth
     * digit enables it. The field in use is et_pwd instead of etYzm when isPwdLogin is true.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (isPwdLogin) {
            // The empty checks are implied by the length checks; lengths are measured after
            // trimming, so spaces do not count.
            if (!etPhonenum.getText().toString().trim().equals("") && etPhonenum.getText().toString().trim().length() >= 11 &&
                    !et_pwd.getText().toString().trim().equals("") && et_pwd.getText().toString().trim().length() >= 6) {
                tvLogin.setEnabled(true);
                tvLogin.setBackgroundResource(R.drawable.shape_login_new_bg);
            }
        } else {
            if (!etPhonenum.getText().toString().trim().equals("") && etPhonenum.getText().toString().trim().length() >= 11 &&
                    !etYzm.getText().toString().trim().equals("") && etYzm.getText().toString().trim().length() >= 6) {
                tvLogin.setEnabled(true);
                tvLogin.setBackgroundResource(R.drawable.shape_login_new_bg);
            }
        }

        // Each clear icon is shown only while its field has text; here the length is taken before
        // trimming, so a field holding only spaces still shows its icon.
        if (etPhonenum.getText().toString().length() > 0) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        if (etYzm.getText().toString().length() > 0) {
            iv_clear.setVisibility(View.VISIBLE);
        } else {
            iv_clear.setVisibility(View.GONE);
        }
        if (et_pwd.getText().toString().length() > 0) {
            iv_delete_pwd.setVisibility(View.VISIBLE);
        } else {
            iv_delete_pwd.setVisibility(View.GONE);
        }

    }

    /**
     * Returns false and shows a toast for an empty number or one that Utils.isTelePhone rejects;
     * the empty check runs first so that case gets its own message.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etPhonenum.getText().toString().trim())) {
            {
                ToastUtil.showShortToast("请输入您的手机号");
                return false;
            }
        }
        if (!Utils.isTelePhone(etPhonenum.getText().toString().trim())) {
            {
                ToastUtil.showShortToast("手机号格式的不合规");
                return false;
            }
        }

        return true;
    }

    /**
     * MD5加密
     *
     * @return 加密后密码
     */
    public static String md5(String password) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        // 创建具有指定算法名称的信息摘要
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组对摘要进行最后更新
            byte[] digest = instance.digest(password.getBytes());
            StringBuilder builder = new StringBuilder();
            // 将加密后的字节数组转换成字符串
            for (byte b : digest) {
                // b & 0xFF turns the signed byte into 0 to 255, for example -1 becomes 255, which
                // prints as ff. Values under 16 give one digit and are padded, so 0x0A becomes 0a.
                // The result is always 32 hex characters.
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                builder.append(str);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Passes every result to UMShareAPI first, which the OAuth flows started in onClick need in
     * order to complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 1 is read as a return from the new-password screen; its phone and pwd extras
        // are copied in, and that triggers the TextWatcher, which may enable login.
        if (resultCode == 1) {
            String pwd = data.getStringExtra("pwd");
            String phone = data.getStringExtra("phone");
            et_pwd.setText(pwd);//设置密码
            etPhonenum.setText(phone);//设置手机号
        }
    }

    /**
     * A new dialog is created on each attempt, but it is shown only while the activity is still
     * alive.
     */
    @Override
    public void onStart(final SHARE_MEDIA share_media) {
        dialog = LoadingDialogUtil.createLoadingDialog(this, "正在启动...");
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * First step of third-party login: once authorization succeeds, the dialog is closed and the
     * platform profile is requested.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        if (dialog != null && !isDestroyed()) {
            dialog.dismiss();
        }
        // The token map from authorization is ignored; getUserInfo fetches the profile map and
        // passes that to the presenter.
        getUserInfo(share_media);

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        if (dialog != null && !isDestroyed()) {
            dialog.dismiss();
        }
        ToastUtil.showShortToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        if (dialog != null && !isDestroyed()) {
            dialog.dismiss();
        }
        ToastUtil.showShortToast("授权失败");
    }

    /*获取用户资料*/
    private void getUserInfo(final SHARE_MEDIA share_media) {
        // Uses its own listener, so the activity-level onStart does not run again and no second
        // dialog appears.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Serializes the raw profile map to JSON and parses it back, so map keys that
                // match LoginThirdBean fields fill that bean.
                LoginThirdBean loginThirdBean = JSON.parseObject(JSON.toJSONString(map), LoginThirdBean.class);
                if (loginThirdBean != null) {
                    // For SINA the openid is taken from the map's uid entry, overwriting whatever
                    // the round trip put there.
                    if ("SINA".equals(share_media.name()) && map != null) {
                        loginThirdBean.openid = map.get("uid");
                    }
                }
                if (loginThirdBean != null) {
                    // Platform codes sent to the presenter are 1 for WEIXIN, 2 for QQ and 3 for
                    // SINA; any other platform is ignored without a message.
                    if ("WEIXIN".equals(share_media.name())) {
                        presenter.thirdLogin(1, loginThirdBean);
                    } else if ("QQ".equals(share_media.name())) {
                        presenter.thirdLogin(2, loginThirdBean);
                    } else if ("SINA".equals(share_media.name())) {
                        presenter.thirdLogin(3, loginThirdBean);
                    }
                } else {
                    ToastUtil.showShortToast("获取资料失败");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showShortToast("获取资料失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }


}
