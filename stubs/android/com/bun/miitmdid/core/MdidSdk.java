// Stand-in for the MSA device-id SDK (a device service, not rebuilt): this device offers no ids,
// so InitSdk answers 1008612 (device not supported) and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {

    static final int DEVICE_NOT_SUPPORTED = 1008612;

    public int InitSdk(Context context, IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }
}
