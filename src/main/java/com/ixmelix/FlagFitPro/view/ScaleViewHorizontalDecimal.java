package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Short horizontal ruler with wide ticks and a label on every tick, for small ranges such as the
 * tenths of a weight (labels "0.0", "0.1", ... when decimal) or the months 1 to 12. The reported
 * value is always the whole tick number (e.g. 7 for 0.7).
 */
public class ScaleViewHorizontalDecimal extends ScaleViewHorizontal {

    public interface OnScrollListener extends ScaleViewHorizontal.OnScrollListener {
    }

    private boolean hasDecimal;

    public ScaleViewHorizontalDecimal(Context context) {
        this(context, null);
    }

    public ScaleViewHorizontalDecimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleSpacing = (int) (32 * getResources().getDisplayMetrics().density);
        labelStep = 1;
    }

    /**
     * @param hasDecimal true labels tick n as n / 10 ("0.7"), false as n
     */
    public void setHasDecimal(boolean hasDecimal) {
        this.hasDecimal = hasDecimal;
        invalidate();
    }

    /**
     * Sets range and value (clamped into the range) without notifying the listener.
     */
    public void setCountScale(int value, int min, int max) {
        setRange(value, min, max);
    }

    @Override
    protected String formatLabel(int value) {
        if (hasDecimal) {
            return (value / 10) + "." + Math.abs(value % 10);
        }
        return String.valueOf(value);
    }
}
