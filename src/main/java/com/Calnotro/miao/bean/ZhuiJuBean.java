/*
 * Multi-type adapter item whose getItemType derives the layout key from type.
 */
package com.Calnotro.miao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ZhuiJuBean implements MultiItemEntity {

    public int itemType;
    public int type;
    public String name;
    public String pic;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ADD = 3;
    public static final int TYPE_NORMAL = 4;


    public ZhuiJuBean(int type, String name, String pic) {
        this.type = type;
        this.name = name;
        this.pic = pic;
    }

    public ZhuiJuBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Types 1 to 4 map to constants of the same value and overwrite itemType; otherwise itemType
     * is returned as is. So the three-argument form with type 9 returns 0, and new ZhuiJuBean(4)
     * returns 4.
     */
    @Override
    public int getItemType() {
        if (type == 1) {
            itemType = TYPE_ONE;
        } else if (type == 2) {
            itemType = TYPE_TWO;
        }else if (type == 3) {
            itemType = TYPE_ADD;
        }else if (type == 4) {
            itemType = TYPE_NORMAL;
        }
        return itemType;
    }
}
