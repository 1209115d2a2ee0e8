/*
 * Extends the toolbar base binding to bind the web view and its progress bar into
 * HWebViewActivity, and nulls both on unbind.
 */
package com.example.appshell.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class HWebViewActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private HWebViewActivity target;

    @UiThread
    public HWebViewActivity_ViewBinding(HWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HWebViewActivity_ViewBinding(HWebViewActivity target, View source) {
        // The base binding fills the inherited toolbar fields before this class binds its own.
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", WebView.class);
        target.mPbWv = Utils.findRequiredViewAsType(source, R.id.pb_wv, "field 'mPbWv'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        HWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mPbWv = null;

        // Base cleanup runs only after this class's fields are cleared. A second unbind throws
        // above and never reaches it.
        super.unbind();
    }
}
