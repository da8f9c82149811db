package com.Calnotro.miao.wechatPay;

/**
 * The order the backend creates for a paid unlock, as v1/order/unlock returns it. isPay is 1 once
 * the order has been paid.
 */
public class WeChatPayInfoBean {

    public int orderId;
    public String tradeNo;
    public int amount;
    public int payChannel;
    public int isPay;
    public String status;
}
