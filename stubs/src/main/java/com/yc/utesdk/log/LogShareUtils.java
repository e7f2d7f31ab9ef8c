/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Sharing the SDK's log file. The stand-in keeps no log file (its log goes to android.util.Log), so there
 * is nothing to share.
 */
package com.yc.utesdk.log;

import android.app.Activity;

public class LogShareUtils {
    private static final LogShareUtils INSTANCE = new LogShareUtils();

    public static LogShareUtils getInstance() {
        return INSTANCE;
    }

    public void shareLog(Activity activity) {
        LogUtils.i("shareLog: no log file to share");
    }
}
