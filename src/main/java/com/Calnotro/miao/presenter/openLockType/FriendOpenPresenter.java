/*
 * Requests a play URL for a video on behalf of a given user id and reports it to a
 * FriendOpenContract view. getPlayUrlFriend packs the five arguments, plus a fixed value of 1,
 * into a map and calls getPlayUrlFriend on ApiService. The call runs on the io scheduler and is
 * observed on the Android main thread. On code 200 the response's message text, not its data, is
 * passed to the view as the URL. Errors either open login or reach the view and are also shown as
 * a short toast.
 */
package com.Calnotro.miao.presenter.openLockType;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.R;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FriendOpenPresenter extends BasePresenter<FriendOpenContract.View> implements FriendOpenContract.Presenter {
    FriendOpenContract.View view;
    Dialog dialog;
    /**
     * Used for the Activity cast on login redirect and for resolving the intent_err string, so it
     * must be an Activity.
     */
    private Context context;
    private HttpLoading httpLoading;

    public FriendOpenPresenter(FriendOpenContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }


    @SuppressLint("CheckResult")
    @Override
    public void getPlayUrlFriend(int videoSeriesId,int videoId,int vIndex, int userId, int unlockType) {
        Map<String, Object> param = new HashMap<>();
        param.put("videoSeriesId", videoSeriesId);
        param.put("videoId", videoId);
        param.put("vIndex", vIndex);
        param.put("unlockType", unlockType);
        // value is always 1 here, whatever unlockType is passed.
        param.put("value", 1);
        // userId comes from the caller rather than from stored preferences.
        param.put("userId", userId);

        ApiStore.createApi( ApiService.class).getPlayUrlFriend(param)
                .subscribeOn( Schedulers.io()).observeOn( AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp value) {
                        if (value.code == 200) {
                            // The URL is read from BaseResp.message, so the server must place it
                            // there for this endpoint.
                            view.getPlayUrlFriendOk(value.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d( "Test", "e="+e.toString() );
                        Utils.showOrDismissHttpDialogLoad( context, httpLoading, false );
                        httpLoading = null;
                        // ApiException text containing 300 goes to login with no toast or view
                        // callback. Every other error with a non-null message is both sent to the
                        // view and toasted.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    // The view is notified before the toast is shown.
                                    view.getPlayUrlFriendErr(e.getMessage());
                                    // When the message contains ApiStore.baseUrlErr, the localized
                                    // intent_err string replaces the raw message in the toast. The
                                    // view still receives the raw message.
                                    if (e.getMessage().contains( ApiStore.baseUrlErr)){
                                        ToastUtil.showShortToast( context.getString( R.string.intent_err));
                                    }else {
                                        ToastUtil.showShortToast( e.getMessage());
                                    }
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getPlayUrlFriendErr(e.getMessage());
                                if (e.getMessage().contains( ApiStore.baseUrlErr)){
                                    ToastUtil.showShortToast( context.getString( R.string.intent_err));
                                }else {
                                    ToastUtil.showShortToast( e.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
