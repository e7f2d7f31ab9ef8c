package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Small helpers for the server requests: app key, app version, network state and a debug log.
 */
public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * The app key sent with every request. The real key is not part of the sources; the
     * placeholder is the same one the rest of the code uses.
     */
    public static String getAppKey(Context context) {
        return "YOUR_APP_KEY";
    }

    /**
     * The app's versionName, or "" when the package cannot be read.
     */
    public static String getCurVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void printLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
