/*
 * Sends two requests through ApiStore on an RxJava IO thread, with callbacks on the main thread:
 * binding a phone number or third-party account, and requesting an SMS code. Binding shows a
 * loading dialog, held in httpLoading from the call until either callback dismisses it; the SMS
 * request shows none. Success is reported only for code 200. Exception messages go to the matching
 * Err callback, except that login expiry opens the login screen, which needs the context to be an
 * Activity.
 */
package com.Calnotro.miao.presenter.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneOrThirdPresenter extends BasePresenter<BindPhoneOrThirdContract.View> implements BindPhoneOrThirdContract.Presenter {

    BindPhoneOrThirdContract.View view;
    Dialog dialog;
    private Context context;


    public BindPhoneOrThirdPresenter(BindPhoneOrThirdContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }


    /**
     * Shared between bindPhoneOrThird and its callbacks. It is reset to null after each result, so
     * the next bind call hands Utils a null loader.
     */
    private HttpLoading httpLoading;

    @Override
    public void bindPhoneOrThird(int mode, String passCode, String mobile, String openid, String unionid, int authType) {
        // Assigned before it is shown, so the callbacks dismiss the same object that was shown.
        httpLoading = Utils.getHttpLoad(context, httpLoading, "绑定中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        // All six arguments go in as request fields, nulls included, since HashMap accepts null
        // values.
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        map.put("passCode", passCode);
        map.put("mobile", mobile);
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("authType", authType);
        ApiStore
                .createApi(ApiService.class)
                .bindPhoneOrThird(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        // Dismissal comes before the code check, so a non-200 reply closes the
                        // dialog without any view callback.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        if (baseResp.code == 200) {
                            // mobile and authType are the call's own arguments, captured by this
                            // observer, not values read from the reply.
                            view.bindPhoneOrThirdOk(baseResp.message, mobile, authType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // Failure takes the same dismiss-and-clear step as success, before any
                        // view or login call.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // An ApiException whose text contains "300" goes to login instead of
                        // bindPhoneOrThirdErr. A null message yields no callback.
                        if (e.toString().contains("ApiException")) {
                            //登录失效
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.bindPhoneOrThirdErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.bindPhoneOrThirdErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSms(int smsType, String mobile) {

        Map<String, Object> map = new HashMap<>();
        map.put("smsType", smsType);
        map.put("mobile", mobile);
        ApiStore
                .createApi(ApiService.class)
                .getSmsCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        // The view gets the fixed text 已发送 rather than the server's message. Other
                        // codes are dropped without a callback.
                        if (baseResp.code == 200) {
                            view.getSmsOk("已发送");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // This uses the same substring test on toString() as binding. A "300"
                        // anywhere in an ApiException's text opens login instead of getSmsErr.
                        if (e.toString().contains("ApiException")) {
                            //登录失效
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getSmsErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getSmsErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
