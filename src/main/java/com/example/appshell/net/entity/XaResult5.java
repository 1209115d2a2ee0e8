/*
 * CSMS reply model; its success value is 0, where XaResult2, 3, 6 and 7 use 1; ret is a String and
 * content is untyped.
 */
package com.example.appshell.net.entity;

/**
 * 内容系统(CSMS)应答：{"ret":0,"message":"","content":...}，ret 为 0 表示成功
 */
public class XaResult5 {

    private String ret;
    private String message;
    private Object content;

    public String getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }

    public Object getContent() {
        return content;
    }
}
