/*
 * Loads category data from the API and reports it to a CategoryContract.View. Each method builds a
 * parameter map, runs the ApiService call on the io scheduler and delivers on the Android main
 * thread. Only responses with code 200 reach a success callback; errors either open the login
 * screen or go to getListErr. The list and follow requests share one httpLoading dialog field,
 * which is shown before the call and is dismissed and cleared in onNext or onError.
 */
package com.Calnotro.miao.presenter.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.Utils;
import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryPresenter extends BasePresenter<CategoryContract.View> implements CategoryContract.Presenter {
    Dialog dialog;
    CategoryContract.View view;
    /**
     * Must be an Activity when an error takes the login path, because onError casts it.
     */
    private Context context;
    /**
     * Loading dialog shared by getCategoryList and addOrCancleZhuiju; set to null after each
     * dismissal, so the next request starts from null.
     */
    private HttpLoading httpLoading;

    public CategoryPresenter(CategoryContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Requests the category headers with an empty parameter map and shows no loading dialog.
     */
    @Override
    public void getCategoryHeadList() {
        Map<String, Object> params = new HashMap<>();
        ApiStore.createApi(ApiService.class)
                .getCategoryHeader(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<CategoryHeadBean>>>() {
                    // The Disposable is not kept, so this presenter has no handle to cancel the
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<List<CategoryHeadBean>> result) {
                        // Any other code is dropped here: neither getHeadListOk nor getListErr is
                        // called.
                        if (result.code == 200) {
                            view.getHeadListOk(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException whose text contains 300 anywhere opens login through the
                        // Activity cast of context. Other errors with a non-null message go to
                        // getListErr, which the list request also uses, and a null message is
                        // dropped.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getListErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getListErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Fetches one page of videos for category cid, sending cid, limit and offset as map keys. The
     * dialog is shown only when isRefresh is false, so a refresh call shows none, yet onNext and
     * onError still dismiss whatever httpLoading holds.
     */
    @Override
    public void getCategoryList(int cid, int limit, int offset, boolean isRefresh) {
        if (!isRefresh) {
            httpLoading = Utils.getHttpLoad(context, httpLoading, "加载中...");
            Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cid", cid);
        params.put("limit", limit);
        params.put("offset", offset);
        ApiStore.createApi(ApiService.class)
                .getCategoryList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<CategoryVideoBean> result) {
                        // Dismissed before checking the code, so a non-200 response also closes
                        // the dialog.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        if (result.code == 200) {
                            view.getListOK(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed first so the dialog closes on every failure path, including
                        // the login redirect.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // Same routing as the header request: 300 in an ApiException opens login,
                        // otherwise a non-null message goes to getListErr.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getListErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getListErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Sends a follow toggle for targetId. State 0 picks the del_zhuiju loading text and any other
     * value picks the add_zhuiju text, e.g. state 1 shows the add text. ownerId is sent as
     * targetUid. The dialog is shown on every call, unlike getCategoryList.
     */
    @Override
    public void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state, List<CategoryVideoBean.CategoryVideoListBean> mDatas, int position, int ownerId) {
        if (state == 0) {
            httpLoading = Utils.getHttpLoad(context, httpLoading, context.getString(R.string.del_zhuiju));
        } else {
            httpLoading = Utils.getHttpLoad(context, httpLoading, context.getString(R.string.add_zhuiju));
        }
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        Map<String, Object> paramsZan = new HashMap<>();
        paramsZan.put("targetType", targetType);
        paramsZan.put("parentId", parentId);
        paramsZan.put("targetId", targetId);
        paramsZan.put("state", state);
        paramsZan.put("targetUid", ownerId);
        ApiStore.createApi(ApiService.class)
                .clickZhuiju(paramsZan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp result) {
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // On code 200 the response data is serialised to a JSON string with
                        // fastjson and passed back with the caller's list, position and state, so
                        // the view can update that row.
                        if (result.code == 200) {
                            view.addOrCancleZhuijuOk(JSON.toJSONString(result.data), mDatas, position, state);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // Logs the raw exception under the Test tag before routing it; failures
                        // report through getListErr.
                        Log.d("Test", "e=" + e.toString());
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getListErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getListErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }
}
