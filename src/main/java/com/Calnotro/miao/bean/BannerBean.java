/*
 * Serializable banner record with public fields for placement, type, link and publish times; being
 * Serializable lets it travel in an Intent or Bundle.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    public int id;
    public String createTime;
    public String updateTime;
    public int publish;
    public int place;
    public int type;
    public int relatedID;
    public String link;
    public String description;
    public String title;
    public String url;
    public int unpublishTime;
    public int sort;
    public int publishTime;
}
