/*
 * Holds one recommended video series as read from a response: series fields, counters, an
 * AuthorInfo and a list of RecommendVideoInfo episodes. The outer class and both nested types
 * implement Serializable, so the whole graph can be written with Java serialization.
 * RefresuUiEvent carries an instance as its videoData payload.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {

    public int id;
    public int videoCount;
    public int updateVideoCount;
    public int userId;
    public int categoryId;
    public String category;
    public int bookId;
    public int tagId;
    public String tag;
    public String title;
    public String description;
    public int review;
    public int exclusive;
    public int status;
    public int publish;
    public int platform;
    public int index;
    public int reviewTime;
    public int reviewUserId;
    public int publishType;
    public int publishTime;
    public String staff;
    public int playCount;
    public int followCount;
    public int likeCount;
    public int shareCount;
    public int commentCount;
    public String createTime;
    public String updateTime;
    public String coverImg;
    public int followed;
    /**
     * Stays null unless set. AuthorInfo is an inner class, so each instance holds a reference to
     * an enclosing RecommendBean, and serializing it also writes that enclosing bean.
     */
    public AuthorInfo author;
    /**
     * Stays null unless filled, so check it before iterating.
     */
    public List<RecommendVideoInfo> videoList;
    public String  avater;
    public boolean isClosed;
    /**
     * Not static, so code outside RecommendBean needs an enclosing instance to create one, as in
     * bean.new AuthorInfo().
     */
    public class AuthorInfo implements Serializable{

        public int id;
        public String kmId;
        public int likeCount;
        public int fansCount;
        public int followCount;
        public String nickName;
        public String createTime;
        public String avatar;
        public int forbiddenEndTime;
        public int disable;




    }
    /**
     * Static, unlike AuthorInfo, so it can be created without a RecommendBean. The sample below
     * lists the keys it maps.
     */
    public static class RecommendVideoInfo implements Serializable{
        /**
         * id : 148
         * videoSeriesId : 8
         * title : 至少得一片绿叶吧
         * description : 至少得一片绿叶吧
         * aliVideoId :
         * duration : 500
         * review : 1
         * publishType : 0
         * publishTime : 1583405202
         * index : 1
         * reviewTime : 1583405212
         * platform : 1
         * likeCount : 0
         * commentCount : 0
         * createTime : 2020-03-05 17:20:19
         * updateTime : 2020-03-05 17:20:19
         * playUrl :
         * coverImg :
         */

        public int id;
        public int videoSeriesId;
        public String title;
        public String description;
        public String aliVideoId;
        public int duration;
        public int review;
        public int publishType;
        public int publishTime;
        public int index;
        public int reviewTime;
        public int platform;
        public int likeCount;
        public int commentCount;
        public String createTime;
        public String updateTime;
        public String playUrl;
        public String coverImg;
        public String aliVideoInfo;

       public int liked;

    }
}
