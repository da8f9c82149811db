/*
 * Loads a list of novel cards for a key, serving a cached copy from shared preferences before
 * requesting fresh data from the API. The cache entry is stored under the key itself and holds the
 * save time in millis, then KM, then the JSON list. That save time is passed to the view with each
 * list, so the caller can hand it back as time and suppress a repeat delivery of the same cached
 * entry. The two overloads differ in their freshness window, five or two minutes, and in whether a
 * loading dialog is shown. Both overloads and all their responses share the timeTime field.
 */
package com.Calnotro.miao.presenter.onlyCardDate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlyCardDatePresenter extends BasePresenter<OnlyCardDateContract.View> implements OnlyCardDateContract.Presenter {

    OnlyCardDateContract.View view;
    Dialog dialog;
    private HttpLoading httpLoading;

    private Context context;
    /**
     * Holds the save time of the last non-empty response written to the cache. It stays 0 until
     * such a response arrives and is never reset, so a later empty response reaches the view with
     * the previous stamp.
     */
    private long timeTime;

    public OnlyCardDatePresenter(OnlyCardDateContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * This variant shows no loading dialog and uses a five-minute freshness window. The time
     * argument is compared against the cached stamp to skip re-delivering an entry the view
     * already has.
     */
    @Override
    public void getSearchHeader(String key,  long time) {
        Log.d("Test", "请求time=" + time);

        //缓存格式: 时间戳 + "KM" + json
        String timeString = UtilSharedPreference.getStringValue(context, key);
        // An entry that is empty or lacks KM skips straight to the network request.
        if (timeString != null && !"".equals(timeString) && timeString.contains("KM")) {
            String[] strs = timeString.split("KM", 2);

            if (strs.length >= 2) {
                Gson gson = new Gson();
                List<NovelCardBean> userBeanList = gson.fromJson(strs[1], new TypeToken<List<NovelCardBean>>() {
                }.getType());
                if (strs[0] != null && !"".equals(strs[0])) {
                    // Past 300000 ms (five minutes), the cached list is delivered even if it is
                    // null or empty, and even when its stamp equals time.
                    if (System.currentTimeMillis() - Long.parseLong(strs[0]) > 300000) {
                        Log.d("Test", "显示 并  请求数据");
                        view.getSearchHeaderOk(userBeanList, Long.parseLong(strs[0]));
                    } else {
                        Log.d("Test", "请求time=" + strs[0]);
                        // Within the window, a cached stamp equal to time means the view already
                        // holds this entry, so nothing is delivered. For example, with stamp 5000,
                        // a time of 5000 is skipped, while a time of 0 or 4000 gets the list if it
                        // is non-empty.
                        if(Long.parseLong(strs[0]) == time){  //没有更新不进行更新数据
                            Log.d("Test", "不传递数据 请求");
                        }else{
                            // Both branches deliver the same non-empty cached list and stamp; time
                            // being 0 changes only the log text.
                            if (time == 0){
                                if (userBeanList != null && userBeanList.size() > 0) {
                                    Log.d("Test", "显示 请求");
                                    view.getSearchHeaderOk(userBeanList, Long.parseLong(strs[0]));
                                }
                            }else {
                                if (userBeanList != null && userBeanList.size() > 0) {
                                    Log.d("Test", "显示 不请求");
                                    view.getSearchHeaderOk(userBeanList, Long.parseLong(strs[0]));
                                }
                            }

                        }
                    }
                }
            }
        }

        Log.d("Test", "请求数据");
        Map<String, Object> parms = new HashMap<>();
        // The key serves as both the request parameter k and the cache key.
        parms.put("k", key);

        ApiStore.createApi(ApiService.class)
                .getNovelData(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<NovelCardBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<List<NovelCardBean>> resp) {

                        if (resp.code == 200) {
                            if (resp.data != null && resp.data.size() > 0) {
                                // Only a non-empty reply refreshes timeTime and rewrites the
                                // cache; an empty or null one keeps the old entry.
                                timeTime = System.currentTimeMillis();
                                UtilSharedPreference.saveString(context, key, timeTime + "KM" + new Gson().toJson(resp.data));
                            }

                            // Any 200 reply is delivered, including null or empty data. It is
                            // paired with timeTime, which may be 0 or an older stamp when nothing
                            // was saved.
                            view.getSearchHeaderOk(resp.data, timeTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.d("Test", "e=" + e.toString());
                        // An ApiException whose text contains 300 opens login, which requires
                        // context to be an Activity. Other errors reach searchErr only when they
                        // carry a message.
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


    /**
     * Runs the same cache-then-network flow as the other overload, but with a two-minute freshness
     * window and a loading dialog.
     */
    @Override
    public void getSearchHeader(String key, boolean isLoad, long time) {
        // The dialog is shown only when isLoad is false. With isLoad true, no dialog is created,
        // and the later dismiss receives the current httpLoading, which is null unless an earlier
        // dialog request is still pending.
        if (!isLoad) {
            httpLoading = Utils.getHttpLoad(context, httpLoading, "加载中...");
            Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        }

        Log.d("Test", "请求time=" + time);

        //缓存格式: 时间戳 + "KM" + json
        String timeString = UtilSharedPreference.getStringValue(context, key);
        if (timeString != null && !"".equals(timeString) && timeString.contains("KM")) {
            String[] strs = timeString.split("KM", 2);

            if (strs.length >= 2) {
                Gson gson = new Gson();
                List<NovelCardBean> userBeanList = gson.fromJson(strs[1], new TypeToken<List<NovelCardBean>>() {
                }.getType());
                if (strs[0] != null && !"".equals(strs[0])) {
                    // 2 * 60 * 1000 is 120000 ms. Past that, the cached list is delivered even if
                    // it is null or empty; within it, the same time comparison as in the other
                    // overload applies.
                    if (System.currentTimeMillis() - Long.parseLong(strs[0]) > 2 * 60 * 1000) {
                        Log.d("Test", "显示 并  请求数据");
                        view.getSearchHeaderOk(userBeanList, Long.parseLong(strs[0]));
                    } else {
                        Log.d("Test", "请求time=" + strs[0]);
                        if(Long.parseLong(strs[0]) == time){  //没有更新不进行更新数据
                            Log.d("Test", "不传递数据 请求");
                        }else{
                            if (time == 0){
                                if (userBeanList != null && userBeanList.size() > 0) {
                                    Log.d("Test", "显示 请求");
                                    view.getSearchHeaderOk(userBeanList, Long.parseLong(strs[0]));
                                }
                            }else {
                                if (userBeanList != null && userBeanList.size() > 0) {
                                    Log.d("Test", "显示 不请求");
                                    view.getSearchHeaderOk(userBeanList, Long.parseLong(strs[0]));
                                }
                            }

                        }
                    }
                }
            }
        }

        Log.d("Test", "请求数据");
        Map<String, Object> parms = new HashMap<>();
        parms.put("k", key);

        ApiStore.createApi(ApiService.class)
                .getNovelData(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<NovelCardBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<List<NovelCardBean>> resp) {
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        // Clearing the field after dismissing means the next call hands null to
                        // Utils.getHttpLoad rather than the dismissed instance.
                        httpLoading = null;
                        if (resp.code == 200) {
                            if (resp.data != null && resp.data.size() > 0) {
                                timeTime = System.currentTimeMillis();
                                UtilSharedPreference.saveString(context, key, timeTime + "KM" + new Gson().toJson(resp.data));
                            }

                            view.getSearchHeaderOk(resp.data, timeTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.d("Test", "e=" + e.toString());
                        // The dialog is dismissed before the error is routed, so it closes even
                        // when the user is sent to login.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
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


}
