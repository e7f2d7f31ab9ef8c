package com.ixmelix.FlagFitPro.sport.util;

import java.util.Locale;

/**
 * Formats distances for display.
 */
public class DistanceUtils {

    private static DistanceUtils instance;

    private DistanceUtils() {
    }

    public static synchronized DistanceUtils getInstance() {
        if (instance == null) {
            instance = new DistanceUtils();
        }
        return instance;
    }

    /**
     * The distance (already in the unit to show) with two decimals, e.g. 1.5 gives "1.50".
     */
    public String distanceToDisplay(float distance) {
        if (Float.isNaN(distance) || Float.isInfinite(distance) || distance < 0) {
            distance = 0;
        }
        return String.format(Locale.US, "%.2f", distance);
    }
}
