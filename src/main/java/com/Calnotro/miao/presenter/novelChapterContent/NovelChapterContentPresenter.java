/*
 * Fetches a chapter's content by id through ApiService. The request is subscribed on an IO thread
 * and observed on the main thread, so the view callbacks run on the UI thread. A 200 response
 * passes its data to getNovelChapterContentOk, and other codes produce no callback. An error whose
 * text names ApiException and contains 300 opens the login screen; otherwise a non-null message
 * goes to getNovelChapterContentErr.
 */
package com.Calnotro.miao.presenter.novelChapterContent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.ChapterContent;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NovelChapterContentPresenter extends BasePresenter<NovelChapterContentContract.View> implements NovelChapterContentContract.Presenter{

    NovelChapterContentContract.View view;
    Dialog dialog;
    /**
     * Cast to Activity when the login screen is opened, so that path needs an Activity context.
     */
    private Context context;

    public NovelChapterContentPresenter(NovelChapterContentContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getNovelChapterContent(int id) {

        ApiStore.createApi(ApiService.class).getNovelChapterContent(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<ChapterContent>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResp<ChapterContent> baseResp) {
                if (baseResp.code == 200) {
                    // The data is handed over without a null check, so the view must cope with a
                    // null ChapterContent.
                    view.getNovelChapterContentOk(baseResp.data);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.d("Test", "e=" + e.toString());
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")){
                        Utils.goToLoginNew((Activity) context);
                    }else if(e.getMessage()!=null){
                        view.getNovelChapterContentErr(e.getMessage());
                    }
                }else{
                    // When the message is null, only the log line records the failure.
                    if(e.getMessage()!=null){
                        view.getNovelChapterContentErr(e.getMessage());
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
