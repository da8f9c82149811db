/*
 * Requests one page of a video list for a given vid and passes the VideoDetailsListBean to the
 * view. The request runs on the IO scheduler and returns on the main thread. Code 200 results go
 * to getListMoreOk, and failures go to searchErr or to login.
 */
package com.Calnotro.miao.presenter.xuanji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.Calnotro.miao.bean.VideoDetailsListBean;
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

public class XuanJiPresenter extends BasePresenter<XuanJiContract.View> implements XuanJiContract.Presenter{
    XuanJiContract.View view;
    private Context context;
    Dialog dialog;

    public XuanJiPresenter(XuanJiContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getListMore(int vid, int limit, int offset) {
        HashMap<String, Object> map = new HashMap<>();
        // The three arguments travel as map entries under their own names; for example,
        // getListMore(7, 10, 20) sends vid=7, limit=10 and offset=20.
        map.put("vid",vid);
        map.put("limit",limit);
        map.put("offset",offset);
        ApiStore.createApi(ApiService.class).getFullVideoList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<VideoDetailsListBean> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<VideoDetailsListBean> resp) {
                        // Only code 200 reaches the view; any other code ends with no callback.
                        if (resp.code == 200) {
                            view.getListMoreOk(resp.data);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // An ApiException whose text contains 300 opens login, which needs context
                        // to be an Activity; any other error goes to searchErr.
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else if (e.getMessage()!=null){
                                view.searchErr(e.getMessage());
                            }
                        }else if (e.getMessage()!=null){
                            view.searchErr(e.getMessage());
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
