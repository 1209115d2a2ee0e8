// Stand-in for com.bigkoo.pickerview.OptionsPickerView: one to three cascading option wheels (the
// second shows the list of the first's choice, the third that of the first two), built by a Builder
// and filled by setPicker; OK reports the chosen indices (0 for a level without options).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * This Builder has only a title, the selected options and cyclic flags, whereas the library's
     * Builder also sets button texts, colours and sizes.
     */
    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitle;
        private int mOption1, mOption2, mOption3;
        private boolean[] mCyclic = new boolean[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            return setSelectOptions(option1, option2, 0);
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            mOption1 = option1;
            mOption2 = option2;
            mOption3 = option3;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            mCyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    /**
     * The picker is shown as a bottom Dialog here, whereas the library by default adds its picker
     * view to the activity's decor view rather than a dialog.
     */
    private final PickerDialog mPicker;
    private final NumberPicker mWheel1, mWheel2, mWheel3;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private final int mSelect1, mSelect2, mSelect3;

    private OptionsPickerView(final Builder builder) {
        mSelect1 = builder.mOption1;
        mSelect2 = builder.mOption2;
        mSelect3 = builder.mOption3;
        mPicker = new PickerDialog(builder.mContext, builder.mTitle, new PickerDialog.OnConfirm() {
            @Override
            public void onConfirm(View v) {
                if (builder.mListener != null) {
                    builder.mListener.onOptionsSelect(value(mWheel1), value(mWheel2), value(mWheel3), v);
                }
            }
        });
        mWheel1 = mPicker.addWheel(builder.mCyclic[0]);
        mWheel2 = mPicker.addWheel(builder.mCyclic[1]);
        mWheel3 = mPicker.addWheel(builder.mCyclic[2]);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(0, 0);
            }
        });
        mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(0);
            }
        });
    }

    private static int value(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        PickerDialog.setItems(mWheel1, mOptions1, mSelect1);
        fillSecond(mSelect2, mSelect3);
    }

    private void fillSecond(int select2, int select3) {
        int i1 = value(mWheel1);
        PickerDialog.setItems(mWheel2, mOptions2 != null && i1 < mOptions2.size() ? mOptions2.get(i1) : null, select2);
        fillThird(select3);
    }

    private void fillThird(int select3) {
        int i1 = value(mWheel1), i2 = value(mWheel2);
        List<T> third = null;
        if (mOptions3 != null && i1 < mOptions3.size() && mOptions3.get(i1) != null && i2 < mOptions3.get(i1).size()) {
            third = mOptions3.get(i1).get(i2);
        }
        PickerDialog.setItems(mWheel3, third, select3);
    }

    public void show() {
        mPicker.mDialog.show();
    }

    public boolean isShowing() {
        return mPicker.mDialog.isShowing();
    }

    public void dismiss() {
        mPicker.mDialog.dismiss();
    }
}
