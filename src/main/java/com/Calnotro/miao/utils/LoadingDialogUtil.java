package com.Calnotro.miao.utils;

import android.app.Dialog;
import android.content.Context;

import com.Calnotro.miao.ui.HttpLoading;

/**
 * Builds the app's loading dialog: the spinning image and msg below it, closed only by dismiss.
 */
public class LoadingDialogUtil {

    public static Dialog createLoadingDialog(Context context, String msg) {
        return new HttpLoading(context, msg);
    }
}
