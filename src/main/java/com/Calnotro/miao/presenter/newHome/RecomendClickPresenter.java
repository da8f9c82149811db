/*
 * Sends the clickZan, clickZhuiju and clickAttention requests, built from a target's type, parent,
 * id and state, and reports each reply to the view along with the widget the caller passed.
 * Network work runs on an IO thread and the observer on the main thread. On a 200 reply, fastjson
 * turns the data into a JSON string, which goes with state and the widget to the matching Ok
 * callback. Errors follow one rule: ApiException text containing 300 opens login through the
 * Activity context, and any other non-null message goes to the matching Err callback.
 */
package com.Calnotro.miao.presenter.newHome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class RecomendClickPresenter extends BasePresenter<RecomendClickContract.View> implements RecomendClickContract.Presenter {
    RecomendClickContract.View view;
    private Context context;


    /**
     * context must be an Activity, because each onError casts it before opening login.
     */
    public RecomendClickPresenter(RecomendClickContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    Dialog dialog;

    @Override
    public void clickZan(int targetType, int parentId, int targetId, int state, ImageView iv, int targetUid) {
        // targetType, parentId, targetId, state and targetUid are sent as given; clickZhuiju sends
        // the same five fields.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("targetType", targetType);
        parmas.put("parentId", parentId);
        parmas.put("targetId", targetId);
        parmas.put("state", state);
        parmas.put("targetUid", targetUid);
        ApiStore.createApi(ApiService.class).clickZan(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp data) {
                        if (data.code == 200) {
                            // data.data is untyped in the raw BaseResp, so the view receives it as
                            // a fastjson JSON string rather than an object.
                            view.clickZanOk(JSON.toJSONString(data.data), state, iv);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Of this class's three requests, only clickZan logs its errors before
                        // routing them.
                        Log.d("Test", "e=" + e.toString());
                        // With the default toString the text is the class name and then the
                        // message, so ApiException matches by name and 300 matches anywhere in it.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // A null message produces no callback, so clickZanErr only ever
                                // receives a non-null string.
                                if (e.getMessage() != null) {
                                    view.clickZanErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.clickZanErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void clickZhuiju(int targetType, int parentId, int targetId, int state, ImageView iv, int targetUid) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("targetType", targetType);
        parmas.put("parentId", parentId);
        parmas.put("targetId", targetId);
        parmas.put("state", state);
        parmas.put("targetUid", targetUid);
        // Same fields as clickZan, but sent to the clickZhuiju endpoint.
        ApiStore.createApi(ApiService.class).clickZhuiju(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp data) {
                        if (data.code == 200) {
                            // state and iv are the caller's values, captured by the observer and
                            // handed back unchanged.
                            view.clickZhuijuOk(JSON.toJSONString(data.data), state, iv);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error routing is the same as in clickZan, without the log line.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.clickZhuijuErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.clickZhuijuErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void clickAttention(int targetType, int parentId, int targetId, int state, LinearLayout linearLayout) {
        // Only four fields are sent here; no targetUid goes with this request.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("targetType", targetType);
        parmas.put("parentId", parentId);
        parmas.put("targetId", targetId);
        parmas.put("state", state);

        ApiStore.createApi(ApiService.class).clickAttention(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp data) {
                        if (data.code == 200) {
                            // linearLayout is the caller's widget, returned unchanged along with
                            // state and the serialized data.
                            view.clickAttentionOk(JSON.toJSONString(data.data), state, linearLayout);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same text-based test as the other requests: class name ApiException,
                        // then the digits 300 anywhere in the text.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.clickAttentionErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                // Without a message, neither attention callback fires.
                                view.clickAttentionErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
