/*
 * Sends edited profile fields to the server and routes each outcome back to the view. Every method
 * builds a small parameter map and calls the matching ApiService endpoint on the io scheduler,
 * then handles the reply on the Android main thread. Code 200 triggers that field's success
 * callback, and other codes produce no view callback. An error whose text names ApiException and
 * contains 300 sends the user to login; other errors go to view.updateErr. The nickname, sex,
 * birthday, avatar, address and remark requests also show a loading dialog kept in httpLoading,
 * which their callbacks dismiss and clear.
 */
package com.Calnotro.miao.presenter.updateInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.bean.PrefenerceBean;
import com.Calnotro.miao.bean.VoucherBean;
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

public class UpdateInfoPresenter extends BasePresenter<UpdateInfoContract.View> implements UpdateInfoContract.Presenter {
    Dialog dialog;
    /**
     * Used to build the loading dialog and cast to Activity when redirecting to login, so it must
     * be an Activity whenever that path can run.
     */
    private Context context;
    /**
     * Receives every result; observeOn(mainThread) makes all calls on it happen on the UI thread.
     */
    UpdateInfoContract.View view;
    /**
     * Shared by all requests: it is set when a request starts and reset to null once that
     * request's reply or error arrives, so the next request passes null to Utils.getHttpLoad.
     */
    private HttpLoading httpLoading;

    public UpdateInfoPresenter(UpdateInfoContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void updateNickName(String nickName) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", nickName);
        // The dialog is created and shown before the request is made, and it stays up until onNext
        // or onError runs.
        httpLoading = Utils.getHttpLoad(context, httpLoading, "修改中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        // The network call runs on the io scheduler and the observer runs on the main thread, so
        // the view and dialog calls below touch the UI from the right thread.
        ApiStore.createApi(ApiService.class).updateNick(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp s) {
                // Only code 200 reaches the view. For any other code, the dialog is closed and the
                // user gets no message.
                if (s.code == 200) {
                    // The payload is serialised back to a JSON string with fastjson; a null data
                    // field becomes the text "null".
                    view.updateOK(JSON.toJSONString(s.data));
                }
                // Dismissal runs for every response code, so a reply never leaves the dialog open.
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Test", "e=" + e.toString());
                // The dialog is closed before branching, so every error path, including the login
                // redirect, leaves no dialog behind.
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
                // The branch depends only on the text of e.toString(). For example, text like
                // "...ApiException: 300" goes to login, while "...ApiException: 500" or any
                // non-ApiException error goes to updateErr. Any 300 substring matches, even inside
                // a longer number.
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {//登陆失败
                        // Redirects without calling updateErr; if context is not an Activity, the
                        // cast throws.
                        Utils.goToLoginNew((Activity) context);
                    } else {//错误信息
                        // An error with a null message produces no callback at all.
                        if (e.getMessage() != null) {
                            view.updateErr(e.getMessage());
                        }
                    }
                } else {
                    if (e.getMessage() != null) {
                        view.updateErr(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getPreference() {
        // No parameters are added, so the endpoint receives an empty map.
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the update methods, this read shows no loading dialog, so its callbacks have
        // nothing to dismiss.
        ApiStore.createApi(ApiService.class).getPreference(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<List<PrefenerceBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp<List<PrefenerceBean>> s) {
                if (s.code == 200) {
                    // The list from the response is handed to the view unchanged.
                    view.getPreferenceOK(s.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures of this read use the same routing as the updates, including reporting
                // through updateErr.
                Log.d("Test", "e=" + e.toString());
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {//登陆失败
                        Utils.goToLoginNew((Activity) context);
                    } else {//错误信息
                        if (e.getMessage() != null) {
                            view.updateErr(e.getMessage());
                        }
                    }
                } else {
                    if (e.getMessage() != null) {
                        view.updateErr(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendSex(int sex) {
        Map<String, Object> map = new HashMap<>();
        // The int is autoboxed into the map as an Integer.
        map.put("sex", sex);
        httpLoading = Utils.getHttpLoad(context, httpLoading, "修改中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        ApiStore.createApi(ApiService.class).updateSex(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp s) {
                if (s.code == 200) {
                    // Like the nickname update, the view gets the data payload as a JSON string
                    // rather than the server message.
                    view.sendSexOk(JSON.toJSONString(s.data));
                }
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Test", "e=" + e.toString());
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {//登陆失败
                        Utils.goToLoginNew((Activity) context);
                    } else {//错误信息
                        if (e.getMessage() != null) {
                            view.updateErr(e.getMessage());
                        }
                    }
                } else {
                    if (e.getMessage() != null) {
                        view.updateErr(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendBirthday(String birthday) {
        Map<String, Object> map = new HashMap<>();
        // The birthday string is sent exactly as the caller formatted it.
        map.put("birthday", birthday);
        httpLoading = Utils.getHttpLoad(context, httpLoading, "修改中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        ApiStore.createApi(ApiService.class).updateBirthday(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp s) {
                if (s.code == 200) {
                    // birthday is captured by the anonymous observer and passed to the view along
                    // with the reply, so the view gets the submitted value instead of one parsed
                    // from the response.
                    view.sendBirthdayOk(JSON.toJSONString(s.data), birthday);
                }
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Test", "e=" + e.toString());
                // Same error handling as updateNickName: the dialog closes first, then the error
                // is routed to login or to updateErr.
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {//登陆失败
                        Utils.goToLoginNew((Activity) context);
                    } else {//错误信息
                        if (e.getMessage() != null) {
                            view.updateErr(e.getMessage());
                        }
                    }
                } else {
                    if (e.getMessage() != null) {
                        view.updateErr(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendAvatar(String avatar ) {
        Map<String, Object> map = new HashMap<>();
        // The avatar value is sent as given; this method takes no file and does no uploading
        // itself.
        map.put("avatar",avatar );
        httpLoading = Utils.getHttpLoad(context, httpLoading, "修改中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        ApiStore.createApi(ApiService.class).updateAvatar(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp s) {
                if (s.code == 200) {
                    // Unlike the nickname, sex and birthday updates, this callback gets the
                    // server's message text instead of the data payload, together with the avatar
                    // that was sent.
                    view.sendAvatarOk(s.message,avatar );
                }
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Test", "e=" + e.toString());
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {//登陆失败
                        Utils.goToLoginNew((Activity) context);
                    } else {//错误信息
                        if (e.getMessage() != null) {
                            view.updateErr(e.getMessage());
                        }
                    }
                } else {
                    if (e.getMessage() != null) {
                        view.updateErr(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendAddress(String province,String city) {
        Map<String, Object> map = new HashMap<>();
        // Both parts go in one request, so province and city are changed together or not at all
        // from this side.
        map.put("province",province );
        map.put("city",city );
        httpLoading = Utils.getHttpLoad(context, httpLoading, "修改中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        ApiStore.createApi(ApiService.class).updateAddress(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp s) {
                if (s.code == 200) {
                    // Passes the server message plus the province and city captured from the call,
                    // so the view need not parse them from the reply.
                    view.sendAddressOk(s.message,province,city );
                }
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Test", "e=" + e.toString());
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {//登陆失败
                        Utils.goToLoginNew((Activity) context);
                    } else {//错误信息
                        if (e.getMessage() != null) {
                            view.updateErr(e.getMessage());
                        }
                    }
                } else {
                    if (e.getMessage() != null) {
                        view.updateErr(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendRemark(String remark) {
        Map<String, Object> map = new HashMap<>();
        // The remark is sent as given; the presenter does no length or empty check.
        map.put("remark", remark);
        httpLoading = Utils.getHttpLoad(context, httpLoading, "修改中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        ApiStore.createApi(ApiService.class).updateRemark(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp s) {
                if (s.code == 200) {
                    // Only the server message is passed on; no submitted value is echoed back.
                    view.sendRemarkOk(s.message);
                }
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Test", "e=" + e.toString());
                // The dialog is closed before any redirect or error callback, matching the other
                // dialog-showing updates.
                Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                httpLoading = null;
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {//登陆失败
                        Utils.goToLoginNew((Activity) context);
                    } else {//错误信息
                        if (e.getMessage() != null) {
                            view.updateErr(e.getMessage());
                        }
                    }
                } else {
                    if (e.getMessage() != null) {
                        view.updateErr(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendPrefence(String prefence) {
        Map<String, Object> map = new HashMap<>();
        // The request key is "preference"; the single string argument is sent unchanged under it.
        map.put("preference", prefence);
        // No loading dialog is created here, so httpLoading is left untouched and these callbacks
        // do not dismiss it.
        ApiStore.createApi(ApiService.class).updatePreference(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp s) {
                if (s.code == 200) {
                    // The view gets the server message only, and only for code 200.
                    view.sendPrefenceOk(s.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Test", "e=" + e.toString());
                // Errors here go to updateErr, because the View has no error callback specific to
                // preferences.
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {//登陆失败
                        Utils.goToLoginNew((Activity) context);
                    } else {//错误信息
                        if (e.getMessage() != null) {
                            view.updateErr(e.getMessage());
                        }
                    }
                } else {
                    if (e.getMessage() != null) {
                        view.updateErr(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUpload(String title, String fileName, int cateType) {
        // title, fileName and cateType are the only parameters getImageUpl receives from this
        // side.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("fileName", fileName);
        map.put("cateType", cateType);
        // Like sendPrefence, this request shows no dialog and leaves httpLoading alone.
        ApiStore.createApi(ApiService.class).getImageUpl(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<VoucherBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp<VoucherBean> s) {
                if (s.code == 200) {
                    // The VoucherBean from the response is handed to getUploadOk unchanged; any
                    // later use of it happens in the view.
                    view.getUploadOk(s.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Test", "e=" + e.toString());
                // Uses the same text-based routing: ApiException with 300 leads to login, and
                // everything else with a non-null message goes to updateErr.
                if (e.toString().contains("ApiException")) {
                    if (e.toString().contains("300")) {//登陆失败
                        Utils.goToLoginNew((Activity) context);
                    } else {//错误信息
                        if (e.getMessage() != null) {
                            view.updateErr(e.getMessage());
                        }
                    }
                } else {
                    if (e.getMessage() != null) {
                        view.updateErr(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
