package com.Calnotro.miao.model.custom;

/**
 * A reply whose code is not 200: the message is the server's, the code leads the text.
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + code + " " + getMessage();
    }
}
