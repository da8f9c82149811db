/*
 * Page of comments: paging counts as strings plus a list of CommentInfoBean, each carrying its
 * author as CommentUserInfoBean and its replies as ReplyPageBean.ReplyInfoBean. Each level
 * overrides toString, so printing a page prints the whole tree.
 */
package com.Calnotro.miao.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentPageBean {

    public String pageNo;
    public String pageSize;
    public String totalPage;
    public String totalCount;
    public List<CommentInfoBean> list;

    @Override
    public String toString() {
        // The list prints through List.toString, which calls each CommentInfoBean.toString in
        // turn; a null list prints as null.
        return "CommentPageBean{" +
                "pageNo='" + pageNo + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", totalPage='" + totalPage + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", list=" + list +
                '}';
    }

    public static class CommentInfoBean {


        public int id;
        public int userId;
        public int quoteType;
        public int quoteId;
        public int assistId;
        public int contentType;
        public int status;
        public int role;
        public int replyCount;
        public int likeCount;
        public String content;
        public String createTime;
        public String updateTime;
        public CommentUserInfoBean user;
        /**
         * Starts as an empty ArrayList when the bean is built with new, so replies can be appended
         * without a null check.
         */
        public List<ReplyPageBean.ReplyInfoBean> reply = new ArrayList<>();
        /**
         * isShow and isEnd both start false and are printed by toString alongside the record
         * fields.
         */
        public boolean isShow = false;
        public boolean isEnd = false;

        @Override
        public String toString() {
            // Includes user and every reply, so the output grows with the number of replies.
            return "CommentInfoBean{" +
                    "id=" + id +
                    ", userId=" + userId +
                    ", quoteType=" + quoteType +
                    ", quoteId=" + quoteId +
                    ", assistId=" + assistId +
                    ", contentType=" + contentType +
                    ", status=" + status +
                    ", role=" + role +
                    ", replyCount=" + replyCount +
                    ", likeCount=" + likeCount +
                    ", content='" + content + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", user=" + user +
                    ", reply=" + reply +
                    ", isShow=" + isShow +
                    ", isEnd=" + isEnd +
                    '}';
        }

        /**
         * Author summary nested inside each comment.
         */
        public static class CommentUserInfoBean {

            public int id;
            public int likeCount;
            public int followCount;
            public int fansCount;
            public int disable;
            public int forbiddenEndTime;
            public String kmId;
            public String nickName;
            public String avatar;
            public String createTime;

            @Override
            public String toString() {
                // Strings are wrapped in single quotes and numbers printed bare, as in the other
                // toString methods here.
                return "CommentUserInfoBean{" +
                        "id=" + id +
                        ", likeCount=" + likeCount +
                        ", followCount=" + followCount +
                        ", fansCount=" + fansCount +
                        ", disable=" + disable +
                        ", forbiddenEndTime=" + forbiddenEndTime +
                        ", kmId='" + kmId + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", createTime='" + createTime + '\'' +
                        '}';
            }
        }
    }
}
