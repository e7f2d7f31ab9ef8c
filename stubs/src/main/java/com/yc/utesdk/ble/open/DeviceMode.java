/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The watch's function bits (six words of bits, asked one bit at a time), read from the simulated
 * watch's functions (every function by default).
 */
package com.yc.utesdk.ble.open;

public class DeviceMode {
    private static boolean has(int word, int bit) {
        return (UteBleClient.getUteBleClient().getSimulatedWatch().functions[word - 1] & bit) == bit;
    }

    public static boolean isHasFunction_1(int bit) {
        return has(1, bit);
    }

    public static boolean isHasFunction_2(int bit) {
        return has(2, bit);
    }

    public static boolean isHasFunction_3(int bit) {
        return has(3, bit);
    }

    public static boolean isHasFunction_4(int bit) {
        return has(4, bit);
    }

    public static boolean isHasFunction_5(int bit) {
        return has(5, bit);
    }

    public static boolean isHasFunction_6(int bit) {
        return has(6, bit);
    }
}
