/*
 * Issues this screen's network requests through the API service built by ApiStore and routes each
 * result back to the view stored at construction. Every request is subscribed on an IO thread and
 * observed on the main thread, and success is reported only when the response code is 200. Errors
 * share one pattern: text naming ApiException and containing 300 sends the user to login through
 * the Activity context. Otherwise a non-null message goes to a view error callback. getUserInfo
 * and senPlay are the exceptions: they only log and do the login redirect. The two toggle methods
 * post the same fields to the same clickZhuiju endpoint and differ only in what they hand back to
 * the view.
 */
package com.Calnotro.miao.presenter.newHome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.bean.VideoDetailsInfoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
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

public class FullPlayPresenter extends BasePresenter<FullPlayContract.View> implements FullPlayContract.Presenter {
    FullPlayContract.View view;
    private Context context;


    /**
     * context is cast to Activity in every onError that redirects to login, so it must be an
     * Activity.
     */
    public FullPlayPresenter(FullPlayContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    Dialog dialog;

    @Override
    public void getVideoList(int vid, int limit, int offset, String d) {
        // vid, limit and offset are sent; d is not put in the map but is kept for the success
        // callback.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("vid", vid);
        parmas.put("limit", limit);
        parmas.put("offset", offset);
        ApiStore.createApi(ApiService.class).getFullVideoList(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<VideoDetailsListBean>>() {
                    // This parameter d is the Disposable, and it hides the String parameter only
                    // inside this method; onNext below still sees the String.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<VideoDetailsListBean> data) {
                        // Only code 200 reaches getVideoListOk; any other code is passed over with
                        // no view callback.
                        if (data.code == 200) {
                            // d here is the String given to getVideoList, captured by the
                            // anonymous observer, so the view gets back exactly what the caller
                            // passed.
                            view.getVideoListOk(data.data, d);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With the default Throwable.toString the text is the class name and then
                        // the message, so ApiException matches by name and 300 matches those
                        // digits anywhere in that text.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // A null message means no callback at all, so getVideoListErr
                                // never receives null.
                                if (e.getMessage() != null) {
                                    view.getVideoListErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getVideoListErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getVideoInfoDetails(int videoId) {
        // The video id is passed to the call directly rather than in a parameter map.
        ApiStore.createApi(ApiService.class).getVideoDetails(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<VideoDetailsInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<VideoDetailsInfoBean> data) {
                        if (data.code == 200) {
                            view.getVideoInfoOk(data.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The full error text is logged under the tag Test before routing, so the
                        // failure is recorded even when no callback fires.
                        Log.d("Test", "e=" + e.toString());
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    // Detail failures go to searchErr, the same callback the two
                                    // toggle methods use, so the view sees all of them through one
                                    // method.
                                    view.searchErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.searchErr(e.getMessage());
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
        Map<String, Object> parmas = new HashMap<>();
        // userId goes straight to getPersonalInfo; on a 200 reply the user info goes to
        // getUserInfoOk.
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
                            view.getUserInfoOk(Info.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getVideoList and getVideoInfoDetails, an error here reaches no
                        // view callback. It is logged, and only the ApiException-with-300 case
                        // acts, by opening login.
                        Log.d("Test", "e=" + e.toString());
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
    public void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state, List<NovelCardBean.NovleListBean> list, int pos, int targetUid) {
        // These five fields are sent; state is also handed back to the view unchanged as its star
        // argument.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("targetType", targetType);
        parmas.put("parentId", parentId);
        parmas.put("targetId", targetId);
        parmas.put("state", state);
        parmas.put("targetUid", targetUid);
        // addOrCancleZhuiju and addOrCancleZhui call the same clickZhuiju endpoint with identical
        // fields. The only difference is what they carry to the view: a list and position here, an
        // ImageView in the other.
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
                            // data.data has no declared type in the raw BaseResp, so fastjson
                            // serializes it to a JSON string for the view; list and pos are the
                            // caller's own objects, passed through by the observer.
                            view.addOrCancleZhuijuOk(JSON.toJSONString(data.data), list, pos, state);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    // Toggle failures go to searchErr, the same callback
                                    // getVideoInfoDetails uses; a null message produces no
                                    // callback.
                                    view.searchErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.searchErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void addOrCancleZhui(int targetType, int parentId, int targetId, int state, ImageView iv, int targetUid) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("targetType", targetType);
        parmas.put("parentId", parentId);
        parmas.put("targetId", targetId);
        parmas.put("state", state);
        parmas.put("targetUid", targetUid);
        // Same endpoint and fields as addOrCancleZhuiju; only the success callback differs.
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
                            // iv is the ImageView the caller passed, held by the observer until
                            // the reply arrives and handed back with state.
                            view.addOrCancleZhuiOk(JSON.toJSONString(data.data), state, iv);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.searchErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.searchErr(e.getMessage());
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
        // A play report: series, video, index, progress and duration are sent as given, with no
        // checks on their ranges.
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
                        // Errors are logged. Apart from the login redirect for an ApiException
                        // with 300, a failed report reaches no view callback.
                        Log.d("Test", "e=" + e.toString());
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
