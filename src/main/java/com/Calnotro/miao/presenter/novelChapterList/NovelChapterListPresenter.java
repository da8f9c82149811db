/*
 * Loads a book's chapter list. The id is sent as the bid entry of a parameter map, the call runs
 * on an IO thread, and results are observed on the main thread. Only a 200 response reaches
 * getNovelChapterListOK. A failure whose text names ApiException and contains 300 opens the login
 * screen through the context cast to Activity. Other failures with a non-null message go to
 * getNovelChapterListErr.
 */
package com.Calnotro.miao.presenter.novelChapterList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.BookChaptertListBean;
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

import java.util.HashMap;

public class NovelChapterListPresenter extends BasePresenter<NovelChapterListContract.View> implements NovelChapterListContract.Presenter{

    NovelChapterListContract.View view;
    Dialog dialog;
    private Context context;

    public NovelChapterListPresenter(NovelChapterListContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getNovelChapterList(int id) {

        HashMap<String, Object> parms = new HashMap<>();
        // The method's id is sent under the map key bid, not id.
        parms.put("bid", id);

        ApiStore.createApi(ApiService.class).getNovelChapterList(parms).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<BookChaptertListBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResp<BookChaptertListBean> baseResp) {
                // On a non-200 code no callback fires, so the view gets neither data nor an error.
                if (baseResp.code == 200) {
                    view.getNovelChapterListOK(baseResp.data);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.d("Test", "e=" + e.toString());
                // Only ApiException text that contains 300 is sent to login; every other failure
                // with a message, ApiException or not, reaches getNovelChapterListErr.
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")){
                        Utils.goToLoginNew((Activity) context);
                    }else if(e.getMessage()!=null){
                        view.getNovelChapterListErr(e.getMessage());
                    }
                }else{
                    if(e.getMessage()!=null){
                        view.getNovelChapterListErr(e.getMessage());
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
