/*
 * Binds the OrderCommentContentActivity views by resource id into its fields. The lookup root is
 * the window's decor view unless a source view is given, and no listeners are attached. unbind
 * nulls the same six fields and can run only once; a second call throws.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;
import com.example.appshell.widget.ratingbar.RatingBar;

public class OrderCommentContentActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private OrderCommentContentActivity target;

    @UiThread
    public OrderCommentContentActivity_ViewBinding(OrderCommentContentActivity target) {
        // The one-argument form looks the views up from the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCommentContentActivity_ViewBinding(OrderCommentContentActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when a view is missing from the layout or has another type,
        // and its message names the field.
        target.mIvOrderComment = Utils.findRequiredViewAsType(source, R.id.iv_orderComment, "field 'mIvOrderComment'", ImageView.class);
        target.mTvOrderCommentStar = Utils.findRequiredViewAsType(source, R.id.tv_orderCommentStar, "field 'mTvOrderCommentStar'", TextView.class);
        target.mRbOrderCommentStar = Utils.findRequiredViewAsType(source, R.id.rb_OrderCommentStar, "field 'mRbOrderCommentStar'", RatingBar.class);
        target.mTvOrderCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_OrderCommentContent, "field 'mTvOrderCommentContent'", TextView.class);
        target.mTvOrderCommentImage = Utils.findRequiredViewAsType(source, R.id.tv_orderCommentImage, "field 'mTvOrderCommentImage'", TextView.class);
        target.mRvOrderCommentImage = Utils.findRequiredViewAsType(source, R.id.rv_orderCommentImage, "field 'mRvOrderCommentImage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderCommentContentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.mIvOrderComment = null;
        target.mTvOrderCommentStar = null;
        target.mRbOrderCommentStar = null;
        target.mTvOrderCommentContent = null;
        target.mTvOrderCommentImage = null;
        target.mRvOrderCommentImage = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
