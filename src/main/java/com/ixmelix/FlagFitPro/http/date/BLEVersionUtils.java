/*
 * Reads stored device details from MySPUtil and reshapes them for requests: the part of the stored
 * image version before its first "V", and the last connected device address with its colons
 * removed.
 */
package com.ixmelix.FlagFitPro.http.date;

import android.text.TextUtils;

import com.ixmelix.FlagFitPro.utils.MySPUtil;

public class BLEVersionUtils {
    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    private static BLEVersionUtils instance;

    public static BLEVersionUtils getInstance() {
        if (instance == null) {
            instance = new BLEVersionUtils();
        }
        return instance;
    }

    private BLEVersionUtils() {

    }

    public String getBleVersionName() {
        String version = MySPUtil.getInstance().getImgLocalVersion();
        String name = "";
        // Example: "AB12V3" gives "AB12". A value with no "V", or one of two characters or fewer,
        // gives an empty string, and so does a "V" at index 0.
        if (version.contains("V") && version.length() > 2) {
            int index = version.indexOf("V");
            name = version.substring(0, index);
        }
        return name;
    }

    public String getBleMac() {
        String bleMac = "";
        String address = MySPUtil.getInstance().getLastConnectDeviceAddress();
        // An empty or null address is returned as it is, not turned into an empty string.
        if (!TextUtils.isEmpty(address)) {
            bleMac = address.replaceAll(":", "");
        } else {
            bleMac = address;
        }
        return bleMac;
    }
}
