/*
 * Requests one page of user works from the API service and passes the outcome to the view. The
 * request runs on an IO thread and its observer on the main thread, so view callbacks happen on
 * the main thread. A reply with code 200 goes to getUserWorksListOk. An error whose text names
 * ApiException and contains 300 opens the login screen. Any other error that has a message goes to
 * getUserWorksListErr.
 */
package com.Calnotro.miao.presenter.mywork;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.Calnotro.miao.bean.CategoryVideoBean;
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

public class MyWorkPresenter extends BasePresenter<MyWorkContract.View> implements MyWorkContract.Presenter {
    MyWorkContract.View view;
    private Context context;

    /**
     * context must be an Activity, because onError casts it to Activity before opening login; any
     * other Context would throw ClassCastException there.
     */
    public MyWorkPresenter(MyWorkContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    Dialog dialog;

    @Override
    public void getUserWorksList(int limit, int offset) {
        // Both values go into the map as given, with no range check.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("limit", limit);
        parmas.put("offset", offset);

        ApiStore.createApi(ApiService.class).getUserWorksList(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<CategoryVideoBean> Info) {
                        // Any code other than 200 reaches neither view callback, so the view gets
                        // no answer for that reply.
                        if (Info.code == 200) {
                            view.getUserWorksListOk(Info.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With the default Throwable.toString the text is the class name followed
                        // by the message, so ApiException matches by name and the 300 test matches
                        // those digits anywhere in it.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // An error with a null message is dropped, so getUserWorksListErr
                                // only ever receives a non-null string.
                                if (e.getMessage() != null) {
                                    view.getUserWorksListErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.getUserWorksListErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
