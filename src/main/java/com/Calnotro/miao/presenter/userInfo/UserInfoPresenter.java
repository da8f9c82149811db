/*
 * Looks up one user by uid and reports the outcome to the view passed in at construction. The
 * request runs on an RxJava IO thread and its callbacks run on the Android main thread. A response
 * with code 200 goes to getUserInfoOk, and errors are routed either to the view or to the login
 * screen.
 */
package com.Calnotro.miao.presenter.userInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter{
    UserInfoContract.View view;
    /**
     * Only the login branch uses it, and that branch casts it to Activity, so callers that can
     * reach that branch must pass an Activity.
     */
    private Context context;
    Dialog dialog;
    public UserInfoPresenter(UserInfoContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }
    @Override
    public void getUserInfo(int uid) {
        HashMap<String, Object> map = new HashMap<>();
        // subscribeOn runs the call on the IO scheduler and observeOn brings onNext and onError
        // back to the main thread, so view methods are called on the UI thread.
        ApiStore.createApi(ApiService.class).getPersonalInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<UserInfoBean> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<UserInfoBean> resp) {
                        // A normal response with any code other than 200 produces no callback at
                        // all, neither Ok nor Err.
                        if (resp.code == 200) {
                            view.getUserInfoOk(resp.data);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Errors are sorted only by their text. An ApiException whose text
                        // contains "300" opens login, which casts context to Activity. Any other
                        // error reaches the view.
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                view.getUserInfoErr(e.getMessage());
                            }
                        }else {
                            // In this branch the view always gets a non-null text, because
                            // toString is used when the message is null.
                            view.getUserInfoErr(e.getMessage() != null ? e.getMessage() : e.toString());
                        }

                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

}
