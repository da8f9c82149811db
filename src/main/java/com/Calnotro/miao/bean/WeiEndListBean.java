/*
 * Holds one video series record with the same fields as the series part of VideoDetailsInfoBean,
 * minus bookId, totalNum and avater, and is Serializable. It is a separate type, so data moves to
 * or from RecommendBean or VideoDetailsInfoBean only by copying field by field.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;

public class WeiEndListBean implements  Serializable {

    public int id;
    public int videoCount;
    public int updateVideoCount;
    public int userId;
    public int categoryId;
    public String category;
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
}
