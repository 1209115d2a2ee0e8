// Stand-in for com.bigkoo.alertview.AlertView: a modal alert (title, message, buttons side by side
// when there are at most two) or an action sheet (buttons stacked at the bottom of the screen).
// The buttons are the destructive ones followed by the others, reported as positions 0..n-1; the
// cancel button comes last and reports CANCELPOSITION. Any button closes the view first.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog mDialog;
    private final OnItemClickListener mListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
        List<String> buttons = new ArrayList<>();
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            TextView tv = text(context, title, 18, pad);
            tv.getPaint().setFakeBoldText(true);
            root.addView(tv);
        }
        if (msg != null) {
            root.addView(text(context, msg, 15, pad));
        }
        boolean row = style == Style.Alert && buttons.size() + (cancel == null ? 0 : 1) <= 2;
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (row && cancel != null) addButton(bar, cancel, CANCELPOSITION, row, pad);
        for (int i = 0; i < buttons.size(); i++) {
            addButton(bar, buttons.get(i), i, row, pad);
        }
        if (!row && cancel != null) addButton(bar, cancel, CANCELPOSITION, row, pad);
        root.addView(bar);

        // This stub builds the view on a plain Dialog and shows or closes it without animation.
        // The library's AlertView instead adds its own view over the activity's content and
        // animates it in and out.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private static TextView text(Context context, String s, int sp, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 0, 0, pad / 2);
        return tv;
    }

    private void addButton(LinearLayout bar, String label, final int position, boolean row, int pad) {
        TextView button = text(bar.getContext(), label, 16, pad);
        button.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        button.setTextColor(position == CANCELPOSITION ? Color.GRAY : 0xFF007AFF);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(AlertView.this, position);
                }
            }
        });
        bar.addView(button, row
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Whether a tap outside or Back closes the view (without reporting a position). */
    public AlertView setCancelable(boolean isCancelable) {
        mDialog.setCancelable(isCancelable);
        mDialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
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
