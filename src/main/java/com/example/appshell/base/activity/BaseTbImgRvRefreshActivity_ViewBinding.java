/*
 * Binds the list screen's RecyclerView and no-more-data footer to its fields on top of the
 * parent's title-bar bindings, then clears them on unbind. The parent's constructor runs first and
 * its unbind last.
 */
package com.example.appshell.base.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.example.appshell.R;

/**
 * BaseTbImgRvRefreshActivity_ViewBinding绑定类
 */
public class BaseTbImgRvRefreshActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private BaseTbImgRvRefreshActivity target;

    @UiThread
    public BaseTbImgRvRefreshActivity_ViewBinding(BaseTbImgRvRefreshActivity target) {
        // Without a given source view, the views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTbImgRvRefreshActivity_ViewBinding(BaseTbImgRvRefreshActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both ids must exist in the source with the stated types.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_Rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_pfRnoMoreData, "field 'mLlNoMoreData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseTbImgRvRefreshActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.mLlNoMoreData = null;

        super.unbind();
    }
}
