/*
 * Sets SortTypeActivity's RecyclerView field to the rv_sort view when constructed and clears it on
 * unbind. A second unbind throws IllegalStateException, because the first one sets target to null.
 */
package com.example.appshell.activity.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

/**
 * Description : {@link SortTypeActivity} 的ViewBinding文件
 * PackageName : com.example.appshell.activity.home
 */
public class SortTypeActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private SortTypeActivity target;

    @UiThread
    public SortTypeActivity_ViewBinding(SortTypeActivity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SortTypeActivity_ViewBinding(SortTypeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SortTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // The subclass field is cleared before the base binding releases its own views.
        super.unbind();
    }
}
