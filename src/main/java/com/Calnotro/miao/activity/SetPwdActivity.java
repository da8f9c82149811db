/*
 * Shows a screen titled "设置密码" that only offers a back button, which closes it. It also holds the
 * same static MD5 and version-name helpers as SetNewPwdActivity.
 */
package com.Calnotro.miao.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.view.TitleBar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_pwd;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void init() {
        // The back icon is made visible here, and its click is handled by onClick below.
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("设置密码");
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * MD5加密
     */
    public static String md5(String string) {
        byte[] hash;
        // Null or empty input returns "" instead of a hash.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            // getBytes() uses the platform default charset, so the digest depends on that encoding
            // for non-ASCII text.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Masking turns a negative byte into 0 to 255; for example, -16 becomes 240, which is
            // "f0".
            int i = (b & 0xFF);
            // Zero-pads values below 16, so 0x05 becomes "05" and the output stays 32 hex
            // characters.
            if (i < 0x10) hex.append('0');
            hex.append(Integer.toHexString(i));
        }
        return hex.toString();
    }


    /**
     * Returns null when the package lookup fails, after printing the exception.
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


}
