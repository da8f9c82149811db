/*
 * Loads a page of the zhuiju list and sends toggle requests that add or remove an entry, reporting
 * each outcome to the view set at construction. Every request runs on the RxJava IO scheduler and
 * calls back on the Android main thread. The two toggle methods build the same request and share
 * the httpLoading field. Each shows the dialog before subscribing, then dismisses and clears it
 * when onNext or onError arrives. Their errors, like the list's, go to getListErr or open login.
 */
package com.Calnotro.miao.presenter.zhuiju;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.Utils;
import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuijuPresenter extends BasePresenter<ZhuijuContract.View> implements ZhuijuContract.Presenter {
    ZhuijuContract.View view;
    /**
     * Used for the dialog labels, the loading dialog and the login redirect; the redirect casts it
     * to Activity, so it must be an Activity when that branch runs.
     */
    private Context context;
    Dialog dialog;
    /**
     * A single dialog slot shared by both toggle methods; each call replaces it and each finished
     * request sets it back to null.
     */
    private HttpLoading httpLoading;
    public ZhuijuPresenter(ZhuijuContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getZhuijuList(int limit, int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit",limit);
        // For example, getZhuijuList(20, 0) sends limit=20 and offset=0 under those keys.
        map.put("offset",offset);
        ApiStore.createApi(ApiService.class).getZhuijuList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CategoryVideoBean> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<CategoryVideoBean> resp) {
                        // Codes other than 200 produce no view callback.
                        if (resp.code == 200) {
                            view.getListOK(resp.data);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Errors are sorted by text: an ApiException mentioning 300 opens login,
                        // any other error with a non-null message goes to getListErr, and a null
                        // message is only logged.
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else if (e.getMessage()!=null){
                                view.getListErr(e.getMessage());
                            }
                        }else if (e.getMessage()!=null){
                            view.getListErr(e.getMessage());
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void cancleZhuiju(int targetType, int parentId, int targetId, int state, int pos, int targetUid) {
        // State 0 picks the del_zhuiju label for the dialog; any other value, for example 1, picks
        // add_zhuiju.
        if (state==0){
            httpLoading = Utils.getHttpLoad(context,httpLoading,context.getString(R.string.del_zhuiju));
        }else{
            httpLoading = Utils.getHttpLoad(context,httpLoading,context.getString(R.string.add_zhuiju));
        }
        // The dialog is shown before subscribing, so it is already visible while the request is in
        // flight.
        Utils.showOrDismissHttpDialogLoad(context,httpLoading,true);

        // All five values are sent under their parameter names; pos stays out of the request and
        // only reaches the callback.
        Map<String, Object> map = new HashMap<>();
        map.put("targetType",targetType);
        map.put("parentId",parentId);
        map.put("targetId",targetId);
        map.put("state",state);
        map.put("targetUid",targetUid);
        ApiStore.createApi(ApiService.class).clickZhuiju(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp> () {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // The dialog is dismissed on every response, including codes other than
                        // 200. Clearing the field afterwards means the next call passes null to
                        // getHttpLoad.
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        httpLoading = null;
                        if (resp.code == 200) {
                            // fastjson turns resp.data into a JSON string before it reaches the
                            // view, and pos is passed back as given.
                            view.cancleZhuijuOk(JSON.toJSONString(resp.data), pos);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Dismissal comes before the error is sorted, so the dialog closes even
                        // when login opens.
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        httpLoading = null;
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else if (e.getMessage()!=null){
                                // Toggle failures share getListErr with list loading, so the view
                                // cannot tell them apart by callback.
                                view.getListErr(e.getMessage());
                            }
                        }else if (e.getMessage()!=null){
                            view.getListErr(e.getMessage());
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the same request as cancleZhuiju; only the success callback differs, carrying the
     * list, pos and state back as given.
     */
    @Override
    public void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state, List<NovelCardBean.NovleListBean> categoryVideo, int pos, int targetUid) {
        if (state==0){
            httpLoading = Utils.getHttpLoad(context,httpLoading,context.getString(R.string.del_zhuiju));
        }else{
            httpLoading = Utils.getHttpLoad(context,httpLoading,context.getString(R.string.add_zhuiju));
        }
        Utils.showOrDismissHttpDialogLoad(context,httpLoading,true);

        Map<String, Object> map = new HashMap<>();
        map.put("targetType",targetType);
        map.put("parentId",parentId);
        map.put("targetId",targetId);
        map.put("state",state);
        map.put("targetUid",targetUid);
        ApiStore.createApi(ApiService.class).clickZhuiju(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp> () {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // Same cleanup as in cancleZhuiju: dismiss the dialog on any response,
                        // then clear the field.
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        httpLoading = null;
                        if (resp.code == 200) {
                            // categoryVideo, pos and state are the values captured when the call
                            // was made, not values read from the response.
                            view.addOrCancleZhuijuOk(JSON.toJSONString(resp.data), categoryVideo, pos,state);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Here the dialog is closed before logging, and errors are then routed
                        // exactly as in cancleZhuiju.
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        httpLoading = null;
                        Log.d("Test","e="+e.toString());
                        if (e.toString().contains("ApiException")){
                            if (e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else if (e.getMessage()!=null){
                                view.getListErr(e.getMessage());
                            }
                        }else if (e.getMessage()!=null){
                            view.getListErr(e.getMessage());
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
