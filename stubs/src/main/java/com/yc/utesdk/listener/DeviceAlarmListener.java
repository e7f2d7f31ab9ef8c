/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Result of writing a plain alarm.
 */
package com.yc.utesdk.listener;

public interface DeviceAlarmListener {
    void onDeviceAlarmStatus(boolean isSuccess, int status);
}
