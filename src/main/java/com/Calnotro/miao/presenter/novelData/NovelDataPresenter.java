/*
 * Loads novel cards for a key. It first reads a SharedPreferences cache stored as a millisecond
 * timestamp, then "KM", then the JSON list, and after that it always asks the server. Because the
 * cached list is shown before the request, the view can receive getNovelDataOk twice for one call.
 * A 200 response with a non-empty list replaces the cache entry under the same key with a new
 * timestamp, while empty or failed responses keep the old entry. An error whose text names
 * ApiException and contains 300 opens the login screen.
 */
package com.Calnotro.miao.presenter.novelData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.NovelCardBean;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 类用途:小说数据展示，先显示缓存再请求
 */
public class NovelDataPresenter extends BasePresenter<NovelDataContract.View> implements NovelDataContract.Presenter {

    NovelDataContract.View view;
    Dialog dialog;
    private Context context;

    public NovelDataPresenter(NovelDataContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getNovelData(final String key) {
        // cache format: "<timestamp>KM<json>"
        String data = UtilSharedPreference.getStringValue(context, key);
        // This block only displays cached data; the network request below runs whatever the
        // cache's age or contents.
        if (data != null && !"".equals(data) && data.contains("KM")) {
            // A limit of 2 splits at the first "KM" only, so "123KM[{..}]" gives "123" and
            // "[{..}]", and a "KM" inside the JSON stays in datas[1].
            String[] datas = data.split("KM", 2);
            if (datas.length >= 2) {
                // Malformed JSON makes Gson throw, and nothing here catches it.
                List<NovelCardBean> novelCardBeans = new Gson().fromJson(datas[1], new TypeToken<List<NovelCardBean>>() {
                }.getType());
                if (datas[0] != null && !"".equals(datas[0])) {
                    // An entry older than 5 minutes (300000 ms) is shown even when the parsed list
                    // is null or empty, while a fresher one is shown only when it is non-empty.
                    // For example, an entry saved 400000 ms ago takes the first branch. A
                    // non-numeric prefix makes parseLong throw NumberFormatException.
                    if ((System.currentTimeMillis() - Long.parseLong(datas[0])) > 5 * 60 * 1000) {
                        Log.d("Test", "显示 并  请求数据");
                        view.getNovelDataOk(novelCardBeans);
                    } else {
                        if (novelCardBeans != null && novelCardBeans.size() > 0) {
                            Log.d("Test", "显示 不请求");
                            view.getNovelDataOk(novelCardBeans);
                        }
                    }
                }
            }

        }

        Log.d("Test", "请求数据");
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("k", key);

        ApiStore.createApi(ApiService.class).getNovelData(parms).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<List<NovelCardBean>>>() {


            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResp<List<NovelCardBean>> baseResp) {
                if (baseResp.code == 200) {
                    // The view is called even for null or empty data, but only non-empty lists are
                    // cached, so an empty response never overwrites a good cached list.
                    view.getNovelDataOk(baseResp.data);
                    if (baseResp.data != null && baseResp.data.size() > 0) {
                        // Writes the same "<millis>KM<json>" layout that the cache read above
                        // parses.
                        UtilSharedPreference.saveString(context, key, System.currentTimeMillis() + "KM" + new Gson().toJson(baseResp.data));
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.d("Test", "e=" + e.toString());

                // The match uses the full toString text, so "300" anywhere in the class name or
                // message triggers login.
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")){
                        Utils.goToLoginNew((Activity) context);
                    }else if(e.getMessage()!=null){
                        view.getNovelDataErr(e.getMessage());
                    }
                }else{
                    // When the message is null, no callback reaches the view and only the log line
                    // remains.
                    if(e.getMessage()!=null){
                        view.getNovelDataErr(e.getMessage());
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
