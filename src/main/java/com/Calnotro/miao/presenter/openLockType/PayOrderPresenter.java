/*
 * Loads pay orders by limit and offset and hands the OrderBean payload to the view. The request
 * goes through the ApiService proxy from ApiStore on an IO thread, with results delivered on the
 * main thread. A 200 response forwards its data to getPayOrderDateOk. Errors either redirect to
 * login or reach getPayOrderDateErr and a toast.
 */
package com.Calnotro.miao.presenter.openLockType;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.OrderBean;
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

public class PayOrderPresenter extends BasePresenter<PayOrderContract.View> implements PayOrderContract.Presenter {
    /**
     * Cast to Activity in the login redirect, so callers must pass an Activity whenever that path
     * can occur; it also supplies string resources.
     */
    private Context context;
    PayOrderContract.View view;
    Dialog dialog;
    /**
     * Dismissed through Utils in onError and then cleared to null.
     */
    private HttpLoading httpLoading;

    public PayOrderPresenter(PayOrderContract.View view, Context context){
        this.view=view;
        this.context=context;
    }

    /**
     *获取订单列表
     */
    @Override
    public void getPayOrderDate(int limit,int offset) {
        // Both values are sent as given with no range check, so zero or negative values reach the
        // server unchanged.
        Map<String, Object> map = new HashMap();
        map.put("limit", limit);
        map.put("offset", offset);
        ApiStore.createApi(ApiService.class).getPayOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<OrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<OrderBean> o) {
                        int code = o.code;
                        // Only code 200 forwards o.data; any other code in onNext gives the view
                        // no callback.
                        if (code == 200) {
                            view.getPayOrderDateOk(o.data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // The login redirect needs both ApiException and 300 in the error's
                        // toString text; no view callback or toast follows it.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getPayOrderDateErr(e.getMessage());
                                }
                                // The toast text falls back to intent_err when the message is null
                                // or contains ApiStore.baseUrlErr; the view still receives any
                                // non-null message verbatim.
                                if (e.getMessage() == null || e.getMessage().contains(ApiStore.baseUrlErr)) {
                                    ToastUtil.showShortToast(context.getString(R.string.intent_err));
                                } else {
                                    ToastUtil.showShortToast(e.getMessage());
                                }
                            }
                        } else {
                            // Non-ApiException errors are reported the same way as in the branch
                            // above.
                            if (e.getMessage() != null) {
                                view.getPayOrderDateErr(e.getMessage());
                            }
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
