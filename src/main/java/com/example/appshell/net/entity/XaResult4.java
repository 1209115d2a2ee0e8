/*
 * Outer middle-platform reply whose object field is typed as XaResult1, so the nested message and
 * data are parsed into it.
 */
package com.example.appshell.net.entity;

/**
 * 中台(CENTER_BACKGROUND)外层应答：{"code":1,"message":"ok","object":{"message":{...},"data":...}}
 */
public class XaResult4 {

    private String code;
    private String message;
    private XaResult1 object;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public XaResult1 getObject() {
        return object;
    }
}
