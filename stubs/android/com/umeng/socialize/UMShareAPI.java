// Stand-in for Umeng's UMShareAPI (a sign-in service, not rebuilt). Each platform has one account
// on this device: a random uid made at its first sign-in and kept in SharedPreferences, with a name
// made from it. Sign-in marks the platform signed in and the profile request hands that account
// (uid, openid, unionid, name, iconurl, gender) to the listener, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI instance;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_socialize_accounts", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        prefs.edit().putBoolean(platform.name() + "_authorized", true).apply();
        report(platform, 0, account(platform), listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        report(platform, 2, account(platform), listener);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return prefs.getBoolean(platform.name() + "_authorized", false);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        prefs.edit().remove(platform.name() + "_authorized").apply();
        if (listener != null) {
            report(platform, 1, new HashMap<String, String>(), listener);
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    /** No other app is started for a result, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private Map<String, String> account(SHARE_MEDIA platform) {
        String key = platform.name() + "_uid";
        String uid = prefs.getString(key, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, uid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("unionid", uid);
        data.put("name", platform.getLabel() + "用户" + uid.substring(0, 6));
        data.put("iconurl", "");
        data.put("gender", "");
        return data;
    }

    private void report(final SHARE_MEDIA platform, final int action, final Map<String, String> data, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
