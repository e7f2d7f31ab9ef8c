/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Sleep syncing.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.SleepInfo;
import java.util.List;

public interface SleepChangeListener {
    void onSleepSyncing();
    void onSleepSyncSuccess(List<SleepInfo> list);
    void onSleepSyncFail();
}
