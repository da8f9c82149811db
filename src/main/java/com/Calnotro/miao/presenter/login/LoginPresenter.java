/*
 * Runs the login screen's network requests and reports their results to the view. Each public
 * method builds a map of form fields and sends it through an ApiService made by ApiStore. The
 * request runs on the RxJava io scheduler, and most replies are handled on the Android main
 * thread; downLoad alone stays on the io thread. The login, setPwd, loginPwd and thirdLogin
 * methods share the httpLoading field: they show a loading dialog before the request, then dismiss
 * and clear it when a reply or error arrives. Errors are logged, then either open a new login
 * screen or pass their message to view.loginErr.
 */
package com.Calnotro.miao.presenter.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.Calnotro.miao.bean.LoginThirdBean;
import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.ui.HttpLoading;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Keeps the view and context given at construction. The context must be an Activity whenever an
 * error reaches the re-login branch, because it is cast there.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private LoginContract.View view;
    private Context context;
    /**
     * One loading dialog shared by the requests. Utils.getHttpLoad creates or reuses it, and it is
     * set to null after each dismissal so the next call starts fresh. Requests that overlap share
     * this one reference.
     */
    private HttpLoading httpLoading;
    private Dialog dialog;
    public LoginPresenter(LoginContract.View view,Context context) {
        this.view = view;
        this.context = context;
    }
    @Override
    public void login(String smsCode, String address, int brand, String deviceId,String ver) {
        // Passing the current field lets Utils.getHttpLoad reuse an existing dialog. The instance
        // it returns is stored before it is shown, so the callbacks below can close it.
        httpLoading = Utils.getHttpLoad(context,httpLoading,"登录中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        Map<String, Object> map = new HashMap<>();
        map.put("passCode", smsCode);
        map.put("mobile", address);
        // Mode 1 goes with the SMS code and a fixed password of "0". loginPwd calls the same
        // endpoint with mode 2, an empty passCode and the real password.
        map.put("mode", 1);
        map.put("password", "0");
        map.put("clientPlatform", brand);
        map.put("clientDeviceId", deviceId);
        map.put("appVersion", ver);
        // The push token is read from shared preferences under PUSH_DEVICE_TOKEN each time a
        // request is built.
        map.put("pushIdentifier", UtilSharedPreference.getStringValue(context, "PUSH_DEVICE_TOKEN"));
        map.put("brand", Utils.getDeviceBrand());
        map.put("phoneModel", Utils.getPhoneModel());
        map.put("systemVersion", Utils.getSystemVersion());
        // subscribeOn moves the request onto the io scheduler. observeOn delivers onNext and
        // onError on the main thread, where the view and the dialog are touched.
        ApiStore.createApi(ApiService.class).login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<LoginUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<LoginUserBean> loginUserBeanBaseResp) {
                        // Only code 200 reaches the view. Any other code still closes the dialog
                        // but reports nothing.
                        if(loginUserBeanBaseResp.code == 200){
                            view.loginOk(loginUserBeanBaseResp.data);
                        }
                        // The dialog is dismissed through the field first and only then cleared.
                        // Reversing the two would pass null to the dismiss call instead of the
                        // shown dialog.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        // The dialog is closed before branching, so every error path hides it.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        // Errors are sorted by their text. Text that names ApiException and
                        // contains 300 anywhere, even inside a longer number such as 13001, opens
                        // a new login screen instead of calling loginErr. Any other error shows
                        // its message.
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                // The cast requires context to be an Activity; any other Context
                                // throws ClassCastException here.
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                // A null message is dropped, so the view gets no callback at all.
                                if(e.getMessage()!=null)view.loginErr(e.getMessage());
                            }
                        }else{
                            if(e.getMessage()!=null)view.loginErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setPwd(String smsCode, String pwd,String address, int brand, String deviceId,String ver) {
        httpLoading = Utils.getHttpLoad(context,httpLoading,"修改中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        Map<String, Object> map = new HashMap<>();
        map.put("passCode", smsCode);
        map.put("mobile", address);
        map.put("password", pwd);
        map.put("clientPlatform", brand);
        map.put("clientDeviceId", deviceId);
        map.put("appVersion", ver);
        ApiStore.createApi(ApiService.class).updatePwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        if(baseResp.code == 200){
                            view.setPwdOk(baseResp.message);
                        }
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage()!=null)view.loginErr(e.getMessage());
                            }
                        }else{
                            if(e.getMessage()!=null)view.loginErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loginPwd(String pwd, String address, int brand, String deviceId, String ver) {
        httpLoading = Utils.getHttpLoad(context,httpLoading,"登录中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        Map<String, Object> map = new HashMap<>();
        map.put("passCode", "");
        map.put("mobile", address);
        map.put("mode", 2);
        map.put("password", pwd);
        map.put("clientPlatform", brand);
        map.put("clientDeviceId", deviceId);
        map.put("appVersion", ver);
        map.put("pushIdentifier", UtilSharedPreference.getStringValue(context, "PUSH_DEVICE_TOKEN"));
        map.put("brand", Utils.getDeviceBrand());
        map.put("phoneModel", Utils.getPhoneModel());
        map.put("systemVersion", Utils.getSystemVersion());
        ApiStore.createApi(ApiService.class).login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<LoginUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<LoginUserBean> loginUserBeanBaseResp) {
                        // Here the dialog is dismissed before the view is told, the reverse of the
                        // order in login.
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        if(loginUserBeanBaseResp.code == 200){
                            view.loginOk(loginUserBeanBaseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage()!=null)view.loginErr(e.getMessage());
                            }
                        }else{
                            if(e.getMessage()!=null)view.loginErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void downLoad(String url) {
        ApiStore.createApi(ApiService.class).download("http://cdn.example/FtUb_6LzmO8tKL-8eoWZwYDcCNuO")
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // With no observeOn, this read and the whole file write stay on the io
                        // thread of subscribeOn, off the main thread.
                        InputStream is = responseBody.byteStream();
                        // The file is written only when external storage is mounted. Otherwise the
                        // body is closed unread, which releases its connection.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            // The target is TestVideo/test.mp4 under the external storage root.
                            // mkdirs creates any missing folders, and its result is not checked.
                            String file = Environment.getExternalStorageDirectory()
                                    + File.separator + "TestVideo";
                            File folder = new File(file);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            File writFile = new File(file + "/test.mp4");
                            // writeFile closes the body's stream when it finishes.
                            writeFile(is, writFile);
                        } else {
                            responseBody.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSms(int smsType, String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("smsType", smsType);
        map.put("mobile", mobile);
        ApiStore.createApi(ApiService.class).getSmsCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        if(baseResp.code == 200){
                            // A sent code is announced through loginErr with a fixed text, because
                            // the View has no separate callback for it.
                            view.loginErr("已发送");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage()!=null)view.loginErr(e.getMessage());
                            }
                        }else{
                            if(e.getMessage()!=null)view.loginErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void thirdLogin(int type, LoginThirdBean loginThirdBean) {
        httpLoading = Utils.getHttpLoad(context,httpLoading,"登录中...");
        Utils.showOrDismissHttpDialogLoad(context, httpLoading, true);
        Map<String, Object> map = new HashMap<>();
        // A null unionid is replaced by an empty string on the caller's own bean, so the caller
        // sees the change after this call returns.
        if(loginThirdBean.unionid == null)loginThirdBean.unionid = "";
        map.put("authType", type);
        map.put("openid", loginThirdBean.openid);
        map.put("unionid", loginThirdBean.unionid);
        map.put("iconurl", loginThirdBean.iconurl);
        map.put("screenName", loginThirdBean.name);
        // clientPlatform is fixed at 2 here, while login and loginPwd take it from the brand
        // argument.
        map.put("clientPlatform", 2);
        map.put("clientDeviceId", UtilSharedPreference.getStringValue(context, "DEVICE_ID"));
        map.put("appVersion", Utils.getAppVersion());
        map.put("pushIdentifier", UtilSharedPreference.getStringValue(context, "PUSH_DEVICE_TOKEN"));
        map.put("brand", Utils.getDeviceBrand());
        map.put("phoneModel", Utils.getPhoneModel());
        map.put("systemVersion", Utils.getSystemVersion());
        ApiStore.createApi(ApiService.class).loginThird(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<LoginUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<LoginUserBean> loginUserBeanBaseResp) {
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        if(loginUserBeanBaseResp.code == 200){
                            // Success goes to thirdLoginOk rather than loginOk, so the view can
                            // handle third-party logins separately.
                            view.thirdLoginOk(loginUserBeanBaseResp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Test","e="+e.toString());
                        Utils.showOrDismissHttpDialogLoad(context, httpLoading, false);
                        httpLoading = null;
                        if(e.toString().contains("ApiException")){
                            if(e.toString().contains("300")){
                                Utils.goToLoginNew((Activity) context);
                            }else{
                                if(e.getMessage()!=null)view.loginErr(e.getMessage());
                            }
                        }else{
                            if(e.getMessage()!=null)view.loginErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //将InputStream写入文件
    private void writeFile(InputStream is, File file) {
        FileOutputStream fos = null;
        //删除已有的文件
        if (file.exists()) {
            // Any earlier file is removed first; the result of delete is not checked.
            file.delete();
        }

        try {
            //传入File实例创建FileOutputStream
            fos = new FileOutputStream(file);
            // Copies in chunks of at most 1024 bytes. A 2500-byte stream might read as 1024, 1024
            // and 452 bytes before read returns -1. len limits each write to the bytes actually
            // read.
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = is.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }

            fos.flush();

        } catch (IOException e) {
            Log.e("Test", "writeFile failed", e);
            // A failed copy deletes the partly written file; the error is only logged.
            file.delete();
        } finally {
            // Errors from closing are caught and ignored.
            try {
                //关闭资源
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
