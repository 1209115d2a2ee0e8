// Stand-in for com.tencent.smtt.sdk.WebChromeClient: page progress and the page's file inputs.
// By default a file chooser is not handled (onShowFileChooser returns false).
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    /** What the page's file input asks for (see android.webkit.WebChromeClient.FileChooserParams). */
    public static abstract class FileChooserParams {
        public abstract String[] getAcceptTypes();

        public abstract boolean isCaptureEnabled();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** File input of pages on old Android versions; the app answers uploadFile itself. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }
}
