/*
 * Gives an empty body to every IResultCallbackListener method, so a subclass can override only the
 * events it cares about. Every other event is silently ignored.
 */
package com.example.appshell.net.callback;

import com.example.appshell.net.entity.XaResult;
import com.squareup.okhttp.Request;

public class IResultCallbackListenerIml implements IResultCallbackListener {


    @Override
    public void onSuccess(int type, String msg, XaResult<String> response) {

    }

    @Override
    public void onError(int type, XaResult<String> response, Request request, Exception e) {

    }

    @Override
    public void onBefore(int type, Request request) {

    }

    @Override
    public void onAfter(int type) {

    }

    @Override
    public void inProgress(int type, float progress) {

    }

    @Override
    public void onResponse(int type, String response) {

    }

    @Override
    public void onUpDataTime(int type, long time) {

    }
}
