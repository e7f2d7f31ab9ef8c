package com.ixmelix.FlagFitPro.utils;

import android.content.Context;

/**
 * Network check used by the login, register and password screens before they call the server.
 */
public class HttpUtil {

    /**
     * True when the phone has an active network that is connected.
     */
    public static boolean isConnected(Context context) {
        return CommonUtil.isNetworkAvailable(context);
    }
}
