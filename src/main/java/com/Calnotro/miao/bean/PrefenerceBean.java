/*
 * Serializable record of string fields, such as id and sort, plus the boolean chooic, which starts
 * false.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;

public class PrefenerceBean implements Serializable {
    public String  createTime;
    public String  enable;
    public String  id;
    public String  sort;
    public String  title;
    public String  updateTime;
    public boolean chooic = false;//是否选择
}
