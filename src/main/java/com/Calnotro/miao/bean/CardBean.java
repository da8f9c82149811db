/*
 * Serializable home-page card that is also a multi-item entity, so a multi-type adapter picks its
 * layout from getItemType, which maps the style string, or the special type 1000, onto the TYPE
 * constants.
 */
package com.Calnotro.miao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CardBean implements Serializable,MultiItemEntity {


    public String id;
    public String title;
    public String description;
    public String keyWord;
    public String place;
    public String style;
    public String enable;
    public String sort;
    public String createTime;
    public String updateTime;
    public String itemNum;
    public String itemCount;
    public int type;
    public List<BannerBean> bannerList;
    /**
     * Series entries use CategoryVideoBean.CategoryVideoListBean, not the SeriesBean declared
     * below.
     */
    public List<CategoryVideoBean.CategoryVideoListBean> Series;

    /**
     * Cached result of getItemType; it starts at 0 and is only overwritten for styles 0 to 9.
     */
    private int itemType;


    @Override
    public int getItemType() {
        // type 1000 takes priority over style and returns TYPE10 without updating itemType.
        if (type == 1000) {
            return 10;
        }
        if ("0".equals(style)) {
            itemType = 0;
        } else if ("1".equals(style)) {
            itemType = 1;
        } else if ("2".equals(style)) {
            itemType = 2;
        } else if ("3".equals(style)) {
            itemType = 3;
        } else if ("4".equals(style)) {
            itemType = 4;
        } else if ("5".equals(style)) {
            itemType = 5;
        } else if ("6".equals(style)) {
            itemType = 6;
        } else if ("7".equals(style)) {
            itemType = 7;
        } else if ("8".equals(style)) {
            itemType = 8;
        } else if ("9".equals(style)) {
            itemType = 9;
        }

        // A null or unlisted style returns whatever itemType already held: 0 on the first call,
        // otherwise the last mapped style. Example: style 3 returns 3; if style later becomes 12,
        // the call still returns 3.
        return itemType ;
    }

    /**
     * These constants match the values getItemType returns.
     */
    public final static int TYPE0 = 0;
    public final static int TYPE1 = 1;
    public final static int TYPE2 = 2;
    public final static int TYPE3 = 3;
    public final static int TYPE4 = 4;
    public final static int TYPE5 = 5;
    public final static int TYPE6 = 6;
    public final static int TYPE7 = 7;
    public final static int TYPE8 = 8;
    public final static int TYPE9 = 9;
    public final static int TYPE10 = 10;


    /**
     * Non-static inner class, so each instance needs an enclosing CardBean.
     */
    public class SeriesBean {
        public int id;
        public String title;
        public String description;
        public String coverImg;
        public String tag;
        public String category;
        public String staff;
        public int status;
        public int playCount;
        public int likeCount;
        public int commentCount;
        public int shareCount;
        public int updateVideoCount;
        public int videoCount;
        public int platform;
        public String createTime;
        public String updateTime;
        public int categoryId;
        public int tagId;
        public int publish;
        public int reviewTime;
        public int reviewUserId;
        public int review;
        public int publishType;
        public int exclusive;
        public int userId;
        public int index;
        public int publishTime;
        public int followCount;	//收藏
        public int followed;
    }

    /**
     * Inside CardBean this name shadows com.Calnotro.miao.bean.BannerBean.
     */
    public static class BannerBean implements Serializable {
        /**
         * Because of this nested type, bannerList in CardBean holds records with title, img and
         * url.
         */
        public String title;
        public String img;
        public String url;
    }


}
