/*
 * Fetches the list of accounts bound to the current user through ApiStore on an RxJava IO thread
 * and delivers results on the main thread. A code 200 reply goes to queryPhoneOrThirdOk. An
 * ApiException whose text contains "300" opens the login screen, so the context must be an
 * Activity. Other failures that carry a message go to queryPhoneOrThirdErr.
 */
package com.Calnotro.miao.presenter.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.LoginUserBean;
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
import java.util.List;

public class QueryPhoneOrThirdPresenter extends BasePresenter<QueryPhoneOrThirdContract.View> implements QueryPhoneOrThirdContract.Presenter {

    QueryPhoneOrThirdContract.View view;
    Dialog dialog;
    private Context context;


    public QueryPhoneOrThirdPresenter(QueryPhoneOrThirdContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }



    @Override
    public void queryPhoneOrThird() {
        // The map stays empty; the call carries no fields of its own.
        HashMap<String, Object> map = new HashMap<>();
        ApiStore
                .createApi(ApiService.class)
                .queryThird(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<LoginUserBean.UserInfo.BindAccounts>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<List<LoginUserBean.UserInfo.BindAccounts>> baseResp) {
                        // The list is passed as received, possibly null. Other codes produce no
                        // callback.
                        if (baseResp.code == 200) {
                            view.queryPhoneOrThirdOk(baseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // Matching is by substring of toString(), so "300" anywhere in the text
                        // counts as login expiry. A null message skips the error callback.
                        if (e.toString().contains("ApiException")) {
                            //登录失效
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.queryPhoneOrThirdErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.queryPhoneOrThirdErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
