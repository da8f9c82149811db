/*
 * Reports whether any of the given runtime permissions is denied, checking each one against the
 * application instance.
 */
package com.Calnotro.miao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.Calnotro.miao.BaseApplication;

/**
 * 类名称：PermissionsChecker
 * 说明：授权权限校验规则
 */
public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = BaseApplication.getInstance();
    }

    /**
     * 判断权限集合，缺少任一权限即返回true
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; an empty argument list yields false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少某个权限
     */
    private boolean lacksPermission(String permission) {
        // Only PERMISSION_DENIED counts as lacking, so a granted permission counts as held.
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
