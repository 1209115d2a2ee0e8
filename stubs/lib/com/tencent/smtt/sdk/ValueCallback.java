// Stand-in for com.tencent.smtt.sdk.ValueCallback: receives a value later (e.g. the files chosen
// for a page's file input; null = cancelled).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
