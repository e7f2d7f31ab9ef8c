/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The SDK's log, written to android.util.Log under one tag.
 */
package com.yc.utesdk.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "UteSdk";
    private static boolean printEnable = true;

    public static void setPrintEnable(boolean enable) {
        printEnable = enable;
    }

    public static void d(String msg) {
        if (printEnable) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (printEnable) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (printEnable) Log.e(TAG, String.valueOf(msg));
    }
}
