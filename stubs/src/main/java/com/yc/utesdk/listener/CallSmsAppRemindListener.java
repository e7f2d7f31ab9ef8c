/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Call, SMS and app reminders.
 */
package com.yc.utesdk.listener;

public interface CallSmsAppRemindListener {
    void onCallRemindStatus(boolean isSuccess, int messageType);
    void onSmsAppRemindStatus(boolean isSuccess, int messageType);
    void onQueryRemindDisplay(boolean isSuccess);
}
