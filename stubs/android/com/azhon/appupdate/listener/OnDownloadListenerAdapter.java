// Replaces AppUpdate's OnDownloadListenerAdapter: the download's start, progress (bytes of max;
// max is -1 when the server gives no length), finished file and failure, on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public abstract class OnDownloadListenerAdapter {

    public void start() {
    }

    public void downloading(int max, int progress) {
    }

    public void done(File apk) {
    }

    public void error(Exception e) {
    }
}
