/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): holds what the app gives it; draws no real chart (LineChart draws plain polylines). */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** A line chart. Draws each data set as a plain polyline scaled to the view. */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    /**
     * Unlike MPAndroidChart, which draws through its renderer with axes, grid, circles and value
     * labels and follows zoom and drag, this stub draws only straight segments. It also scales x
     * per data set, from that set's first entry to its last.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float yMin = getAxisLeft().isAxisMinCustom() ? getAxisLeft().getAxisMinimum() : mData.getYMin();
        float yMax = getAxisLeft().isAxisMaxCustom() ? getAxisLeft().getAxisMaximum() : mData.getYMax();
        float yRange = yMax - yMin == 0f ? 1f : yMax - yMin;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        for (ILineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            float xMin = set.getEntryForIndex(0).getX();
            float xMax = set.getEntryForIndex(n - 1).getX();
            float xRange = xMax - xMin == 0f ? 1f : xMax - xMin;
            linePaint.setStrokeWidth(set.getLineWidth());
            linePaint.setColor(set instanceof LineDataSet ? ((LineDataSet) set).getColor() : 0xFF8CEAFF);
            float px = 0f;
            float py = 0f;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = getPaddingLeft() + (e.getX() - xMin) / xRange * w;
                float y = getPaddingTop() + h - (e.getY() - yMin) / yRange * h;
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, linePaint);
                }
                px = x;
                py = y;
            }
        }
    }
}
