/*
 * Submits a code string to the server while a loading dialog is shown, then reports the typed
 * result or an error to the view. Utils.getHttpLoad creates or reuses the dialog, which is shown
 * before the request. Both onNext and onError close it before any view callback. The network call
 * runs on the io scheduler and its result is observed on the main thread.
 */
package com.Calnotro.miao.presenter.inputCode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.InputCodeSuccBean;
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

public class InputCodePresenter extends BasePresenter<InputCodeContract.View> implements InputCodeContract.Presenter {

    InputCodeContract.View view;
    private Context context;
    /**
     * Loading dialog for the current request. It is null between requests because each reply or
     * error clears it.
     */
    private HttpLoading httpLoading;
    Dialog dialog;

    public InputCodePresenter(InputCodeContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void inputCode(String code) {

        // The current field is passed in and the result is stored back into it, so the presenter
        // holds one dialog object per request.
        httpLoading = Utils.getHttpLoad(context, httpLoading, "等待中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);

        HashMap<String, Object> request = new HashMap<>();
        request.put("code", code);

        ApiStore.createApi(ApiService.class).inputCode(request)
                .subscribeOn(Schedulers.io())//IO 线程，请求网络
                .observeOn(AndroidSchedulers.mainThread())//主线程，显示结果
                .subscribe(new Observer<BaseResp<InputCodeSuccBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<InputCodeSuccBean> baseResp) {
                        // The dialog closes before the code check, so it also closes when the code
                        // is not 200 and no view callback follows.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        // Resetting the field to null means the next inputCode call passes null to
                        // Utils.getHttpLoad.
                        httpLoading = null;
                        if (baseResp.code == 200) {
                            view.inputCodeOk(baseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // Same text-based routing as the home presenter. An ApiException
                        // mentioning 300 opens login, with context cast to Activity. Any other
                        // error that has a message goes to inputCodeErr.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.inputCodeErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.inputCodeErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
