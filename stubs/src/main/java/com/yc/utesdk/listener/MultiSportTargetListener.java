/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Result of setting a sport target.
 */
package com.yc.utesdk.listener;

public interface MultiSportTargetListener {
    void onMultiSportTargetStatus(boolean isSuccess, int type);
}
