/*
 * Fetches one page of shelf data and passes it to the view. getShelfData sends limit and offset as
 * a map, runs the request on the io scheduler and delivers the result on the main thread. Code 200
 * hands resp.data to getShelfDataOk, and other codes are dropped. Errors go to getShelfDataErr
 * unless they are session failures, which open the login screen.
 */
package com.Calnotro.miao.presenter.shelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.ShelfBean;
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

public class MyShelfPresenter extends BasePresenter<MyShelfContract.View> implements MyShelfContract.Presenter {
    MyShelfContract.View view;
    Dialog dialog;
    private Context context;

    public MyShelfPresenter(MyShelfContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getShelfData(int limit, int offset) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Both values are sent as given with no range check, so a zero or negative limit reaches
        // the server unchanged.
        hashMap.put("limit", limit);
        hashMap.put("offset", offset);
        ApiStore.createApi(ApiService.class).getShelfData(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<ShelfBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<ShelfBean> resp) {
                        // A non-200 response reaches neither view callback.
                        if (resp.code == 200) {
                            view.getShelfDataOk(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // The check is textual: any ApiException whose toString contains 300 opens
                        // login, which needs context to be an Activity.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // An ApiException with a null message gets no view callback.
                                if (e.getMessage() != null)
                                    view.getShelfDataErr(e.getMessage());
                            }
                        } else {
                            // The same null-message rule applies to other errors.
                            if (e.getMessage() != null)
                                view.getShelfDataErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
