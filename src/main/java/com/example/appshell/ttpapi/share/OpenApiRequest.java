/*
 * Fetches a URL with GET on the app's shared OkHttp client and passes the body as a JSONObject, or
 * null, through the client manager's delivery. A network failure, an unreadable body and a
 * non-JSON body all end in post, so each request reaches the listener once.
 */
package com.example.appshell.ttpapi.share;

import com.example.appshell.net.OkHttpClientManager;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

import java.io.IOException;

/**
 * 第三方开放平台（QQ、微博）的 GET 接口：后台请求，主线程回调 JSON，失败时回调 null。
 * 也能读 "callback( {...} );" 形式的返回。用 app 自己的 OkHttp 客户端（与其它请求同样的设置）
 */
final class OpenApiRequest {

    interface OnResultListener {
        void onResult(JSONObject json);
    }

    private OpenApiRequest() {
    }

    static void get(String url, final OnResultListener listener) {
        OkHttpClientManager.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                post(null);
            }

            @Override
            public void onResponse(Response response) {
                JSONObject json = null;
                try {
                    String body = response.body().string();
                    // Cuts from the first '{' to the last '}', so a body such as callback( {"a":1}
                    // ); becomes {"a":1}. With no brace, indexOf gives -1, substring throws, and
                    // json stays null.
                    json = new JSONObject(body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1));
                } catch (Exception e) {
                    // 返回内容不是 JSON
                }
                post(json);
            }

            // Routes the result through the manager's delivery, so the listener does not run on
            // OkHttp's worker thread.
            private void post(final JSONObject json) {
                OkHttpClientManager.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(json);
                    }
                });
            }
        });
    }
}
