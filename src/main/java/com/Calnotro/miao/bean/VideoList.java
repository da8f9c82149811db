/*
 * Holds one episode entry for an upload list: metadata, a local videoPath, selection state and
 * upload progress. The class is Serializable.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;

public class VideoList  implements Serializable {

    public String title;
    public String coverImg;
    public String aliVideoId;
    public String description;
    public String videoPath;
    public int videoSeriesId;
    public int duration;
    public int index;
    public boolean isSelect;

    /**
     * Compared as a String, and the listed values differ in case, so equals checks must use the
     * exact spelling.
     */
    public String upLoadStatu;//upLoadSuccess 上传成功 uploadFail upLoadfail:上传失败    Uploading:上传中  uploadWait:等待
    public int totalPro;
    public int currentPro;

    @Override
    public String toString() {
        // Leaves out upLoadStatu, totalPro and currentPro.
        return "VideoList{" +
                "title='" + title + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", aliVideoId='" + aliVideoId + '\'' +
                ", description='" + description + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", videoSeriesId=" + videoSeriesId +
                ", duration=" + duration +
                ", index=" + index +
                ", isSelect=" + isSelect +
                '}';
    }
}
