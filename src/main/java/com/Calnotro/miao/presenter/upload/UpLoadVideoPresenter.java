/*
 * Runs the server calls for creating a collection. getUpVideooad fetches a video upload voucher,
 * getUpload fetches an image upload voucher, and commitJuInfo submits the new collection together
 * with its video list. Each call runs on an RxJava io thread and reports back on the main thread
 * through the matching UploadVideoContract.View callback. Only commitJuInfo uses the httpLoading
 * dialog, and both of its outcome paths dismiss it and reset it to null. All three methods route
 * errors alike, and a non-200 code in onNext reaches no callback.
 */
package com.Calnotro.miao.presenter.upload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.VideoList;
import com.Calnotro.miao.bean.VoucherBean;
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

public class UpLoadVideoPresenter extends BasePresenter<UploadVideoContract.View> implements UploadVideoContract.Presenter {

    /**
     * Set only in the constructor; receives all six view callbacks.
     */
    UploadVideoContract.View view;
    private Context context;
    /**
     * Non-null only while a commitJuInfo request is in flight, since both of its outcome paths
     * clear it.
     */
    private HttpLoading httpLoading;
    Dialog dialog;

    public UpLoadVideoPresenter(UploadVideoContract.View view, Context context) {
        this.view = view;
        this.context = context;

    }

    @Override
    public void getUpVideooad(String title, String fileName) {
        // Only title and fileName are sent; unlike getUpload, this body has no cateType.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("fileName", fileName);
        ApiStore.createApi(ApiService.class).getVideoUpl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<VoucherBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<VoucherBean> baseResp) {

                        // A voucher from a successful response goes to getUploadOk; any other code
                        // is ignored.
                        if(baseResp.code == 200){
                            view.getUploadOk(baseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());

                        // Errors are sorted by their toString text. For example, text holding both
                        // ApiException and 300 opens login, while ApiException with any other code
                        // reaches getUploadErr.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                // Requires context to be an Activity; the cast fails for any other
                                // Context type.
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage()!=null) {
                                    view.getUploadErr(e.getMessage());
                                }
                            }
                        }else{
                            // Errors that are not ApiException still reach getUploadErr when they
                            // carry a message; a null message leaves only the log line.
                            if(e.getMessage()!=null){
                                view.getUploadErr(e.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void commitJuInfo(String title, String coverImg, int categoryId, String description,
                             int videoCount,int updateVideoCount,int tagId, int exclusive, int status,
                             List<VideoList> videoList,int publish) {
        // Passing in the current field, which is null between commits, and storing the result back
        // keeps the callbacks dismissing this same dialog.
        httpLoading = Utils.getHttpLoad(context,httpLoading,"提交中...");
        Utils.showOrDismissHttpDialogLoad(context,httpLoading,true);
        // Body keys mirror the parameter names, and videoList goes in as the List object itself
        // rather than as a serialized string.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("coverImg", coverImg);
        map.put("categoryId", categoryId);
        map.put("description", description);
        map.put("videoCount", videoCount);
        map.put("updateVideoCount", updateVideoCount);
        map.put("tagId", tagId);
        map.put("exclusive", exclusive);
        map.put("status", status);
        map.put("videoList", videoList);
        map.put("publish", publish);
        ApiStore.createApi(ApiService.class).commitNewJu(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        // Dismissal comes before the code check, so any response closes the
                        // dialog.
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        httpLoading = null;
                        if(baseResp.code == 200){
                            // The message is serialized again with fastjson, so a plain string
                            // message arrives wrapped in JSON quotes (ok becomes "ok"). publish is
                            // passed back so the view can tell which mode was submitted.
                            view.commitJuInfoOk(JSON.toJSONString(baseResp.message),publish);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // The error path also dismisses and clears the dialog, so a failed commit
                        // closes it too.
                        Utils.showOrDismissHttpDialogLoad(context,httpLoading,false);
                        httpLoading = null;
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                // Same Activity cast as the other methods; the presenter must be
                                // built with an Activity.
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage()!=null) {
                                    view.commitJuInfoErr(e.getMessage());
                                }
                            }
                        }else{
                            if(e.getMessage()!=null){
                                view.commitJuInfoErr(e.getMessage());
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
        // Sends cateType along with title and fileName, and shows no loading dialog.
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
                        // Hands the image voucher to getUpImgloadOk, but only on code 200.
                        if(baseResp.code == 200){
                            view.getUpImgloadOk(baseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Same ApiException and 300 routing as the other methods; the remaining
                        // failures end in getUpImgloadErr.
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
