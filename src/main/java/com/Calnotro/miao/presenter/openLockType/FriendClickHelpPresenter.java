/*
 * Fetches friend information for a sid and reports it to a FriendInfoContract view. getFriendInfo
 * puts the sid in a one-entry map and sends it through the ApiService that ApiStore creates. The
 * request runs on the io scheduler and results arrive on the Android main thread. A code-200
 * response hands its FriendBean to the view. Errors either redirect to login or pass their message
 * to the view.
 */
package com.Calnotro.miao.presenter.openLockType;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.FriendBean;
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

/**
 * Keeps the view and context given at construction, because the network callbacks read them after
 * getFriendInfo has returned.
 */
public class FriendClickHelpPresenter extends BasePresenter<FriendInfoContract.View> implements FriendInfoContract.Presenter {
    FriendInfoContract.View view;
    Dialog dialog;
    /**
     * Cast to Activity on the login-redirect path, so it must be an Activity whenever that path
     * can run.
     */
    private Context context;
    private HttpLoading httpLoading;

    public FriendClickHelpPresenter(FriendInfoContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }


    @SuppressLint("CheckResult")
    @Override
    public void getFriendInfo(String sid) {
        Map<String, Object> param = new HashMap<>();
        param.put("sid", sid);

        ApiStore.createApi(ApiService.class).getFriendInfo(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<FriendBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<FriendBean> value) {
                        // Only code 200 reaches the view. A response with any other code ends
                        // here, and the view receives neither callback.
                        if (value.code == 200) {
                            view.getFriendInfoOk(value.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d( "Test", "e="+e.toString() );
                        Utils.showOrDismissHttpDialogLoad( context, httpLoading, false );
                        httpLoading = null;
                        // Routing is a substring test on toString(). For example, text containing
                        // both ApiException and 300 opens login, while any other error with a
                        // non-null message goes to getFriendInfoErr.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // A throwable with a null message is dropped silently after the
                                // loading-dialog step.
                                if (e.getMessage() != null) {
                                    view.getFriendInfoErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getFriendInfoErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
