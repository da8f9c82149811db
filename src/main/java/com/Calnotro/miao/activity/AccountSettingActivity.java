/*
 * Shows the account settings screen: the stored mobile number and id, whether WeChat, QQ and Weibo
 * accounts are linked, and rows to bind a phone, set a new password or link each platform. On init
 * it creates the query and bind presenters and asks for the bound accounts. queryPhoneOrThirdOk
 * fills the rows from the result, and queryPhoneOrThirdErr falls back to a JSON list cached in
 * shared preferences. Linking goes through the social SDK: doOauthVerify reports to this
 * activity's UMAuthListener methods, onComplete fetches platform info, and that callback opens a
 * BindThirdSmsWindow popup whose success listener marks the row bound. Shared preferences hold the
 * common state: MOBILE gates the bind and password rows, and the IS_BIND_* flags block relinking.
 */
package com.Calnotro.miao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.LoginThirdBean;
import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.presenter.bind.BindPhoneOrThirdContract;
import com.Calnotro.miao.presenter.bind.BindPhoneOrThirdPresenter;
import com.Calnotro.miao.presenter.bind.QueryPhoneOrThirdContract;
import com.Calnotro.miao.presenter.bind.QueryPhoneOrThirdPresenter;
import com.Calnotro.miao.ui.BindThirdSmsWindow;
import com.Calnotro.miao.utils.LoadingDialogUtil;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AccountSettingActivity extends BaseActivity implements QueryPhoneOrThirdContract.View, BindPhoneOrThirdContract.View, UMAuthListener {
    /**
     * Built on the first call to showConfirmDialog and reused afterwards, so the message given on
     * that first call is the one every later show displays.
     */
    private ConfirmPopupView popupView;
    private QueryPhoneOrThirdContract.Presenter queryPhoneOrThirdPresenter;
    private BindPhoneOrThirdContract.Presenter bindPhoneOrThirdPresenter;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_is_set)
    TextView tv_is_set;
    @BindView(R.id.tv_wx_bind)
    TextView tv_wx_bind;
    @BindView(R.id.tv_qq_bind)
    TextView tv_qq_bind;
    @BindView(R.id.tv_wb_bind)
    TextView tv_wb_bind;

    /**
     * Loading dialog created lazily in onStart and reused for every authorization. onComplete,
     * onError and onCancel each dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("账号设置");
        // The query presenter is created only if absent, while the bind presenter is replaced on
        // every init.
        if (queryPhoneOrThirdPresenter == null) {
            queryPhoneOrThirdPresenter = new QueryPhoneOrThirdPresenter(this, this);
        }
        bindPhoneOrThirdPresenter = new BindPhoneOrThirdPresenter(this, this);
        // The query runs before initData fills the phone and id rows. Its outcome reaches
        // queryPhoneOrThirdOk or queryPhoneOrThirdErr.
        queryPhoneOrThirdPresenter.queryPhoneOrThird();
        initData();
    }

    private void initData() {
        // Only an exactly empty MOBILE value counts as unbound. Any other value is shown as the
        // phone number, after a second read of the same key.
        if ("".equals(UtilSharedPreference.getStringValue(this, "MOBILE"))) {
            tv_phone.setText("未绑定");
        } else {
            tv_phone.setText(UtilSharedPreference.getStringValue(this, "MOBILE"));
        }
        tv_id.setText(UtilSharedPreference.getStringValue(this, "KM_ID"));

    }

    /**
     * Each case either acts or returns early. The early returns skip the break but end the method
     * the same way.
     */
    @OnClick({R.id.iv_back, R.id.rl_bind_phone, R.id.rl_bind_wx, R.id.rl_new_pwd,R.id.rl_bind_wb,R.id.rl_bind_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bind_phone:
                // A non-empty MOBILE blocks rebinding. Otherwise BindPhoneActivity starts with
                // request code 2020, which onActivityResult checks on return.
                if (!"".equals(UtilSharedPreference.getStringValue(this, "MOBILE"))) {
                    ToastUtil.showShortToast(getResources().getString(R.string.remind_binded_phone));
                } else {
                    Utils.startActivity(AccountSettingActivity.this, BindPhoneActivity.class, null, null,2020);
                }
                break;
            case R.id.rl_bind_wx:
                // Each platform row applies the same order: stop if its IS_BIND flag is set, ask
                // for a phone if MOBILE is empty, and only then start OAuth with this activity as
                // the listener.
                if (UtilSharedPreference.getBooleanValue(this,"IS_BIND_WX")){
                    ToastUtil.showShortToast(getResources().getString(R.string.remind_binded_wx));
                    return;
                }
                if ("".equals(UtilSharedPreference.getStringValue(this, "MOBILE"))) {
                    showConfirmDialog(getResources().getString(R.string.remind_bind_mobile));
                    return;
                }
                UMShareAPI umAuthlogin = UMShareAPI.get(this);
                // The outcome of this call arrives through this class's onStart, onComplete,
                // onError and onCancel.
                umAuthlogin.doOauthVerify(this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.rl_bind_qq:
                if (UtilSharedPreference.getBooleanValue(this,"IS_BIND_QQ")){
                    ToastUtil.showShortToast(getResources().getString(R.string.remind_binded_qq));
                    return;
                }
                if ("".equals(UtilSharedPreference.getStringValue(this, "MOBILE"))) {
                    showConfirmDialog(getResources().getString(R.string.remind_bind_mobile));
                    return;
                }
                UMShareAPI umAuthlogin2 = UMShareAPI.get(this);
                umAuthlogin2.doOauthVerify(this, SHARE_MEDIA.QQ, this);
                break;
            case R.id.rl_bind_wb:
                if (UtilSharedPreference.getBooleanValue(this,"IS_BIND_WB")){
                    ToastUtil.showShortToast(getResources().getString(R.string.remind_binded_wb));
                    return;
                }
                if ("".equals(UtilSharedPreference.getStringValue(this, "MOBILE"))) {
                    showConfirmDialog(getResources().getString(R.string.remind_bind_mobile));
                    return;
                }
                UMShareAPI umAuthlogin3 = UMShareAPI.get(this);
                umAuthlogin3.doOauthVerify(this, SHARE_MEDIA.SINA, this);
                break;

            case R.id.rl_new_pwd:
                // Setting a new password also needs a bound phone. Without one, the same
                // bind-phone prompt appears.
                if (!"".equals(UtilSharedPreference.getStringValue(this, "MOBILE"))) {
                    Utils.startActivity(AccountSettingActivity.this, SetNewPwdActivity.class, Arrays.asList("FROM"), Arrays.asList("other"));
                } else {
                    showConfirmDialog(getResources().getString(R.string.remind_bind_mobile));
                }
                break;
        }

    }

    /**
     * Asks the user to bind a phone first; confirming opens the phone binding screen.
     */
    private void showConfirmDialog(String title) {
        if (popupView == null) {
            popupView = new XPopup.Builder(AccountSettingActivity.this)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated(BasePopupView popupView) {
                            // Reads the field rather than the callback parameter, and recolours
                            // the content and confirm text to opaque black (ARGB 0xFF000000) only
                            // when those views exist.
                            if (AccountSettingActivity.this.popupView.getContentTextView() != null) {
                                AccountSettingActivity.this.popupView.getContentTextView().setTextColor(0xFF000000);
                            }
                            if (AccountSettingActivity.this.popupView.getConfirmTextView() != null) {
                                AccountSettingActivity.this.popupView.getConfirmTextView().setTextColor(0xFF000000);
                            }

                        }

                        @Override
                        public void onShow(BasePopupView popupView) {

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return true;
                        }
                    })
                    .asConfirm("", title, "否", "是",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Uses request code 2020, the same as the phone row, so
                                    // onActivityResult handles both paths alike.
                                    Utils.startActivity(AccountSettingActivity.this, BindPhoneActivity.class, null, null,2020);
                                }
                            }, null, false);
        }
        popupView.show();
    }

    /**
     * authType 1, 2 and 3 mark the WeChat, QQ and Weibo rows and set the matching IS_BIND flag.
     * Other values are ignored. This class only ever sets those flags to true, so rows not in the
     * list keep their layout text and any flag already stored.
     */
    @Override
    public void queryPhoneOrThirdOk(List<LoginUserBean.UserInfo.BindAccounts> accounts) {
        // A null or empty list leaves every row and flag unchanged.
        if (accounts != null && accounts.size() > 0) {
            for (LoginUserBean.UserInfo.BindAccounts bindAccounts : accounts) {

                if (bindAccounts.authType == 1){
                    tv_wx_bind.setText("已绑定");
                    UtilSharedPreference.saveBoolean(this,"IS_BIND_WX",true);
                }
                if (bindAccounts.authType == 2){
                    tv_qq_bind.setText("已绑定");
                    UtilSharedPreference.saveBoolean(this,"IS_BIND_QQ",true);
                }
                if (bindAccounts.authType ==3){
                    tv_wb_bind.setText("已绑定");
                    UtilSharedPreference.saveBoolean(this,"IS_BIND_WB",true);
                }
            }
        }
    }

    @Override
    public void queryPhoneOrThirdErr(String msg) {
        // On query failure, parses the THIRD_BIND_INFO preference as a list of BindAccounts and
        // applies the same authType mapping as the success path.
        List<LoginUserBean.UserInfo.BindAccounts> accounts = JSON.parseArray(UtilSharedPreference.getStringValue(this,"THIRD_BIND_INFO"),LoginUserBean.UserInfo.BindAccounts.class);
        // nothing cached yet
        if (accounts == null) {
            return;
        }
        for (LoginUserBean.UserInfo.BindAccounts bindAccounts : accounts) {

            if (bindAccounts.authType == 1){
                tv_wx_bind.setText("已绑定");
                UtilSharedPreference.saveBoolean(this,"IS_BIND_WX",true);
            }
            if (bindAccounts.authType == 2){
                tv_qq_bind.setText("已绑定");
                UtilSharedPreference.saveBoolean(this,"IS_BIND_QQ",true);
            }
            if (bindAccounts.authType ==3){
                tv_wb_bind.setText("已绑定");
                UtilSharedPreference.saveBoolean(this,"IS_BIND_WB",true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to UMShareAPI so the social SDK can finish an authorization it
        // started. The phone check below runs regardless.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only request 2020 with result code 1 changes the label. This method does not write
        // MOBILE, so the onClick guards still read whatever preferences hold.
        if (requestCode == 2020 && resultCode ==1){
            tv_phone.setText("已绑定");
        }
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
        // Created once and then reused for later authorizations.
        if (dialog == null) {
            dialog = LoadingDialogUtil.createLoadingDialog(AccountSettingActivity.this, "正在启动...");
        }
        // Showing a dialog on a destroyed activity fails in Android, so the show is skipped then;
        // the dismiss calls below use the same check.
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
        if (dialog != null && !isDestroyed()) {
            dialog.dismiss();
        }
        // Authorization alone binds nothing here. The profile fetched by getUserInfo supplies the
        // ids the bind popup needs.
        getUserInfo(shareMedia);
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
        if (dialog != null && !isDestroyed()) {
            dialog.dismiss();
        }
        // onError and onCancel end the same way, with the loading dialog dismissed and a failure
        // toast.
        ToastUtil.showShortToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia, int i) {
        if (dialog != null && !isDestroyed()) {
            dialog.dismiss();
        }
        ToastUtil.showShortToast("授权失败");
    }

    /**
     * Fetches the platform profile after authorization and opens the SMS bind popup for that
     * platform, with a type that matches the authType values used above.
     */
    private void getUserInfo(SHARE_MEDIA share_media) {
        UMAuthListener listener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Round-trips the profile map through JSON so LoginThirdBean's openid and unionid
                // fields are filled from matching keys. A null bean leads to the error toast.
                LoginThirdBean bean = JSON.parseObject(JSON.toJSONString(map), LoginThirdBean.class);
                if (bean != null) {
                    // Picks the branch by the enum constant's name. WEIXIN and QQ pass openid and
                    // unionid with types 1 and 2.
                    if ("WEIXIN".equals(share_media.name())) {
                        BindThirdSmsWindow bindThirdWindow = new BindThirdSmsWindow(AccountSettingActivity.this, 1, bean.openid, bean.unionid, 1, new BindThirdSmsWindow.SuccessListener() {
                            @Override
                            public void SuccessListener(int type) {
                                // The row and flag change only when the reported type matches this
                                // platform's type.
                                if (type == 1){
                                    tv_wx_bind.setText("已绑定");
                                    UtilSharedPreference.saveBoolean(AccountSettingActivity.this,"IS_BIND_WX",true);
                                }
                            }
                        });
                        // The popup has no shadow background and is not dismissed by outside taps.
                        new XPopup.Builder(AccountSettingActivity.this).hasShadowBg(false).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                            }

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return true;
                            }
                        }).asCustom(bindThirdWindow).show();

                    } else if ("QQ".equals(share_media.name())) {
                        BindThirdSmsWindow bindThirdWindow = new BindThirdSmsWindow(AccountSettingActivity.this, 1, bean.openid, bean.unionid, 2, new BindThirdSmsWindow.SuccessListener() {
                            @Override
                            public void SuccessListener(int type) {
                                if (type ==2){
                                    tv_qq_bind.setText("已绑定");
                                    UtilSharedPreference.saveBoolean(AccountSettingActivity.this,"IS_BIND_QQ",true);
                                }
                            }
                        });
                        new XPopup.Builder(AccountSettingActivity.this).hasShadowBg(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                            }

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return true;
                            }
                        }).asCustom(bindThirdWindow).show();
                    } else if ("SINA".equals(share_media.name())) {
                        // The Weibo branch reads uid straight from the raw map, so the map is
                        // null-checked first. It passes an empty string in place of a unionid and
                        // uses type 3.
                        if (map == null) {
                            return;
                        }
                        BindThirdSmsWindow bindThirdWindow = new BindThirdSmsWindow(AccountSettingActivity.this, 1, map.get("uid"), "", 3, new BindThirdSmsWindow.SuccessListener() {
                            @Override
                            public void SuccessListener(int type) {
                                if (type ==3){
                                    tv_wb_bind.setText("已绑定");
                                    UtilSharedPreference.saveBoolean(AccountSettingActivity.this,"IS_BIND_WB",true);
                                }
                            }
                        });
                        new XPopup.Builder(AccountSettingActivity.this).hasShadowBg(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                            }

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return true;
                            }
                        }).asCustom(bindThirdWindow).show();
                    }

                } else {
                    ToastUtil.showShortToast("获取资料失败");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A failed profile fetch shows a toast, while a cancelled fetch is silent.
                ToastUtil.showShortToast("获取资料失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        };
        // Starts the profile fetch, and its result reaches the listener built above.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, listener);
    }

    @Override
    public void getSmsOk(String msg) {

    }

    @Override
    public void getSmsErr(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the server message and marks the row for type 1, 2 or 3. Unlike the popup success
     * listeners, it does not save an IS_BIND flag.
     */
    @Override
    public void bindPhoneOrThirdOk(String msg, String bindStatus,int type) {
        ToastUtil.showShortToast(msg);
        if (type == 1){
            tv_wx_bind.setText("已绑定");
        }else if (type == 2){
            tv_qq_bind.setText("已绑定");
        }else if (type ==3){
            tv_wb_bind.setText("已绑定");
        }

    }

    @Override
    public void bindPhoneOrThirdErr(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting_account;
    }
}
