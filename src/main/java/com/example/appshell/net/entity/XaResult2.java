/*
 * Reply model with only getters; state is declared a String although the sample shows a number,
 * and the payload is an untyped Object.
 */
package com.example.appshell.net.entity;

/**
 * 商城(WEBSITE)应答：{"state":1,"message":"ok","response":...}，state 为 1 表示成功
 */
public class XaResult2 {

    private String state;
    private String message;
    private Object response;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public Object getResponse() {
        return response;
    }
}
