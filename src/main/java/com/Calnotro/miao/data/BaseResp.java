package com.Calnotro.miao.data;

/**
 * The server's reply: a code (200 for success), a message and the data of the call.
 */
public class BaseResp<T> {
    public int code;
    public String message;
    public T data;
}
