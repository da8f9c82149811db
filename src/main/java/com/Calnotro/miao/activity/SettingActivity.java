/*
 * Shows the settings rows and a logout button whose visibility follows the stored ISLOGIN flag
 * each time the screen resumes. The account row opens account settings when the user is logged in
 * and the login flow otherwise; the cache and about rows open their own screens. Logout asks for
 * confirmation and then calls LogoutPresenter. On success, logoutOk wipes the stored login data,
 * deletes the saved ClickAttentionBean rows, posts two EventBus events and finishes. On failure
 * only a toast is shown and stored state is left untouched.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.presenter.logout.LogoutContract;
import com.Calnotro.miao.presenter.logout.LogoutPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings, opened from the me page with request code 103. A logout answers 105, which sends
 * MainActivity back to the home tab.
 */
public class SettingActivity extends BaseActivity implements LogoutContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    /**
     * Created in init and used only from the confirm dialog; its answers come back through
     * logoutOk or logoutErr.
     */
    private LogoutContract.Presenter presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("设置");
        presenter = new LogoutPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logging in from here (account settings) shows the logout button on return.
        tv_logout.setVisibility(UtilSharedPreference.getBooleanValue(this, "ISLOGIN") ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.rl_account, R.id.rl_cache, R.id.rl_about, R.id.tv_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_account:
                // The flag is read fresh on each tap, so a login or logout since the last resume
                // is respected.
                if (UtilSharedPreference.getBooleanValue(this, "ISLOGIN")) {
                    Utils.startActivity(this, AccountSettingActivity.class, null, null);
                } else {
                    Utils.goToLogin(this);
                }
                break;
            case R.id.rl_cache:
                Utils.startActivity(this, MyDownLoadActivity.class, null, null);
                break;
            case R.id.rl_about:
                Utils.startActivity(this, AboutsActivity.class, null, null);
                break;
            case R.id.tv_logout:
                // The last three arguments are the confirm listener, no cancel listener, and
                // false, so the cancel button is not hidden.
                new XPopup.Builder(this).asConfirm("", "确定退出登录？", "取消", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Nothing is cleared here; local state changes only once the presenter
                        // reports success in logoutOk.
                        presenter.logout();
                    }
                }, null, false).show();
                break;
        }
    }

    @Override
    public void logoutOk(String msg) {
        // Undoes what a login stored, so every screen reads the user as logged out.
        UtilSharedPreference.saveBoolean(this, "ISLOGIN", false);
        // Each key is overwritten with a blank string rather than removed.
        UtilSharedPreference.saveString(this, "COOKIE", "");
        UtilSharedPreference.saveString(this, "USER_ID", "");
        UtilSharedPreference.saveString(this, "KM_ID", "");
        UtilSharedPreference.saveString(this, "NICK_NAME", "");
        UtilSharedPreference.saveString(this, "AVATAR_URL", "");
        UtilSharedPreference.saveString(this, "REMARK", "");
        UtilSharedPreference.saveString(this, "MOBILE", "");
        UtilSharedPreference.saveString(this, "THIRD_BIND_INFO", "");
        // Deletes every locally saved ClickAttentionBean row, so the next login starts without
        // them.
        DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().deleteAll();
        // Both events are posted only after the stored login data is cleared, so a subscriber that
        // reads the preferences on receipt already sees the logged-out state.
        EventBus.getDefault().post(new MessageEvent("UPDATE_INFO"));
        EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", "logout"));
        ToastUtil.showShortToast("已退出登录");
        // The result is set before finish so the caller receives 105; leaving by the back image
        // finishes with no result set.
        setResult(105);
        finish();
    }

    @Override
    public void logoutErr(String msg) {
        // The stored login data stays as it was, so the user remains logged in locally.
        ToastUtil.showShortToast(msg);
    }
}
