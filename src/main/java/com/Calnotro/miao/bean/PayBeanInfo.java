/*
 * Plain holder of payment response fields, each kept as a String, including timestamp.
 */
package com.Calnotro.miao.bean;

public class PayBeanInfo {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String wxpackage;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String playUrl;
    public String zfbData;
}
