package com.Calnotro.miao;

import android.app.Application;

import com.Calnotro.miao.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application: one instance, reachable from everywhere, holding the device id state.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static boolean isSupportOaid = true;
    private static String oaid;
    private static int errorCode;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static String getOaid() {
        return oaid;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static void setIsSupportOaid(boolean isSupport) {
        isSupportOaid = isSupport;
    }

    public static void setIsSupportOaid(boolean isSupport, int code) {
        isSupportOaid = isSupport;
        errorCode = code;
    }

    /** Hands the "km:" text found on the clipboard on to MainActivity, which shows whose share it is. */
    public void setRefu(String clipboardContent) {
        EventBus.getDefault().post(new MessageEvent(clipboardContent));
    }
}
