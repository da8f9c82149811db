package com.Calnotro.miao.bean;

/**
 * What DatePickDialog lets the user pick.
 */
public enum DateType {
    /** Year, month and day. */
    TYPE_YMD,
    /** Year, month and day, then hour and minute. */
    TYPE_YMDHM
}
