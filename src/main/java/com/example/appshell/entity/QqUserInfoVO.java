/*
 * Holds the QQ user's openid, unionid, nickname and avatar field as strings; it has getters only
 * and no constructor that takes values.
 */
package com.example.appshell.entity;

/**
 * QQ 登录用户信息
 */
public class QqUserInfoVO {
    private String openid;
    private String unionid;
    private String nickname;
    private String figureurl_qq_2;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
