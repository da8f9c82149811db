/*
 * Holds four strings: openid, unionid, iconurl and name. toString prints them in that order, with
 * each value in single quotes.
 */
package com.Calnotro.miao.bean;

public class LoginThirdBean {

    public String openid;
    public String unionid;
    public String iconurl;
    public String name;


    @Override
    public String toString() {
        // A null field prints as the text null, e.g. name='null'.
        return "LoginThirdBean{" +
                "openid='" + openid + '\'' +
                ", unionid='" + unionid + '\'' +
                ", iconurl='" + iconurl + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
