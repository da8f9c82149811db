/*
 * Multi-type adapter item that can carry a nested TestDataBean list; getItemType turns type into a
 * layout key.
 */
package com.Calnotro.miao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ZhuiDataBean implements MultiItemEntity {

    /**
     * Starting at 1 means any type outside 1 to 4 falls back to TYPE_ONE, unless the one-argument
     * constructor set another value.
     */
    public int itemType =1;
    public int type;
    public  List<TestDataBean> list;
    public String name;
    public String pic;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public ZhuiDataBean(int itemType) {
        this.itemType = itemType;
    }

    public ZhuiDataBean(int type, String name, String pic) {

        this.type = type;
        this.name = name;
        this.pic = pic;
    }

    public ZhuiDataBean(int type, String name, String pic, List<TestDataBean> list) {

        this.type = type;
        this.name = name;
        this.pic = pic;
        this.list = list;
    }

    /**
     * Uses separate ifs rather than else-if, but type holds one value, so at most one branch
     * matches. For example, new ZhuiDataBean(2) keeps type 0 and returns 2.
     */
    @Override
    public int getItemType() {
        if (type == 1) {
            itemType = TYPE_ONE;

        }
        if (type == 2) {
            itemType = TYPE_TWO;

        }
        if (type == 3) {
            itemType = TYPE_THREE;

        }
        if (type == 4) {
            itemType = TYPE_FOUR;

        }
        return itemType;
    }
}
