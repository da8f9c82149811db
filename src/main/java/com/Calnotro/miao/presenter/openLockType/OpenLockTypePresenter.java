/*
 * Looks up the OpenLockType for one video episode and hands it to an OpenLockTypeContract view.
 * getOpenLockType sends the series id, video id and index to the getOpenLockType endpoint on the
 * io scheduler and observes on the Android main thread. A code-200 response passes its typed data
 * to the view. ApiException errors whose text contains 300 open login. Other errors with a message
 * go to the view and to a toast.
 */
package com.Calnotro.miao.presenter.openLockType;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.OpenLockType;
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

public class OpenLockTypePresenter extends BasePresenter<OpenLockTypeContract.View> implements OpenLockTypeContract.Presenter {
    OpenLockTypeContract.View view;
    Dialog dialog;
    /**
     * Needed as an Activity for the login cast and for loading the intent_err string.
     */
    private Context context;
    private HttpLoading httpLoading;

    public OpenLockTypePresenter(OpenLockTypeContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }


    @SuppressLint("CheckResult")
    @Override
    public void getOpenLockType(int videoSeriesId,int videoId,int vIndex) {
        // Unlike the play-URL requests, this one sends no userId, unlockType or value, only the
        // three episode identifiers.
        Map<String, Object> param = new HashMap<>();
        param.put("videoSeriesId", videoSeriesId);
        param.put("videoId", videoId);
        param.put("vIndex", vIndex);

        ApiStore.createApi( ApiService.class).getOpenLockType(param)
                .subscribeOn( Schedulers.io()).observeOn( AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<OpenLockType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<OpenLockType> value) {
                        // The OpenLockType is forwarded as received, null or not, whenever the
                        // code is 200. Any other code is dropped without a callback.
                        if (value.code == 200) {
                            view.getOpenLockTypeOk(value.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d( "Test", "e="+e.toString() );
                        Utils.showOrDismissHttpDialogLoad( context, httpLoading, false );
                        httpLoading = null;
                        // For example, an ApiException whose text includes 300 skips the view and
                        // toast and calls goToLoginNew.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    // The view sees the raw message even when the toast below
                                    // swaps in the intent_err text.
                                    view.getOpenLockTypeErr(e.getMessage());
                                    // When the message contains ApiStore.baseUrlErr, the toast
                                    // shows the localized intent_err string. Otherwise it shows
                                    // the message itself.
                                    if (e.getMessage().contains( ApiStore.baseUrlErr)){
                                        ToastUtil.showShortToast( context.getString( R.string.intent_err));
                                    }else {
                                        ToastUtil.showShortToast( e.getMessage());
                                    }
                                }
                            }
                        } else {
                            // Errors that are not ApiException, and have a message, follow the
                            // same view notification and toast selection.
                            if (e.getMessage() != null) {
                                view.getOpenLockTypeErr(e.getMessage());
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
