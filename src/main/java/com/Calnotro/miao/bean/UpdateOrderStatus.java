/*
 * Fieldless marker object: an instance carries no data beyond its type.
 */
package com.Calnotro.miao.bean;

/**
 * 类描述: 更新订单列表状态的信息
 */
public class UpdateOrderStatus {
    public UpdateOrderStatus() {

    }

}
