/*
 * Describes one list entry whose view type comes from its type field. getItemType maps type 1 to 4
 * onto the matching TYPE constant, and the BaseRecyclerViewAdapterHelper multi-item adapter reads
 * that value to pick a layout.
 */
package com.Calnotro.miao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HotDataBean  implements MultiItemEntity {
    public int itemType = TYPE_ONE;
    public int type ;
    public String name ;
    public String pic ;
    public List<TestDataBean> list;

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public HotDataBean(int type , String name , String pic) {
        this.type  = type  ;
        this.name = name ;
        this.pic  = pic ;
    }

    public HotDataBean(int type , String name , String pic , List<TestDataBean> list) {
        this.type  = type  ;
        this.name = name ;
        this.pic  = pic ;
        this.list  = list ;
    }

    /**
     * Leaves type at 0, so getItemType returns the itemType given here unchanged.
     */
    public HotDataBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // Writes itemType on each call. Any other type, such as 7, keeps the stored value, which
        // is 1 unless the one-argument constructor set another.
        if(type==TYPE_ONE){
            itemType = TYPE_ONE ;
        }else if(type==TYPE_TWO){
            itemType = TYPE_TWO ;
        }else if(type==TYPE_THREE){
            itemType = TYPE_THREE ;
        }else if(type==TYPE_FOUR){
            itemType = TYPE_FOUR ;
        }
        return itemType;
    }

}
