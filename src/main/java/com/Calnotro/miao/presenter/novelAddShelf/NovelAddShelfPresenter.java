/*
 * Sends one shelf request with five integer fields on an IO thread and delivers the outcome to the
 * view on the main thread. When load is true, a loading dialog is shown before the call and
 * dismissed in onNext or onError, and the shared httpLoading field is cleared afterwards. Errors
 * whose text names ApiException and contains 300 open the login screen. Other errors with a
 * non-null message reach addNovelShelfErr.
 */
package com.Calnotro.miao.presenter.novelAddShelf;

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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 类用途:加入书架
 */
public class NovelAddShelfPresenter extends BasePresenter<NovelAddShelfContract.View> implements NovelAddShelfContract.Presenter{

    NovelAddShelfContract.View view;
    Dialog dialog;
    /**
     * Passed back into Utils.getHttpLoad on each loading call and reset to null once the dialog is
     * dismissed.
     */
    private HttpLoading httpLoading;

    private Context context;

    /**
     * The context is cast to Activity on the login path, so callers that can hit that path must
     * pass an Activity or the cast throws ClassCastException.
     */
    public NovelAddShelfPresenter(NovelAddShelfContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void addNovelShelf(int targetType, int parentId, int targetId, int state, int targetUid, boolean load) {
        if (load) {
            // A state of 1 picks the adding caption and any other value picks the removing
            // caption; the same state is sent to the server and echoed to addNovelShelfOk.
            if (state == 1) {
                httpLoading = Utils.getHttpLoad(context, httpLoading, "添加中...");
            } else {
                httpLoading = Utils.getHttpLoad(context, httpLoading, "移除中...");
            }
            Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        }


        HashMap<String, Object> parms = new HashMap<>();
        parms.put("targetType", targetType);
        parms.put("parentId", parentId);
        parms.put("targetId", targetId);
        parms.put("state", state);
        parms.put("targetUid", targetUid);

        ApiStore.createApi(ApiService.class).addNovelShelf(parms).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResp baseResp) {
                if (load) {
                    Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                    httpLoading = null;
                }
                // For a non-200 code the dialog still closes, but neither view callback fires.
                if (baseResp.code == 200) {
                    view.addNovelShelfOk(baseResp.message, state);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.d("Test", "e=" + e.toString());
                if (load) {
                    Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                    httpLoading = null;
                }
                // The checks read the full toString text, which holds both the class name and the
                // message, so "300" anywhere in it, such as a message containing "1300", also
                // leads to login.
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")){
                        Utils.goToLoginNew((Activity) context);
                    }else if(e.getMessage()!=null){
                        view.addNovelShelfErr(e.getMessage());
                    }
                }else{
                    // An error with a null message ends after the log line with no view callback.
                    if(e.getMessage()!=null){
                        view.addNovelShelfErr(e.getMessage());
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
