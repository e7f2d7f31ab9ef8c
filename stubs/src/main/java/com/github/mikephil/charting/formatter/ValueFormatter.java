/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): holds what the app gives it; draws no chart. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

/** Turns values into label text; the app overrides the methods it needs. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
