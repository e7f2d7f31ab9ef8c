package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

/**
 * Stand-in for AndroidPicker's (com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener):
 * the first and last day (at 00:00) confirmed in a CalendarPicker.
 */
public interface OnRangeDatePickListener {
    void onRangeDatePicked(Date startDate, Date endDate);
}
