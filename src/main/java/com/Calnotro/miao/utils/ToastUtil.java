/*
 * Shows messages through one shared static Toast that is created on first use and afterwards only
 * given new text, so repeated calls replace the visible message instead of queueing new toasts.
 * The method that creates the Toast fixes its duration and, for the centered variants, its
 * gravity; reset clears it so that the next call creates a fresh one. On the main thread,
 * showShortToast also starts a 700 ms timer that cancels the toast early.
 */
package com.Calnotro.miao.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.Calnotro.miao.BaseApplication;

/**
 * 类名称：ToastUtil
 * 说明：优化公用toast
 */
public class ToastUtil {

    public static void showShortToast(final String msg) {
        if (Utils.isMainThread()) {
            if (BaseApplication.getInstance() != null) {
                // The timer is cancelled and restarted on every call, so only the latest message
                // gets the full 700 ms before cancleToast hides it.
                if (timeCount == null) {
                    timeCount = new TimeCount(700, 700);
                }
                timeCount.cancel();
                if (toast == null) {
                    toast = Toast.makeText(BaseApplication.getInstance(), null, Toast.LENGTH_SHORT);
                    toast.setText(msg);
                } else {
                    toast.setText(msg);
                }
                toast.show();
                timeCount.start();

            }
        } else {
            // Each call from a background thread posts the toast to the main Looper so it can be
            // shown there, and it never starts the timer.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (BaseApplication.getInstance() != null) {
                        if (toast == null) {
                            toast = Toast.makeText(BaseApplication.getInstance(), null, Toast.LENGTH_SHORT);
                            toast.setText(msg);
                        } else {
                            toast.setText(msg);
                        }
                        toast.show();
                    }
                }
            });
        }

    }

    // toast居中显示
    public static void showShortToastCenter(String s) {
        if (BaseApplication.getInstance() != null) {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getInstance(), null, Toast.LENGTH_SHORT);
                // Gravity is set only when this call creates the Toast; if another method created
                // it, the message keeps that Toast's existing placement and duration.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setText(s);

            } else {
                toast.setText(s);
            }
            toast.show();
        }
    }

    /**
     * Shared by every show method, by cancleToast and by reset.
     */
    private static Toast toast = null;

    // 长时长显示
    public static void showLongToast(String s) {
        if (BaseApplication.getInstance() != null) {
            if (toast == null) {
                // LENGTH_LONG takes effect only when this call creates the Toast.
                toast = Toast.makeText(BaseApplication.getInstance(), null, Toast.LENGTH_LONG);
                toast.setText(s);

            } else {
                toast.setText(s);
            }
            toast.show();
        }

    }

    public static void showLongToastCenter(String s) {
        if (BaseApplication.getInstance() != null) {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getInstance(), null, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setText(s);

            } else {
                toast.setText(s);
            }
            toast.show();
        }
    }

    /**
     * Does nothing while no Toast exists; TimeCount.onFinish also calls it.
     */
    public static void cancleToast() {
        if (BaseApplication.getInstance() != null) {
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    public static void reset() {
        toast = null;
    }

    // 使用计时器到时取消toast
    private static TimeCount timeCount;

    static class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // The interval equals the total time, so onTick does no work and only onFinish
            // matters.
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { //计时完毕时触发
            ToastUtil.cancleToast();
            Log.d("Test", "onFinish onFinish onFinish");
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
