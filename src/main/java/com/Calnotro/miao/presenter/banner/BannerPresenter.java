/*
 * Loads banner lists for a placement. It shows a copy cached in shared preferences first, then
 * always fetches from the server on an RxJava IO thread. A fresh, non-empty server result
 * overwrites the cache entry keyed "BANNER" plus the placement. Results and errors reach the view
 * on the main thread. The context must be an Activity for the re-login path.
 */
package com.Calnotro.miao.presenter.banner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.BannerBean;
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

public class BannerPresenter extends BasePresenter<BannerContract.View> implements BannerContract.Presenter {

    BannerContract.View view;
    Dialog dialog;
    private Context context;

    public BannerPresenter(BannerContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getBannerData(int place) {

        // 缓存格式: 时间戳 + "KM" + JSON
        String typeTime = UtilSharedPreference.getStringValue(context, "BANNER" + place);
        // The cached value looks like "1700000000000KM[...]". A missing or empty value, or one
        // without KM, skips straight to the network request.
        if(typeTime!=null&&!"".equals(typeTime)&&typeTime.contains("KM")) {
            // Limit 2 splits only at the first KM, so a "KM" inside the JSON stays in the second
            // part.
            String[] typeTimess = typeTime.split("KM", 2);
            if (typeTimess.length >= 2 && !"".equals(typeTimess[1])) {
                List<BannerBean> typeData = new Gson().fromJson(typeTimess[1], new TypeToken<List<BannerBean>>() {
                }.getType());
                if (typeTimess[0] != null && !"".equals(typeTimess[0])) {
                    // The prefix must be a decimal millisecond count, or parseLong throws. fef is
                    // the cache age in milliseconds.
                    long fef = System.currentTimeMillis() - Long.parseLong(typeTimess[0]);
                    // 1000*60*5 is 300000 ms, so an age of 300001 ms takes this branch. This
                    // branch shows the cache even if it parsed to null or an empty list.
                    if (fef > 1000 * 60 * 5) {//超过5分钟
                        Log.d("Test", "显示bANNER 并  请求数据");
                        view.getBannerDataOk(typeData);
                    } else {//小于5分钟
                        if (typeData != null && typeData.size() > 0) {
                            Log.d("Test", "显示bANNER 不请求=");
                            view.getBannerDataOk(typeData);
                        }
                    }
                }
            }
        }

        // This request runs after both cache branches and when there is no cache, so the view can
        // receive data twice.
        Log.d("Test","请求数据");

        HashMap<String, Object> map = new HashMap<>();
        map.put("place", place);
        ApiStore
                .createApi(ApiService.class)
                .getBannerData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<BannerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<List<BannerBean>> listBaseResp) {
                        if (listBaseResp.code == 200) {
                            // Only non-empty lists are cached, stamped with the current time, so
                            // an empty reply keeps the previous cache entry.
                            if (listBaseResp.data != null && listBaseResp.data.size() > 0){
                                // 存入sp
                                UtilSharedPreference.saveString(context, "BANNER" + place , System.currentTimeMillis() + "KM" + new Gson().toJson(listBaseResp.data));
                            }
                            // The view gets the server list even when it is null or empty. Codes
                            // other than 200 produce no callback.
                            view.getBannerDataOk(listBaseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());

                        // Both checks are substring matches on toString(), so any "300" in the
                        // exception text sends the user to login. A null message produces no
                        // callback.
                        if (e.toString().contains("ApiException")) {
                            //登录失效
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.getBannerDataErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getBannerDataErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
