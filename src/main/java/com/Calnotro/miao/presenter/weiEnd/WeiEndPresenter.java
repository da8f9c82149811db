/*
 * Loads a list of WeiEndListBean items and hands it to the view given at construction. The call
 * runs on the RxJava IO scheduler and returns on the Android main thread. A code 200 response goes
 * to getUserWorksListOk, while errors either open login or reach getUserWorksListErr.
 */
package com.Calnotro.miao.presenter.weiEnd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.WeiEndListBean;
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

public class WeiEndPresenter extends BasePresenter<WeiEndContract.View> implements WeiEndContract.Presenter{
    WeiEndContract.View view;
    private Context context;
    Dialog dialog;
    public WeiEndPresenter(WeiEndContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getUserWorksAllList() {
        // No entries are put in the map, so the request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        ApiStore.createApi(ApiService.class).getWeiEndWorks(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<WeiEndListBean>> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<List<WeiEndListBean>> resp) {
                        // Responses with any other code are dropped without a view callback.
                        if (resp.code == 200) {
                            view.getUserWorksListOk(resp.data);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Errors are sorted by their toString text. An ApiException mentioning 300
                        // opens login with context cast to Activity, and any other error with a
                        // message goes to the view.
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else if (e.getMessage()!=null){
                                view.getUserWorksListErr(e.getMessage());
                            }

                        }else if (e.getMessage()!=null){
                            view.getUserWorksListErr(e.getMessage());
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
