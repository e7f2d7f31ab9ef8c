/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Shake-to-take-a-photo mode of the watch.
 */
package com.yc.utesdk.listener;

public interface DeviceCameraListener {
    void onDeviceCameraStatus(boolean isSuccess, int status);
}
