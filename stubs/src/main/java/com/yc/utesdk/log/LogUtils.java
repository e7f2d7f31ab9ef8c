/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The SDK's log, written to android.util.Log under one tag and, while printing is enabled, kept in the
 * SDK's log file (getLogFile(), in the app's files; set when the SDK starts), one timed line each.
 */
package com.yc.utesdk.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

public class LogUtils {
    private static final String TAG = "UteSdk";
    private static boolean printEnable = true;
    private static File logFile;

    public static void setPrintEnable(boolean enable) {
        printEnable = enable;
    }

    public static void setLogFile(File file) {
        logFile = file;
    }

    public static File getLogFile() {
        return logFile;
    }

    public static void d(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void i(String msg) {
        print(Log.INFO, msg);
    }

    public static void e(String msg) {
        print(Log.ERROR, msg);
    }

    private static synchronized void print(int priority, String msg) {
        if (!printEnable) {
            return;
        }
        Log.println(priority, TAG, String.valueOf(msg));
        if (logFile != null) {
            try (Writer w = new FileWriter(logFile, true)) {
                w.write(String.format(Locale.US, "%tF %<tT %s%n", System.currentTimeMillis(), msg));
            } catch (IOException e) {
                Log.w(TAG, "log file: " + e);
            }
        }
    }
}
