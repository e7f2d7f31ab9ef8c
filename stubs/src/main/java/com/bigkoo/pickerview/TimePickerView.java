/*
 * Stand-in for Android-PickerView v3's time picker (com.bigkoo.pickerview.TimePickerView): shows
 * the custom layout given to setLayoutRes in a Dialog, with one NumberPicker wheel per enabled
 * field (year, month, day, hour, minute, second) kept inside the range, and reports the picked
 * Date through OnTimeSelectListener when returnData() is called.
 * <p>
 * Wheels: inside the custom layout, a NumberPicker with id R.id.year / month / day / hour / min /
 * second is used for its field; a missing one is created and added to the ViewGroup with id
 * R.id.timepicker (or to the layout's root). Fields that setType turns off get no wheel and keep
 * the value of setDate.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** Receives the picked date from returnData(). */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    /** year, month (1-12), day, hour, minute, second */
    private final int[] value;
    private final int[] start;
    private final int[] end;

    private TimePickerView(Builder b) {
        builder = b;
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        value = fields(date);
        start = b.startDate != null ? fields(b.startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        end = b.endDate != null ? fields(b.endDate) : new int[]{2100, 12, 31, 23, 59, 59};

        View root = LayoutInflater.from(b.context).inflate(b.layoutRes, null, false);
        ViewGroup container = null;
        View c = root.findViewById(R.id.timepicker);
        if (c instanceof ViewGroup) {
            container = (ViewGroup) c;
        } else if (root instanceof ViewGroup) {
            container = (ViewGroup) root;
        }
        for (int i = 0; i < 6; i++) {
            View v = root.findViewById(WHEEL_IDS[i]);
            boolean shown = b.type[i];
            if (v instanceof NumberPicker) {
                if (shown) {
                    wheels[i] = (NumberPicker) v;
                } else {
                    v.setVisibility(View.GONE);
                }
            } else if (shown && container != null) {
                NumberPicker wheel = new NumberPicker(b.context);
                wheel.setId(WHEEL_IDS[i]);
                if (container instanceof LinearLayout) {
                    container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                } else {
                    container.addView(wheel);
                }
                wheels[i] = wheel;
            }
            if (wheels[i] != null) {
                setUp(i);
            }
        }
        relink();

        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (b.customListener != null) {
            b.customListener.customLayout(root);
        }
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private void setUp(final int i) {
        NumberPicker wheel = wheels[i];
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        final String label = builder.labels[i] == null ? "" : builder.labels[i];
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return (i == 0 ? String.valueOf(v) : String.format(java.util.Locale.US, "%02d", v)) + label;
            }
        });
        if (Build.VERSION.SDK_INT >= 29) {
            if (builder.textColorCenter != 0) {
                wheel.setTextColor(builder.textColorCenter);
            }
            if (builder.contentSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                        builder.context.getResources().getDisplayMetrics()));
            }
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value[i] = newVal;
                relink();
            }
        });
    }

    /** Bounds every field by the range, given the fields above it, and clamps the values. */
    private void relink() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int lo;
            int hi;
            if (i == 0) {
                lo = start[0];
                hi = end[0];
            } else {
                lo = i <= 2 ? 1 : 0;
                hi = i == 1 ? 12 : i == 2 ? daysInMonth(value[0], value[1]) : i == 3 ? 23 : 59;
                if (atStart) {
                    lo = Math.max(lo, start[i]);
                }
                if (atEnd) {
                    hi = Math.min(hi, end[i]);
                }
            }
            if (hi < lo) {
                hi = lo;
            }
            value[i] = Math.max(lo, Math.min(hi, value[i]));
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(Math.min(lo, wheel.getMinValue()));
                wheel.setMaxValue(hi);
                wheel.setMinValue(lo);
                wheel.setValue(value[i]);
                wheel.setWrapSelectorWheel(false);
            }
            atStart = atStart && value[i] == start[i];
            atEnd = atEnd && value[i] == end[i];
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reports the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (builder.listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[0], value[1] - 1, value[2], value[3], value[4], value[5]);
        builder.listener.onTimeSelect(c.getTime(), null);
    }

    /** Collects the picker's settings; build() makes the picker. */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private int textColorCenter;
        private int contentSize;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type.clone();
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The stand-in always writes the label after each value. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** NumberPicker draws its own dividers; the colour is not applied. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        /** NumberPicker has one text colour: the centre one is used. */
        public Builder setTextColorOut(int color) {
            return this;
        }

        /** Text size in sp. */
        public Builder setContentSize(int size) {
            this.contentSize = size;
            return this;
        }

        /** NumberPicker spaces its rows itself. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
