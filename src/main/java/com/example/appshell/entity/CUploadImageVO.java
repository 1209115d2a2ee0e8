/*
 * The result of an image upload, carrying only the stored file path.
 */
package com.example.appshell.entity;

/**
 * 图片上传结果
 */
public class CUploadImageVO {
    private String FilePath;

    public String getFilePath() {
        return FilePath;
    }
}
