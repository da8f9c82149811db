/*
 * Serializable page of NovelCategoryBean entries with numeric paging fields; the entries must also
 * be serializable for the page to serialize.
 */
package com.Calnotro.miao.bean;

import com.Calnotro.miao.novelRead.NovelCategoryBean;

import java.io.Serializable;
import java.util.List;

public class BookChaptertListBean implements Serializable {

    public int totalCount;
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public List<NovelCategoryBean> list;
}
