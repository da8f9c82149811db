/*
 * One page of users, with paging counts kept as strings.
 */
package com.Calnotro.miao.bean;

import java.util.List;

public class AttentionFansBean {

    public String totalCount;
    public String pageNo;
    public String pageSize;
    public String totalPage;
    public List<UserInfoBean> list;

}
