/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The watch's Bluetooth 3.0 switch and state.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.DeviceBt3StateInfo;

public interface DeviceBt3Listener {
    void onDeviceBt3Switch(boolean isSuccess, int switchState);
    void onDeviceBt3State(boolean isSuccess, DeviceBt3StateInfo deviceBt3StateInfo);
}
