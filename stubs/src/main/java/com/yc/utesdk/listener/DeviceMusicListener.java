/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Music keys pressed on the watch.
 */
package com.yc.utesdk.listener;

public interface DeviceMusicListener {
    void onDeviceMusicStatus(boolean isSuccess, int status);
}
