/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Blood-pressure measuring and syncing.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.BloodPressureInfo;
import java.util.List;

public interface BloodPressureChangeListener {
    void onBloodPressureStatus(boolean isSuccess, int status);
    void onBloodPressureRealTime(BloodPressureInfo bloodPressureInfo);
    void onBloodPressureSyncing();
    void onBloodPressureSyncSuccess(List<BloodPressureInfo> list);
    void onBloodPressureSyncFail();
}
