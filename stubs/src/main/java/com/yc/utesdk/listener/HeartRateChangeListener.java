/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Heart-rate measuring and syncing.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateHourBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.HeartRateRestInfo;
import java.util.List;

public interface HeartRateChangeListener {
    void onHeartRateStatus(boolean isSuccess, int status);
    void onHeartRateRealTime(HeartRateInfo heartRateInfo);
    void onHeartRateBestValue(HeartRateBestValueInfo heartRateBestValueInfo);
    void onHeartRateHourRestBestValue(HeartRateHourBestValueInfo heartRateHourBestValueInfo);
    void onHeartRateRest(HeartRateRestInfo heartRateRestInfo);
    void onHeartRateSyncing();
    void onHeartRateSyncSuccess(List<HeartRateInfo> list);
    void onHeartRateSyncFail();
    void onHeartRateRestSyncing();
    void onHeartRateRestSyncSuccess(List<HeartRateRestInfo> list);
    void onHeartRateRestSyncFail();
}
