package com.ixmelix.FlagFitPro.utils;

/**
 * Bit helpers for the device's switch-status bytes.
 */
public class ByteUtils {

    /**
     * The 8 bits of a byte, most significant first: index 0 is bit 7 and index 7 is bit 0
     * (the lowest bit). Each entry is 0 or 1.
     */
    public static byte[] getBooleanArray(byte b) {
        byte[] array = new byte[8];
        for (int i = 7; i >= 0; i--) {
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return array;
    }
}
