/*
 * Shows the invite code saved as USERCODE and copies it on request. Invite opens ShareCodePop for
 * a logged-in user and the login screen otherwise.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.pop.ShareCodePop;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.lxj.xpopup.XPopup;

/**
 * Shows the user's invite code (saved as USERCODE by the me page) and shares the invite link
 * through ShareCodePop.
 */
public class InviteActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_invite;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("邀请好友");
        // Read once in init; a code saved while this screen is open appears only after it is
        // reopened.
        tv_code.setText(UtilSharedPreference.getStringValue(this, "USERCODE"));
    }

    @OnClick({R.id.iv_back, R.id.tv_copy, R.id.tv_invite})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // Copies the text tv_code shows, not a fresh read of USERCODE.
                Utils.clipboard(tv_code.getText().toString());
                break;
            case R.id.tv_invite:
                // The link carries USER_ID, so sharing needs a login.
                if (UtilSharedPreference.getBooleanValue(this, "ISLOGIN")) {
                    new XPopup.Builder(this).asCustom(new ShareCodePop(this, this)).show();
                } else {
                    Utils.goToLogin(this);
                }
                break;
        }
    }
}
