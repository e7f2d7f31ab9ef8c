/*
 * Stand-in for AndroidPicker's (com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout): year,
 * month and day wheels side by side, limited to the range (default: today to 30 years on). A new
 * year or month refills the wheels below it, which then go to their first item when
 * resetWhenLinkage is on, else keep their value where it is still in range. Of the look setters,
 * text colour/size and indicator size reach the NumberPicker wheels (API 29+); the others are not
 * drawn.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout {

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean resetWhenLinkage = true;
    private boolean indicatorEnabled = true;
    private int indicatorSize = -1;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnWheelChangedListener(new Changed() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                selectedYear = (Integer) yearWheel.getCurrentItem();
                fillMonths();
            }
        });
        monthWheel.setOnWheelChangedListener(new Changed() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                selectedMonth = (Integer) monthWheel.getCurrentItem();
                fillDays();
            }
        });
        dayWheel.setOnWheelChangedListener(new Changed() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                selectedDay = (Integer) dayWheel.getCurrentItem();
            }
        });
        setRange(DateEntity.today(), DateEntity.yearOnFuture(30));
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setDateMode(int dateMode) {
        yearWheel.setVisibility(dateMode == DateMode.YEAR_MONTH_DAY || dateMode == DateMode.YEAR_MONTH ? VISIBLE : GONE);
        monthWheel.setVisibility(dateMode == DateMode.NONE ? GONE : VISIBLE);
        dayWheel.setVisibility(dateMode == DateMode.YEAR_MONTH_DAY || dateMode == DateMode.MONTH_DAY ? VISIBLE : GONE);
    }

    /** Null gives plain numbers. */
    public void setDateFormatter(final DateFormatter formatter) {
        yearWheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter == null ? String.valueOf(item) : formatter.formatYear((Integer) item);
            }
        });
        monthWheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter == null ? String.valueOf(item) : formatter.formatMonth((Integer) item);
            }
        });
        dayWheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter == null ? String.valueOf(item) : formatter.formatDay((Integer) item);
            }
        });
    }

    /** Limits the wheels to [start, end]; the selection moves to start. */
    public void setRange(DateEntity startValue, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        selectedYear = startValue.getYear();
        selectedMonth = startValue.getMonth();
        selectedDay = startValue.getDay();
        List<Integer> years = new ArrayList<>();
        for (int y = startValue.getYear(); y <= endValue.getYear(); y++) {
            years.add(y);
        }
        yearWheel.setData(years);
        yearWheel.setDefaultPosition(0);
        fillMonths();
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    private void fillMonths() {
        int lo = selectedYear == startValue.getYear() ? startValue.getMonth() : 1;
        int hi = selectedYear == endValue.getYear() ? endValue.getMonth() : 12;
        selectedMonth = fill(monthWheel, lo, hi, selectedMonth);
        fillDays();
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, 1);
        boolean atStart = selectedYear == startValue.getYear() && selectedMonth == startValue.getMonth();
        boolean atEnd = selectedYear == endValue.getYear() && selectedMonth == endValue.getMonth();
        int lo = atStart ? startValue.getDay() : 1;
        int hi = atEnd ? endValue.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        selectedDay = fill(dayWheel, lo, hi, selectedDay);
    }

    /** Fills lo..hi and returns the value now selected. */
    private int fill(WheelView wheel, int lo, int hi, int current) {
        if (hi < lo) {
            hi = lo;
        }
        List<Integer> items = new ArrayList<>();
        for (int v = lo; v <= hi; v++) {
            items.add(v);
        }
        int value = resetWhenLinkage ? lo : Math.max(lo, Math.min(hi, current));
        wheel.setData(items);
        wheel.setDefaultPosition(value - lo);
        return value;
    }

    /** Curtain (band behind the selected row): not drawn by the stand-in. */
    public void setCurtainEnabled(boolean enabled) {
    }

    /**
     * Like setCurtainEnabled, this ignores its argument here, while the library's setter colours
     * the band behind the selected row.
     */
    public void setCurtainColor(int color) {
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        applyIndicator();
    }

    /** NumberPicker's divider colour comes from its theme. */
    public void setIndicatorColor(int color) {
    }

    /** Height of the lines around the selected row, in pixels. */
    public void setIndicatorSize(float size) {
        indicatorSize = Math.round(size);
        applyIndicator();
    }

    public void setTextColor(int color) {
        applyTextColor(color);
    }

    /** NumberPicker has one text colour: the last one set wins. */
    public void setSelectedTextColor(int color) {
        applyTextColor(color);
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        // Below API 29 this does nothing, because NumberPicker gets setTextSize only at that
        // level; the library draws its own wheels and applies the size on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            yearWheel.setTextSize(size);
            monthWheel.setTextSize(size);
            dayWheel.setTextSize(size);
        }
    }

    /** The wheels are NumberPickers styled by the theme; a wheel style is not applied. */
    public void setStyle(int style) {
    }

    private void applyTextColor(int color) {
        // Below API 29 the colour is dropped, while the library's own drawn wheels take it on any
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            yearWheel.setTextColor(color);
            monthWheel.setTextColor(color);
            dayWheel.setTextColor(color);
        }
    }

    private void applyIndicator() {
        if (Build.VERSION.SDK_INT >= 29 && (indicatorSize >= 0 || !indicatorEnabled)) {
            int height = indicatorEnabled ? indicatorSize : 0;
            yearWheel.setSelectionDividerHeight(height);
            monthWheel.setSelectionDividerHeight(height);
            dayWheel.setSelectionDividerHeight(height);
        }
    }

    /** Only the selection matters to the layout. */
    private abstract static class Changed implements OnWheelChangedListener {
        @Override
        public void onWheelScrolled(WheelView view, int offset) {
        }

        @Override
        public void onWheelScrollStateChanged(WheelView view, int state) {
        }

        @Override
        public void onWheelLoopFinished(WheelView view) {
        }
    }
}
