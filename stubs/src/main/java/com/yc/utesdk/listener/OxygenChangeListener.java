/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Blood-oxygen measuring, settings and syncing.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.OxygenInfo;
import java.util.List;

public interface OxygenChangeListener {
    void onOxygenStatus(boolean isSuccess, int type);
    void onOxygenRealTime(OxygenInfo oxygenInfo);
    void onOxygenSyncing();
    void onOxygenSyncSuccess(List<OxygenInfo> list);
    void onOxygenSyncFail();
}
