/*
 * Loads the hot search list and performs the add-or-cancel Zhuiju action for novel cards on the
 * search page. Each call builds a parameter map, runs its request on an IO thread and delivers to
 * the view on the main thread, passing data on only for code 200. The Zhuiju action wraps its
 * request in the loading dialog held in httpLoading, which is shown before the call and dismissed
 * on answer or error. Errors go through one path: they are logged, "300" API errors open login,
 * and other non-null messages reach searchErr.
 */
package com.Calnotro.miao.presenter.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.HotSearchBean;
import com.Calnotro.miao.bean.NovelCardBean;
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

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    SearchContract.View view;
    Dialog dialog;
    private Context context;
    /**
     * Holds the loading dialog of the Zhuiju action. It is never reset to null, so from the second
     * call on, the previous instance is passed back into Utils.getHttpLoad.
     */
    private HttpLoading httpLoading;

    public SearchPresenter(SearchContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getSearchHot() {
        // The hot list request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();

        ApiStore.createApi(ApiService.class)
                .getSearchHot(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<HotSearchBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<List<HotSearchBean>> baseResp) {
                        // Any other code leaves the view without a callback.
                        if(baseResp.code == 200){
                            view.getSearchHotOk(baseResp.data);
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
                                  List<NovelCardBean.NovleListBean> list, int pos, int targetUid) {


        // A state of 0 uses the cancel text, and every other value uses the add text.
        if (state == 0) {
            httpLoading = Utils.getHttpLoad(context, httpLoading, "取消中...");
        } else {
            httpLoading = Utils.getHttpLoad(context, httpLoading, "添加中...");
        }
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);

        Map<String, Object> params = new HashMap<>();
        params.put("targetType", targetType);
        params.put("parentId", parentId);
        params.put("targetId", targetId);
        params.put("state", state);//0是取消 1是添加
        params.put("targetUid", targetUid);

        // list and pos are not sent. They stay in the callbacks and return to the view untouched
        // along with state.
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
                        // The dialog closes before the view callback and for every code, so it is
                        // gone even when the answer is not 200.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        if (baseResp.code == 200) {
                            // The untyped data is serialized to a JSON string with fastjson for
                            // the view.
                            view.addOrCancleZhuijuOk(JSON.toJSONString(baseResp.data),
                                    list, pos, state);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        // The dialog is closed first, so a login redirect does not leave it open.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                // This cast requires an Activity context, or it throws.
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
}
