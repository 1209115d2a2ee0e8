/*
 * One cell in the photo grid for an order review. It holds either a local image URI or the "add
 * photo" placeholder flag. The setters chain.
 */
package com.example.appshell.entity;

import android.net.Uri;

/**
 * 晒单图片项；uploadLogo 为 true 时是“添加图片”占位项
 */
public class COrderCommentImgVO {
    private Uri uri;            //本地图片
    /**
     * Defaults to false. A placeholder built only with setUploadLogo(true) has a null uri.
     */
    private boolean uploadLogo; //是否为添加图片占位项

    public Uri getUri() {
        return uri;
    }

    public COrderCommentImgVO setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public boolean isUploadLogo() {
        return uploadLogo;
    }

    public COrderCommentImgVO setUploadLogo(boolean uploadLogo) {
        this.uploadLogo = uploadLogo;
        return this;
    }
}
