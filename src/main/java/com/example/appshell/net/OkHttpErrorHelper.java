/*
 * Turns a failed request into user-facing text and recognises cancelled calls so they can be
 * handled apart from real failures. ResultCallback.onError uses getMessage for its toast.
 */
package com.example.appshell.net;

import android.content.Context;
import android.text.TextUtils;

import com.example.appshell.net.entity.XaResult;
import com.example.appshell.utils.NetUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 请求错误的提示文字与取消判断
 */
public class OkHttpErrorHelper {

    /**
     * 服务器给了提示文字就用它，否则按异常类型给出提示
     */
    public static String getMessage(XaResult response, Exception e, Context context) {
        // Server text wins even when an exception is also present.
        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            return response.getMessage();
        }
        // Connectivity is checked before the exception type, so a timeout while offline shows the
        // no-network text; a null context skips this check.
        if (context != null && !NetUtils.isConnected(context)) {
            return "网络未连接，请检查网络设置";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络请求超时，请稍后重试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请稍后重试";
        }
        if (e instanceof JsonParseException) {
            return "数据解析异常";
        }
        // Every other case, including a null exception, ends here.
        return "服务器繁忙，请稍后重试";
    }

    /**
     * OkHttp 取消的请求以 IOException("Canceled") 结束，正在读写时取消则是 "Socket closed"
     */
    public static boolean isCancelRequest(Exception e) {
        // Only these two exact messages count, and anything that is not an IOException never
        // counts as a cancel.
        return e instanceof IOException
                && ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage()));
    }
}
