/*
 * Serializable record of numeric ranking fields and string timestamps, plus one nested series
 * object that holds book details such as title, cover and category.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;

public class NovelRankingBean implements Serializable{
    public String createTime;
    public int dataType;
    public int id;
    public int period;
    public int type;
    public int rankDate;
    public NovelRankDataBean series;
    public int resourceId;
    public int sort;
    public int score;
    public String updateTime;

    /**
     * This is an inner class, not a static one, so each instance keeps a hidden reference to an
     * enclosing NovelRankingBean. Creating one needs an outer instance, and serializing it also
     * writes that outer object.
     */
    public class NovelRankDataBean implements Serializable{
        public String category;
        public int categoryId;
        public String coverImg;
        public String createTime;
        public String description;
        public int    id;
        public int    publish;
        public int    publishTime;
        public String tag;
        public int    tagId;
        public String title;
        public int    updateVideoCount;
        public int    userId;
        public int    bookId;
    }
}
