/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Body-temperature measuring and syncing.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.TemperatureInfo;
import java.util.List;

public interface TemperatureChangeListener {
    void onTemperatureStatus(boolean isSuccess, int status);
    void onTemperatureRealTime(TemperatureInfo temperatureInfo);
    void onTemperatureSyncing();
    void onTemperatureSyncSuccess(List<TemperatureInfo> list);
    void onTemperatureSyncFail();
}
