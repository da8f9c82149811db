/*
 * Returns the OAID cached in BaseApplication when it reports support, otherwise a failure message
 * carrying BaseApplication's stored error code.
 */
package com.Calnotro.miao.utils.oaid;

import com.Calnotro.miao.BaseApplication;

/**
 * 设备唯一标识获取工具类
 */

public class DevicesUtil {

    public static String getOaid() {
        if (BaseApplication.isSupportOaid()) {
            return BaseApplication.getOaid();
        }
        else {
            return "获取失败，ErrorCode: " + BaseApplication.getErrorCode();
        }
    }
}
