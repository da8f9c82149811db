/*
 * Holds one page of series entries in which every value, paging counters and ids included, is a
 * String. Numeric use therefore needs Integer.parseInt, which throws on null or non-numeric text.
 * The entries are a static nested type with no toString.
 */
package com.Calnotro.miao.bean;

import java.util.List;

public class XuanJiVideoBean {

    public String pageNo;
    public String pageSize;
    public String totalPage;
    public String totalCount;
    public List<XuanJiVideoListBean> list;

    public static class XuanJiVideoListBean {

        public String id;
        public String userId;
        public String categoryId;
        public String tag;
        public String title;
        public String description;
        public String review;
        public String exclusive;
        public String status;
        public String publish;
        public String reviewTime;
        public String reviewUserId;
        public String staff;
        public String playCount;
        public String followCount;
        public String likeCount;
        public String createTime;
        public String updateTime;
        public String coverImg;
        public String videoCount;
    }
}
