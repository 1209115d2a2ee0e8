// Stand-in for com.bigkoo.pickerview (shared part): a bottom dialog with a title, Cancel / OK buttons
// and a row of NumberPicker wheels, shared by OptionsPickerView and TimePickerView.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

class PickerDialog {

    /** Called with the OK button when it is tapped. */
    interface OnConfirm {
        void onConfirm(View v);
    }

    final Dialog mDialog;
    private final LinearLayout mWheels;

    PickerDialog(Context context, String title, final OnConfirm onConfirm) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(context);
        TextView cancel = button(context, "取消", pad);
        TextView titleView = button(context, title == null ? "" : title, pad);
        titleView.setTextColor(Color.BLACK);
        TextView ok = button(context, "确定", pad);
        top.addView(cancel);
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(ok);
        root.addView(top);
        mWheels = new LinearLayout(context);
        root.addView(mWheels);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onConfirm.onConfirm(v);
            }
        });
    }

    private static TextView button(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF007AFF);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * Wheels are framework NumberPickers in this stub rather than the library's WheelView, so
     * their look and scrolling follow NumberPicker.
     */
    NumberPicker addWheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(mWheels.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTag(cyclic);
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows the items' texts on the wheel (hidden when there are none) and keeps the index in range. */
    static void setItems(NumberPicker wheel, List<?> items, int selected) {
        int n = items == null ? 0 : items.size();
        wheel.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(Boolean.TRUE.equals(wheel.getTag()));
    }

    /** Shows min..max on the wheel and keeps the value in range. */
    static void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(value, max)));
        wheel.setWrapSelectorWheel(Boolean.TRUE.equals(wheel.getTag()));
    }
}
