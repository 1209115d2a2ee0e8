/*
 * Receives the events forwarded by IResultCallback, each tagged with the caller's int type, with
 * response data already converted to JSON strings.
 */
package com.example.appshell.net.callback;

import com.example.appshell.net.entity.XaResult;
import com.squareup.okhttp.Request;

public interface IResultCallbackListener {
    void onSuccess(int type, String msg, XaResult<String> response);

    void onError(int type, XaResult<String> response, Request request, Exception e);

    void onBefore(int type, Request request);

    void onAfter(int type);

    void inProgress(int type, float progress);

    void onResponse(int type, String response);

    void onUpDataTime(int type, long time);
}
