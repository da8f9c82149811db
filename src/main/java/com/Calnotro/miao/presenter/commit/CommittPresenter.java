/*
 * Submits an item and its video list to the server while a loading dialog is shown, then reports
 * the result to the view. commitHaved copies the item's fields into a request map. The request
 * runs on the io scheduler and its callbacks on the Android main thread. Both callbacks dismiss
 * the dialog and clear the shared httpLoading field before notifying the view.
 */
package com.Calnotro.miao.presenter.commit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.VideoList;
import com.Calnotro.miao.bean.WeiEndListBean;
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
import java.util.List;
import java.util.Map;

public class CommittPresenter extends BasePresenter<CommitContract.View> implements CommitContract.Presenter {

    CommitContract.View view;
    Dialog dialog;
    /**
     * Must be an Activity whenever an ApiException containing 300 can arrive, because onError
     * casts it for the login redirect.
     */
    private Context context;
    private HttpLoading httpLoading;

    public CommittPresenter(CommitContract.View view, Context context){
        this.view = view;
        this.context = context;
    }

    @Override
    public void commitHaved(WeiEndListBean item, List<VideoList> videoArr, int type) {
        // Obtains the loader from Utils, passing in the current one. It stays shown until a
        // response or an error arrives.
        httpLoading = Utils.getHttpLoad(context, httpLoading, "提交中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        Map<String, Object> map = new HashMap<>();
        map.put("title", item.title);
        map.put("id", item.id);
        map.put("coverImg", item.coverImg);
        map.put("categoryId", item.categoryId);
        map.put("description", item.description);
        map.put("videoCount", item.videoCount);
        map.put("updateVideoCount", item.updateVideoCount);
        map.put("tagId", item.tagId);
        map.put("exclusive", item.exclusive);
        map.put("status", item.status);
        // The list goes in as given. type is sent as publish and later handed back to
        // commitHavedOk.
        map.put("videoList", videoArr);
        map.put("publish", type);

        ApiStore.createApi(ApiService.class).commitHaved(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Observer<BaseResp>() {
                       @Override
                       public void onSubscribe(Disposable d) {
                       }

                       @Override
                       public void onNext(BaseResp baseResp) {
                           Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                           // Cleared after dismissal so the next commitHaved passes no stale
                           // loader to Utils.getHttpLoad.
                           httpLoading = null;
                           // Only code 200 reaches the view; a reply with any other code only
                           // closes the dialog.
                           if (baseResp.code == 200) {
                               view.commitHavedOk(baseResp.message, type);
                           }
                       }

                       @Override
                       public void onError(Throwable e) {
                           Log.d("Test", "e="+e.toString());
                           Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                           httpLoading = null;
                           // Branches on the exception's text, not its type. An ApiException whose
                           // text contains 300 redirects to login; any other error with a non-null
                           // message goes to commitHavedErr, and one with a null message is not
                           // reported.
                           if(e.toString().contains("ApiException")){
                               if(e.toString().contains("300")){
                                   Utils.goToLoginNew((Activity) context);
                               }else {
                                   if (e.getMessage() != null) {
                                       view.commitHavedErr(e.getMessage());
                                   }
                               }
                           }else {
                               if (e.getMessage() != null) {
                                   view.commitHavedErr(e.getMessage());
                               }
                           }
                       }

                       @Override
                       public void onComplete() {
                       }
                   });
    }
}
