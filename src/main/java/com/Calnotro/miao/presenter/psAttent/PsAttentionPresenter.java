/*
 * Loads another user's attention and fans lists in pages, sends attention changes to the server,
 * and forwards each result to the view given at construction. Each request builds a parameter map,
 * calls the API created by ApiStore on an IO thread and delivers its callbacks on the Android main
 * thread. A response reaches the view only when its code is 200. Errors are logged and routed by
 * their text: a "300" API error sends the user to login, and any other non-null message goes to
 * getAttentionErr.
 */
package com.Calnotro.miao.presenter.psAttent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.AttentionFansBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.utils.Utils;
import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PsAttentionPresenter extends BasePresenter<PsAttentionContract.View> implements PsAttentionContract.Presenter{

    /**
     * Receives every result and error. It is set once in the constructor and only called from
     * main-thread callbacks.
     */
    PsAttentionContract.View view;
    Dialog dialog;
    /**
     * Needed only for the login redirect, where it is cast to Activity.
     */
    private Context context;

    public PsAttentionPresenter(PsAttentionContract.View view, Context context) {
        this.view = view;
        this.context=context;
    }

    /**
     * Requests one page of the attention list for userId. limit and offset go into the parameter
     * map, while userId is passed to getAttentionListOther as its own argument.
     */
    @Override
    public void getAttentionList(int limit, int offset,int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("offset", offset);

        ApiStore.createApi(ApiService.class)
                .getAttentionListOther(userId,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<AttentionFansBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<AttentionFansBean> baseResp) {
                        // Any other code ends the call silently, so the view gets neither data nor
                        // an error.
                        if (baseResp.code == 200) {
                            view.getAttentionOk(baseResp.data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // Routing goes by the exception's string form. An ApiException whose text
                        // contains "300" opens login, and any other ApiException or other error
                        // forwards its message.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                // The cast throws if the presenter was built with a Context that
                                // is not an Activity.
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                // A null message is dropped, so the view is not told of the
                                // failure.
                                if (e.getMessage() != null)
                                    view.getAttentionErr(e.getMessage());
                            }
                        }else{
                            if (e.getMessage() != null)
                                view.getAttentionErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Follows the same flow as getAttentionList but calls getFansListOther. Success goes to
     * getFansOk, while failures also go to getAttentionErr, the contract's only error callback.
     */
    @Override
    public void getFansList(int limit, int offset,int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("offset", offset);

        ApiStore.createApi(ApiService.class)
                .getFansListOther(userId,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<AttentionFansBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<AttentionFansBean> baseResp) {
                        if (baseResp.code == 200) {
                            view.getFansOk(baseResp.data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if (e.getMessage() != null)
                                    view.getAttentionErr(e.getMessage());
                            }
                        }else{
                            if (e.getMessage() != null)
                                view.getAttentionErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends one attention change with all four arguments in the parameter map to clickAttention.
     * state is captured by the callback, so sendAttentionOk can report which change the answer
     * belongs to.
     */
    @Override
    public void sendAttention(int targetType, int parentId, int targetId, int state) {

        Map<String, Object> params = new HashMap<>();
        params.put("targetType", targetType);
        params.put("parentId", parentId);
        params.put("targetId", targetId);
        params.put("state", state);

        ApiStore.createApi(ApiService.class)
                .clickAttention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        if (baseResp.code == 200) {
                            // The raw BaseResp gives untyped data, so fastjson turns it into a
                            // JSON string for the view. state is passed back unchanged.
                            view.sendAttentionOk(JSON.toJSONString(baseResp.data),state);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of this call are also reported through getAttentionErr, with
                        // the same login redirect for "300" API errors.
                        Log.d("Test", "e=" + e.toString());
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if (e.getMessage() != null)
                                    view.getAttentionErr(e.getMessage());
                            }
                        }else{
                            if (e.getMessage() != null)
                                view.getAttentionErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
