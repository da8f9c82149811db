/*
 * Sends edited collection fields and image-upload voucher requests to the server through
 * ApiService, running each call on an RxJava io thread and delivering results on the main thread.
 * updateJuInfo shows a loading dialog held in httpLoading, and both of its outcome paths dismiss
 * it and reset the field to null. Both methods route errors the same way: error text containing
 * both ApiException and 300 opens the login screen, and other errors with a message go to the
 * view's error callback. A response reaching onNext with a code other than 200 triggers no view
 * callback.
 */
package com.Calnotro.miao.presenter.updateJu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.VoucherBean;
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

public class UpdateJuInfoPresenter extends BasePresenter<UpdateJuInfoContract.View> implements UpdateJuInfoContract.Presenter{

    /**
     * Receives every result callback; set only in the constructor.
     */
    UpdateJuInfoContract.View view;
    private Context context;
    Dialog dialog;
    /**
     * Null between requests, because both outcome paths of updateJuInfo reset it after dismissing.
     */
    private HttpLoading httpLoading;

    public UpdateJuInfoPresenter(UpdateJuInfoContract.View view, Context context) {
        this.view = view;
        this.context = context;

    }

    @Override
    public void updateJuInfo(CategoryVideoBean.CategoryVideoListBean videoList, int publish) {
        // getHttpLoad is given the current field, which is null after a finished request, and its
        // result is stored back so the callbacks dismiss this same dialog.
        httpLoading = Utils.getHttpLoad(context,httpLoading,"提交中...");
        Utils.showOrDismissHttpDialogLoad(context,httpLoading,true);
        // Copies ten fields of the bean plus publish into the request body, so videoList must be
        // non-null.
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoList.id);
        map.put("title", videoList.title);
        map.put("coverImg", videoList.coverImg);
        map.put("description", videoList.description);
        map.put("categoryId", videoList.categoryId);
        map.put("videoCount", videoList.videoCount);
        map.put("updateVideoCount", videoList.updateVideoCount);
        map.put("tagId", videoList.tagId);
        map.put("exclusive", videoList.exclusive);
        map.put("status", videoList.status);
        map.put("publish", publish);
        ApiStore.createApi(ApiService.class).updateJuinfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        // Dismissal comes before the code check, so the dialog closes for any
                        // response, including a non-200 one.
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        httpLoading = null;
                        // Only code 200 reaches the view, and the server's message string is
                        // passed through as the result.
                        if(baseResp.code == 200){
                            view.updateJuInfoOk(baseResp.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        httpLoading = null;
                        // Errors are classified by their toString text. For example, an exception
                        // whose text holds both ApiException and 300 goes to login, while one with
                        // ApiException and another code reaches updateJuInfoErr.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                // The cast requires the presenter to have been built with an
                                // Activity as its context; any other Context fails here.
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage()!=null) {
                                    view.updateJuInfoErr(e.getMessage());
                                }
                            }
                        }else{
                            // A throwable with a null message is only logged, and the view gets no
                            // callback.
                            if(e.getMessage()!=null){
                                view.updateJuInfoErr(e.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void getUpload(String title, String fileName, int cateType) {
        // No loading dialog is shown for this request, so its callbacks have nothing to dismiss.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("fileName", fileName);
        map.put("cateType", cateType);
        ApiStore.createApi(ApiService.class).getImageUpl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<VoucherBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<VoucherBean> baseResp) {
                        if(baseResp.code == 200){
                            // Hands the voucher payload in data to the view, but only on code 200.
                            view.getUpImgloadOk(baseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Same routing as in updateJuInfo, except that failures go to
                        // getUpImgloadErr.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage()!=null) {
                                    view.getUpImgloadErr(e.getMessage());
                                }
                            }
                        }else{
                            if(e.getMessage()!=null){
                                view.getUpImgloadErr(e.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
