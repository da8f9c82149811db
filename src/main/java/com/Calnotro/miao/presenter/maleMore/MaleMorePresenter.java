/*
 * Requests one page of more novels for a gender and hands the NovelMoreBean to the view. The
 * request runs on the RxJava io scheduler and its callbacks run on the Android main thread, so the
 * view is updated there. Unlike the logout presenter, no loading dialog is shown and no state
 * changes between calls.
 */
package com.Calnotro.miao.presenter.maleMore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.NovelMoreBean;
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

public class MaleMorePresenter extends BasePresenter<MaleMoreContract.View> implements MaleMoreContract.Presenter {
  MaleMoreContract.View view;
  Dialog dialog;
  private Context context;
  private HttpLoading httpLoading;

  public MaleMorePresenter(MaleMoreContract.View view, Context context) {
    this.view = view;
    this.context = context;
  }

  @Override
  public void getMoreData(int gender, int limit, int offset) {
    // The three arguments go into the request map as they are under the keys gender, limit and
    // offset; no range checks are made, so zero or negative values reach the server unchanged.
    HashMap<String,Object> map = new HashMap<>();
    map.put("gender",gender);
    map.put("limit",limit);
    map.put("offset",offset);
    ApiStore.createApi(ApiService.class).getNovelMore(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResp<NovelMoreBean>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseResp<NovelMoreBean> resp) {
            // Responses with any code other than 200 are dropped, so the view gets neither
            // getMoreDataOk nor getMoreDataErr.
            if (resp.code == 200) {
              view.getMoreDataOk(resp.data);
            }
          }

          @Override
          public void onError(Throwable e) {
            Log.d("Test","e="+e.toString());
            // Error text naming ApiException and containing 300 routes to login, which needs
            // context to be an Activity; otherwise a non-null message goes to getMoreDataErr.
            if (e.toString().contains("ApiException")) {
              if (e.toString().contains("300")) {
                Utils.goToLoginNew((Activity) context);
              } else {
                if (e.getMessage() != null) {
                  view.getMoreDataErr(e.getMessage());
                }
              }
            } else {
              if (e.getMessage() != null) {
                view.getMoreDataErr(e.getMessage());
              }
            }

          }

          @Override
          public void onComplete() {

          }
        });
  }
}
