package com.ixmelix.FlagFitPro.widget;

/**
 * Converts a wheel item into the text shown for it.
 */
public interface WheelFormatter {
    /**
     * format the item text
     */
    String formatItem(Object item);
}
