/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Which languages the watch can display: bits of SimulatedWatch.languageDisplay.
 */
package com.yc.utesdk.utils.open;

import com.yc.utesdk.ble.open.UteBleClient;

public class DeviceLanguageType {
    public static boolean isBandLanguageDisplay1(int bit) {
        return (UteBleClient.getUteBleClient().getSimulatedWatch().languageDisplay & bit) == bit;
    }
}
