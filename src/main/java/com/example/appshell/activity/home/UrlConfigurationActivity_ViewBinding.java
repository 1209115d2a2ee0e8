/*
 * Binds the wv and pb_wv views of the activity's layout to its mWebView and mPbWv fields after the
 * base binding has bound its own views, and clears them again on unbind.
 */
package com.example.appshell.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class UrlConfigurationActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private UrlConfigurationActivity target;

    @UiThread
    public UrlConfigurationActivity_ViewBinding(UrlConfigurationActivity target) {
        // The single-argument form looks up views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UrlConfigurationActivity_ViewBinding(UrlConfigurationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", WebView.class);
        target.mPbWv = Utils.findRequiredViewAsType(source, R.id.pb_wv, "field 'mPbWv'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        UrlConfigurationActivity target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These fields are cleared before super.unbind, so the base bindings are released last.
        target.mWebView = null;
        target.mPbWv = null;

        super.unbind();
    }
}
