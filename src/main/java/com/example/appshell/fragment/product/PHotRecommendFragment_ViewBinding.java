/*
 * Connects the fragment's fields to its views: it looks up the banner image and the three
 * RecyclerViews in the source view and wires banner clicks to onAdvertisementClick through
 * ButterKnife's debouncing listener. unbind clears the same fields and detaches that listener.
 */
package com.example.appshell.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class PHotRecommendFragment_ViewBinding implements Unbinder {
    private PHotRecommendFragment target;

    /**
     * Holds the banner view so that unbind can remove its click listener after the target fields
     * are nulled.
     */
    private View view2131296632;

    @UiThread
    public PHotRecommendFragment_ViewBinding(final PHotRecommendFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_hotImg, "field 'mIvHotImg' and method 'onAdvertisementClick'");
        target.mIvHotImg = Utils.castView(view, R.id.iv_hotImg, "field 'mIvHotImg'", ImageView.class);
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdvertisementClick();
            }
        });
        target.mRvHotWatch = Utils.findRequiredViewAsType(source, R.id.rv_hotWatch, "field 'mRvHotWatch'", RecyclerView.class);
        target.mRvHotStyle = Utils.findRequiredViewAsType(source, R.id.rv_hotStyle, "field 'mRvHotStyle'", RecyclerView.class);
        target.mRvJewelryStyle = Utils.findRequiredViewAsType(source, R.id.rv_jewelryStyle, "field 'mRvJewelryStyle'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PHotRecommendFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHotImg = null;
        target.mRvHotWatch = null;
        target.mRvHotStyle = null;
        target.mRvJewelryStyle = null;

        view2131296632.setOnClickListener(null);
        view2131296632 = null;
    }
}
