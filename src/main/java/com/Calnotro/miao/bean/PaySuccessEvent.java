/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package com.Calnotro.miao.bean;

public class PaySuccessEvent {
}
