/*
 * Holds the Weibo user's uid, screen name and large avatar URL as strings exposed through getters
 * only.
 */
package com.example.appshell.entity;

/**
 * 新浪微博登录用户信息
 */
public class SinaUserInfoVO {
    private String uid;
    private String screen_name;
    private String avatar_large;

    public String getUid() {
        return uid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getAvatar_large() {
        return avatar_large;
    }
}
