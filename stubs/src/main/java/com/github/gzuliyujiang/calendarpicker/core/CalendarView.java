/*
 * Stand-in for AndroidPicker's month calendar (com.github.gzuliyujiang.calendarpicker.core
 * .CalendarView): the platform's month view under a line showing the chosen range. The first tap
 * on a day starts a new range (one day long), the next tap ends it (the two days in date order).
 */
package com.github.gzuliyujiang.calendarpicker.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarView extends LinearLayout {

    private final android.widget.CalendarView monthView;
    private final TextView rangeText;
    private final DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
    private long startDay;
    private long endDay;
    private boolean waitingForEnd;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rangeText = new TextView(context);
        rangeText.setGravity(Gravity.CENTER);
        addView(rangeText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        monthView = new android.widget.CalendarView(context);
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        monthView.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year, month, dayOfMonth);
                onDayTapped(c.getTimeInMillis());
            }
        });
        long today = dayStart(System.currentTimeMillis());
        setSelectedDate(today, today);
    }

    /** Shows the range from the day of start to the day of end and moves the month view there. */
    public void setSelectedDate(long start, long end) {
        long a = dayStart(start);
        long b = dayStart(end);
        startDay = Math.min(a, b);
        endDay = Math.max(a, b);
        waitingForEnd = false;
        monthView.setDate(startDay, false, true);
        showRange();
    }

    public void setColorScheme(ColorScheme scheme) {
        rangeText.setTextColor(scheme.daySelectBackgroundColor());
    }

    /** The first day of the range, at 00:00. */
    public Date getStartDate() {
        return new Date(startDay);
    }

    /** The last day of the range, at 00:00. */
    public Date getEndDate() {
        return new Date(endDay);
    }

    /** What a tap on a day does: start a range, or end the one started. */
    public void onDayTapped(long day) {
        day = dayStart(day);
        if (waitingForEnd) {
            endDay = Math.max(startDay, day);
            startDay = Math.min(startDay, day);
            waitingForEnd = false;
        } else {
            startDay = day;
            endDay = day;
            waitingForEnd = true;
        }
        showRange();
    }

    private void showRange() {
        rangeText.setText(format.format(new Date(startDay)) + " – " + format.format(new Date(endDay)));
    }

    private static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
