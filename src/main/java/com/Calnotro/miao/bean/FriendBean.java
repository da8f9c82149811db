/*
 * User summary with avatar, nickname and video position identifiers.
 */
package com.Calnotro.miao.bean;

public class FriendBean {

    public int userId;
    public String avatar;
    public String nickName;
    public int videoId;
    public int videoSeriesId;
    public int vIndex;
}
