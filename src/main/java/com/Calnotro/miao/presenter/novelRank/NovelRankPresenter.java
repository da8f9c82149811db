/*
 * Loads a novel ranking list for a period type, showing any cached copy from shared preferences
 * first and then requesting fresh data from the API. The cache is one string per type, rewritten
 * after each successful non-empty response. As a result, getNovelRankOK may fire twice per call:
 * once from the cache and once from the network. A network error whose text names ApiException and
 * 300 leads to login.
 */
package com.Calnotro.miao.presenter.novelRank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.NovelRankingBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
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

public class NovelRankPresenter  extends BasePresenter<NovelRankContract.View> implements NovelRankContract.Presenter {

    NovelRankContract.View view;
    Dialog dialog;
    private Context context;


    public NovelRankPresenter(NovelRankContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getNovelRank(int type) {

        //缓存格式: 时间戳 + "KM" + json
        String time = UtilSharedPreference.getStringValue(context, "RANK" + type);
        // The cache is stored under "RANK" + type as millis + "KM" + json. All the text after
        // the first "KM" is parsed as the list.
        if (time != null && !"".equals(time) && time.contains("KM")) {
            // The limit of 2 splits only at the first KM, so a KM inside the JSON stays in
            // strs[1].
            String[] strs = time.split("KM", 2);

            if (strs.length >= 2) {
                Gson gson = new Gson();
                List<NovelRankingBean> userBeanList = gson.fromJson(strs[1], new TypeToken<List<NovelRankingBean>>() {}.getType());
                if (strs[0] != null && !"".equals(strs[0])) {
                    // 300000 ms is five minutes, and both branches show the cache. An entry older
                    // than that is shown even if the list is null or empty, while a fresher one is
                    // shown only when it is non-empty. For example, a stamp 400000 ms old takes
                    // the first branch. A non-numeric stamp makes parseLong throw
                    // NumberFormatException before the request is sent.
                    if (System.currentTimeMillis() - Long.parseLong(strs[0]) > 300000) {
                        Log.d("Test", "显示 并  请求数据");
                        view.getNovelRankOK(userBeanList);
                    } else {
                        if (userBeanList != null && userBeanList.size() > 0) {
                            Log.d("Test", "显示 不请求");
                            view.getNovelRankOK(userBeanList);
                        }
                    }
                }
            }
        }

        // The request runs however fresh the cache was, so a fresh cache still leads to a second
        // delivery.
        Log.d("Test", "请求数据");
        Map<String, Object> parms = new HashMap<>();
        parms.put("period", type);
        ApiStore.createApi(ApiService.class)
                .getRankData(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<NovelRankingBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<List<NovelRankingBean>> resp) {

                        if (resp.code == 200) {
                            // The view gets the response data even when it is null or empty. Only
                            // a non-empty list replaces the cache, so an empty reply leaves the
                            // old entry in place.
                            view.getNovelRankOK(resp.data);

                            if (resp.data != null && resp.data.size() > 0) {
                                UtilSharedPreference.saveString(context, "RANK" + type, System.currentTimeMillis() + "KM" + new Gson().toJson(resp.data));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.d("Test", "e=" + e.toString());
                        // An ApiException whose text contains 300 opens login, which casts context
                        // to Activity. Other errors reach getNovelRankErr only when they carry a
                        // message.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getNovelRankErr(e.getMessage());
                                }
                            }

                        } else {
                            if (e.getMessage() != null) {
                                view.getNovelRankErr(e.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
