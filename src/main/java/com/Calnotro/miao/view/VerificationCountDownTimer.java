/*
 * CountDownTimer with empty tick and finish callbacks. timerStart records the start time in the
 * static curMillis when firstInit is true and always clears the static FLAG_FIRST_IN. Both statics
 * are shared by every instance.
 */
package com.Calnotro.miao.view;

import android.os.CountDownTimer;

public class VerificationCountDownTimer extends CountDownTimer {

    public static boolean FLAG_FIRST_IN = true;

    public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {

    }

    public static long curMillis;

    /**
     * With firstInit false, curMillis keeps the earlier start time, so any elapsed time measured
     * from it still counts from the first start.
     */
    public void timerStart(boolean firstInit) {
        if (firstInit) {
            curMillis = System.currentTimeMillis();
        }
        FLAG_FIRST_IN = false;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
