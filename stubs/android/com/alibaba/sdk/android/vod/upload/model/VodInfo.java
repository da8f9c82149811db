// Replaces Aliyun VOD upload's VodInfo: the title given to an uploaded file.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
