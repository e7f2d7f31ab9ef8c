/*
 * Reports whether the device has a connected active network, through a lazily made singleton that
 * looks the application context up on every call instead of keeping one.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixmelix.FlagFitPro.MyApplication;

/**
 * Network availability, checked with the application context.
 */
public class NetworkUtils {

    private static NetworkUtils instance;

    private NetworkUtils() {
    }

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isNetworkAvailable() {
        Context context = MyApplication.getcontext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // This is null when there is no default network, and isConnected is false while a link is
        // still being set up, so both cases give false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
