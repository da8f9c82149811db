/*
 * Fetches one page of the zan list by limit and offset and reports it to the view set at
 * construction. The call runs on the RxJava IO scheduler and its callbacks run on the Android main
 * thread. Code 200 results go to getZanListOk, and errors go to login or to getZanListErr.
 */
package com.Calnotro.miao.presenter.zan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.CategoryVideoBean;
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
import java.util.Map;

public class MyZanPresenter extends BasePresenter<MyZanContract.View> implements MyZanContract.Presenter{

    MyZanContract.View view;
    private Context context;
    Dialog dialog;
    public MyZanPresenter(MyZanContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getMyZanList(int limit, int offset) {
        Map<String, Object> map = new HashMap<>();
        // Both values go under keys named after the parameters, so getMyZanList(20, 40) sends
        // limit=20 and offset=40.
        map.put("limit",limit);
        map.put("offset",offset);
        ApiStore.createApi(ApiService.class).getZanList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CategoryVideoBean> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<CategoryVideoBean> resp) {
                        // Other codes are ignored, so neither the Ok nor the Err callback fires
                        // for them.
                        if (resp.code == 200) {
                            view.getZanListOk(resp.data);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // The error is logged first and then sorted by its text. An ApiException
                        // containing 300 casts context to Activity and opens login; otherwise a
                        // non-null message goes to the view.
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else if (e.getMessage()!=null){
                                view.getZanListErr(e.getMessage());
                            }
                        }else if (e.getMessage()!=null){
                            view.getZanListErr(e.getMessage());
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
