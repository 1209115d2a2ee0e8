/*
 * Downloads images with HttpURLConnection and decodes them with BitmapFactory. The crop variant
 * reuses the plain download, then shrinks the result to a square thumbnail. Network I/O runs on
 * the calling thread.
 */
package com.example.appshell.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步下载图片(须在子线程调用)
 */
public class HttpUtils {

    /**
     * 分享缩略图边长(px)，微信缩略图须小于32KB
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 下载图片，失败返回null
     */
    public static Bitmap getBitmapFromUrl(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 20 seconds. Any exception, including a timeout
            // or a bad URL, is printed and becomes null. decodeStream also returns null for data
            // that is not an image.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // This inner finally runs before the outer one, so the stream is closed before the
                // connection is disconnected.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * 下载图片并居中裁剪为 150x150 的缩略图，失败返回null
     */
    public static Bitmap getBitmapFromUrlAndCrop(String url) {
        Bitmap bitmap = getBitmapFromUrl(url);
        if (bitmap == null) return null;
        // OPTIONS_RECYCLE_INPUT recycles the full-size download, so only the center-cropped
        // 150x150 result is usable afterwards.
        return ThumbnailUtils.extractThumbnail(bitmap, THUMB_SIZE, THUMB_SIZE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
