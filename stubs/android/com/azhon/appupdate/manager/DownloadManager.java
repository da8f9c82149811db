// Replaces AppUpdate's DownloadManager: when the given version code is newer than the app's it
// offers the update in a dialog, then downloads the APK with HttpURLConnection on a background
// thread into the app's external (or internal) cache dir, reporting to the download listener on
// the main thread, with an optional progress notification, and opens the installer when done.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static final String CHANNEL = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private static final int BUTTON_COLOR = 0xFF3F7FE0;
    private static DownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkUrl;
    private String apkName;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    /** Unset means download without comparing versions. */
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String apkDescription = "";

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /**
     * Unlike AppUpdate, this stub does not check its parameters up front: an empty apkUrl or
     * apkName, or an unset smallIcon, is not rejected here, whereas the library throws
     * IllegalArgumentException.
     */
    public void download() {
        if (apkVersionCode == Integer.MIN_VALUE) {
            startDownload();
            return;
        }
        if (apkVersionCode <= currentVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        final UpdateConfiguration config = configuration;
        // A plain AlertDialog stands in for the library's own update dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!config.forcedUpgrade)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (config.buttonClickListener != null) {
                            config.buttonClickListener.onButtonClick(OnButtonClickListener.UPDATE);
                        }
                        startDownload();
                    }
                });
        if (!config.forcedUpgrade) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (config.buttonClickListener != null) {
                        config.buttonClickListener.onButtonClick(OnButtonClickListener.CANCEL);
                    }
                }
            });
        }
        AlertDialog dialog = builder.show();
        if (config.dialogButtonTextColor != 0) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null) {
                    button.setTextColor(config.dialogButtonTextColor);
                    button.setBackgroundColor(BUTTON_COLOR);
                }
            }
        }
    }

    /** Lets go of the caller's context and of the configuration, which holds its listeners. */
    public void release() {
        context = null;
        configuration = new UpdateConfiguration();
    }

    private int currentVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void startDownload() {
        final UpdateConfiguration config = configuration;
        final Context app = context.getApplicationContext();
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        final File apk = new File(dir, apkName);
        final String url = apkUrl;
        final NotificationCompat.Builder notification = config.showNotification ? notification(app) : null;
        if (config.onDownloadListener != null) {
            config.onDownloadListener.start();
        }
        if (config.showBgdToast) {
            Toast.makeText(app, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        // The download runs on a bare thread here, not in the library's download service.
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                    }
                    final int max = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    int read;
                    int total = 0;
                    int lastStep = -1;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                        // Reported at each whole percent, or every 64 KiB when the length is unknown.
                        int step = max > 0 ? (int) (total * 100L / max) : total >> 16;
                        if (step != lastStep) {
                            lastStep = step;
                            final int progress = total;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (notification != null) {
                                        showNotification(app, notification.setProgress(Math.max(max, 0), progress, max <= 0));
                                    }
                                    if (config.onDownloadListener != null) {
                                        config.onDownloadListener.downloading(max, progress);
                                    }
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (notification != null) {
                                showNotification(app, notification.setContentTitle("下载完成").setProgress(0, 0, false));
                            }
                            if (config.onDownloadListener != null) {
                                config.onDownloadListener.done(apk);
                            }
                            if (config.jumpInstallPage) {
                                Intent install = new Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                app.startActivity(install);
                            }
                        }
                    });
                } catch (final IOException e) {
                    if (config.enableLog) {
                        Log.e("AppUpdate", "download failed", e);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (notification != null) {
                                showNotification(app, notification.setContentTitle("下载失败").setProgress(0, 0, false));
                            }
                            if (config.onDownloadListener != null) {
                                config.onDownloadListener.error(e);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private NotificationCompat.Builder notification(Context app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(smallIcon)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true);
    }

    private static void showNotification(Context app, NotificationCompat.Builder notification) {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, notification.build());
    }
}
