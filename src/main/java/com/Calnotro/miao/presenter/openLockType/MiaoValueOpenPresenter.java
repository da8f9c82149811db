/*
 * Requests a play URL through the getPlayUrlMiao endpoint and reports it to a
 * MiaoValueOpenContract view. The request map carries the episode ids, the unlock type, a value
 * derived from that type, and the stored USER_ID. The call runs on the io scheduler with callbacks
 * on the Android main thread. On code 200 the response data's toString() becomes the URL. Errors
 * open login on ApiException text with 300, and otherwise notify the view and show a toast.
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
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MiaoValueOpenPresenter extends BasePresenter<MiaoValueOpenContract.View> implements MiaoValueOpenContract.Presenter {
    MiaoValueOpenContract.View view;
    Dialog dialog;
    /**
     * Supplies the USER_ID preference and the intent_err string, and is cast to Activity for
     * login, so it must be an Activity.
     */
    private Context context;
    private HttpLoading httpLoading;

    public MiaoValueOpenPresenter(MiaoValueOpenContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }


    @SuppressLint("CheckResult")
    @Override
    public void getPlayUrlMiao(int videoSeriesId,int videoId,int vIndex,int unlockType) {
        Map<String, Object> param = new HashMap<>();
        param.put("videoSeriesId", videoSeriesId);
        param.put("videoId", videoId);
        param.put("vIndex", vIndex);
        param.put("unlockType", unlockType);
        // value depends only on unlockType. For example, unlockType 3 sends value 1, while 1, 2 or
        // any other number sends value 2.
        if (unlockType==3){
            param.put("value", 1);
        }else {
            param.put("value", 2);
        }

        // A blank stored USER_ID becomes userId 0. A non-blank value is parsed as an int, and a
        // non-numeric value throws before the request starts.
        if (!"".equals( UtilSharedPreference.getStringValue( context, "USER_ID"))){
            param.put("userId", Integer.parseInt( UtilSharedPreference.getStringValue( context, "USER_ID")) );
        }else {
            param.put("userId", 0);
        }

        ApiStore.createApi( ApiService.class).getPlayUrlMiao(param)
                .subscribeOn( Schedulers.io()).observeOn( AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp value) {
                        // Responses with codes other than 200 produce no view call. On 200, data
                        // must be non-null for toString() to succeed.
                        if (value.code == 200) {
                            view.getPlayUrlMiaoOk(value.data.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d( "Test", "e="+e.toString() );
                        Utils.showOrDismissHttpDialogLoad( context, httpLoading, false );
                        httpLoading = null;
                        // Both tests are substring matches on toString(), so 300 anywhere in an
                        // ApiException's text triggers the login redirect.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getPlayUrlMiaoErr(e.getMessage());
                                    // The raw message always goes to the view first. The toast
                                    // shows the intent_err resource instead when the message
                                    // contains ApiStore.baseUrlErr.
                                    if (e.getMessage().contains( ApiStore.baseUrlErr)){
                                        ToastUtil.showShortToast( context.getString( R.string.intent_err));
                                    }else {
                                        ToastUtil.showShortToast( e.getMessage());
                                    }
                                }
                            }
                        } else {
                            // Non-ApiException failures with a non-null message take the same
                            // view-then-toast path. A null message produces nothing beyond the
                            // dialog step.
                            if (e.getMessage() != null) {
                                view.getPlayUrlMiaoErr(e.getMessage());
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
