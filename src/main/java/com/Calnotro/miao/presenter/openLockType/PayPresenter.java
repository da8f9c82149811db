/*
 * Requests payment information for an order and hands the returned WeChatPayInfoBean to the view.
 * getPayDate builds the request from an optional video entry plus the order type, amount and pay
 * channel. It runs the call on an IO thread and observes on the main thread. A 200 response
 * forwards its data to getPayDateOk. Errors either redirect to login or go to getPayDateErr and a
 * toast.
 */
package com.Calnotro.miao.presenter.openLockType;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.wechatPay.WeChatPayInfoBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {
    /**
     * Cast to Activity for the login redirect and used for string resources, so it must be an
     * Activity whenever onError can reach that path.
     */
    private Context context;
    PayContract.View view;
    Dialog dialog;
    private HttpLoading httpLoading;

    public PayPresenter(PayContract.View view, Context context){
        this.view=view;
        this.context=context;
    }

    @Override
    public void getPayDate(VideoDetailsListBean.VideoDetailsBean bean,int orderType,int amount,int payChannel) {
        Map<String, Object> map = new HashMap();
        // A null bean leaves out videoSeriesId, videoId and vIndex entirely, so the request then
        // carries only orderType, amount and payChannel.
        if (bean!=null){
            map.put("videoSeriesId", bean.videoSeriesId);
            map.put("videoId", bean.id);
            map.put("vIndex", bean.index);
        }
        map.put("orderType", orderType);
        map.put("amount", amount);
        map.put("payChannel", payChannel);
        ApiStore.createApi(ApiService.class).getPayInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<WeChatPayInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<WeChatPayInfoBean> o) {
                        int code = o.code;
                        // Only a 200 code forwards o.data to the view; other codes get no
                        // callback.
                        if (code == 200) {
                            view.getPayDateOk(o.data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // Dismisses the loading dialog through Utils before the error is
                        // classified, then drops the reference.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // An ApiException whose text contains 300 sends the user to login and
                        // skips both the view callback and the toast.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getPayDateErr(e.getMessage());
                                }
                                // A null message skips getPayDateErr but still toasts intent_err.
                                // A message containing ApiStore.baseUrlErr reaches the view
                                // unchanged while the toast shows intent_err.
                                if (e.getMessage() == null || e.getMessage().contains(ApiStore.baseUrlErr)) {
                                    ToastUtil.showShortToast(context.getString(R.string.intent_err));
                                } else {
                                    ToastUtil.showShortToast(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getPayDateErr(e.getMessage());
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
