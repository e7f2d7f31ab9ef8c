/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Results of writing and reading labelled alarms (status 1 set, 2 query).
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.LabelAlarmClockInfo;
import java.util.List;

public interface DeviceLabelAlarmListener {
    void onDeviceLabelAlarmStatus(boolean isSuccess, int status);
    void onQueryDeviceLabelAlarmSuccess(List<LabelAlarmClockInfo> list);
}
