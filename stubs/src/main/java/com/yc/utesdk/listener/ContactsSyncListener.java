/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Address-book sync progress and state.
 */
package com.yc.utesdk.listener;

public interface ContactsSyncListener {
    void onContactsSyncProgress(int progress);
    void onContactsSyncStatus(int status);
}
