/*
 * Read-only holder for four strings from a WeChat user-info response; the lowercase field names
 * are the keys that a field-name-based JSON mapper matches.
 */
package com.example.appshell.entity;

/**
 * 微信登录用户信息
 */
public class WeChatUserInfoVo {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
