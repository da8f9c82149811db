/*
 * Submits a report to the server and tells the view whether it went through. clickReport packs all
 * seven arguments into one map, runs the clickReport API call on an IO thread and handles the
 * answer on the main thread. Only a 200 code reaches clickReportOk, which carries the response
 * message rather than its data. Errors are logged, a "300" API error opens login through the
 * Activity context, and other non-null messages go to clickReportErr.
 */
package com.Calnotro.miao.presenter.report;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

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

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter{

    ReportContract.View view;
    Dialog dialog;
    private Context context;

    public ReportPresenter(ReportContract.View view, Context context) {
        this.view = view;
        this.context=context;
    }

    @Override
    public void clickReport(int quoteType, int quoteId, String reason,
                                 int seriesId,
                                 int videoId,
                                 int vIndex,
                                 int srcUserId) {

        // Each argument is stored under its own parameter name. A HashMap accepts null values, so
        // a null reason still goes into the map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("quoteType", quoteType);
        map.put("quoteId", quoteId);
        map.put("reason", reason);
        map.put("seriesId", seriesId);
        map.put("videoId", videoId);
        map.put("vIndex", vIndex);
        map.put("srcUserId", srcUserId);

        ApiStore.createApi(ApiService.class)
                .clickReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        // Other codes end the call with no callback to the view.
                        if (baseResp.code == 200) {
                            view.clickReportOk(baseResp.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test", "e=" + e.toString());
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                // The context is cast here, so a presenter built with a
                                // non-Activity context fails on this path.
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // Errors without a message are logged only, and the view is not
                                // told.
                                if (e.getMessage() != null)
                                    view.clickReportErr(e.getMessage());
                            }
                        } else {
                            if (e.getMessage() != null)
                                view.clickReportErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
