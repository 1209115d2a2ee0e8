/*
 * Configures and drives the system web view held inside an X5 WebView; every method reaches it
 * through inner and applies its settings, loads or navigation there. The init methods turn on
 * JavaScript, DOM storage and viewport scaling and attach the JS bridge, and the video variant
 * adds autoplay on top of that. HTML fragments are wrapped into a full page built from fixed head,
 * body and tail strings, with an optional extra style placed between them.
 */
package com.example.appshell.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.example.appshell.js.AWebViewToJsRoute;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView 的设置与加载。X5 WebView 的渲染视图 getView() 即系统 WebView，设置都作用在它上面
 */
public class WebViewUtils {

    /**
     * Ends inside an open style element, so any extra CSS has to be appended before HTML_BODY
     * closes it.
     */
    private static final String HTML_HEAD = "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>body{margin:0;padding:0;word-wrap:break-word}img{max-width:100%;height:auto}";
    private static final String HTML_BODY = "</style></head><body>";
    private static final String HTML_TAIL = "</body></html>";
    private static final String VIDEO_STYLE = "video,iframe,embed{width:100%;max-width:100%}";

    /**
     * The cast throws ClassCastException if getView() does not return a system WebView.
     */
    private static android.webkit.WebView inner(WebView webView) {
        return (android.webkit.WebView) webView.getView();
    }

    /**
     * 通用设置：开启JS、DOM存储、自适应屏幕，并注册JS对象 "app"(AWebViewToJsRoute)
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void initTencentWebView(Activity activity, WebView webView) {
        android.webkit.WebView wv = inner(webView);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // HTTPS pages may not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        wv.addJavascriptInterface(new AWebViewToJsRoute(activity), AWebViewToJsRoute.APP_TO_JS_OBJECT_NAME);
    }

    /**
     * 视频页设置：在通用设置上允许无手势自动播放
     */
    public static void initTencentVideoWebView(Activity activity, WebView webView) {
        // Runs the common setup first, so autoplay is added on top of it rather than in its place.
        initTencentWebView(activity, webView);
        inner(webView).getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    public static void loadUrl(Activity activity, WebView webView, String url) {
        inner(webView).loadUrl(url);
    }

    /**
     * 加载HTML片段，图片按屏宽缩放
     */
    public static void loadDataWithBaseURL(Activity activity, WebView webView, String html) {
        loadDataWithBaseURL(webView, html);
    }

    public static void loadDataWithBaseURL(WebView webView, String html) {
        loadHtml(webView, html, "");
    }

    /**
     * 加载含视频的HTML片段，视频按屏宽显示
     */
    public static void loadDataWithBaseURLVideo(Activity activity, WebView webView, String html) {
        loadHtml(webView, html, VIDEO_STYLE);
    }

    private static void loadHtml(WebView webView, String html, String style) {
        // Example: html "<p>a</p>" with an empty style yields the head, then
        // "</style></head><body><p>a</p></body></html>"; null html becomes an empty body.
        String page = HTML_HEAD + style + HTML_BODY + (html == null ? "" : html) + HTML_TAIL;
        // Passes a null base URL and a null history URL, with the page sent as text/html in UTF-8.
        inner(webView).loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /**
     * 返回键：网页能后退时后退并消费该事件
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, WebView webView) {
        android.webkit.WebView wv = inner(webView);
        // Returns false for other keys or when there is no history, so the caller can handle the
        // event normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return false;
    }

    /**
     * X5内核横屏全屏播放时会在页面上另加视频视图；系统WebView不加，故无须移除
     */
    public static void removeTencentVideoChildView(Activity activity) {
    }
}
