/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): holds what the app gives it; draws no chart. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Axis settings: grid, line, labels, granularity, range and label formatter. */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private boolean drawAxisLine = true;
    private int axisLineColor = Color.GRAY;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private float spaceMax;
    private ValueFormatter valueFormatter;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMinimum;
    private float axisMaximum;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        this.forceLabels = force;
    }

    public void setSpaceMax(float space) {
        this.spaceMax = space;
    }

    /** null restores the default numeric labels. */
    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setAxisMinimum(float min) {
        this.customAxisMin = true;
        this.axisMinimum = min;
    }

    /**
     * Unlike MPAndroidChart, where the chart sets this from its data when no minimum was given,
     * this stub returns 0 until setAxisMinimum is called. LineChart checks isAxisMinCustom before
     * reading it.
     */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public void setAxisMaximum(float max) {
        this.customAxisMax = true;
        this.axisMaximum = max;
    }

    /**
     * This is likewise 0 until setAxisMaximum is called, where MPAndroidChart derives it from the
     * data.
     */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    public boolean isAxisMaxCustom() {
        return customAxisMax;
    }
}
