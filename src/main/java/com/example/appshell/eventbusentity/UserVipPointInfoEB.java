/*
 * Status-only event; getStatus is the only value it exposes.
 */
package com.example.appshell.eventbusentity;

/**
 * 会员积分信息刷新
 */
public class UserVipPointInfoEB extends BaseEB {

    public UserVipPointInfoEB(int type) {
        super(type);
    }
}
