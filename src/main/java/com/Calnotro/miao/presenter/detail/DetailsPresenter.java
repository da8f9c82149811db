/*
 * Sends video detail, video list and two toggle requests through the ApiService built by ApiStore,
 * running each call on the io scheduler and delivering results on the Android main thread. Each
 * method builds its request and subscribes an anonymous Observer that reports only through the
 * view given to the constructor. A response counts as success only when its code is 200. An error
 * whose text names ApiException and contains 300 sends the user to login, and other errors reach
 * the view's error callbacks when they carry a message.
 */
package com.Calnotro.miao.presenter.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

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
import java.util.Map;

public class DetailsPresenter extends BasePresenter<DetailsContract.View> implements DetailsContract.Presenter {

    /**
     * Set by the constructor and used by every Observer callback in this class.
     */
    DetailsContract.View view ;
    /**
     * Cast to Activity in each onError before the login redirect, so callers should pass an
     * Activity; any other Context type would throw ClassCastException there.
     */
    private Context context;
    Dialog dialog;

    public DetailsPresenter(DetailsContract.View view, Context context ) {
        this.view=view;
        this.context=context;
    }

    @Override
    public void getVideoInfoDetails(int vid) {




        // Only the vid is sent; results switch to the main thread before any Observer method runs,
        // so the view callbacks can touch UI.
        ApiStore.createApi(ApiService.class).getVideoDetails(vid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<VideoDetailsInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {



            }

            @Override
            public void onNext(BaseResp<VideoDetailsInfoBean> baseAppResultBean) {
                // Any code other than 200 produces neither getVideoInfoOk nor getVideoInfoErr, so
                // the view hears nothing for such a response.
                if (baseAppResultBean.code==200){

                    view.getVideoInfoOk(baseAppResultBean.data);

                }

            }

            @Override
            public void onError(Throwable e) {


                // The check reads the exception's string form, so any ApiException whose text
                // contains 300 anywhere, such as a message containing 1300 or 3001, also triggers
                // the login redirect.
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {
                        Utils.goToLoginNew((Activity) context);

                    }
                    else
                    {
                        // An error with a null message reaches no view callback at all.
                        if (e.getMessage()!=null){
                            view.getVideoInfoErr(e.getMessage());

                        }
                    }
                }else
                {
                    if (e.getMessage()!=null){
                        view.getVideoInfoErr(e.getMessage());

                    }
                }

            }

            @Override
            public void onComplete() {

            }

        });


    }

    @Override
    public void getVideoList(int vid, int limit, int offset) {



        // The three arguments go out under their own names; for example vid 5, limit 10, offset 20
        // sends the entries vid=5, limit=10 and offset=20.
        HashMap<String,Object> params=new HashMap<>();
        params.put("vid", vid);
        params.put("limit", limit);
        params.put("offset", offset);

        ApiStore.createApi(ApiService.class).getVideoList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<VideoDetailsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {



                    }

                    @Override
                    public void onNext(BaseResp<VideoDetailsListBean> baseAppResultBean) {
                        // A 200 response hands its data to getVideoListOK; other codes give no
                        // callback.
                        if (baseAppResultBean.code==200){

                            view.getVideoListOK(baseAppResultBean.data);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {


                        // Failures go through the same login check and report their message
                        // through getVideoInfoErr, the callback also used by getVideoInfoDetails.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);

                            }
                            else
                            {
                                if (e.getMessage()!=null){
                                    view.getVideoInfoErr(e.getMessage());

                                }
                            }
                        }else
                        {
                            if (e.getMessage()!=null){
                                view.getVideoInfoErr(e.getMessage());

                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });



    }

    @Override
    public void clickZhuiju(int targetType, int parentId, int targetId, int state, int targetUid) {


        // All five arguments go into the map under their own parameter names.
        Map<String,Object> params=new HashMap<>();
        params.put("targetType",targetType);
        params.put("parentId",parentId);
        params.put("targetId",targetId);
        params.put("state",state);
        params.put("targetUid",targetUid);



        ApiStore.createApi(ApiService.class).clickZhuiju(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(BaseResp baseAppResultBean) {
                        // On 200 the data, whatever its type, is turned into a JSON string with
                        // fastjson, and the state captured from the method call is passed back
                        // unchanged.
                        if (baseAppResultBean.code==200){

                            view.clickZhuijuOk(JSON.toJSONString(baseAppResultBean.data),state);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {


                        // An ApiException containing 300 redirects to login; any other error with
                        // a non-null message goes to clickZhuijuErr.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);

                            }
                            else
                            {
                                if (e.getMessage()!=null){
                                    view.clickZhuijuErr(e.getMessage());

                                }
                            }
                        }else
                        {
                            if (e.getMessage()!=null){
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
    public void clickAttention(int targetType, int parentId, int targetId, int  state) {


        // Built like the clickZhuiju map but without a targetUid entry.
        Map<String,Object> params=new HashMap<>();
        params.put("targetType",targetType);
        params.put("parentId",parentId);
        params.put("targetId",targetId);
        params.put("state",state);


        ApiStore.createApi(ApiService.class).clickAttention(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(BaseResp baseAppResultBean) {
                        if (baseAppResultBean.code==200){

                            // As with clickZhuiju, the data is serialized with fastjson and the
                            // requested state is returned alongside it.
                            view.clickAttentionOk(JSON.toJSONString(baseAppResultBean.data),state);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {


                        // Same login check; remaining errors with a message go to
                        // clickAttentionErr.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);

                            }
                            else
                            {
                                if (e.getMessage()!=null){
                                    view.clickAttentionErr(e.getMessage());

                                }
                            }
                        }else
                        {
                            if (e.getMessage()!=null){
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
