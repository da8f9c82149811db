/*
 * Serves a player screen by sending its follow, like and zhuiju toggles to the server and passing
 * the results back through PlayContract.View. Each method builds a parameter map and calls its
 * ApiService endpoint through ApiStore on the io scheduler, with results on the Android main
 * thread. A reply with code 200 reaches the view as fastjson-serialized data. Every failure goes
 * to clicknErr, except an ApiException mentioning 300, which opens login.
 */
package com.Calnotro.miao.presenter.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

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

public class PlayPresenter extends BasePresenter<PlayContract.View> implements PlayContract.Presenter {

    PlayContract.View view;
    Dialog dialog;
    /**
     * Needed only for the login redirect, where it is cast to Activity, so a non-Activity context
     * makes that path throw.
     */
    private Context context;
    public PlayPresenter(PlayContract.View view, Context context) {
        this.view = view;
        this.context=context;
    }
    @Override
    public void clickAttention(int targetType, int parentId, int targetId, int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("targetType",targetType);
        map.put("parentId",parentId);
        map.put("targetId",targetId);
        map.put("state",state);
        ApiStore.createApi(ApiService.class)
                .clickAttention(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResp rr) {
                        if(rr.code==200){
                            // A code other than 200 produces no callback, so the view hears
                            // nothing for that reply.
                            view.clickAttentionOk(JSON.toJSONString(rr.data));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e="+ e.toString());
                        // These are substring matches on the exception text, so any ApiException
                        // whose text includes 300 opens login. Other ApiExceptions reach clicknErr
                        // only when they carry a message.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if(e.getMessage()!=null){
                                    view.clicknErr(e.getMessage());
                                }
                            }
                        }else {
                            // Non-ApiException errors with a null message are dropped; there is no
                            // toString fallback as in the list requests.
                            if(e.getMessage()!=null){
                                view.clicknErr(e.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void clickZan(int targetType, int parentId, int targetId, int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("targetType",targetType);
        map.put("parentId",parentId);
        map.put("targetId",targetId);
        map.put("state",state);

        ApiStore.createApi(ApiService.class)
                .clickZan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResp rr) {
                        if(rr.code==200){
                            view.clickZanOk(JSON.toJSONString(rr.data));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e="+ e.toString());
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if(e.getMessage()!=null){
                                    view.clicknErr(e.getMessage());
                                }
                            }
                        }else {
                            if(e.getMessage()!=null){
                                view.clicknErr(e.getMessage());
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
        Map<String, Object> map = new HashMap<>();
        map.put("targetType",targetType);
        map.put("parentId",parentId);
        map.put("targetId",targetId);
        map.put("state",state);
        map.put("targetUid",targetUid);
        ApiStore.createApi(ApiService.class)
                .clickZhuiju(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResp rr) {
                        if(rr.code==200){
                            // Only the serialized response data is returned; the view must already
                            // know which item it toggled.
                            view.clickZhuijuOk(JSON.toJSONString(rr.data));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e="+ e.toString());
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if(e.getMessage()!=null){
                                    view.clicknErr(e.getMessage());
                                }
                            }
                        }else {
                            if(e.getMessage()!=null){
                                view.clicknErr(e.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
