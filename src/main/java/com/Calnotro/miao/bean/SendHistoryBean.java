/*
 * Holds one playback-history record whose keys match the JSON sample below, plus indexJ, isfollow
 * and playTime.
 */
package com.Calnotro.miao.bean;

public class SendHistoryBean {

    /**
     * {"userId":8,"videoSeriesId":4,"videoId":17,"index":10,"progress":1236,"duration":29198}
     */

    public int userId;
    public int videoId;
    public int videoSeriesId;
    public int index;
    public int progress;
    public int duration;
    public int indexJ;
    public int isfollow;
    /**
     * The only long field among the ints; toString leaves out both this field and indexJ.
     */
    public long playTime;

    @Override
    public String toString() {
        return "SendHistoryBean{" +
                "userId=" + userId +
                ", videoId=" + videoId +
                ", videoSeriesId=" + videoSeriesId +
                ", index=" + index +
                ", progress=" + progress +
                ", duration=" + duration +
                ", isfollow=" + isfollow +
                '}';
    }
}
