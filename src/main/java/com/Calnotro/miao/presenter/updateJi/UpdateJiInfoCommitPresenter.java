/*
 * Pushes edited episode details to the server and looks up a video's play URL, reporting both to
 * an UpdateJiInfoCommitContract view. updateJiInfo shows a loading dialog and sends eight bean
 * fields. It hides the dialog in onNext or onError, then calls updateJiInfoOk with the server
 * message or updateJiInfoErr. getPlayUrl sends only the vid and passes the parsed PlayUrlBean on a
 * 200 code. Both requests share the context and view, but only updateJiInfo touches the
 * httpLoading field.
 */
package com.Calnotro.miao.presenter.updateJi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.PlayUrlBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交视频集信息
 */
public class UpdateJiInfoCommitPresenter extends BasePresenter<UpdateJiInfoCommitContract.View> implements UpdateJiInfoCommitContract.Presenter{

    UpdateJiInfoCommitContract.View view;
    Dialog dialog;
    private Context context;
    private HttpLoading httpLoading;
    /**
     * context feeds both the loading-dialog helpers and the Activity cast before a login redirect,
     * so it must be an Activity whenever that redirect can run.
     */
    public UpdateJiInfoCommitPresenter(UpdateJiInfoCommitContract.View view,Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void updateJiInfo(VideoDetailsListBean.VideoDetailsBean videoDetailsBean) {
        // The field holds the dialog returned by Utils.getHttpLoad for this request; it is set
        // back to null once a response or error arrives.
        httpLoading = Utils.getHttpLoad(context,httpLoading,"提交中...");
        // The dialog is shown before the request is built so progress covers the whole round trip;
        // both onNext and onError below dismiss it.
        Utils.showOrDismissHttpDialogLoad(context,httpLoading,true);
        Map<String,Object> map = new HashMap<>();
        // Unlike createVideo, this map also carries id and description, eight keys in all; a null
        // bean field is stored in the HashMap as a null value.
        map.put("id",videoDetailsBean.id);
        map.put("aliVideoId",videoDetailsBean.aliVideoId);
        map.put("videoSeriesId",videoDetailsBean.videoSeriesId);
        map.put("duration",videoDetailsBean.duration);
        map.put("index",videoDetailsBean.index);
        map.put("title",videoDetailsBean.title);
        map.put("coverImg",videoDetailsBean.coverImg);
        map.put("description",videoDetailsBean.description);
        ApiStore.createApi(ApiService.class).updateJiinfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // Dismissal happens before the code check, so the dialog closes even when
                        // a non-200 response triggers no view callback.
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        // Clearing the field means the next updateJiInfo passes null to
                        // Utils.getHttpLoad instead of the finished dialog.
                        httpLoading = null;
                        if(resp.code == 200){
                            // The success callback receives the server's message text, not the
                            // response data.
                            view.updateJiInfoOk(resp.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Same dismissal as in onNext, done first so the dialog is closed before
                        // any redirect or error callback.
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        httpLoading = null;
                        // An ApiException whose text contains 300 routes to login through the
                        // Activity cast; otherwise the exception message, when not null, goes to
                        // updateJiInfoErr.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage() != null){
                                    view.updateJiInfoErr(e.getMessage());
                                }
                            }
                        }else{
                            if(e.getMessage() != null){
                                view.updateJiInfoErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPlayUrl(String vid) {
        // Only the vid is sent, and no loading dialog is shown for this lookup.
        Map<String,Object> map = new HashMap<>();
        map.put("vid",vid);
        ApiStore.createApi(ApiService.class).getPlayUrl(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<PlayUrlBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<PlayUrlBean> resp) {
                        // A 200 code passes the typed PlayUrlBean straight through; other codes
                        // produce no callback.
                        if(resp.code == 200){
                            view.getPlayUrlOk(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Errors follow the same substring rules as updateJiInfo but report to
                        // getPlayUrlErr, and there is no dialog to close.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage() != null){
                                    view.getPlayUrlErr(e.getMessage());
                                }
                            }
                        }else{
                            if(e.getMessage() != null){
                                view.getPlayUrlErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
