/*
 * Describes one content card whose layout follows its style, with items holding the entries shown
 * in the card. getItemType maps style values 20 to 30 onto the TYPE constants for a multi-item
 * adapter. The card, its entries and their author, category and tag records all implement
 * Serializable, so a whole card can pass through Java serialization.
 */
package com.Calnotro.miao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class NovelCardBean implements Serializable, MultiItemEntity {

    public int id;
    public int sort;
    public int itemNum;
    public int itemCount;
    public int enable;
    public int style;
    public int type;
    public int showTitle;
    public String title;
    public String place;
    public String keyWord;
    public String description;
    public String createTime;
    public String updateTime;
    public List<NovleListBean> items;
    /**
     * Private and starting at TYPE20, it is read only through getItemType or toString.
     */
    private int itemType = TYPE20;
    public static final int TYPE20 = 20;
    public static final int TYPE21 = 21;
    public static final int TYPE22 = 22;
    public static final int TYPE23 = 23;
    public static final int TYPE24 = 24;
    public static final int TYPE25 = 25;
    public static final int TYPE26 = 26;
    public static final int TYPE27 = 27;
    public static final int TYPE28 = 28;
    public static final int TYPE29 = 29;
    public static final int TYPE30 = 30;



    @Override
    public int getItemType() {

        // Copies a matching style into itemType, e.g. style 24 returns 24. A style outside 20 to
        // 30, such as 5, returns the stored value, which is 20 unless an earlier call saw a
        // matching style.
        if (style == TYPE20) {
            itemType = TYPE20;
        }else if (style == TYPE21) {
            itemType = TYPE21;
        }else if (style == TYPE22) {
            itemType = TYPE22;
        }else if (style == TYPE23) {
            itemType = TYPE23;
        }else if (style == TYPE24) {
            itemType = TYPE24;
        }else if (style == TYPE25) {
            itemType = TYPE25;
        }else if (style == TYPE26) {
            itemType = TYPE26;
        }else if (style == TYPE27) {
            itemType = TYPE27;
        }else if (style == TYPE28) {
            itemType = TYPE28;
        }else if (style == TYPE29) {
            itemType = TYPE29;
        }else if (style == TYPE30) {
            itemType = TYPE30;
        }

        return itemType;
    }

    @Override
    public String toString() {
        // items prints through the list's own toString. NovleListBean defines no toString, so each
        // entry appears as its class name and hash code.
        return "NovelCardBean{" +
                "id=" + id +
                ", sort=" + sort +
                ", itemNum=" + itemNum +
                ", itemCount=" + itemCount +
                ", enable=" + enable +
                ", style=" + style +
                ", type=" + type +
                ", showTitle=" + showTitle +
                ", title='" + title + '\'' +
                ", place='" + place + '\'' +
                ", keyWord='" + keyWord + '\'' +
                ", description='" + description + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", items=" + items +
                ", itemType=" + itemType +
                '}';
    }

    /**
     * Static nested, so an entry can exist and be serialized without a card.
     */
    public static class NovleListBean implements Serializable {

        public int updateVideoCount;
        public String title;
        public int playCount;
        public AuthorBean author;
        public int followed;
        public int followCount;
        public int objectId;
        public int linkType;
        public String coverImg;
        public int exclusive;
        public int CommentCount;
        public int likeCount;
        public int bookId;
        public String subTitle;
        public String description;
        public int status;
        public NovelCategoryBean category;
        public NovelTagBean tag;
        public int shareCount;
        public String link;
        public int relatedId;
        /**
         * Separate from the card's private itemType and not read by getItemType.
         */
        public int itemType;


        /**
         * Non-static inner class, so each author holds a hidden reference to its enclosing entry.
         * Serializing an author therefore also writes that whole entry.
         */
        public class AuthorBean  implements  Serializable{

            public String kmId;
            public int fansCount;
            public String createTime;
            public int likeCount;
            public int disable;
            public int forbiddenEndTime;
            public String avatar;
            public int followCount;
            public int id;
            public String nickName;

        }

        public class NovelCategoryBean implements Serializable {
            public int id;
            public String name;
        }


        public class NovelTagBean implements Serializable {
           public int id;
            public String name;
        }
    }
}
