/*
 * Loads paged follow and fan lists and sends follow-state changes, passing the results to the
 * view. All three requests share one shape: build a map from the arguments, call the API on the io
 * scheduler, and observe on the main thread. Each then forwards only code-200 responses and routes
 * errors either to the login screen or to getAttentionErr. The context must be an Activity
 * whenever a login redirect can occur, because it is cast there.
 */
package com.Calnotro.miao.presenter.attention;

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

public class AttentionPresenter extends BasePresenter<AttentionContract.View> implements AttentionContract.Presenter {

    Dialog dialog;
    AttentionContract.View view;
    private Context context;

    public AttentionPresenter(AttentionContract.View view, Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void getAttentionList(int limit, int offset) {
        // limit and offset are passed through unchecked, so the caller does all paging arithmetic.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("offset", offset);

        ApiStore.createApi(ApiService.class)
                .getAttentionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<AttentionFansBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<AttentionFansBean> resp) {
                        // Non-200 codes are dropped without a callback.
                        if (resp.code == 200){
                            view.getAttentionOk(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // The exception text is searched for substrings. An ApiException
                        // mentioning "300" anywhere opens login, any other error with a message
                        // goes to getAttentionErr, and a null message produces nothing.
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                // Throws ClassCastException if the context is not an Activity.
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if (e.getMessage() != null){
                                    view.getAttentionErr(e.getMessage());
                                }
                            }
                        }else {
                            if (e.getMessage() != null){
                                view.getAttentionErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getFansList(int limit, int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("offset", offset);

        // Same request shape as the follow list, but against the fan-list endpoint and reporting
        // through getFansOk.
        ApiStore.createApi(ApiService.class)
                .getFansList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<AttentionFansBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<AttentionFansBean> resp) {
                        if (resp.code == 200){
                            view.getFansOk(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if (e.getMessage() != null){
                                    // Fan-list errors reuse the follow-list error callback.
                                    view.getAttentionErr(e.getMessage());
                                }
                            }
                        }else {
                            if (e.getMessage() != null){
                                view.getAttentionErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void sendAttention(int targetType, int parentId, int targetId, int state) {
        // The four ints are sent as given, with no range checks.
        Map<String, Object> map = new HashMap<>();
        map.put("targetType", targetType);
        map.put("parentId", parentId);
        map.put("targetId", targetId);
        map.put("state", state);

        ApiStore.createApi(ApiService.class)
                .clickAttention(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        if (resp.code == 200){
                            // fastjson turns the data into a JSON string, and the requested state
                            // is echoed back as isLiked so the view knows which toggle succeeded.
                            // For example, state 1 with data 5 gives ("5", 1).
                            view.sendAttentionOk(JSON.toJSONString(resp.data),state);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if (e.getMessage() != null){
                                    // Toggle errors also go to getAttentionErr, the same path the
                                    // list requests use.
                                    view.getAttentionErr(e.getMessage());
                                }
                            }
                        }else {
                            if (e.getMessage() != null){
                                view.getAttentionErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
