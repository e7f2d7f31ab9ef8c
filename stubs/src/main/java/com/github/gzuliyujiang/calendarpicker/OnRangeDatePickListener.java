/*
 * Stand-in for AndroidPicker's (com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener):
 * the first and last day (at 00:00) confirmed in a CalendarPicker.
 */
package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

public interface OnRangeDatePickListener {
    void onRangeDatePicked(Date startDate, Date endDate);
}
