/*
 * Requests a single string from the server by file name and passes it to the view. The call runs
 * on the io scheduler and its result is delivered on the main thread. Only a 200 code produces
 * getWebViewUrlOk. Unlike the other presenters, an error never leads to a login redirect, and
 * every failure reaches getWebViewUrlErr.
 */
package com.Calnotro.miao.presenter.httpWebView;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WebViewPresenter extends BasePresenter<WebViewContract.View> implements WebViewContract.Presenter {

    WebViewContract.View view;
    private Context context;
    Dialog dialog;

    public WebViewPresenter(WebViewContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getWebViewUrl(String file) {
        // The interface names this argument d, but it is sent under the key file.
        Map<String, Object> request = new HashMap<>();
        request.put("file", file);

        ApiStore.createApi(ApiService.class).getWebViewUrl(request)
                .subscribeOn(Schedulers.io())//IO 线程，请求网络
                .observeOn(AndroidSchedulers.mainThread())//主线程，显示结果
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {

                        int code = baseResp.code;
                        if (code == 200) {
                            // In a 200 reply, data must be a String, because of this cast.
                            view.getWebViewUrlOk((String) baseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        String message = e.getMessage();
                        // When the message is null, the code falls back to toString, which still
                        // includes the exception's class name, so the view always gets non-null
                        // text.
                        view.getWebViewUrlErr(message != null ? message : e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
