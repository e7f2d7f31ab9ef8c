/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Connection state of the watch: 0 disconnected, 1 connecting, 2 connected.
 */
package com.yc.utesdk.listener;

public interface BleConnectStateListener {
    void onConnecteStateChange(int state);
}
