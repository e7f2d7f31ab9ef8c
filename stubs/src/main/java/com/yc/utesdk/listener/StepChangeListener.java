/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Steps: live change and syncing.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.StepOneDayAllInfo;
import java.util.List;

public interface StepChangeListener {
    void onStepChange(StepOneDayAllInfo stepOneDayAllInfo);
    void onStepSyncing();
    void onStepSyncSuccess(List<StepOneDayAllInfo> list);
    void onStepSyncFail();
}
