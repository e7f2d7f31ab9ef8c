/*
 * Routes error, info and debug logging through one static switch, so nothing is written until
 * SetLogEnable(true) is called; the switch starts false, as every static boolean does.
 */
package com.ixmelix.FlagFitPro.ota;

import android.util.Log;

public class FRBLEOTALog
{
    public static boolean debugEnable;

    public static void SetLogEnable(boolean enable)
    {
        if(debugEnable != enable)
        {
            debugEnable = enable;
        }
    }

    public static void e(String tag, String msg)
    {
        if (debugEnable)
        {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg)
    {
        if (debugEnable) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg)
    {
        if (debugEnable) {
            Log.d(tag, msg);
        }
    }
}
