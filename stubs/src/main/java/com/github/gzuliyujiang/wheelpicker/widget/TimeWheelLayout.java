/*
 * Stand-in for AndroidPicker's (com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout): hour
 * and minute wheels, a second wheel in the HAS_SECOND modes, and in the 12-hour modes hours 1-12
 * with an AM/PM wheel. The selected hour is always reported as 0-23.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.annotation.TimeMode;
import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeWheelLayout extends LinearLayout {

    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    private final WheelView meridiemWheel;
    private int timeMode = TimeMode.HOUR_24_NO_SECOND;
    private TimeEntity defaultValue = TimeEntity.now();
    private TimeFormatter timeFormatter;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourWheel = addWheel(context);
        minuteWheel = addWheel(context);
        secondWheel = addWheel(context);
        meridiemWheel = addWheel(context);
        meridiemWheel.setData(Arrays.asList(DateFormatSymbols.getInstance().getAmPmStrings()));
        hourWheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return timeFormatter == null ? String.valueOf(item) : timeFormatter.formatHour((Integer) item);
            }
        });
        minuteWheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return timeFormatter == null ? String.valueOf(item) : timeFormatter.formatMinute((Integer) item);
            }
        });
        secondWheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return timeFormatter == null ? String.valueOf(item) : timeFormatter.formatSecond((Integer) item);
            }
        });
        fill();
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** One of TimeMode's values. */
    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        fill();
    }

    /** Null gives plain numbers. */
    public void setTimeFormatter(TimeFormatter timeFormatter) {
        this.timeFormatter = timeFormatter;
        fill();
    }

    /** Null selects the current time. */
    public void setDefaultValue(TimeEntity defaultValue) {
        this.defaultValue = defaultValue == null ? TimeEntity.now() : defaultValue;
        fill();
    }

    /** No wheel here depends on another one. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
    }

    public int getSelectedHour() {
        Integer hour = hourWheel.getCurrentItem();
        if (!isHour12()) {
            return hour;
        }
        return hour % 12 + (meridiemWheel.getCurrentPosition() == 1 ? 12 : 0);
    }

    public int getSelectedMinute() {
        return minuteWheel.<Integer>getCurrentItem();
    }

    public int getSelectedSecond() {
        return secondWheel.getVisibility() == VISIBLE ? secondWheel.<Integer>getCurrentItem() : 0;
    }

    private boolean isHour12() {
        return timeMode == TimeMode.HOUR_12_NO_SECOND || timeMode == TimeMode.HOUR_12_HAS_SECOND;
    }

    private void fill() {
        boolean hour12 = isHour12();
        int hour = defaultValue.getHour();
        hourWheel.setData(range(hour12 ? 1 : 0, hour12 ? 12 : 23));
        hourWheel.setDefaultPosition(hour12 ? (hour + 11) % 12 : hour);
        minuteWheel.setData(range(0, 59));
        minuteWheel.setDefaultPosition(defaultValue.getMinute());
        secondWheel.setData(range(0, 59));
        secondWheel.setDefaultPosition(defaultValue.getSecond());
        meridiemWheel.setDefaultPosition(hour < 12 ? 0 : 1);
        boolean none = timeMode == TimeMode.NONE;
        hourWheel.setVisibility(none ? GONE : VISIBLE);
        minuteWheel.setVisibility(none ? GONE : VISIBLE);
        secondWheel.setVisibility(timeMode == TimeMode.HOUR_24_HAS_SECOND
                || timeMode == TimeMode.HOUR_12_HAS_SECOND ? VISIBLE : GONE);
        meridiemWheel.setVisibility(hour12 ? VISIBLE : GONE);
    }

    private static List<Integer> range(int lo, int hi) {
        List<Integer> list = new ArrayList<>();
        for (int v = lo; v <= hi; v++) {
            list.add(v);
        }
        return list;
    }
}
