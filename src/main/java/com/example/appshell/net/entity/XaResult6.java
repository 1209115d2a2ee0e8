/*
 * CMS reply model; its text field is msg rather than message, while code and data are a String and
 * an untyped Object.
 */
package com.example.appshell.net.entity;

/**
 * CMS 应答：{"code":1,"msg":"ok","data":...}，code 为 1 表示成功
 */
public class XaResult6 {

    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
