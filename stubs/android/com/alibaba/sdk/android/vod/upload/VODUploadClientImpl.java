// Replaces Aliyun VOD upload's VODUploadClientImpl: uploads each added file in turn. For each file
// it calls onUploadStarted, where the caller gives the voucher's auth and address; the file's bytes
// are then sent with HttpURLConnection as an HTTP PUT to the address (a URL), with the auth in the
// Authorization header, on a background thread (buffered, so that a kept-alive connection the server
// has closed is retried on a new one). A 2xx answer is success, 401/403 an expired token,
// anything else a failure; every callback runs on the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    /** Index in files of the next file to upload. */
    private int next;
    private boolean running;
    private String uploadAuth;
    private String uploadAddress;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void start() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    running = true;
                    uploadNext();
                }
            }
        });
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }

    @Override
    public void clearFiles() {
        files.clear();
        next = 0;
    }

    private void uploadNext() {
        if (next >= files.size()) {
            running = false;
            return;
        }
        final UploadFileInfo info = files.get(next++);
        uploadAuth = null;
        uploadAddress = null;
        callback.onUploadStarted(info);
        final String auth = uploadAuth;
        final String address = uploadAddress;
        new Thread() {
            @Override
            public void run() {
                try {
                    final int code = put(info, auth, address);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code / 100 == 2) {
                                callback.onUploadSucceed(info);
                            } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                                running = false;
                                callback.onUploadTokenExpired();
                                return;
                            } else {
                                callback.onUploadFailed(info, String.valueOf(code), "HTTP " + code);
                            }
                            uploadNext();
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadFailed(info, e.getClass().getSimpleName(), e.getMessage());
                            uploadNext();
                        }
                    });
                }
            }
        }.start();
    }

    /** Sends the file and returns the HTTP status. */
    private int put(final UploadFileInfo info, String auth, String address) throws IOException {
        File file = new File(info.getFilePath());
        final long total = file.length();
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        conn.setRequestProperty("Authorization", auth);
        conn.setRequestProperty("Connection", "close");
        InputStream in = new FileInputStream(file);
        OutputStream out = conn.getOutputStream();
        byte[] buffer = new byte[64 * 1024];
        int read;
        long sent = 0;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            sent += read;
            final long uploaded = sent;
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadProgress(info, uploaded, total);
                }
            });
        }
        in.close();
        out.close();
        int code = conn.getResponseCode();
        conn.disconnect();
        return code;
    }
}
