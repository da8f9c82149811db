/*
 * Sends a logout request with an empty parameter map and reports the outcome to the view, showing
 * a loading dialog while it runs. The call runs on the RxJava io scheduler and its callbacks run
 * on the Android main thread, so the dialog and view are touched there. The httpLoading field is
 * shared between logout and its observer: it is built before the call and cleared when a response
 * or error arrives.
 */
package com.Calnotro.miao.presenter.logout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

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

public class LogoutPresenter  extends BasePresenter<LogoutContract.View> implements LogoutContract.Presenter {
  LogoutContract.View view;
  Dialog dialog;
  private Context context;
  private HttpLoading httpLoading;

  public LogoutPresenter(LogoutContract.View view, Context context) {
    this.view = view;
    this.context = context;
  }

  @Override
  public void logout() {
    // Utils.getHttpLoad receives the current httpLoading, which is null after any earlier request
    // has finished because both callbacks reset it.
    httpLoading = Utils.getHttpLoad(context, httpLoading, "正在退出...");
    Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
    HashMap<String,Object> map = new HashMap<>();
    ApiStore.createApi(ApiService.class).logout(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResp>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseResp resp) {
            Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
            httpLoading = null;
            // Only code 200 reaches the view; any other code dismisses the dialog and calls
            // nothing.
            if (resp.code == 200) {
              view.logoutOk(resp.message);
            }
          }

          @Override
          public void onError(Throwable e) {
            Log.d("Test","e="+e.toString());
            Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
            httpLoading = null;
            // Error text naming ApiException and containing 300 sends the user to login, and
            // context must then be an Activity or the cast throws; other errors pass their message
            // to logoutErr only when it is not null.
            if (e.toString().contains("ApiException")) {
              if (e.toString().contains("300")) {
                Utils.goToLoginNew((Activity) context);
              } else {
                if (e.getMessage() != null) {
                  view.logoutErr(e.getMessage());
                }
              }
            } else {
              if (e.getMessage() != null) {
                view.logoutErr(e.getMessage());
              }
            }

          }

          @Override
          public void onComplete() {

          }
        });
  }
}
