/*
 * Fetches the recommendation list and a user's info, and sends play reports through the API
 * service. Network work runs on an IO thread and results reach the view on the main thread. Only
 * responses with code 200 produce a success callback. For errors, an ApiException whose text
 * contains 300 opens login through the Activity context. getRecommend also forwards other non-null
 * messages to getRecommendErr. getUserInfo and senPlay drop every other error without logging it.
 */
package com.Calnotro.miao.presenter.newHome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class NewHomeRePresenter extends BasePresenter<NewHomeReContract.View> implements NewHomeReContract.Presenter {
    NewHomeReContract.View view;
    private Context context;


    /**
     * context must be an Activity, because every onError here casts it before opening login.
     */
    public NewHomeRePresenter(NewHomeReContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    Dialog dialog;

    @Override
    public void getRecommend(String d, int skip) {
        HashMap<String, Object> parmas = new HashMap<>();
        // The request carries the single parameter d, put in the map as given, null included.
        parmas.put("d", d);
        ApiStore.createApi(ApiService.class).getRecommend(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<RecommendBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<List<RecommendBean>> data) {
                        // A 200 reply passes the list as is to getRecommendOk; it is not checked
                        // for null or empty here, so the view must handle both.
                        if (data.code == 200) {
                            view.getRecommendOk(data.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Matching is on text: with the default toString the string is the class
                        // name and then the message, so ApiException matches by name and 300
                        // matches anywhere in it.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // Errors with null messages are dropped, so getRecommendErr always
                                // gets a non-null string.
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
    public void getUserInfo(int userId) {
        HashMap<String, Object> parmas = new HashMap<>();
        // The user id is passed straight to getPersonalInfo as its argument.
        ApiStore.createApi(ApiService.class).getPersonalInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<UserInfoBean> Info) {
                        if (Info.code == 200) {
                            // Only code 200 delivers the user info; other codes end here without a
                            // callback.
                            view.getUserInfoOk(Info.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view has no error callback for user info, so apart from the login
                        // redirect an error ends here without being reported.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void senPlay(int seriesId, int videoId, int index, int progress, int duration) {
        // The five values go into the map as given, without range checks.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("seriesId", seriesId);
        parmas.put("videoId", videoId);
        parmas.put("index", index);
        parmas.put("progress", progress);
        parmas.put("duration", duration);
        ApiStore.createApi(ApiService.class).sendPlay(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp Info) {
                        if (Info.code == 200) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are neither logged nor shown; only the ApiException-with-300
                        // case acts, by opening login.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
