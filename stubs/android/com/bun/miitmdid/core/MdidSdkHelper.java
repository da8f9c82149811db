// Stand-in for the MSA device-id SDK's helper (a device service, not rebuilt): like MdidSdk, answers
// 1008612 (device not supported) and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return MdidSdk.DEVICE_NOT_SUPPORTED;
    }
}
