/*
 * Binds the OrderCommentActivity views by resource id into its fields, looking them up under a
 * source view that defaults to the window's decor view. It attaches the anonymity toggle's click
 * listener, which calls the activity's onClick. unbind nulls every bound field, detaches that
 * listener and can run only once; a second call throws.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;
import com.example.appshell.widget.ratingbar.RatingBar;

public class OrderCommentActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private OrderCommentActivity target;

    /**
     * Kept so that unbind can remove the click listener from the toggle view.
     */
    private View view2131297287;

    @UiThread
    public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mIvOrderComment = Utils.findRequiredViewAsType(source, R.id.iv_orderComment, "field 'mIvOrderComment'", ImageView.class);
        target.mRbOrderCommentStar = Utils.findRequiredViewAsType(source, R.id.rb_OrderCommentStar, "field 'mRbOrderCommentStar'", RatingBar.class);
        target.mEtOrderCommentContent = Utils.findRequiredViewAsType(source, R.id.et_OrderCommentContent, "field 'mEtOrderCommentContent'", EditText.class);
        target.mRvOrderCommentImage = Utils.findRequiredViewAsType(source, R.id.rv_orderCommentImage, "field 'mRvOrderCommentImage'", RecyclerView.class);
        // Looked up as a plain View first because it serves both the field cast below and the
        // click listener.
        view2131297287 = Utils.findRequiredView(source, R.id.tv_OrderCommentAnonymous, "field 'mTvOrderCommentAnonymous' and method 'onClick'");
        target.mTvOrderCommentAnonymous = Utils.castView(view2131297287, R.id.tv_OrderCommentAnonymous, "field 'mTvOrderCommentAnonymous'", TextView.class);
        // ButterKnife's DebouncingOnClickListener ignores repeated clicks that arrive in quick
        // succession, so a rapid double tap flips the selection only once.
        view2131297287.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvOrderCommentSubmit = Utils.findRequiredViewAsType(source, R.id.tv_OrderCommentSubmit, "field 'mTvOrderCommentSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderCommentActivity target = this.target;
        // Guards against a second unbind; target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvOrderComment = null;
        target.mRbOrderCommentStar = null;
        target.mEtOrderCommentContent = null;
        target.mRvOrderCommentImage = null;
        target.mTvOrderCommentAnonymous = null;
        target.mTvOrderCommentSubmit = null;

        // Detaching the listener releases its reference to the activity.
        view2131297287.setOnClickListener(null);
        view2131297287 = null;

        super.unbind();
    }
}
