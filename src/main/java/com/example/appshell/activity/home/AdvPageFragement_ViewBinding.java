/*
 * Binds the fragment's RecyclerView from the inflated root into rv_adv_page and clears it on
 * unbind. The lookup throws if the id is missing or is not a RecyclerView.
 */
package com.example.appshell.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class AdvPageFragement_ViewBinding implements Unbinder {

    private AdvPageFragement target;

    @UiThread
    public AdvPageFragement_ViewBinding(AdvPageFragement target, View source) {
        this.target = target;

        target.rv_adv_page = Utils.findRequiredViewAsType(source, R.id.rv_adv_page, "field 'rv_adv_page'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvPageFragement target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_adv_page = null;
    }
}
