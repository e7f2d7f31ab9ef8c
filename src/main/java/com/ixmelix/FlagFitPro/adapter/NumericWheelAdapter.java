package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;

/**
 * Numbers for view.MyWheelView in steps of scale: item i is min + i * scale, for
 * max - min + 1 items. GuideActivity's step goal uses min 1000, max 1100, scale 1000, i.e. the
 * 101 values 1000, 2000 ... 101000, and reads item i back as scale * i + 1000.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final int scale;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, int scale) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.scale = scale;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.valueOf(minValue + index * scale);
    }

    @Override
    public int getMaximumLength() {
        return Math.max(String.valueOf(minValue).length(), String.valueOf(minValue + (getItemsCount() - 1) * scale).length());
    }
}
