/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): holds what the app gives it; draws no chart. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/** Holds the chart's touch (zoom/pan) matrix and scale limits. */
public class ViewPortHandler {
    private final Matrix touchMatrix = new Matrix();
    private float minScaleX = 1f;
    private float minScaleY = 1f;

    /** Replaces the touch matrix with newMatrix and redraws the chart when invalidate is true. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        touchMatrix.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }

    public Matrix getMatrixTouch() {
        return touchMatrix;
    }

    public void setMinimumScaleX(float x) {
        minScaleX = Math.max(1f, x);
    }

    public void setMinimumScaleY(float y) {
        minScaleY = Math.max(1f, y);
    }
}
