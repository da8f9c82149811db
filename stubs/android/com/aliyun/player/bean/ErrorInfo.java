// Stand-in for the Aliyun player's ErrorInfo: what went wrong with a source.
package com.aliyun.player.bean;

public class ErrorInfo {

    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ErrorInfo{msg='" + msg + "'}";
    }
}
