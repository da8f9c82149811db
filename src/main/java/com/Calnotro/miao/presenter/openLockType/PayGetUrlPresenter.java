/*
 * Asks the server for a video's play URL under a given unlock type. The request carries the series
 * id, video id, index and unlock type, a value derived from the unlock type, and the user id read
 * from shared preferences. It runs on an IO thread, and its callbacks run on the main thread.
 * Errors either redirect to login or go to getPlayUrlPayErr and a toast.
 */
package com.Calnotro.miao.presenter.openLockType;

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

public class PayGetUrlPresenter extends BasePresenter<PayGetUrlContract.View> implements PayGetUrlContract.Presenter {
    /**
     * Used to read USER_ID from shared preferences and to load string resources. It is also cast
     * to Activity for the login redirect, so it must be an Activity whenever that path can run.
     */
    private Context context;
    PayGetUrlContract.View view;
    Dialog dialog;
    private HttpLoading httpLoading;

    public PayGetUrlPresenter(PayGetUrlContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getPlayUrlPay(int videoSeriesId, int videoId, int vIndex, int extra,int unlockType) {
        Map<String, Object> map = new HashMap();
        map.put("videoSeriesId", videoSeriesId);
        map.put("videoId", videoId);
        map.put("vIndex", vIndex);
        map.put("unlockType", unlockType);

        // The value is 2 only for unlock type 7 and 1 for every other type; for example,
        // unlockType 7 sends value=2 and unlockType 3 sends value=1.
        if (unlockType == 7){
            map.put("value", 2);
        }else {
            map.put("value", 1);
        }

        // An empty stored USER_ID sends userId 0. Otherwise the stored string is parsed, so it
        // must hold a decimal int, or parseInt throws NumberFormatException before any request is
        // made.
        if (!"".equals(UtilSharedPreference.getStringValue(context, "USER_ID"))) {
            map.put("userId", Integer.parseInt(UtilSharedPreference.getStringValue(context, "USER_ID")));
        } else {
            map.put("userId", 0);
        }
        ApiStore.createApi(ApiService.class).getPlayUrlPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp o) {
                        int code = o.code;

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // An error whose toString contains both ApiException and 300 triggers only
                        // the login redirect; every other error reports its message.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getPlayUrlPayErr(e.getMessage());
                                }
                                // A null message skips the view callback but still toasts
                                // intent_err. A message containing ApiStore.baseUrlErr reaches the
                                // view unchanged while the toast shows intent_err.
                                if (e.getMessage() == null || e.getMessage().contains(ApiStore.baseUrlErr)) {
                                    ToastUtil.showShortToast(context.getString(R.string.intent_err));
                                } else {
                                    ToastUtil.showShortToast(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getPlayUrlPayErr(e.getMessage());
                            }
                            // Non-ApiException errors follow the same reporting rules as the
                            // branch above.
                            if (e.getMessage() == null || e.getMessage().contains(ApiStore.baseUrlErr)) {
                                ToastUtil.showShortToast(context.getString(R.string.intent_err));
                            } else {
                                ToastUtil.showShortToast(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
