package com.Calnotro.miao.utils.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the permissions that picking, recording and uploading videos and pictures need, and asks
 * for the missing ones.
 */
public class PermissionChecker {

    public static final int PERMISSION_REQUEST_CODE = 1000;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when every permission is granted. Otherwise the missing ones are requested from the
     * user and false is returned; the action can be tried again once they are granted.
     */
    public boolean checkPermission() {
        List<String> lacks = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        if (lacks.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, lacks.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return false;
    }
}
