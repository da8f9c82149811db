/*
 * Sends add-or-cancel requests and paged list requests to the server, and reports the results to
 * the View from the contract. Each public method builds a parameter map and, where it applies,
 * shows a shared loading dialog. It runs the call on the io scheduler and handles the reply on the
 * Android main thread. Each onNext and onError dismisses the dialog held in the httpLoading field
 * and clears it. A response with code 200 goes to the matching View callback and any other code is
 * dropped. Errors either send the user to the login screen or pass a non-null message to
 * view.searchErr.
 */
package com.Calnotro.miao.presenter.otherCardNew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context must be an Activity whenever a login redirect can happen, because every onError
 * handler casts it.
 */
public class OtherCardNewPresenter extends BasePresenter<OtherCardNewContract.View> implements OtherCardNewContract.Presenter {
    /**
     * Used for the loading dialog, string resources and the login redirect.
     */
    private Context context;
    OtherCardNewContract.View view;
    Dialog dialog;
    /**
     * Loading dialog shared by all requests. Each call that shows a dialog stores its instance
     * here, and every onNext and onError dismisses it through this field and then sets it to null,
     * so the next request starts from null.
     */
    private HttpLoading httpLoading;

    /**
     * Keeps the view and context that every callback uses; neither is checked for null.
     */
    public OtherCardNewPresenter(OtherCardNewContract.View view,Context context){
        this.view=view;
        this.context=context;
    }


    /**
     * Toggles the state of one item in a NovelCardBean list. An action of 0 picks the cancel label
     * for the dialog and any other value picks the add label. action is also sent as state and
     * handed back to the View. list and pos are not read here and only travel through to
     * addOrCancleZhuijuOk.
     */
    @Override
    public void addOrCancleZhuiju(int clickTarget, int targetType, int targetId, int action, final List<NovelCardBean.NovleListBean> list, final int pos,int targetUid) {
        HttpLoading loading;
        if (action == 0) {
           // The helper receives the current field, and its result is stored both locally and in
           // the field, so the show call and the later dismiss act on the same object.
           loading = httpLoading = Utils.getHttpLoad(context, httpLoading, "取消中...");
        } else {
            loading = httpLoading = Utils.getHttpLoad(context, httpLoading, "添加中...");
        }

        Utils.showOrDismissHttpDialogLoad(context, loading, true);
        Map<String, Object> map = new HashMap<>();
        // Keys do not follow parameter names: clickTarget is sent as targetType and targetType as
        // parentId, so swapping the two arguments changes what the server receives under each key.
        map.put("targetType", clickTarget);
        map.put("parentId", targetType);
        map.put("targetId", targetId);
        map.put("state", action);
        map.put("targetUid",targetUid);

        // A new request is built for each call. subscribeOn(io) keeps the network off the main
        // thread, and observeOn(mainThread) lets the callbacks touch the dialog and the view.
        ApiStore.createApi(ApiService.class).clickZhuiju(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        // Dismiss comes first, so the dialog closes whatever the response code is.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading=null;

                        // Only code 200 reaches the View; for any other code the dialog closes and
                        // nothing else happens.
                        if (resp.code == 200) {
                            // resp.data is serialized to a JSON string with fastjson, so the View
                            // gets text rather than an object and must parse it if it needs
                            // fields.
                            view.addOrCancleZhuijuOk(JSON.toJSONString(resp.data),list, pos, action);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is logged under the tag Test with its full toString before
                        // any handling.
                        Log.d("Test","e="+e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading=null;
                        // Routing is based on the exception's toString text rather than its type.
                        // Only the login redirect differs between the two branches, and the
                        // message handling below repeats the else branch.
                        if (e.toString().contains("ApiException")) {

                            // Any ApiException whose text contains 300 anywhere counts. For
                            // example, a toString of ...ApiException: 300 sends the user to login.
                            // The cast throws ClassCastException if the context is not an
                            // Activity.
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                // A null message shows nothing, which leaves the dismissed dialog
                                // as the only visible effect.
                                if (e.getMessage() != null) {
                                    view.searchErr(e.getMessage());
                                    // In the toast, messages containing ApiStore.baseUrlErr are
                                    // replaced by the intent_err string resource, while searchErr
                                    // above still gets the raw message.
                                    if (e.getMessage().contains(ApiStore.baseUrlErr)){
                                        ToastUtil.showShortToast( context.getString(R.string.intent_err));
                                    }else {
                                        ToastUtil.showShortToast(e.getMessage());
                                    }
                                }

                            }
                        } else {
                            // Errors of other types get the same message handling, without the
                            // login check.
                            if (e.getMessage() != null) {
                                view.searchErr(e.getMessage());
                                if (e.getMessage().contains(ApiStore.baseUrlErr)){
                                    ToastUtil.showShortToast( context.getString(R.string.intent_err));
                                }else {
                                    ToastUtil.showShortToast(e.getMessage());
                                }
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
    /**
     * Same request and error handling as addOrCancleZhuiju, but for a CategoryVideoBean list,
     * reporting to addOrCancleMoreZhuijuOk with the list and pos unchanged.
     */
    @Override
    public void addOrCancleMoreZhuiju(int clickTarget, int targetType, int targetId, int action,final List<CategoryVideoBean.CategoryVideoListBean> list, final int pos,int targetUid) {
        HttpLoading loading;
        if (action == 0) {
            loading = httpLoading =Utils.getHttpLoad(context, httpLoading, "取消中...");
        } else {
            loading = httpLoading = Utils.getHttpLoad(context, httpLoading, "添加中...");
        }

        Utils.showOrDismissHttpDialogLoad(context, loading, true);
        Map<String, Object> map = new HashMap<>();
        map.put("targetType", clickTarget);
        map.put("parentId", targetType);
        map.put("targetId", targetId);
        map.put("state", action);
        map.put("targetUid",targetUid);
        ApiStore.createApi(ApiService.class).clickZhuiju(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading=null;

                        if (resp.code == 200) {
                            view.addOrCancleMoreZhuijuOk(JSON.toJSONString(resp.data),list, pos, action);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading=null;

                        if (e.toString().contains("ApiException")) {

                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.searchErr(e.getMessage());
                                    if (e.getMessage().contains(ApiStore.baseUrlErr)){
                                        ToastUtil.showShortToast( context.getString(R.string.intent_err));
                                    }else {
                                        ToastUtil.showShortToast(e.getMessage());
                                    }
                                }

                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.searchErr(e.getMessage());
                                if (e.getMessage().contains(ApiStore.baseUrlErr)){
                                    ToastUtil.showShortToast( context.getString(R.string.intent_err));
                                }else {
                                    ToastUtil.showShortToast(e.getMessage());
                                }
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Variant for a single NovelCardBean item with no list position. data is handed back to
     * addOrCancleFiveZhuijuOk so the View can update that item directly.
     */
    @Override
    public void addOrCancleFiveZhuiju(int clickTarget, int targetType, int targetId, int action,  final NovelCardBean.NovleListBean data ,int targetUid) {
        HttpLoading loading;
        if (action == 0) {
            loading = httpLoading = Utils.getHttpLoad(context, httpLoading, "取消中...");
        } else {
            loading = httpLoading = Utils.getHttpLoad(context, httpLoading, "添加中...");
        }

        Utils.showOrDismissHttpDialogLoad(context, loading, true);
        Map<String, Object> map = new HashMap<>();
        map.put("targetType", clickTarget);
        map.put("parentId", targetType);
        map.put("targetId", targetId);
        map.put("state", action);
        map.put("targetUid",targetUid);

        ApiStore.createApi(ApiService.class).clickZhuiju(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading=null;

                        if (resp.code == 200) {
                            // Success carries the serialized resp.data, the same item object, and
                            // the action value as state.
                            view.addOrCancleFiveZhuijuOk(JSON.toJSONString(resp.data),data, action);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());

                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading=null;

                        if (e.toString().contains("ApiException")) {

                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.searchErr(e.getMessage());
                                    if (e.getMessage().contains(ApiStore.baseUrlErr)){
                                        ToastUtil.showShortToast( context.getString(R.string.intent_err));
                                    }else {
                                        ToastUtil.showShortToast(e.getMessage());
                                    }
                                }

                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.searchErr(e.getMessage());
                                if (e.getMessage().contains(ApiStore.baseUrlErr)){
                                    ToastUtil.showShortToast( context.getString(R.string.intent_err));
                                }else {
                                    ToastUtil.showShortToast(e.getMessage());
                                }
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Loads one page of CategoryVideoBean data from one of three endpoints chosen by type, a
     * parameter named tagId1 in the contract. Errors here only reach view.searchErr, with no
     * toast, unlike the add-or-cancel methods.
     */
    @Override
    public void getMoreDate(int page, int size, int type, boolean showLoading) {
        // The dialog is shown only when showLoading is false. When it is true the field is left as
        // it was, and the callbacks still dismiss and clear whatever it holds.
        if (!showLoading) {
            HttpLoading loading = httpLoading =Utils.getHttpLoad(context, httpLoading, "加载中...");
            Utils.showOrDismissHttpDialogLoad(context, loading, true);
        }

        HashMap<String, Object> map = new HashMap<>();

        // page is sent under the key limit and size under offset. For example, getMoreDate(2, 10,
        // 0, true) sends limit=2 and offset=10.
        map.put("limit", page);
        map.put("offset", size);

        // A type of 0 calls dbMore, 1 calls endMore and 3 calls getSearchHeadMor. Any other value,
        // including 2, sends no request and never calls the View.
        if (type == 0) {
            ApiStore.createApi(ApiService.class).dbMore(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResp<CategoryVideoBean> resp) {
                            Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                            httpLoading=null;
                            // Only code 200 passes resp.data, unconverted, to getMoreDateOk; other
                            // codes just close the dialog.
                            if (resp.code == 200) {

                                view.getMoreDateOk(resp.data);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("Test","e="+e.toString());
                            Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                            httpLoading=null;
                            // Same routing as the add-or-cancel handlers: a 300 in an
                            // ApiException's text redirects to login, otherwise a non-null message
                            // goes to searchErr.
                            if (e.toString().contains("ApiException")) {

                                if (e.toString().contains("300")) {
                                    Utils.goToLoginNew((Activity) context);
                                } else {
                                    if (e.getMessage() != null) {
                                        view.searchErr(e.getMessage());
                                    }
                                }
                            } else {
                                if (e.getMessage() != null) {
                                    view.searchErr(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else if (type == 1) {
            // Same callbacks as the type 0 branch, against endMore.
            ApiStore.createApi(ApiService.class).endMore(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResp<CategoryVideoBean> resp) {
                            Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                            httpLoading=null;
                            if (resp.code == 200) {

                                view.getMoreDateOk(resp.data);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("Test","e="+e.toString());
                            Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                            httpLoading=null;
                            if (e.toString().contains("ApiException")) {

                                if (e.toString().contains("300")) {
                                    Utils.goToLoginNew((Activity) context);
                                } else {
                                    if (e.getMessage() != null) {
                                        view.searchErr(e.getMessage());
                                    }
                                }
                            } else {
                                if (e.getMessage() != null) {
                                    view.searchErr(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else if (type == 3) {
            // Same callbacks again, against getSearchHeadMor.
            ApiStore.createApi(ApiService.class).getSearchHeadMor(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResp<CategoryVideoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResp<CategoryVideoBean> resp) {
                            // This dismiss acts on the field, which holds no dialog from this call
                            // when showLoading was true.
                            Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                            httpLoading=null;
                            if (resp.code == 200) {

                                view.getMoreDateOk(resp.data);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("Test","e="+e.toString());
                            Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                            httpLoading=null;
                            if (e.toString().contains("ApiException")) {

                                if (e.toString().contains("300")) {
                                    Utils.goToLoginNew((Activity) context);
                                } else {
                                    if (e.getMessage() != null) {
                                        view.searchErr(e.getMessage());
                                    }
                                }
                            } else {
                                if (e.getMessage() != null) {
                                    view.searchErr(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }

    }

}
