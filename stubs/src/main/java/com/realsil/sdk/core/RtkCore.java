/*
 * Stand-in for Realtek's DFU SDK (com.realsil.sdk), which no registry serves: it accepts the firmware-update
 * calls of the app and answers them plainly (no watch is reached; nothing reports progress).
 */
package com.realsil.sdk.core;

import android.content.Context;
import android.util.Log;

public class RtkCore {
    private static RtkConfigure configure;

    public static void initialize(Context context, RtkConfigure rtkConfigure) {
        configure = rtkConfigure;
        log("RtkCore initialized");
    }

    /** Logs under the configured tag when printing is on. */
    public static void log(String msg) {
        if (configure != null && configure.isPrintLog()) {
            Log.d(configure.getLogTag(), msg);
        }
    }
}
