/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Custom watch-face transfer (status 0 configuration read, 2 ready for data, 5 done, 6 check failed, 7 too large).
 */
package com.yc.utesdk.listener;

public interface WatchFaceCustomListener {
    void onWatchFaceCustomStatus(int status);
    void onWatchFaceCustomProgress(int progress);
}
