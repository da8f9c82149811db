/*
 * Fetches one novel's details from the API on an IO thread and hands the result to the view on the
 * main thread. An optional loading dialog is shown before the request and dismissed in both onNext
 * and onError, so both paths share the httpLoading field. Errors are sorted by their text: an
 * ApiException mentioning 300 opens the login screen, and any other error with a message goes to
 * getNovelDetailsErr.
 */
package com.Calnotro.miao.presenter.novelDetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.NovelDetailsBean;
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

public class NovelDetailsPresenter  extends BasePresenter<NovelDetailsContract.View> implements NovelDetailsContract.Presenter {

    NovelDetailsContract.View view;
    Dialog dialog;
    private Context context;
    private HttpLoading httpLoading;

    public NovelDetailsPresenter(NovelDetailsContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getNovelDetails(int id, boolean isLoad) {

        // The dialog is created and shown only when isLoad is true. With false, the later dismiss
        // calls receive whatever httpLoading held before, which is null on the first call.
        if (isLoad) {
            httpLoading = Utils.getHttpLoad(context, httpLoading, "加载中...");
            Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        }

        ApiStore.createApi(ApiService.class)
                .getNovelDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<NovelDetailsBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<NovelDetailsBean> resp) {
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        // Only code 200 reaches the view. Any other code dismisses the dialog and
                        // leaves the view without a callback.
                        if (resp.code == 200) {
                            view.getNovelDetailsOk(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.d("Test", "e=" + e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        // Errors are matched on their toString text, so an ApiException whose text
                        // contains 300 anywhere sends the user to login instead of showing a
                        // message. The cast requires context to be an Activity.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getNovelDetailsErr(e.getMessage());
                                }
                            }

                        } else {
                            if (e.getMessage() != null) {
                                view.getNovelDetailsErr(e.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
