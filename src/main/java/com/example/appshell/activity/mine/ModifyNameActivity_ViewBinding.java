/*
 * Connects ModifyNameActivity to its layout. It puts the et_name view into mEtName and routes taps
 * on tv_submit to onViewClicked through a debouncing listener. unbind undoes both, then hands over
 * to the base binding.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class ModifyNameActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private ModifyNameActivity target;

    /**
     * Keeps the submit view so unbind can remove its click listener.
     */
    private View view2131231069;

    @UiThread
    public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
        // With no root given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the given description if the id is missing or has the
        // wrong type, so a layout change shows up at bind time.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131231069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyNameActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;

        view2131231069.setOnClickListener(null);
        view2131231069 = null;

        super.unbind();
    }
}
