/*
 * One news comment holding avatar, nickname, time and text, all kept as strings; datetime is not
 * parsed here, so its format is whatever was stored.
 */
package com.example.appshell.entity;

/**
 * 资讯评论
 */
public class CSNewsCommentVO {
    private String avatar;   //头像
    private String nickname; //昵称
    private String datetime; //时间
    private String content;  //内容

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getContent() {
        return content;
    }
}
