/*
 * Submits a back-order request for one order and routes the server's answer to the view.
 * sendBackOrderApply packs its four arguments into a map and sends it through the ApiService proxy
 * from ApiStore on an IO thread. Results are observed on the main thread, so view and toast calls
 * run on the UI thread. A 200 response passes the server message to sendBackOrderApplyOk. Failures
 * either redirect to login or report the error text to the view and as a toast.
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
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderBackMoneyPresenter extends BasePresenter<OrderBackMoneyContract.View> implements OrderBackMoneyContract.Presenter {
    /**
     * Cast to Activity for the login redirect, so it must be an Activity whenever that path can
     * run; it also supplies string resources.
     */
    private Context context;
    OrderBackMoneyContract.View view;
    Dialog dialog;
    private HttpLoading httpLoading;

    public OrderBackMoneyPresenter(OrderBackMoneyContract.View view, Context context){
        this.view=view;
        this.context=context;
    }

    /**
     *提交退单申请
     */
    @Override
    public void sendBackOrderApply(int orderId, String mobile, String description, int amount) {
        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        map.put("description", description);
        map.put("mobile", mobile);
        map.put("amount", amount);
        ApiStore.createApi(ApiService.class).sendBackOrderApply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp o) {
                        int code = o.code;
                        // Only code 200 reaches the view; any other code ends here with no
                        // callback and no toast.
                        if (code == 200) {
                            view.sendBackOrderApplyOk(o.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // Errors are classified by their text: an ApiException whose toString
                        // contains 300 anywhere sends the user to login, with no view callback and
                        // no toast.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.sendBackOrderApplyErr(e.getMessage());
                                }
                                // The view gets the raw message, but the toast shows intent_err
                                // when the message is null or contains ApiStore.baseUrlErr; a null
                                // message produces only the toast.
                                if (e.getMessage() == null || e.getMessage().contains(ApiStore.baseUrlErr)) {
                                    ToastUtil.showShortToast(context.getString(R.string.intent_err));
                                } else {
                                    ToastUtil.showShortToast(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.sendBackOrderApplyErr(e.getMessage());
                            }
                            // Non-ApiException failures follow the same message and toast rules as
                            // the branch above.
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
