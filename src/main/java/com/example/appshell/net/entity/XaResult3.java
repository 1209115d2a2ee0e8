/*
 * Reply model for the APP system, filled by field name; code is held as a String and the payload
 * as an untyped Object.
 */
package com.example.appshell.net.entity;

/**
 * APP 应答：{"code":1,"message":"ok","object":...}，code 为 1 表示成功
 */
public class XaResult3 {

    private String code;
    private String message;
    private Object object;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
