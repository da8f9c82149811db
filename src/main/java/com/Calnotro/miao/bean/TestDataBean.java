/*
 * List item for a multi-type adapter from the BaseRecyclerViewAdapterHelper library, which calls
 * getItemType to pick a layout.
 */
package com.Calnotro.miao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TestDataBean implements MultiItemEntity{

    public String name;
    public String pic;
    public boolean isTest;
    public static final int TYPE_BROWSER = 1;
    public static final int TYPE_ME = 2;
    public static final int TYPE_ADD = 3;
    public static final int TYPE_NORMAL = 4;
    public int itemType;

    public int type;


    public TestDataBean(int type, String name, String pic, boolean isTest) {
        this.itemType = itemType;
        this.type = type;
        this.name = name;
        this.pic = pic;
        this.isTest = isTest;

    }

    public TestDataBean(int type, String name, String pic) {

        this.type = type;
        this.name = name;
        this.pic = pic;

    }



    public TestDataBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Maps types 1 to 4 onto the constant of the same value and stores it in itemType as a side
     * effect. Any other type returns itemType unchanged. So new TestDataBean(3) keeps type 0 and
     * returns 3, while the three-argument form with type 7 returns 0.
     */
    @Override
    public int getItemType() {
        if (type == 1) {
            itemType = TYPE_BROWSER;
        } else if (type == 2) {
            itemType = TYPE_ME;
        }else if (type == 3) {
            itemType = TYPE_ADD;
        }else if (type == 4) {
            itemType = TYPE_NORMAL;
        }
        return itemType;
    }
}
