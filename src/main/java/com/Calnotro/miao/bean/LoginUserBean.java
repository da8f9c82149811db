/*
 * Groups a UserInfo profile, its list of BindAccounts and three int arrays into one object graph.
 * Every class in it implements Serializable, so the whole graph can be written with Java
 * serialization.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;
import java.util.List;

public class LoginUserBean  implements Serializable {

    public UserInfo userInfo;
    public int[] videoLikeList;
    public int[] vserFollowList;
    public int[] videoFollowList;

    /**
     * Static nested, so it serializes without an enclosing LoginUserBean. Nearly all fields are
     * strings, counts included, so numeric use needs parsing first.
     */
    public static class UserInfo implements Serializable {

        public String createTime;
        public String avatar;
        public String fansCount;
        public String disable;
        public String preference;
        public String followCount;
        public String remark;
        public String id;
        public String birthday;
        public String city;
        public String province;
        public String kmToken;
        public String updateTime;
        public String deviceId;
        public String nickName;
        public String nationality;
        public String sex;
        public String forbiddenEndTime;
        public String mobile;
        public String userType;
        public String userLevel;
        public String channel;
        public String platform;
        public String likeCount;
        public String kmId;
        public String userCode;

        /**
         * Java serialization also writes this list, so the List implementation stored here must
         * itself be serializable.
         */
        public List<BindAccounts> bindAccounts;

        public int shareUserId ;

        /**
         * Unlike in UserInfo, its ids and times are ints rather than strings.
         */
        public static class BindAccounts implements Serializable {

            public int id;
            public int userId;
            public int authType;
            public String extraData;
            public String openid;
            public String unionid;
            public int createTime;
            public int updateTime;

        }
    }
}
