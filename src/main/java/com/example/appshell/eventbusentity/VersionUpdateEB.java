/*
 * Status event with an optional message; the one-argument constructor leaves the message null, so
 * getMessage can return null.
 */
package com.example.appshell.eventbusentity;

/**
 * 版本更新（下载）结果
 */
public class VersionUpdateEB extends BaseEB {
    private String message;

    public VersionUpdateEB(int type) {
        super(type);
    }

    public VersionUpdateEB(int type, String message) {
        super(type);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
