/*
 * Asks the server to create a share record for a video and hands the returned ShareEndBean to the
 * view. shareCreate shows a loading dialog, builds a request map from its arguments plus stored
 * login state, device id and app version, then sends it on the io scheduler and observes on the
 * main thread. Whichever of onNext or onError arrives dismisses the dialog and clears httpLoading
 * before any view callback. Session failures open the login screen instead of reporting an error.
 */
package com.Calnotro.miao.presenter.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.bean.ShareEndBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {
    ShareContract.View view;
    Dialog dialog;
    private Context context;
    /**
     * Set at the start of shareCreate and reset to null when onNext or onError runs.
     */
    private HttpLoading httpLoading;

    public SharePresenter(ShareContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void shareCreate(int videoId, int videoSeriesId, int vIndex, int shareType, int type) {
        httpLoading = Utils.getHttpLoad(context, httpLoading, "正在启动...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        HashMap<String, Object> hashMap = new HashMap<>();
        // userId is the stored USER_ID only when ISLOGIN is true and USER_ID is non-empty. A
        // logged-out user or an empty id both send 0. A non-empty USER_ID must parse as an int, or
        // parseInt throws before the request is sent.
        if (UtilSharedPreference.getBooleanValue(context, "ISLOGIN")) {
            if (!"".equals(UtilSharedPreference.getStringValue(context, "USER_ID"))) {
                hashMap.put("userId", Integer.parseInt(UtilSharedPreference.getStringValue(context, "USER_ID")));//用户id，游客为0
            } else {
                hashMap.put("userId", 0);//用户id，游客为0
            }
        } else {
            hashMap.put("userId", 0);//用户id，游客为0
        }

        hashMap.put("videoSeriesId", videoSeriesId);
        hashMap.put("videoId", videoId);//视频id
        hashMap.put("vIndex", vIndex);
        hashMap.put("shareType", shareType);
        hashMap.put("deviceId", UtilSharedPreference.getStringValue(context, "DEVICE_ID"));//设备唯一标识
        hashMap.put("clientPlatform", 2);
        // This is null when the package lookup fails, and the key then maps to null.
        hashMap.put("appVersion", getVersionName());//应用版本号
        hashMap.put("type", type);
        ApiStore.createApi(ApiService.class).shareCreate(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<ShareEndBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<ShareEndBean> resp) {
                        // The dialog is dismissed before the code check, so a non-200 response
                        // still clears the loading state but reaches no view callback.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        if (resp.code == 200) {
                            // shareType is captured from the shareCreate call and passed back, so
                            // the view receives the value it asked for alongside the result.
                            view.shareCreateOk(resp.data, shareType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // Any ApiException whose string form contains 300 sends the user to login,
                        // and context must then be an Activity for the cast.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null)
                                    view.shareCreateErr(e.getMessage());
                            }
                        } else {
                            // An error with a null message, in either branch, gets no view
                            // callback, and only the dialog is dismissed.
                            if (e.getMessage() != null)
                                view.shareCreateErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads versionName for this app's own package through the application singleton rather than
     * the presenter's context. Any exception is printed and yields null.
     */
    private static String getVersionName() {
        String versionName;
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = null;
        }
        return versionName;
    }
}
