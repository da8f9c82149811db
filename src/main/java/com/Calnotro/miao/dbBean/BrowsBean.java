/*
 * One greenDAO entity per watched series, recording the episode last viewed, the playback position
 * and whether the record has been uploaded. The entity is keyed by videoSeriesId, so there is at
 * most one row per series. The full constructor sets every field positionally, and the empty one
 * leaves strings null, isfollow 0 and isSend false. Counts and times are held as text, so callers
 * must parse them before doing arithmetic.
 */
package com.Calnotro.miao.dbBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One viewing-history row per series: the episode last watched and how far, kept until it is
 * sent to the server (isSend).
 */
@Entity
public class BrowsBean {

    /**
     * As the primary key, the series id allows only one stored record for each series.
     */
    @Id
    private String videoSeriesId;//剧id
    private String videoId;//视频id
    private String userId;//观看者id
    private String authId;//作者id
    private String name;//剧名
    private String img;//封面
    /**
     * Parse this before comparing: as text, "10" sorts before "9".
     */
    private String indexJ;//第几集
    private String updateCount;//已更新集数
    /**
     * For example, progress "90" with duration "1800" means 5% watched, once both are parsed to
     * numbers.
     */
    private String progress;//播放进度(秒)
    private String duration;//时长(秒)
    private String playTime;//观看时间(秒)
    /**
     * Unlike isSend, this flag is an int, so callers decide which values count as following.
     */
    private int isfollow;//是否追剧
    private boolean isSend;//是否已上传

    /**
     * Arguments are assigned in field order, so swapping two adjacent strings, such as videoId and
     * userId, still compiles but stores each value in the wrong field.
     */
    public BrowsBean(String videoSeriesId, String videoId, String userId, String authId,
            String name, String img, String indexJ, String updateCount, String progress,
            String duration, String playTime, int isfollow, boolean isSend) {
        this.videoSeriesId = videoSeriesId;
        this.videoId = videoId;
        this.userId = userId;
        this.authId = authId;
        this.name = name;
        this.img = img;
        this.indexJ = indexJ;
        this.updateCount = updateCount;
        this.progress = progress;
        this.duration = duration;
        this.playTime = playTime;
        this.isfollow = isfollow;
        this.isSend = isSend;
    }

    public BrowsBean() {
    }

    public String getVideoSeriesId() {
        return this.videoSeriesId;
    }

    public void setVideoSeriesId(String videoSeriesId) {
        this.videoSeriesId = videoSeriesId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthId() {
        return this.authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIndexJ() {
        return this.indexJ;
    }

    public void setIndexJ(String indexJ) {
        this.indexJ = indexJ;
    }

    public String getUpdateCount() {
        return this.updateCount;
    }

    public void setUpdateCount(String updateCount) {
        this.updateCount = updateCount;
    }

    public String getProgress() {
        return this.progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlayTime() {
        return this.playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getIsfollow() {
        return this.isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public boolean getIsSend() {
        return this.isSend;
    }

    /**
     * Only this setter and the full constructor change the upload flag, so nothing here clears it
     * after an upload.
     */
    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }
}
