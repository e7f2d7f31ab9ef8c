/*
 * Supplies a wheel picker with its item count, item texts and maximum length.
 */
package com.ixmelix.FlagFitPro.adapter;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
