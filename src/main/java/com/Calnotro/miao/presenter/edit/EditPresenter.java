/*
 * Fetches a paged list through ApiService.getSelfVideoList on the io scheduler and returns it to
 * the view on the main thread. Success needs code 200. Failures are logged under the tag Test and
 * then either redirect to login or go to getListEditErr.
 */
package com.Calnotro.miao.presenter.edit;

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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EditPresenter extends BasePresenter<EditContract.View> implements EditContract.Presenter {

    EditContract.View view ;
    /**
     * Cast to Activity when redirecting to login, so it must be an Activity for that path.
     */
    private Context context;
    Dialog dialog;

    public EditPresenter(EditContract.View view, Context context ) {
        this.view=view;
        this.context=context;
    }

    @Override
    public void getListEdit(int channelId, int page, int counts) {


        // The arguments are renamed in the request: channelId is sent as vid, page as offset and
        // counts as limit. So page 2 with counts 10 sends offset=2 and limit=10; page is passed as
        // it is, not multiplied by counts.
        Map<String,Object> params=new HashMap<>();
        params.put("limit",counts);
        params.put("vid",channelId);
        params.put("offset",page);



        ApiStore.createApi(ApiService.class).getSelfVideoList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<VideoDetailsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(BaseResp<VideoDetailsListBean> baseAppResultBean) {
                        // Codes other than 200 produce no callback to the view.
                        if (baseAppResultBean.code==200){

                            view.getListEditOk(baseAppResultBean.data);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());

                        // An ApiException whose text contains 300 anywhere redirects to login;
                        // other errors reach getListEditErr only when their message is non-null.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);

                            }
                            else
                            {
                                if (e.getMessage()!=null){
                                    view.getListEditErr(e.getMessage());

                                }
                            }
                        }else
                        {
                            if (e.getMessage()!=null){
                                view.getListEditErr(e.getMessage());

                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

}
