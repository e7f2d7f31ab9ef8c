/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Daily targets, active and standing time.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.ActivityTimeInfo;
import com.yc.utesdk.bean.StandingTimeInfo;
import java.util.List;

public interface TodayTargetListener {
    void onTodayTargetStatus(boolean isSuccess, int type);
    void onActivityTimeSyncing();
    void onActivityTimeSyncSuccess(List<ActivityTimeInfo> list);
    void onActivityTimeSyncFail();
    void onStandingTimeSyncing();
    void onStandingTimeSyncSuccess(List<StandingTimeInfo> list);
    void onStandingTimeSyncFail();
}
