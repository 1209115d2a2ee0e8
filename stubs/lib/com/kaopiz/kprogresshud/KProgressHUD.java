// Stand-in for com.kaopiz.kprogresshud.KProgressHUD: a modal progress dialog (a spinner or the given
// custom view, with an optional label under it) on a rounded window of the given colour; the label
// can be changed while it shows.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog mDialog;
    private final LinearLayout mBox;
    private final TextView mLabel;
    private final GradientDrawable mBackground = new GradientDrawable();
    private final float mDensity;
    private View mIndicator;

    private KProgressHUD(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mBox = new LinearLayout(context);
        mBox.setOrientation(LinearLayout.VERTICAL);
        mBox.setGravity(Gravity.CENTER);
        int pad = (int) (16 * mDensity);
        mBox.setPadding(pad, pad, pad, pad);
        mBackground.setColor(0xCC000000);
        mBackground.setCornerRadius(10 * mDensity);
        mBox.setBackground(mBackground);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setVisibility(View.GONE);
        mLabel.setPadding(0, pad / 2, 0, 0);
        setCustomView(new ProgressBar(context));
        mBox.addView(mLabel);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBox);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style argument is ignored, and a plain platform ProgressBar is always used. In
     * KProgressHUD each style picks its own indicator: a spinner, pie, annulus or bar.
     */
    public KProgressHUD setStyle(Style style) {
        setCustomView(new ProgressBar(mBox.getContext()));
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        if (mIndicator != null) {
            mBox.removeView(mIndicator);
        }
        mIndicator = view;
        mBox.addView(view, 0);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(label == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setWindowColor(int color) {
        mBackground.setColor(color);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    /** Size of the window in dp. */
    public KProgressHUD setSize(int width, int height) {
        mBox.setMinimumWidth((int) (width * mDensity));
        mBox.setMinimumHeight((int) (height * mDensity));
        return this;
    }

    public KProgressHUD show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
