// Stand-in for Android-PickerView's TimePickerView: a dialog of year/month/day wheels picking a date within a range.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String submitText = "OK";
        private String cancelText = "Cancel";
        private Type type = Type.YEAR_MONTH_DAY;
        private String[] labels = {"", "", "", "", "", ""};
        private int dividerColor = Color.LTGRAY;
        private int contentSize = 18;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /**
         * Text size of the wheels, in sp.
         */
        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Dialog dialog;
    private final Calendar selected;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    private TimePickerView(final Builder b) {
        Context c = b.context;
        start = b.startDate != null ? b.startDate : dateOf(1900, 0, 1);
        end = b.endDate != null ? b.endDate : dateOf(2100, 11, 31);
        selected = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(c);
        Button cancel = new Button(c);
        cancel.setText(b.cancelText);
        Button submit = new Button(c);
        submit.setText(b.submitText);
        buttons.addView(cancel);
        buttons.addView(new View(c), new LinearLayout.LayoutParams(0, 1, 1f));
        buttons.addView(submit);
        root.addView(buttons);
        View divider = new View(c);
        // This color goes only to the line between the buttons and the wheels, whereas
        // Android-PickerView's divider color paints the lines around each wheel's selected row.
        divider.setBackgroundColor(b.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        LinearLayout wheels = new LinearLayout(c);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        year = addWheel(wheels, b.labels[0], b.contentSize);
        month = addWheel(wheels, b.labels[1], b.contentSize);
        day = addWheel(wheels, b.labels[2], b.contentSize);
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setValue(selected.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(selected.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        day.setMaxValue(31);
        day.setValue(selected.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> limitToRange();
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        day.setOnValueChangedListener(onChange);
        limitToRange();

        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (b.listener != null) {
                // The wheels' date and time of day as a date of the phone's time zone.
                Calendar local = Calendar.getInstance();
                local.clear();
                local.set(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                        selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), selected.get(Calendar.SECOND));
                b.listener.onTimeSelect(local.getTime(), v);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    private static Calendar dateOf(int y, int m, int d) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(y, m, d);
        return cal;
    }

    private static NumberPicker addWheel(LinearLayout wheels, String label, int sizeSp) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        // NumberPicker.setTextSize exists only from API 29, so below that the content size is
        // ignored, unlike Android-PickerView, which sizes its wheel text on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                    wheels.getResources().getDisplayMetrics()));
        }
        wheels.addView(picker);
        if (label != null && !label.isEmpty()) {
            TextView tv = new TextView(wheels.getContext());
            tv.setText(label);
            wheels.addView(tv);
        }
        return picker;
    }

    /**
     * Narrows the month and day wheels to what the range allows for the year and month shown,
     * and takes the wheels' date into the selection (its time of day is kept).
     */
    private void limitToRange() {
        int y = year.getValue();
        boolean firstYear = y == start.get(Calendar.YEAR);
        boolean lastYear = y == end.get(Calendar.YEAR);
        month.setMinValue(firstYear ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        selected.set(y, m - 1, 1);
        int days = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMinValue(firstYear && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(lastYear && m == end.get(Calendar.MONTH) + 1 ? Math.min(days, end.get(Calendar.DAY_OF_MONTH)) : days);
        selected.set(Calendar.DAY_OF_MONTH, day.getValue());
    }
}
