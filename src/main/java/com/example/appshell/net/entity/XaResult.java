/*
 * Holds a server reply: a status code, a message, the server time and a typed data payload, plus a
 * createTime stamped when the object is built. The setters return the raw XaResult type, so
 * chained calls lose the type parameter.
 */
package com.example.appshell.net.entity;

import com.example.appshell.utils.DateUtils;

public class XaResult<T> {

    private String createTime;

    private String code;
    private String message;
    private String serverTime;

    T data;

    public XaResult() {
        // Stamped once at construction, so a copy built later gets its own date unless
        // setCreateTime is called.
        createTime = DateUtils.getToDayStr();
    }

    public String getCode() {
        return code;
    }

    public XaResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public XaResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getServerTime() {
        return serverTime;
    }

    public XaResult setServerTime(String time) {
        this.serverTime = time;
        return this;
    }

    public T getData() {
        return data;
    }

    public XaResult setData(T data) {
        this.data = data;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public XaResult setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }
}
