/*
 * Stand-in for Realtek's DFU SDK (com.realsil.sdk), which no registry serves: it accepts the firmware-update
 * calls of the app and answers them plainly (no watch is reached; nothing reports progress).
 */
package com.realsil.sdk.dfu;

import android.content.Context;

import com.realsil.sdk.core.RtkCore;

public class RtkDfu {
    private static boolean twoInOne;

    /** twoInOne: whether the update runs the combined (2-in-1) flow. */
    public static void initialize(Context context, boolean twoInOne) {
        RtkDfu.twoInOne = twoInOne;
        RtkCore.log("RtkDfu initialized, twoInOne=" + twoInOne);
    }
}
