/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Online watch-face transfer (same status values as WatchFaceCustomListener).
 */
package com.yc.utesdk.listener;

public interface WatchFaceOnlineListener {
    void onWatchFaceOnlineStatus(int status);
    void onWatchFaceOnlineProgress(int progress);
    void onDeleteWatchFaceOnline(int watchFaceId);
    void onWatchFaceOnlineMaxCount(int maxCount);
}
