/*
 * The Builder collects the URL, the tag and the body sources. Either post method encodes a body,
 * builds a POST Request carrying the tag, and hands it with the callback to OkHttpClientManager.
 * It returns an OkHttpRequest handle, which keeps the tag for cancel and the callback for
 * exitRunningCall; it does not keep the built Request.
 */
package com.example.appshell.net.request;

import com.example.appshell.net.OkHttpClientManager;
import com.example.appshell.net.callback.ResultCallback;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

/**
 * 一次 POST 请求：由 Builder 组装后交给 OkHttpClientManager 异步执行，
 * 界面用 cancel() 取消、用 exitRunningCall() 避免重复请求
 */
public class OkHttpRequest {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private final Object mTag;
    private ResultCallback mCallback;

    /**
     * When several requests share one tag, such as the page object, cancel() on any of their
     * handles stops them all.
     */
    private OkHttpRequest(Builder builder) {
        // 未指定 tag 时用本请求自身，cancel() 只取消这一个
        mTag = builder.tag != null ? builder.tag : this;
    }

    private OkHttpRequest execute(String url, RequestBody body, ResultCallback callback) {
        // Stored before the call is handed off, so exitRunningCall can see the callback at once;
        // it still reports false until onBefore runs.
        mCallback = callback;
        // The tag is attached so cancelTag can find this call later.
        Request request = new Request.Builder().url(url).tag(mTag).post(body).build();
        OkHttpClientManager.getInstance().execute(request, callback);
        return this;
    }

    /**
     * 取消与本请求 tag 相同的所有请求
     */
    public void cancel() {
        OkHttpClientManager.getInstance().cancelTag(mTag);
    }

    /**
     * 请求已发出、回调尚未结束时返回 true
     */
    public boolean exitRunningCall() {
        // False before execute stores the callback and again after onAfter.
        return mCallback != null && mCallback.isRunning();
    }

    public static class Builder {
        private String url;
        private Object tag;
        private Map<String, String> params;
        private Map<String, Object> params2;
        private Object object;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder params2(Map<String, Object> params2) {
            this.params2 = params2;
            return this;
        }

        public Builder object(Object object) {
            this.object = object;
            return this;
        }

        /**
         * 表单 POST（application/x-www-form-urlencoded），params 每项一个字段
         */
        public OkHttpRequest postValiForm(ResultCallback callback) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            // Null params send an empty form.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with a null key or value are dropped; for example,
                    // {"a":"1","b":null} sends only a=1.
                    if (entry.getKey() != null && entry.getValue() != null) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Each call makes a new handle and a new request, so calling twice on the same builder
            // posts twice.
            return new OkHttpRequest(this).execute(url, form.build(), callback);
        }

        /**
         * JSON POST：正文为 object 的 JSON，没有 object 时为 params2 或 params 的 JSON
         */
        public OkHttpRequest postJson(ResultCallback callback) {
            // Only one source is serialized, in the order object, then params2, then params; if
            // both object and params are set, params is ignored.
            Object body = object != null ? object : params2 != null ? params2 : params;
            // With no source at all, the body is an empty JSON object.
            String json = body == null ? "{}" : new Gson().toJson(body);
            return new OkHttpRequest(this).execute(url, RequestBody.create(MEDIA_TYPE_JSON, json), callback);
        }
    }
}
