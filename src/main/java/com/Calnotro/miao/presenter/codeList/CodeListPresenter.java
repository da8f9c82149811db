/*
 * Fetches one page of the code list from the API and hands it to a CodeListContract.View. The
 * request runs on the io scheduler and delivers on the main thread. Only code 200 reaches
 * getCodeListOK, and no loading dialog is shown for it.
 */
package com.Calnotro.miao.presenter.codeList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.ValueDetailsBean;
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

public class CodeListPresenter extends BasePresenter<CodeListContract.View> implements CodeListContract.Presenter {
    Dialog dialog;
    CodeListContract.View view;
    /**
     * Cast to Activity when an ApiException containing 300 sends the user to login, so it must be
     * an Activity for that path.
     */
    private Context context;
    private HttpLoading httpLoading;

    public CodeListPresenter(CodeListContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Sends limit and offset unchanged as map keys and reports nothing for responses whose code is
     * not 200.
     */
    @Override
    public void getCodeList(int limit, int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("offset", offset);
        ApiStore.createApi(ApiService.class)
                .getCodeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<ValueDetailsBean>>() {
                    // The Disposable is dropped, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<ValueDetailsBean> result) {
                       // Other codes produce neither callback.
                       if (result.code == 200) {
                           view.getCodeListOK(result.data);
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the raw exception under the Test tag before routing.
                        Log.d("Test", "e="+e.toString());
                        // An ApiException whose text contains "300" opens login. Other errors go to
                        // getCodeListErr, except an ApiException with a null message, which is dropped.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getCodeListErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getCodeListErr(e.getMessage());
                            } else {
                                // A non-API exception with a null message still reports, using its
                                // toString text, so that branch always calls getCodeListErr.
                                view.getCodeListErr(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }
}
