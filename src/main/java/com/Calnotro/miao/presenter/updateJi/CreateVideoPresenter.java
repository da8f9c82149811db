/*
 * Sends one episode's fields to the create-video endpoint and passes the outcome to the
 * CreateVideoContract view. createVideo copies six bean fields into a request map. The request
 * runs on the io scheduler and its callbacks on the Android main thread, where onNext or onError
 * picks the view method to call. A 200 code yields the response data serialized as JSON. Failures
 * yield either the exception message or a jump to login.
 */
package com.Calnotro.miao.presenter.updateJi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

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

/**
 * 创建视频
 */
public class CreateVideoPresenter extends BasePresenter<CreateVideoContract.View> implements CreateVideoContract.Presenter{

    CreateVideoContract.View view;
    Dialog dialog;
    private Context context;
    /**
     * The context is kept for the login redirect in onError, where it is cast to Activity, so it
     * must be an Activity whenever that branch can run.
     */
    public CreateVideoPresenter(CreateVideoContract.View view,Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void createVideo(VideoDetailsListBean.VideoDetailsBean videoDetailsBean) {
        // Six keys are sent; unlike the update request in UpdateJiInfoCommitPresenter, no id or
        // description is read from the bean.
        Map<String,Object> map = new HashMap<>();
        map.put("title",videoDetailsBean.title);
        map.put("coverImg",videoDetailsBean.coverImg);
        map.put("aliVideoId",videoDetailsBean.aliVideoId);
        map.put("duration",videoDetailsBean.duration);
        map.put("index",videoDetailsBean.index);
        map.put("videoSeriesId",videoDetailsBean.videoSeriesId);
        // subscribeOn moves the network call onto the io pool, and observeOn delivers every
        // callback on the main thread so the view can update its widgets directly.
        ApiStore.createApi(ApiService.class).createVideo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // Any code other than 200 ends silently: neither createVideoOk nor
                        // createVideoErr is called.
                        if(resp.code == 200){
                            // fastjson turns whatever data holds into a JSON string, so the view
                            // receives text rather than a typed object.
                            view.createVideoOk(JSON.toJSONString(resp.data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // Branching is by substring on the exception's toString text: an
                        // ApiException whose text contains 300 anywhere sends the user to login,
                        // and any other error goes to createVideoErr.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                // A null message means no callback reaches the view at all, so the
                                // screen gets no error signal in that case.
                                if(e.getMessage() != null){
                                    view.createVideoErr(e.getMessage());
                                }
                            }
                        }else{
                            if(e.getMessage() != null){
                                view.createVideoErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
