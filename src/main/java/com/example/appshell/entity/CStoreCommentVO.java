/*
 * One store review: author nickname and avatar, text, time, an integer score and a list of
 * attached images. Getters return the fields as stored, with no formatting and no range check on
 * Percent.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 门店评论
 */
public class CStoreCommentVO {
    private String NickName;     //昵称
    private String UserImage;    //头像
    private String Detail;       //内容
    private String CreatedAt;    //时间
    private int Percent;         //评分
    private List<String> IMAGES; //图片

    public String getNickName() {
        return NickName;
    }

    public String getUserImage() {
        return UserImage;
    }

    public String getDetail() {
        return Detail;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public int getPercent() {
        return Percent;
    }

    public List<String> getIMAGES() {
        return IMAGES;
    }
}
