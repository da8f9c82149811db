/*
 * Implements the recommendation presenter: each call turns its arguments into a parameter map,
 * sends it through the ApiService built by ApiStore, and routes the reply back to the view. Every
 * request runs on the RxJava io scheduler and is observed on the Android main thread, so view
 * callbacks run on the UI thread. All four observers follow one pattern: they act only on response
 * code 200, and on failure they either open the login screen or pass the error message to the
 * view. The click observers capture the caller's state and widget and return them unchanged.
 */
package com.Calnotro.miao.presenter.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Calnotro.miao.bean.RecommendBean;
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
import java.util.List;
import java.util.Map;

public class HomeRePresenter extends BasePresenter<HomeReContract.View> implements HomeReContract.Presenter {

    /**
     * Target of every callback; it is set only by the constructor and is read from inside the
     * anonymous observers.
     */
    HomeReContract.View view;
    private Context context;
    Dialog dialog;

    /**
     * context is cast to Activity when an error leads to login, so it must be an Activity for that
     * path to work.
     */
    public HomeRePresenter(HomeReContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getRecommend(String d, int p) {

        // Parameters go under the keys d and p exactly as given, and this map is the only input
        // handed to ApiService.getRecommend.
        HashMap<String, Object> request = new HashMap<>();
        request.put("d", d);
        request.put("p", p);

        ApiStore.createApi(ApiService.class).getRecommend(request)
                .subscribeOn(Schedulers.io())//IO 线程，请求网络
                .observeOn(AndroidSchedulers.mainThread())//主线程，显示结果
                .subscribe(new Observer<BaseResp<List<RecommendBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<List<RecommendBean>> baseResp) {
                        // Any code other than 200 ends the request silently: neither
                        // getRecommendOk nor getRecommendErr is called.
                        if (baseResp.code == 200) {
                            view.getRecommendOk(baseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.d("Test", "e=" + e.toString());
                        // Errors are told apart by text. If the toString of an ApiException
                        // contains 300, Utils.goToLoginNew opens the login screen. Any other error
                        // goes to getRecommendErr.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // A null message means no callback at all, so the view gets no
                                // signal for such an error.
                                if (e.getMessage() != null) {
                                    view.getRecommendErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getRecommendErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void clickZan(int targetType, int parentId, int targetId, int state, ImageView imageView) {
        // The four keys mirror the method arguments. state is also captured by the observer below
        // and returned with the reply.
        Map<String, Object> request = new HashMap<>();
        request.put("targetType", targetType);
        request.put("parentId", parentId);
        request.put("targetId", targetId);
        request.put("state", state);
        ApiStore.createApi(ApiService.class).clickZan(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {

                        if (baseResp.code == 200) {
                            // The response data is turned back into a JSON string with fastjson,
                            // so the view receives text rather than a typed object, together with
                            // the original state and imageView.
                            view.clickZanOk(JSON.toJSONString(baseResp.data), state, imageView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.d("Test", "e=" + e.toString());
                        // Same error routing as getRecommend, except that failures go to
                        // clickZanErr.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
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
    public void clickZhuiju(int targetType, int parentId, int targetId, int state, ImageView imageView, int targetUid) {
        Map<String, Object> request = new HashMap<>();
        request.put("targetType", targetType);
        request.put("parentId", parentId);
        request.put("targetId", targetId);
        request.put("state", state);
        // targetUid is the one key this request has that clickZan and clickAttention do not.
        request.put("targetUid", targetUid);
        ApiStore.createApi(ApiService.class).clickZhuiju(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {

                        if (baseResp.code == 200) {
                            view.clickZhuijuOk(JSON.toJSONString(baseResp.data), state, imageView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Same routing as the other requests, except that this observer writes no
                        // log line first.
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
        Map<String, Object> request = new HashMap<>();
        request.put("targetType", targetType);
        request.put("parentId", parentId);
        request.put("targetId", targetId);
        request.put("state", state);
        ApiStore.createApi(ApiService.class).clickAttention(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {

                        if (baseResp.code == 200) {
                            // The LinearLayout passed in comes back untouched, so the view can
                            // update that exact layout.
                            view.clickAttentionOk(JSON.toJSONString(baseResp.data), state, linearLayout);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                // The login redirect again depends on context being an Activity.
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.clickAttentionErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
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
