/*
 * Holds one page of episodes as VideoDetailsBean items. Each item also serves as a multi-type
 * adapter item and as a local upload record, with path, status and progress fields. Both types
 * implement Serializable. Serializing an item also writes its info bean and every CardBean in
 * list, so those must be Serializable as well.
 */
package com.Calnotro.miao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class VideoDetailsListBean implements Serializable {

    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
    public List<VideoDetailsBean> list;

    /**
     * getItemType returns itemType unchanged, so whoever builds the item must set it. A new
     * instance reports 0, which equals TYPE_BROWSER.
     */
    public static class VideoDetailsBean implements MultiItemEntity ,Serializable {
        public int itemType;
        public static final int TYPE_BROWSER = 0;
        public static final int TYPE_ME = 1;
        /**
         * Static and not final, so one value is shared by every VideoDetailsBean, and an
         * assignment anywhere changes it for all of them.
         */
        public static int TYPE;
        public  VideoDetailsInfoBean info;
        public List<CardBean> list;
        public  boolean isSelect;
        public int id;
        public int videoSeriesId;
        public int duration;
        public int review;
        public int publishType;
        public int publishTime;
        public int index;
        public int reviewTime;
        public int reviewUserId;
        public int  commentCount;
        public int platform;
        public int  liked;
        public int  likeCount;
        public String title;
        public String aliVideoId;
        public String description;
        public String playUrl;
        public String coverImg;
        public String createTime;
        public String updateTime;
        public String aliVideoInfo;

        public String localVideoPath;// 本地视频地址
        /**
         * Matched as plain Strings, so comparisons must use the exact spelling and case given in
         * the comment, because equals is case-sensitive.
         */
        public String uploadStatus;// upLoadSuccess ,uploadFail ,uploading
        /**
         * Two independent counters that nothing here keeps in order. A percentage such as
         * currentPro * 100 / totalPro uses int division, so 30 of 120 gives 25, and it throws
         * ArithmeticException when totalPro is 0.
         */
        public int totalPro;
        public int currentPro;
        public int unlockType;       //0:仅本集免费 1：APP仅免费播放1分钟 2：APP免费播放2集 3：仅广告免费播放 ,6:本剧整集免费，
        public int canPlay; //  1：追剧不可播放本集  0，要播放的剧集可播放本集

        @Override
        public String toString() {
            // Calls toString on info and on list, so the output expands every nested CardBean; it
            // also includes the upload and unlock fields.
            return "VideoDetailsBean{" +
                    "itemType=" + itemType +
                    ", info=" + info +
                    ", list=" + list +
                    ", isSelect=" + isSelect +
                    ", id=" + id +
                    ", videoSeriesId=" + videoSeriesId +
                    ", duration=" + duration +
                    ", review=" + review +
                    ", publishType=" + publishType +
                    ", publishTime=" + publishTime +
                    ", index=" + index +
                    ", reviewTime=" + reviewTime +
                    ", reviewUserId=" + reviewUserId +
                    ", commentCount=" + commentCount +
                    ", platform=" + platform +
                    ", liked=" + liked +
                    ", likeCount=" + likeCount +
                    ", title='" + title + '\'' +
                    ", aliVideoId='" + aliVideoId + '\'' +
                    ", description='" + description + '\'' +
                    ", playUrl='" + playUrl + '\'' +
                    ", coverImg='" + coverImg + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", aliVideoInfo='" + aliVideoInfo + '\'' +
                    ", localVideoPath='" + localVideoPath + '\'' +
                    ", uploadStatus='" + uploadStatus + '\'' +
                    ", totalPro=" + totalPro +
                    ", currentPro=" + currentPro +
                    ", unlockType=" + unlockType +
                    ", canPlay=" + canPlay +
                    '}';
        }

        @Override
        public int getItemType() {

            return itemType;
        }
    }

}
