/*
 * Holds a user profile. Most fields, counts and ids included, are Strings, so numeric use needs
 * parsing; rewardCoin, uploadVideoConfig and shareUserId are ints. Implements Serializable, so the
 * profile can be written whole with Java serialization.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    public String id;
    public String kmId;
    public String likeCount;
    public String fansCount;
    public String followCount;
    public String nickName;
    public String createTime;
    public String avatar;
    public String userLevel;
    public String userType;
    public String nationality;
    public String preference;
    public String province;
    public String city;
    public String sex;
    public String birthday;
    public String disable;
    public String mobile;
    public String remark;
    public String forbiddenEndTime;
    public String kmToken;
    public String userCode;
    public String updateTime;
    public String deviceId;
    public String channel;
    public String platform;
    public int rewardCoin;
    public int uploadVideoConfig;//代表这个用户设备登录的次数，
    public int  shareUserId;

}
