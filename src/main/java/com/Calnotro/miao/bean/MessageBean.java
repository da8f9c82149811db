/*
 * Models one page of a message list: paging values kept as strings, plus a list of entries. Each
 * entry has its own state flags, timestamps and an embedded user record.
 */
package com.Calnotro.miao.bean;

import java.util.List;

/**
 * 消息列表数据
 */

public class MessageBean {

    /**
     * All four paging values are strings, so they must be parsed before any arithmetic, such as
     * comparing pageNo with totalPage.
     */
    public String totalPage;
    public String totalCount;
    public String pageSize;
    public String pageNo;
    public List<MessageListBean> list;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing MessageBean.
     * Creating one with new needs an outer instance, as in page.new MessageListBean().
     */
    public class MessageListBean {


        /**
         * Also non-static, so a UserBean needs an enclosing MessageListBean.
         */
        public class UserBean {

            public String remark;
            public String id;
            public String userType;
            public String userLevel;
            public String deviceId;
            public String disable;
            public String nickName;
            public String preference;
            public String city;
            public String sex;
            public String mobile;
            public String avatar;
            public String kmId;

            public String birthday;
            public String channel;
            public String province;
            public String createTime;
            public String forbiddenEndTime;
            public String followCount;
            public String kmToken;
            public String likeCount;
            public String fansCount;
            public String platform;
            public String updateTime;
            public String nationality;


        }

        public String appPushState;
        public String entityType;
        public String msgType;
        public String entityId;
        public UserBean user;
        public String delState;
        public String delTime;
        public String messageId;
        public String readState;
        public String createTime;
        public String readTime;
        public String id;
        public String content;
        public String toUserId;
        public String updateTime;


    }
}
