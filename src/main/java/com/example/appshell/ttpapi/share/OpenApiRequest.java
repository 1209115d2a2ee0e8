package com.example.appshell.ttpapi.share;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

import java.io.IOException;

/**
 * 第三方开放平台（QQ、微博）的 GET 接口：后台请求，主线程回调 JSON，失败时回调 null。
 * 也能读 "callback( {...} );" 形式的返回
 */
final class OpenApiRequest {

    interface OnResultListener {
        void onResult(JSONObject json);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private OpenApiRequest() {
    }

    static void get(String url, final OnResultListener listener) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                post(null);
            }

            @Override
            public void onResponse(Response response) {
                JSONObject json = null;
                try {
                    String body = response.body().string();
                    json = new JSONObject(body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1));
                } catch (Exception e) {
                    // 返回内容不是 JSON
                }
                post(json);
            }

            private void post(final JSONObject json) {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(json);
                    }
                });
            }
        });
    }
}
