/*
 * Fetches one page of messages of a given type and passes the MessageBean to the view. The call
 * runs on the RxJava io scheduler and reports on the Android main thread; no loading dialog is
 * shown and nothing is kept between calls beyond the view and context given to the constructor.
 */
package com.Calnotro.miao.presenter.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.MessageBean;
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

public class MyMessagePresenter extends BasePresenter<MyMessageContract.View>  implements MyMessageContract.Presenter {
  MyMessageContract.View view;
  Dialog dialog;
  private Context context;

  public MyMessagePresenter(MyMessageContract.View view, Context context) {
    this.view = view;
    this.context = context;
  }

  @Override
  public void getMessageList(int msgType, int limit, int offset) {
    // msgType, limit and offset are sent unchanged; no values are checked or defaulted here.
    HashMap<String,Object> params = new HashMap<>();
    params.put("msgType", msgType);
    params.put("limit", limit);
    params.put("offset", offset);
    ApiStore.createApi(ApiService.class).getMessageList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResp<MessageBean>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseResp<MessageBean> resp) {
            // Only code 200 reaches getListOK; other codes end the request with no callback to the
            // view.
            if (resp.code == 200) {
              view.getListOK(resp.data);
            }
          }

          @Override
          public void onError(Throwable e) {
             Log.d("Test","e="+e.toString());
             // An ApiException whose text contains 300 opens login, which needs context to be an
             // Activity; any other error with a non-null message goes to getListErr, and one with
             // a null message is dropped.
             if (e.toString().contains("ApiException")) {
              if (e.toString().contains("300")) {
                Utils.goToLoginNew((Activity) context);
              } else {
                if (e.getMessage() != null) {
                  view.getListErr(e.getMessage());
                }
              }
            } else {
              if (e.getMessage() != null) {
                view.getListErr(e.getMessage());
              }
            }

          }

          @Override
          public void onComplete() {

          }
        });
  }
}
