/*
 * Encodes a bitmap as PNG bytes for the WeChat SDK and can recycle the bitmap afterwards.
 */
package com.example.appshell.ttpapi.pay.wxpay;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 描述：微信 SDK 用的工具（缩略图转字节）
 */
public class Util {

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress has written the pixels; when needRecycle is true the
        // caller must not use bmp again.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
