/*
 * Status-only event whose single value is the inherited status code.
 */
package com.example.appshell.eventbusentity;

/**
 * 用户信息刷新
 */
public class UserInfoEB extends BaseEB {

    public UserInfoEB(int type) {
        super(type);
    }
}
