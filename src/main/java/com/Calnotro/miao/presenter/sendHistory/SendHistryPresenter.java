/*
 * Posts a list of send-history records to the server and reports the outcome to the view. The
 * request runs on the RxJava io scheduler and its result arrives on the Android main thread, so
 * view callbacks can update the UI. A response with code 200 passes its message to sendHistyOk,
 * and other codes produce no callback. Failures either open the login screen or reach the view as
 * an error string.
 */
package com.Calnotro.miao.presenter.sendHistory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.SendHistoryBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SendHistryPresenter extends BasePresenter<SendHistryContract.View> implements SendHistryContract.Presenter {
    /**
     * Every callback in this class goes to this field, which is set once in the constructor.
     */
    SendHistryContract.View view;
    Dialog dialog;
    /**
     * Used here only to open login on a session failure, so it must be an Activity when that path
     * runs.
     */
    private Context context;

    public SendHistryPresenter(SendHistryContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void sendHisty(List<SendHistoryBean> list) {
        ApiStore.createApi(ApiService.class).sendHistoty(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // Non-200 codes arriving through onNext are dropped without calling the
                        // view.
                        if (resp.code == 200) {
                            view.sendHistyOk(resp.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // The test is textual, so any ApiException whose toString contains 300
                        // anywhere, in its code or its message, takes the login path.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // An ApiException with a null message ends here with no view
                                // callback.
                                if (e.getMessage() != null)
                                    view.sendHistyErr(e.getMessage());
                            }
                        } else {
                            // Errors without a message fall back to the exception's string form,
                            // so the view always gets a callback.
                            view.sendHistyErr(e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
