/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Answer to a UI-version query.
 */
package com.yc.utesdk.listener;

public interface DeviceUiVersionListener {
    void queryDeviceUiVersionSuccess(String uiVersion);
    void queryDeviceUiVersionFail();
}
