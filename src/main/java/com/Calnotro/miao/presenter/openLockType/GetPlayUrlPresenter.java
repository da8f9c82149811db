/*
 * Requests a play URL for a video episode for the signed-in user and reports it to a
 * GetPlayUrlContract view. The map holds the series, video, index and unlock type, a fixed value
 * of 1, and a userId read from the USER_ID preference. The request goes through getPlayUrlPre on
 * the io scheduler, and results are handled on the Android main thread. On code 200 the data's
 * toString() is passed as the URL. Errors redirect to login or reach the view with a toast.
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

public class GetPlayUrlPresenter extends BasePresenter<GetPlayUrlContract.View> implements GetPlayUrlContract.Presenter {
    GetPlayUrlContract.View view;
    Dialog dialog;
    /**
     * Read for the USER_ID preference and the intent_err string, and cast to Activity for login,
     * so it must be an Activity.
     */
    private Context context;
    private HttpLoading httpLoading;

    public GetPlayUrlPresenter(GetPlayUrlContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }


    @SuppressLint("CheckResult")
    @Override
    public void getPlayUrl(int videoSeriesId, int videoId, int vIndex, int unlockType) {
        Map<String, Object> param = new HashMap<>();
        param.put("videoSeriesId", videoSeriesId);
        param.put("videoId", videoId);
        param.put("vIndex", vIndex);
        param.put("unlockType", unlockType);
        // value is fixed at 1 for this endpoint, unlike the Miao variant, which derives it from
        // unlockType.
        param.put("value", 1);
        // An empty stored USER_ID sends userId 0. For example, "" gives 0 and "42" gives 42. A
        // stored value that is not a decimal integer makes parseInt throw NumberFormatException
        // before any request is made.
        if (!"".equals(UtilSharedPreference.getStringValue(context, "USER_ID"))) {
            param.put("userId", Integer.parseInt(UtilSharedPreference.getStringValue(context, "USER_ID")));
        } else {
            param.put("userId", 0);
        }

        ApiStore.createApi(ApiService.class).getPlayUrlPre(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp value) {
                        if (value.code == 200) {
                            // On code 200, data must be non-null, since toString() is called on
                            // it. Other codes produce no callback.
                            view.getPlayUrlOk(value.data.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // Errors whose text has ApiException and 300 open login only. The rest, if
                        // their message is non-null, go to getPlayUrlErr and then to a toast.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getPlayUrlErr(e.getMessage());
                                    // A message containing ApiStore.baseUrlErr is toasted as the
                                    // localized intent_err text. Any other message is toasted as
                                    // is.
                                    if (e.getMessage().contains(ApiStore.baseUrlErr)) {
                                        ToastUtil.showShortToast(context.getString(R.string.intent_err));
                                    } else {
                                        ToastUtil.showShortToast(e.getMessage());
                                    }
                                }
                            }
                        } else {
                            // Errors that are not ApiException get the same view callback and
                            // toast choice as the non-300 ApiException case.
                            if (e.getMessage() != null) {
                                view.getPlayUrlErr(e.getMessage());
                                if (e.getMessage().contains( ApiStore.baseUrlErr)){
                                    ToastUtil.showShortToast( context.getString( R.string.intent_err));
                                }else {
                                    ToastUtil.showShortToast(e.getMessage());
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
