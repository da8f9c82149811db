/*
 * Serializable page of CategoryVideoListBean items with paging counts as strings; each item is a
 * multi-item entity whose view type comes from its type field.
 */
package com.Calnotro.miao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CategoryVideoBean implements Serializable {

    public String totalCount;
    public String pageNo;
    public String pageSize;
    public String totalPage;
    public List<CategoryVideoListBean> list;

    public static class CategoryVideoListBean implements MultiItemEntity, Serializable {
        public final static int TYPE_ADD = 1;
        public final static int TYPE_NORMAL = 2;

        public boolean isAttention = false;
        /**
         * Set by the int constructor, but every getItemType call overwrites it.
         */
        public int itemType;

        public int id;
        public String title;
        public String description;//简介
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
        public int type;
        public int reviewTime;
        public int reviewUserId;
        public int review;
        public int publishType;
        public int exclusive;
        public int userId;
        public int index;
        public int publishTime;
        public int followCount; //动漫收藏数
        public int followed;
        public String avater;

        public int bookId;  //小说id
        public int totalNum;//小说总章节数
        /**
         * Leaves itemType at 0 until getItemType runs.
         */
        public CategoryVideoListBean(){

        }

        public CategoryVideoListBean(int itemType){
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            // Only type 1 maps to TYPE_ADD; any other value, including the default 0, gives
            // TYPE_NORMAL. Example: new CategoryVideoListBean(TYPE_ADD) with type 0 returns
            // TYPE_NORMAL.
            if (type == 1){
                itemType = TYPE_ADD;
            }else {
                itemType = TYPE_NORMAL;
            }
            return itemType;
        }
    }
}
