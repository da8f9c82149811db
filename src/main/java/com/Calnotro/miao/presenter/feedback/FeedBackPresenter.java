/*
 * Submits a feedback form as a parameter map through ApiService.sendFeedBack, running the request
 * on the io scheduler and answering the view on the main thread. A 200 response passes the
 * server's message to the view. Failures are logged, may redirect to login, and otherwise produce
 * an error callback, except an ApiException with a null message, which is silent.
 */
package com.Calnotro.miao.presenter.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.R;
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

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    FeedBackContract.View view ;
    /**
     * Used both as an Activity for the login redirect and to read the intent_err string resource.
     */
    private Context context;
    Dialog dialog;

    public FeedBackPresenter(FeedBackContract.View view, Context context ) {
        this.view=view;
        this.context=context;
    }


    @Override
    public void sendFeedBack(int type, String mobile, String content, String title) {


        // Each argument goes out under its own name; a null String is stored in the HashMap as
        // null.
        HashMap<String,Object> params=new HashMap<>();
        params.put("type",type);
        params.put("mobile",mobile);
        params.put("content",content);
        params.put("title",title);



        ApiStore.createApi(ApiService.class).sendFeedBack(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(BaseResp baseAppResultBean) {
                        if (baseAppResultBean.code==200){

                            // Success reports the response's message field rather than its data.
                            view.sendFeedBackOk(baseAppResultBean.message);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());

                        // A 300 anywhere in the text of an ApiException sends the user to login
                        // instead of calling the view.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);

                            }
                            else
                            {
                                if (e.getMessage()!=null){
                                    view.sendFeedBackErr(e.getMessage());

                                }
                            }
                        }else
                        {
                            // Only this branch has a fallback: a non-ApiException with a null
                            // message reports the intent_err string resource, so such errors
                            // always reach sendFeedBackErr.
                            if (e.getMessage()!=null){
                                view.sendFeedBackErr(e.getMessage());

                            }
                            else
                            {
                                view.sendFeedBackErr(context.getString(R.string.intent_err));
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }
}
