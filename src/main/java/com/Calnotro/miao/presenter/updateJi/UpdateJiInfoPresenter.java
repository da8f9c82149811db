/*
 * Requests upload vouchers from the server, one call for images and one for videos, and delivers
 * them to an UpdateJiInfoContract view. Each method builds a small parameter map and runs the
 * request on the io scheduler, with results observed on the main thread. On a 200 code it passes
 * the VoucherBean to the matching Ok callback. Errors either redirect to login or reach the
 * matching Err callback. The two calls share only the view and context fields.
 */
package com.Calnotro.miao.presenter.updateJi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.VoucherBean;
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

/**
 * 获取上传token
 */
public class UpdateJiInfoPresenter extends BasePresenter<UpdateJiInfoContract.View> implements UpdateJiInfoContract.Presenter{

    UpdateJiInfoContract.View view;
    Dialog dialog;
    private Context context;
    /**
     * context is used only by the login redirect, where it is cast to Activity.
     */
    public UpdateJiInfoPresenter(UpdateJiInfoContract.View view,Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void getUpload(String title, String desc,int coverType) {
        Map<String,Object> map = new HashMap<>();
        map.put("title",title);
        // The value sent as fileName comes from the desc argument, so a caller passes the file
        // name there.
        map.put("fileName",desc);
        // coverType is forwarded unchanged as cateType; this presenter does not check its range.
        map.put("cateType",coverType);
        ApiStore.createApi(ApiService.class).getImageUpl(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<VoucherBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<VoucherBean> resp) {
                        // Only a 200 code reaches getUpImgloadOk; any other code is dropped
                        // without a view callback.
                        if(resp.code == 200){
                            view.getUpImgloadOk(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // A toString containing both ApiException and 300 triggers the login
                        // redirect, which casts context to Activity; any other failure with a
                        // non-null message goes to getUpImgloadErr.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage() != null){
                                    view.getUpImgloadErr(e.getMessage());
                                }
                            }
                        }else{
                            if(e.getMessage() != null){
                                view.getUpImgloadErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUpVideooad(String title, String desc) {
        // The video request sends only title and fileName, with no cateType, and otherwise mirrors
        // getUpload.
        Map<String,Object> map = new HashMap<>();
        map.put("title",title);
        map.put("fileName",desc);
        ApiStore.createApi(ApiService.class).getVideoUpl(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<VoucherBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<VoucherBean> resp) {
                        // As with images, a non-200 code ends without calling the view.
                        if(resp.code == 200){
                            view.getUpVideooadOk(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Error routing matches getUpload, with getUpVideooadErr as the target; a
                        // null message leaves the view uncalled.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage() != null){
                                    view.getUpVideooadErr(e.getMessage());
                                }
                            }
                        }else{
                            if(e.getMessage() != null){
                                view.getUpVideooadErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
