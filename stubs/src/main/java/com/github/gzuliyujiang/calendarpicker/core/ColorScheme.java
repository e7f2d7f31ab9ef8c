/*
 * Stand-in for AndroidPicker's calendar colours (com.github.gzuliyujiang.calendarpicker.core
 * .ColorScheme). The stand-in's CalendarView shows the chosen range in daySelectBackgroundColor.
 */
package com.github.gzuliyujiang.calendarpicker.core;

public class ColorScheme {

    private int daySelectBackgroundColor = 0xFF0081FF;
    private int dayStressTextColor = 0xFFFF6600;

    public ColorScheme daySelectBackgroundColor(int color) {
        daySelectBackgroundColor = color;
        return this;
    }

    public int daySelectBackgroundColor() {
        return daySelectBackgroundColor;
    }

    public ColorScheme dayStressTextColor(int color) {
        dayStressTextColor = color;
        return this;
    }

    public int dayStressTextColor() {
        return dayStressTextColor;
    }
}
