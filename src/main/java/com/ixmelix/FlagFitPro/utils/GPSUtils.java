package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding of a location fix (an AMapLocation is a Location too).
 */
public class GPSUtils {

    private static GPSUtils instance;

    private GPSUtils() {
    }

    public static synchronized GPSUtils getInstance() {
        if (instance == null) {
            instance = new GPSUtils();
        }
        return instance;
    }

    /**
     * The address of the location in the given locale, or null when there is no location, no
     * geocoder on the device, no result or the lookup fails. Blocks while the geocoder works.
     */
    public Address getAddress(Context context, Location location, Locale locale) {
        if (context == null || location == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            Geocoder geocoder = new Geocoder(context, locale == null ? Locale.getDefault() : locale);
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
