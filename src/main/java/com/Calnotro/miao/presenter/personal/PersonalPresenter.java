/*
 * Serves a profile screen by sending its network requests and passing the results back through the
 * PersonalContract.View callbacks. Each method packs its arguments into a parameter map and builds
 * an ApiService client through ApiStore. It sends the request on the io scheduler and handles the
 * reply on the Android main thread, so view callbacks can touch the UI. A reply reaches the view
 * only when its code is 200. Errors that mention ApiException and 300 send the user to login using
 * the stored context; the others reach the view as a message.
 */
package com.Calnotro.miao.presenter.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.UserInfoBean;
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

public class PersonalPresenter extends BasePresenter<PersonalContract.View> implements PersonalContract.Presenter {

    /**
     * Receives every success and error callback; it is set once in the constructor and read from
     * the main-thread observers.
     */
    PersonalContract.View view;
    Dialog dialog;
    /**
     * Cast to Activity when a login redirect is needed, so it must be an Activity or that cast
     * throws ClassCastException.
     */
    private Context context;
    public PersonalPresenter(PersonalContract.View view, Context context) {
        this.view = view;
        this.context=context;
    }

    @Override
    public void getPersonalList(int uid, int limit, int offset) {
        // limit and offset page the list, for example limit 10 with offset 20 asks for the third
        // page of ten; uid is passed separately to getUserOtherWorksList.
        HashMap<String,Object>map=new HashMap<>();
        map.put("limit",limit);
        map.put("offset",offset);
        // subscribeOn(io) keeps the request off the UI thread, and observeOn(mainThread) makes the
        // callbacks below safe to update views from.
        ApiStore.createApi(ApiService.class)
                .getUserOtherWorksList(uid,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<CategoryVideoBean> rr) {
                        // A reply whose code is not 200 is dropped here with no callback, so the
                        // view gets neither data nor an error for it.
                        if(rr.code==200){
                            view.getPersonalListOk(rr.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e="+ e.toString());
                        // Both tests are plain substring matches on the exception's text. If that
                        // text contains ApiException and 300 anywhere, even inside 1300, the user
                        // is sent to login. Any other ApiException reaches getListErr with its
                        // message.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                // In the ApiException branch a null message yields no callback at
                                // all, so the view gets no notice of that error.
                                if(e.getMessage()!=null){
                                    view.getListErr(e.getMessage());
                                }
                            }
                        }else {
                            // Other errors always reach the view: the message when there is one,
                            // otherwise toString() so the text is never null.
                            if(e.getMessage()!=null){
                                view.getListErr(e.getMessage());
                            }else {
                                view.getListErr(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPersonalZanList(int uid, int limit, int offset) {
        HashMap<String,Object>map=new HashMap<>();
        map.put("limit",limit);
        map.put("offset",offset);
        ApiStore.createApi(ApiService.class)
                .getOtherZanList(uid,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<CategoryVideoBean> rr) {
                        if(rr.code==200){
                            view.getPersonalZanListOk(rr.data);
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
                                    view.getListErr(e.getMessage());
                                }
                            }
                        }else {
                            if(e.getMessage()!=null){
                                view.getListErr(e.getMessage());
                            }else {
                                view.getListErr(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUserInfo(int otherUserId) {
        HashMap<String,Object>map=new HashMap<>();
        ApiStore.createApi(ApiService.class)
                .getPersonalInfo(otherUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<UserInfoBean> rr) {
                        if(rr.code==200){
                            view.getUserInfoOk(rr.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e="+ e.toString());
                        // Profile errors share getListErr with the list requests, so the view
                        // cannot tell from the callback which request failed.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if(e.getMessage()!=null){
                                    view.getListErr(e.getMessage());
                                }
                            }
                        }else {
                            if(e.getMessage()!=null){
                                view.getListErr(e.getMessage());
                            }else {
                                view.getListErr(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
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
                            // The response data is serialized to a JSON string with fastjson. The
                            // state that was sent is echoed back from the enclosing method, so the
                            // view learns which action succeeded without parsing the reply.
                            view.clickAttentionOk(JSON.toJSONString(rr.data),state);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if(e.getMessage()!=null){
                                    view.clickAttentionErr(e.getMessage());
                                }
                            }
                        }else {
                            // Unlike the list requests, an error with a null message here produces
                            // no clickAttentionErr call.
                            if(e.getMessage()!=null){
                                view.clickAttentionErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state, List<CategoryVideoBean.CategoryVideoListBean> list, int pos, int targetUid) {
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
                            // Passes back the same list reference and pos it was given. The view
                            // can then change the item at pos, for example flipping its state,
                            // without searching the list.
                            view.addOrCancleZhuijuOk(JSON.toJSONString(rr.data),list,pos,state);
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
                                    // Zhuiju failures go to getListErr rather than
                                    // clickAttentionErr, with the same toString fallback as the
                                    // list requests.
                                    view.getListErr(e.getMessage());
                                }
                            }
                        }else {
                            if(e.getMessage()!=null){
                                view.getListErr(e.getMessage());
                            }else {
                                view.getListErr(e.toString());
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


}
