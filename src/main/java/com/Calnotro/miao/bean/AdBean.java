/*
 * Plain ad record with public fields; the nested AdContentBean holds only a link and is not
 * referenced by AdBean's own fields.
 */
package com.Calnotro.miao.bean;

public class AdBean {

    public int id;
    public String createTime;
    public String updateTime;
    public int type;
    public String title;
    public String url;
    public String link;
    public int unpublishTime;
    public int publishTime;
    public int enable;
    public int positionId;
    public int contentType;
    public int relatedID;
    public String content;

    public static class AdContentBean {

        public String link;
    }
}
