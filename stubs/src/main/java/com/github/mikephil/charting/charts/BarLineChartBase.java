/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): holds what the app gives it; draws no chart. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/** Charts with x and y axes: the y axes plus the drag/zoom settings. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        getViewPortHandler().setMinimumScaleX(scaleX);
        getViewPortHandler().setMinimumScaleY(scaleY);
    }

    /** Resets all zooming and dragging, so the view port shows the whole chart again. */
    public void fitScreen() {
        getViewPortHandler().refresh(new Matrix(), this, true);
    }

    /** Scales the view port by the given factors around (x, y). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix m = new Matrix(getViewPortHandler().getMatrixTouch());
        m.postScale(scaleX, scaleY, x, -y);
        getViewPortHandler().refresh(m, this, true);
    }
}
