/*
 * Holds one page of replies: paging counters as Strings and a list of ReplyInfoBean, each with
 * fromUser and toUser records. None of these types implements Serializable. The toString methods
 * nest into each other for logging.
 */
package com.Calnotro.miao.bean;

import java.util.List;

public class ReplyPageBean {

    /**
     * The paging values are Strings, so arithmetic such as comparing pageNo with totalPage needs
     * Integer.parseInt first, which throws on null or non-numeric text.
     */
    public String pageNo;
    public String pageSize;
    public String totalPage;
    public String totalCount;
    public List<ReplyInfoBean> list;

    @Override
    public String toString() {
        return "ReplyPageBean{" +
                "pageNo='" + pageNo + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", totalPage='" + totalPage + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ReplyInfoBean {

        public int id;
        public int quoteType;
        public int quoteId;
        public int topicId;
        public int topicType;
        public int assistId;
        public String content;
        public int contentType;
        public int quoteUserId;
        public int status;
        public String createTime;
        public String updateTime;
        public int likeCount;
        public ReplyUserInfoBean fromUser;
        public ReplyUserInfoBean toUser;
        /**
         * Starts false for every instance built with new, because the field initializer runs in
         * the constructor.
         */
        public boolean isAdd = false;
        public int role;//0:关注，1:是登录用户作为回应的书籍或视频剧的作者，0：该用户不是对应输籍或视频剧的作者
        public int fromUserId;
        public int toUserId;
        public int isDelete;//0:是被删除及点赞，1：是被删除
        public int  reviewUserId;

        @Override
        public String toString() {
            // Numbers are printed in quotes, so an id of 5 appears as id='5'. contentType, isAdd,
            // role, fromUserId, toUserId, isDelete and reviewUserId are not part of the output.
            return "ReplyInfoBean{" +
                    "id='" + id + '\'' +
                    ", quoteType='" + quoteType + '\'' +
                    ", quoteId='" + quoteId + '\'' +
                    ", topicId='" + topicId + '\'' +
                    ", topicType='" + topicType + '\'' +
                    ", assistId='" + assistId + '\'' +
                    ", content='" + content + '\'' +
                    ", quoteUserId='" + quoteUserId + '\'' +
                    ", status='" + status + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", likeCount='" + likeCount + '\'' +
                    ", fromUser=" + fromUser +
                    ", toUser=" + toUser +
                    '}';
        }

        /**
         * Has the same field set as RecommendBean.AuthorInfo but is a separate static type, so
         * values move between the two only by copying field by field. It has no toString, so
         * fromUser and toUser print as class name and hash code.
         */
        public static class ReplyUserInfoBean {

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
    }
}
