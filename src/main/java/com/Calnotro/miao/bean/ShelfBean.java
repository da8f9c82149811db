/*
 * Holds one page of NovelDetailsBean entries. Java serialization also writes the list, so its
 * elements must be Serializable.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;
import java.util.List;

public class ShelfBean implements Serializable {

    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
    public List<NovelDetailsBean> list;


}
