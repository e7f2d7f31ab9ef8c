/*
 * Carries a number picker's settings as plain mutable fields; the no-argument constructor leaves
 * every number at 0 and format null, so callers set each value before use.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * Set-up of a number picker: current value, range, step and display format (e.g. "%d days").
 */
public class CountSetInfo {

    private int count;
    private int min;
    private int max;
    /**
     * Nothing here keeps count within min and max or checks that scale is positive.
     */
    private int scale;
    private String format;

    public CountSetInfo() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
