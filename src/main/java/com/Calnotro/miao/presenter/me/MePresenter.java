/*
 * Loads the current user's profile data with three independent requests: user info, a page of
 * browse history and a page of the user's works. Each builds a parameter map, runs the call on the
 * RxJava io scheduler and observes on the Android main thread, so view callbacks run there. The
 * requests share no state and may be called in any order or together; each has its own success
 * callback, while all three send failures to the single onErr, so the view cannot tell from that
 * callback alone which request failed.
 */
package com.Calnotro.miao.presenter.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.UserInfoBean;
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

public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {
  MeContract.View view;
  Dialog dialog;
  private Context context;

  public MePresenter(MeContract.View view, Context context) {
    this.view = view;
    this.context = context;
  }

  @Override
  public void getUserInfo() {
    // User info is fetched with an empty map, so this request carries no parameters of its own.
    HashMap<String,Object> map = new HashMap<>();
    ApiStore.createApi(ApiService.class).getUserInfo(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResp<UserInfoBean>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseResp<UserInfoBean> resp) {
            // A response whose code is not 200 is ignored with no callback, so a view waiting on
            // getUserInfoOk or onErr hears nothing.
            if (resp.code == 200) {
              view.getUserInfoOk(resp.data);
            }
          }

          @Override
          public void onError(Throwable e) {
            Log.d("Test","e="+e.toString());
            // When the error text names ApiException and contains 300, the user is sent to login
            // instead of seeing an error; the cast requires context to be an Activity.
            if (e.toString().contains("ApiException")) {
              if (e.toString().contains("300")) {
                Utils.goToLoginNew((Activity) context);
              } else {
                if (e.getMessage() != null) {
                  view.onErr(e.getMessage());
                }
              }
            } else {
              if (e.getMessage() != null) {
                view.onErr(e.getMessage());
              }
            }

          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void getUserBrowserList(int limit, int offset) {
    // limit and offset are passed to the server unchanged under those keys; no bounds check is
    // made.
    HashMap<String,Object> map = new HashMap<>();
    map.put("limit",limit);
    map.put("offset",offset);
    ApiStore.createApi(ApiService.class).getUserBrowseList(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseResp<CategoryVideoBean> resp) {
            if (resp.code == 200) {
              view.getUserBrowserListOk(resp.data);
            }
          }

          @Override
          public void onError(Throwable e) {
            Log.d("Test","e="+e.toString());
            if (e.toString().contains("ApiException")) {
              if (e.toString().contains("300")) {
                Utils.goToLoginNew((Activity) context);
              } else {
                if (e.getMessage() != null) {
                  view.onErr(e.getMessage());
                }
              }
            } else {
              if (e.getMessage() != null) {
                view.onErr(e.getMessage());
              }
            }

          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void getUserWorksList(int limit, int offset, int dataType) {
    // The works request adds dataType to the same limit and offset keys used for browse history;
    // its value is forwarded without checks.
    HashMap<String,Object> map = new HashMap<>();
    map.put("limit",limit);
    map.put("offset",offset);
    map.put("dataType",dataType);
    ApiStore.createApi(ApiService.class).getUserWorksList(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseResp<CategoryVideoBean> resp) {
            if (resp.code == 200) {
              // Both list requests return a CategoryVideoBean, but works results go to
              // getUserWorksListOk so the view can keep them apart from browse history.
              view.getUserWorksListOk(resp.data);
            }
          }

          @Override
          public void onError(Throwable e) {
            Log.d("Test","e="+e.toString());
            // Same error routing as the other two requests: login on an ApiException whose text
            // contains 300, otherwise a non-null message to onErr.
            if (e.toString().contains("ApiException")) {
              if (e.toString().contains("300")) {
                Utils.goToLoginNew((Activity) context);
              } else {
                if (e.getMessage() != null) {
                  view.onErr(e.getMessage());
                }
              }
            } else {
              if (e.getMessage() != null) {
                view.onErr(e.getMessage());
              }
            }

          }

          @Override
          public void onComplete() {

          }
        });
  }
}
