// Stand-in for com.bigkoo.pickerview.TimePickerView: wheels for the fields chosen by setType
// (year, month, day, hour, minute, second), starting at setDate (default now), limited to setRangDate
// (default years 1900-2100); OK reports the picked Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = {true, true, true, false, false, false};
        private Calendar mDate, mStart, mEnd;
        private String mTitle;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStart = startDate;
            mEnd = endDate;
            return this;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerDialog mPicker;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mCalendar = Calendar.getInstance();

    private TimePickerView(final Builder builder) {
        if (builder.mDate != null) {
            mCalendar.setTimeInMillis(builder.mDate.getTimeInMillis());
        }
        mPicker = new PickerDialog(builder.mContext, builder.mTitle, new PickerDialog.OnConfirm() {
            @Override
            public void onConfirm(View v) {
                long time = mCalendar.getTimeInMillis();
                if (builder.mStart != null) time = Math.max(time, builder.mStart.getTimeInMillis());
                if (builder.mEnd != null) time = Math.min(time, builder.mEnd.getTimeInMillis());
                if (builder.mListener != null) builder.mListener.onTimeSelect(new Date(time), v);
            }
        });
        int minYear = builder.mStart == null ? 1900 : builder.mStart.get(Calendar.YEAR);
        int maxYear = builder.mEnd == null ? 2100 : builder.mEnd.get(Calendar.YEAR);
        // In this stub only the year wheel is limited by setRangDate, while the month, day and
        // time wheels always span their full ranges and an out-of-range pick is only clamped when
        // OK is tapped. The library instead narrows the wheels themselves to the start and end
        // dates.
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= builder.mType.length || !builder.mType[i]) continue;
            final int field = FIELDS[i];
            mWheels[i] = mPicker.addWheel(field != Calendar.YEAR);
            int value = mCalendar.get(field) + (field == Calendar.MONTH ? 1 : 0);
            PickerDialog.setRange(mWheels[i], ranges[i][0], ranges[i][1], value);
            mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (field == Calendar.DAY_OF_MONTH) {
                        mCalendar.set(field, newVal);
                        return;
                    }
                    int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    mCalendar.set(field, newVal - (field == Calendar.MONTH ? 1 : 0));
                    int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
                    if (mWheels[2] != null) {
                        PickerDialog.setRange(mWheels[2], 1, maxDay, mCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                }
            });
        }
        if (mWheels[2] != null) {
            PickerDialog.setRange(mWheels[2], 1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        }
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
