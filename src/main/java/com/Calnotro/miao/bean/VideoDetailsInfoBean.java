package com.Calnotro.miao.bean;

import java.io.Serializable;

/**
 * Same series fields as RecommendBean plus totalNum, without author or videoList. The
 * types are separate, so copying between them goes field by field.
 */
public class VideoDetailsInfoBean implements Serializable {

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
    public int followed;
    public int shareCount;
    public int commentCount;
    public String createTime;
    public String updateTime;
    public String coverImg;
    public int totalNum; //总集数
    public String  avater;

}
