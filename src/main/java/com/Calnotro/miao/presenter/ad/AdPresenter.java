/*
 * Fetches the ad list and the update info from the API service and hands the results to the view.
 * Each request builds a parameter map, runs on the io scheduler and delivers on the main thread,
 * and only responses with code 200 reach the view. Ad errors either open the login screen or pass
 * their message to getAdInfoErr; update errors are dropped.
 */
package com.Calnotro.miao.presenter.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.AdBean;
import com.Calnotro.miao.bean.UpdateApkBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AdPresenter extends BasePresenter<AdContract.View> implements AdContract.Presenter {

    Dialog dialog;
    AdContract.View view;
    /**
     * Cast to Activity when an error sends the user to login, so it must be an Activity in that
     * case.
     */
    private Context context;

    public AdPresenter(AdContract.View view, Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void getAdInfo() {
        //广告
        HashMap<String, Object> map = new HashMap<>();

        map.put("positionId", 1);
        map.put("clientPlatform", 2);
        // The device id and push token are read from shared preferences under these keys.
        map.put("clientDeviceId", UtilSharedPreference.getStringValue(context, "DEVICE_ID"));  // deviceId
        map.put("appVersion", Utils.getAppVersion());  // 版本号
        map.put("pushIdentifier", UtilSharedPreference.getStringValue(context, "PUSH_DEVICE_TOKEN"));  // push的唯一标识
        map.put("brand", Utils.getDeviceBrand());  // 品牌
        map.put("phoneModel", Utils.getPhoneModel());  // 型号
        map.put("systemVersion", Utils.getSystemVersion());  // 系统版本号

        // Requests run on an io thread and the observer runs on the main thread, so view callbacks
        // may update the UI.
        ApiStore.createApi(ApiService.class)
                .getAdInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<AdBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<List<AdBean>> resp) {
                        // Responses with any other code are ignored, and the view gets no
                        // callback.
                        if (resp.code == 200) {
                            view.getAdInfoOK(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // Both checks match substrings of the exception text, so any ApiException
                        // whose text contains "300" anywhere goes to login.
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                // A null message produces no callback at all.
                                if (e.getMessage() != null) {
                                    view.getAdInfoErr(e.getMessage());
                                }
                            }
                        }else {
                            if (e.getMessage() != null) {
                                view.getAdInfoErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getUpdateApk() {
        //更新
        HashMap<String, Object> map = new HashMap<>();
        map.put("ch", "other");
        // The version sent is this fixed string, not the one Utils.getAppVersion reports.
        map.put("ver", "1.6.2");
        ApiStore.createApi(ApiService.class)
                .updateApk(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<UpdateApkBean.UpdateApkInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<UpdateApkBean.UpdateApkInfo> resp) {
                        if (resp.code == 200) {
                            view.getUpdateApkOk(resp.data);
                        }
                    }

                    // Update-check failures are swallowed, and the view is not told.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
