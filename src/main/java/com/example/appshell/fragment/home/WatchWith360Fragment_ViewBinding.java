/*
 * Binds rv_evaluate from the source view into WatchWith360Fragment.mRecyclerView after the base
 * binding runs, and clears it again on unbind.
 */
package com.example.appshell.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment_ViewBinding;

public class WatchWith360Fragment_ViewBinding extends BaseLazyNestedSvFragment_ViewBinding {
    private WatchWith360Fragment target;

    @UiThread
    public WatchWith360Fragment_ViewBinding(WatchWith360Fragment target, View source) {
        super(target, source);
        this.target = target;

        // The view is required: if rv_evaluate is missing or of another type, binding fails with a
        // message naming the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WatchWith360Fragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The subclass field is cleared before the base class releases its own bindings.
        target.mRecyclerView = null;

        super.unbind();
    }
}
