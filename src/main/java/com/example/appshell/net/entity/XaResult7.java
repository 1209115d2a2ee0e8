/*
 * CACHE reply model; the text is err_msg, the payload is result, and status is held as a String.
 */
package com.example.appshell.net.entity;

/**
 * 缓存平台(CACHE)应答：{"status":"1","err_msg":"","result":...}，status 为 "1" 表示成功
 */
public class XaResult7 {

    private String status;
    private String err_msg;
    private Object result;

    public String getStatus() {
        return status;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public Object getResult() {
        return result;
    }
}
