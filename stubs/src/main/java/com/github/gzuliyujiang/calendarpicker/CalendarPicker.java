/*
 * Stand-in for AndroidPicker's range calendar (com.github.gzuliyujiang.calendarpicker
 * .CalendarPicker): the stand-in's CalendarView in a bottom dialog; OK reports the chosen range
 * to the OnRangeDatePickListener.
 */
package com.github.gzuliyujiang.calendarpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.calendarpicker.core.CalendarView;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.github.gzuliyujiang.dialog.ModalDialog;

public class CalendarPicker extends ModalDialog {

    private final CalendarView calendarView;
    private OnRangeDatePickListener onRangeDatePickListener;

    public CalendarPicker(Activity activity) {
        super(activity);
        calendarView = new CalendarView(activity);
    }

    /** Pre-selects the days of the two times (milliseconds). */
    public void setSelectedDate(long startTimeInMillis, long endTimeInMillis) {
        calendarView.setSelectedDate(startTimeInMillis, endTimeInMillis);
    }

    public void setColorScheme(ColorScheme colorScheme) {
        calendarView.setColorScheme(colorScheme);
    }

    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        onRangeDatePickListener = listener;
    }

    @Override
    protected View createBodyView() {
        return calendarView;
    }

    @Override
    protected void onOk() {
        if (onRangeDatePickListener != null) {
            onRangeDatePickListener.onRangeDatePicked(calendarView.getStartDate(), calendarView.getEndDate());
        }
    }
}
