/*
 * Deletes one item by id while showing a loading dialog, then tells the view the outcome. deleteJu
 * shows the loader and wraps the id in a map for the request. Both the success and error callbacks
 * run on the main thread. Each one dismisses the loader and clears the httpLoading field before
 * notifying the view.
 */
package com.Calnotro.miao.presenter.deleteJu;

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

public class DeleteJuPresenter extends BasePresenter<DeleteJuContract.View> implements DeleteJuContract.Presenter {

    DeleteJuContract.View view;
    Dialog dialog;
    private Context context;
    private HttpLoading httpLoading;

    public DeleteJuPresenter(DeleteJuContract.View view, Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void deleteJu(int id) {
        // The loader is kept in a field so the callbacks, which run later, can dismiss the same
        // instance.
        httpLoading = Utils.getHttpLoad(context, httpLoading, "删除中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        HashMap<String, Object> map = new HashMap<>();
        // The endpoint takes a map, so the id goes in under the key id.
        map.put("id", id);
        ApiStore.createApi(ApiService.class).deleteJu(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override public void onSubscribe(Disposable d) {
                    }

                    @Override public void onNext(BaseResp res) {
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        // Reset so a later deleteJu obtains its loader afresh from Utils.
                        httpLoading = null;
                        // Only code 200 calls deleteJuOk; any other code just closes the dialog.
                        if (res.code == 200) {
                            view.deleteJuOk(res.message);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        Log.d("Test", "e="+e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // An ApiException whose text contains 300 casts context to Activity and
                        // opens login. Other errors go to deleteJuErr only when their message is
                        // non-null.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else {
                                if (e.getMessage() != null) {
                                    view.deleteJuErr(e.getMessage());
                                }
                            }
                        }else {
                            if (e.getMessage() != null) {
                                view.deleteJuErr(e.getMessage());
                            }
                        }
                    }

                    @Override public void onComplete() {
                    }
                });
    }
}
