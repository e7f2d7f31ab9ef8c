/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Shortcut switches the watch supports and their state.
 */
package com.yc.utesdk.listener;

public interface DeviceShortcutSwitchListener {
    void onDeviceShortcutSwitch(boolean isSuccess, byte[] supported);
    void onDeviceShortcutSwitchStatus(boolean isSuccess, byte[] status);
}
