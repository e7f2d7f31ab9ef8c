/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The watch's function bits (six words of bits, asked one bit at a time). The simulated watch has every
 * function, so every bit is present.
 */
package com.yc.utesdk.ble.open;

public class DeviceMode {
    private static final int ALL_FUNCTIONS = 0xFFFFFFFF;

    private static boolean has(int bit) {
        return (ALL_FUNCTIONS & bit) == bit;
    }

    public static boolean isHasFunction_1(int bit) {
        return has(bit);
    }

    public static boolean isHasFunction_2(int bit) {
        return has(bit);
    }

    public static boolean isHasFunction_3(int bit) {
        return has(bit);
    }

    public static boolean isHasFunction_4(int bit) {
        return has(bit);
    }

    public static boolean isHasFunction_5(int bit) {
        return has(bit);
    }

    public static boolean isHasFunction_6(int bit) {
        return has(bit);
    }
}
