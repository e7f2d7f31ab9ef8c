/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Which app reminders the watch can display: bits of SimulatedWatch.pushMessageDisplay.
 */
package com.yc.utesdk.utils.open;

import com.yc.utesdk.ble.open.UteBleClient;

public class PushMessageUtil {
    public static boolean isPushMessageDisplay1(int bit) {
        return (UteBleClient.getUteBleClient().getSimulatedWatch().pushMessageDisplay & bit) == bit;
    }
}
