/*
 * Holds one page of order records with the same paging counters as NovelMoreBean, each record a
 * flat serializable row.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable{

    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
    public List<OrderBeanList> list;

    /**
     * Static nested, so a row can be created and serialized without an OrderBean instance.
     */
    public static class OrderBeanList implements Serializable{
        public int id;
        public String trade_No;
        public int amount;
        public int payChannel;
        public int videoSeriesId;
        public int videoId;
        public int type;
        public String createTime;
        public int isPay;
        public int userId;
        public int vIndex;
        public String updateTime;
        public int platform;
    }
}
