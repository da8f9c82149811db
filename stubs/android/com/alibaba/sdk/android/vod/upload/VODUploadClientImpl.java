// Replaces Aliyun VOD upload's VODUploadClientImpl: uploads each added file in turn. For each file
// it calls onUploadStarted, where the caller gives the voucher's auth and address; the file's bytes
// are then sent with OkHttp as an HTTP PUT to the address (a URL), with the auth in the
// Authorization header, on a background thread. A 2xx answer is success, 401/403 an expired token,
// anything else a failure; every callback runs on the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class VODUploadClientImpl implements VODUploadClient {

    /** The uploads' own HTTP client: a request on a kept-alive connection that has closed is sent again on a new one. */
    private static final OkHttpClient HTTP = new OkHttpClient();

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
        final File file = new File(info.getFilePath());
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = file.length();
                try (Source in = Okio.source(file)) {
                    long read;
                    long sent = 0;
                    while ((read = in.read(sink.buffer(), 64 * 1024)) != -1) {
                        sink.flush();
                        sent += read;
                        final long uploaded = sent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onUploadProgress(info, uploaded, total);
                            }
                        });
                    }
                }
            }
        };
        Request request = new Request.Builder().url(address).header("Authorization", auth).put(body).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return response.code();
        }
    }
}
