/*
 * Holds one page of NovelDetailsBean items alongside its paging counters.
 */
package com.Calnotro.miao.bean;

import java.util.List;

public class NovelMoreBean {
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
    public List<NovelDetailsBean> list;
}
