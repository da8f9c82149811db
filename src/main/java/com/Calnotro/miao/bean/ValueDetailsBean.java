/*
 * Holds one page of score records: int paging counters and a list of ValueListBean entries whose
 * keys match the JSON samples below. The paging values are taken as given; in the sample, 14
 * entries with a page size of 20 fit in a single page, matching totalPage 1.
 */
package com.Calnotro.miao.bean;

import java.util.List;

public class ValueDetailsBean {


    /**
     * pageNo : 1
     * pageSize : 20
     * totalPage : 1
     * totalCount : 14
     * list : [{"id":185,"userId":3,"videoId":17,"seriesId":4,"score":-100,"integralType":2,"description":"快乐币值兑换视频:1","info":"","createTime":"2020-03-04 23:04:17","autherId":11,"videoIndex":1},{"id":184,"userId":3,"videoId":17,"seriesId":4,"score":100,"integralType":9,"description":"系统补偿,视频:1","info":"","createTime":"2020-03-02 18:13:42","autherId":11,"videoIndex":1},{"id":183,"userId":3,"videoId":17,"seriesId":4,"score":100,"integralType":5,"description":"广告奖励,视频:1","info":"","createTime":"2020-03-02 18:13:37","autherId":11,"videoIndex":1},{"id":182,"userId":3,"videoId":17,"seriesId":4,"score":100,"integralType":4,"description":"五星好评:4","info":"","createTime":"2020-03-02 18:13:32","autherId":11,"videoIndex":1},{"id":159,"userId":3,"videoId":16,"seriesId":4,"score":20,"integralType":1,"description":"快乐币值赞剧:2","info":"","createTime":"2020-02-29 23:05:27","autherId":14,"videoIndex":1},{"id":158,"userId":3,"videoId":14,"seriesId":2,"score":20,"integralType":1,"description":"快乐币值赞剧:3","info":"","createTime":"2020-02-29 23:05:04","autherId":14,"videoIndex":1},{"id":157,"userId":3,"videoId":7,"seriesId":22,"score":30,"integralType":11,"description":"快乐币值追剧:5","info":"","createTime":"2020-02-29 22:52:43","autherId":26,"videoIndex":1},{"id":156,"userId":3,"videoId":5,"seriesId":21,"score":40,"integralType":11,"description":"快乐币值追剧:8","info":"","createTime":"2020-02-29 22:52:33","autherId":27,"videoIndex":1},{"id":155,"userId":3,"videoId":3,"seriesId":1,"score":50,"integralType":11,"description":"快乐币值追剧:13","info":"","createTime":"2020-02-29 22:52:24","autherId":37,"videoIndex":1},{"id":154,"userId":3,"videoId":14,"seriesId":2,"score":20,"integralType":11,"description":"快乐币值追剧:3","info":"","createTime":"2020-02-29 22:52:18","autherId":14,"videoIndex":1},{"id":153,"userId":3,"videoId":16,"seriesId":4,"score":20,"integralType":11,"description":"快乐币值追剧:2","info":"","createTime":"2020-02-29 22:52:12","autherId":14,"videoIndex":1},{"id":152,"userId":3,"videoId":9,"seriesId":24,"score":30,"integralType":11,"description":"快乐币值追剧:5","info":"","createTime":"2020-02-29 22:52:02","autherId":28,"videoIndex":1},{"id":151,"userId":3,"videoId":7,"seriesId":22,"score":30,"integralType":11,"description":"快乐币值追剧:5","info":"","createTime":"2020-02-29 22:51:54","autherId":26,"videoIndex":1},{"id":150,"userId":3,"videoId":5,"seriesId":21,"score":40,"integralType":11,"description":"快乐币值追剧:8","info":"","createTime":"2020-02-29 22:51:47","autherId":27,"videoIndex":1}]
     */

    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
    /**
     * Stays null unless filled, so check it for null before reading its size.
     */
    public List<ValueListBean> list;

    /**
     * Static nested, so an entry can exist without a ValueDetailsBean. Neither type implements
     * Serializable.
     */
    public static class ValueListBean {
        /**
         * id : 185
         * userId : 3
         * videoId : 17
         * seriesId : 4
         * score : -100
         * integralType : 2
         * description : 快乐币值兑换视频:1
         * info :
         * createTime : 2020-03-04 23:04:17
         * autherId : 11
         * videoIndex : 1
         */

        public int id;
        public int userId;
        public int videoId;
        public int seriesId;
        /**
         * Signed: the sample's first entry is -100 and the rest are positive, and summing score
         * over all 14 sample entries gives 500.
         */
        public int score;
        public int integralType;
        public String description;
        /**
         * Empty in every sample record, so code that reads it should accept an empty String.
         */
        public String info;
        public String createTime;
        /**
         * Spelled autherId, which must match the incoming key exactly for name-based mapping.
         */
        public int autherId;
        public int videoIndex;
        /**
         * Absent from the sample records, so it stays at its default of 0 when the source omits
         * it.
         */
        public int  bis_type;
    }
}
