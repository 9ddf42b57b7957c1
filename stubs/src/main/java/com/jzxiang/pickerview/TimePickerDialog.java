/*
 * Stand-in for the TimePickerDialog library (com.jzxiang.pickerview), which no registry serves:
 * a dialog in which the user picks a year and a month between two bounds and confirms.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Two NumberPickers, the first for the year (the bounds' years) and the second for the month
 * (1-12), and a "确定" button. Confirming calls OnDateSetListener.onDateSet with the first moment
 * (local time) of the picked month, brought within the bounds: a month before the lower bound
 * gives the lower bound, one after the upper bound gives the first moment of the upper bound's
 * month. Without bounds the range is the last ten years up to now. The picker opens on the upper
 * bound's month.
 */
public class TimePickerDialog extends DialogFragment {

    private static final long TEN_YEARS = 10L * 365 * 24 * 60 * 60 * 1000;

    private String title;
    private int themeColor = Color.BLACK;
    private long minMillseconds;
    private long maxMillseconds;
    private OnDateSetListener callBack;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar min = calendarOf(minMillseconds);
        Calendar max = calendarOf(maxMillseconds);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        titleView.setTextColor(themeColor);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        yearPicker.setValue(max.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        monthPicker = new NumberPicker(getActivity());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(max.get(Calendar.MONTH) + 1);
        pickers.addView(yearPicker);
        pickers.addView(monthPicker);
        root.addView(pickers);

        Button confirm = new Button(getActivity());
        confirm.setText("确定");
        confirm.setTextColor(themeColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long picked = getPickedMillseconds();
                dismiss();
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, picked);
                }
            }
        });
        root.addView(confirm);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    /** The first moment of the picked month, brought within the bounds. */
    private long getPickedMillseconds() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        if (picked.getTimeInMillis() > maxMillseconds) {
            Calendar max = calendarOf(maxMillseconds);
            picked.clear();
            picked.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), 1);
        }
        return Math.max(minMillseconds, picked.getTimeInMillis());
    }

    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static class Builder {
        private String title;
        private int themeColor = Color.BLACK;
        private long minMillseconds = -1;
        private long maxMillseconds = -1;
        private OnDateSetListener callBack;

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        /** YEAR_MONTH, the one layout there is. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            this.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            this.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.title = title;
            dialog.themeColor = themeColor;
            dialog.maxMillseconds = maxMillseconds < 0 ? System.currentTimeMillis() : maxMillseconds;
            dialog.minMillseconds = minMillseconds < 0 ? dialog.maxMillseconds - TEN_YEARS : minMillseconds;
            if (dialog.minMillseconds > dialog.maxMillseconds) {
                dialog.minMillseconds = dialog.maxMillseconds;
            }
            dialog.callBack = callBack;
            return dialog;
        }
    }
}
