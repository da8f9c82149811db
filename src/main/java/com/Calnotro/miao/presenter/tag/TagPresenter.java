/*
 * Loads two independent lists of CategoryHeadBean from the server: tags through getTag and
 * category headers through getCategoryHeadList, each with an empty parameter map. Both requests
 * run on the io scheduler and report on the main thread, and only code 200 reaches the view. Tag
 * failures go to getTagErr or to the login screen. Header failures are not passed to the view, so
 * getHeadListOk is the only callback that request can make.
 */
package com.Calnotro.miao.presenter.tag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.Calnotro.miao.bean.CategoryHeadBean;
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
import java.util.List;

public class TagPresenter extends BasePresenter<TagContract.View> implements TagContract.Presenter {
    TagContract.View view;
    Dialog dialog;
    private Context context;

    public TagPresenter(TagContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getTag() {
        // The map is sent empty, so the tag request carries no parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        ApiStore.createApi(ApiService.class).getTagList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<CategoryHeadBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<List<CategoryHeadBean>> resp) {
                        // Non-200 codes are dropped without a callback.
                        if (resp.code == 200) {
                            view.getTagOk(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException containing "300" opens login through the context cast to
                        // Activity. Every other failure reaches the view.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // The message is passed even when null, so the view must accept a
                                // null error string here.
                                view.getTagErr(e.getMessage());
                            }
                        } else {
                            // A non-API error without a message falls back to toString, so the
                            // view gets a non-null string in this branch.
                            view.getTagErr(e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCategoryHeadList() {
        // The map is sent empty, as in getTag.
        HashMap<String, Object> hashMap = new HashMap<>();
        ApiStore.createApi(ApiService.class).getCategoryHeader(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<CategoryHeadBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<List<CategoryHeadBean>> resp) {
                        // The contract has no error callback for headers, so non-200 codes leave
                        // the view untouched.
                        if (resp.code == 200) {
                            view.getHeadListOk(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        String error = e.getMessage();


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
