/*
 * Runs a paged keyword search and the add-or-cancel Zhuiju action for search results, passing
 * outcomes to the view. Both calls build a parameter map, run their API request on an IO thread
 * and receive the answer on the main thread, and only code 200 reaches the success callbacks. The
 * Zhuiju action also shows a loading dialog, kept in httpLoading from the start of the request
 * until its answer or error arrives, and then clears the field. Errors from both calls share one
 * path: they are logged, "300" API errors open login, and other non-null messages go to searchErr.
 */
package com.Calnotro.miao.presenter.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.CategoryVideoBean;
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

public class SearchListPresenter extends BasePresenter<SearchListContract.View> implements SearchListContract.Presenter {

    SearchListContract.View view;
    Dialog dialog;
    private Context context;
    /**
     * Holds the loading dialog of the running Zhuiju request. Because it is reset to null
     * afterwards, each new request passes null to Utils.getHttpLoad.
     */
    private HttpLoading httpLoading;

    public SearchListPresenter(SearchListContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The keyword is sent under the key "s", and limit and offset choose the page.
     */
    @Override
    public void getSearchResultList(String keyword, int limit, int offset) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("s", keyword);
        map.put("limit", limit);
        map.put("offset", offset);

        ApiStore.createApi(ApiService.class)
                .getSearchResultList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<CategoryVideoBean> baseResp) {
                        // Non-200 answers give the view nothing, neither results nor an error.
                        if(baseResp.code == 200){
                            view.searchResultListOK(baseResp.data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null)
                                    view.searchErr(e.getMessage());
                            }
                        } else {
                            if (e.getMessage() != null)
                                view.searchErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state,
                                  List<CategoryVideoBean.CategoryVideoListBean> list, int pos, int targetUid) {

        // The dialog text follows state: 0 picks the cancel text, and any other value, not only 1,
        // picks the add text.
        if (state == 0) {
            httpLoading = Utils.getHttpLoad(context, httpLoading, "取消中...");
        } else {
            httpLoading = Utils.getHttpLoad(context, httpLoading, "添加中...");
        }
        // The dialog is shown before the request is built, so it covers the whole round trip.
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);


        Map<String, Object> params = new HashMap<>();
        params.put("targetType", targetType);
        params.put("parentId", parentId);
        params.put("targetId", targetId);
        params.put("state", state);//0是取消 1是添加
        params.put("targetUid", targetUid);

        // list and pos are not sent. The callbacks hold them and hand them back to the view with
        // state.
        ApiStore.createApi(ApiService.class)
                .clickZhuiju(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        if (baseResp.code == 200) {
                            // The untyped response data is serialized to a JSON string with
                            // fastjson before it reaches the view.
                            view.addOrCancleZhuijuOk(JSON.toJSONString(baseResp.data),
                                    list, pos, state);
                        }
                        // The dialog is dismissed after the view callback and for any code, so a
                        // non-200 answer still closes it. Clearing the field makes the next
                        // request start from null.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // The dialog is closed before the error is routed, so it is gone even when
                        // the login screen opens.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                // This cast requires the presenter to have been built with an
                                // Activity context.
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // Zhuiju failures share searchErr with search failures.
                                if (e.getMessage() != null)
                                    view.searchErr(e.getMessage());
                            }
                        } else {
                            if (e.getMessage() != null)
                                view.searchErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
