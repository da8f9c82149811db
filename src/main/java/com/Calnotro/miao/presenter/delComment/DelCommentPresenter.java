/*
 * Deletes a comment or a reply by id through the API and reports the outcome to the view.
 * delComment and delReply follow the same path: the request runs on the io scheduler and the
 * callbacks land on the main thread. Both feed delCommentOk or delCommentErr, so the view cannot
 * tell from the callback alone which deletion finished. No loading dialog is shown.
 */
package com.Calnotro.miao.presenter.delComment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DelCommentPresenter extends BasePresenter<DelCommentContract.View> implements DelCommentContract.Presenter {

    DelCommentContract.View view;
    Dialog dialog;
    /**
     * Cast to Activity for the login redirect, so it has to be one whenever an ApiException
     * containing 300 can arrive.
     */
    private Context context;

    public DelCommentPresenter(DelCommentContract.View view, Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void delComment(int id) {
        // The id is passed straight to the API call rather than wrapped in a map.
        ApiStore.createApi(ApiService.class).delComment(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override public void onSubscribe(Disposable d) {
                    }

                    @Override public void onNext(BaseResp res) {
                        // Any code other than 200 is dropped without calling the view.
                        if (res.code == 200) {
                            view.delCommentOk(res.message);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        // Decides by the exception's string form. An ApiException whose text
                        // contains 300 opens login; every other error with a non-null message goes
                        // to delCommentErr, and one with a null message is not reported.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if (e.getMessage() != null) {
                                    view.delCommentErr(e.getMessage());
                                }
                            }
                        }else {
                            if (e.getMessage() != null) {
                                view.delCommentErr(e.getMessage());
                            }
                        }
                    }

                    @Override public void onComplete() {
                    }
                });
    }

    @Override
    public void delReply(int id) {
        // Same flow as delComment; only the endpoint differs, and its results also arrive through
        // delCommentOk.
        ApiStore.createApi(ApiService.class).delReply(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override public void onSubscribe(Disposable d) {
                    }

                    @Override public void onNext(BaseResp res) {
                        if (res.code == 200) {
                            view.delCommentOk(res.message);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        // Same text-based routing as in delComment's onError.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if (e.getMessage() != null) {
                                    view.delCommentErr(e.getMessage());
                                }
                            }
                        }else {
                            if (e.getMessage() != null) {
                                view.delCommentErr(e.getMessage());
                            }
                        }
                    }

                    @Override public void onComplete() {
                    }
                });
    }
}
