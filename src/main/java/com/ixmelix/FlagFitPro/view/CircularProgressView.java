/*
 * Draws a two-layer ring from a stored percentage. setProgress keeps the raw value and
 * invalidates, and onDraw clamps it only when working out the sweep. The ring is centred in the
 * content box and shrunk by one stroke width, so the thick stroke stays inside the view.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixmelix.FlagFitPro.R;

/**
 * Ring progress: a faint full ring with an arc from the top, clockwise, for the progress in
 * percent. Values above 100 draw a full ring, values below 0 an empty one.
 */
public class CircularProgressView extends View {
    private int progress;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width is fixed at 8 dp here, and onDraw reads it back from the paint to size
        // the ring.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33999999"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.home_color));
    }

    /**
     * @param progress percent, 0 to 100
     */
    public void setProgress(int progress) {
        // The value is stored unclamped; onDraw applies the 0 to 100 range.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Subtracting one stroke leaves half a stroke on each side, because the line straddles the
        // oval edge; e.g. a 100 px square with an 8 px stroke gives an oval from 4 to 96.
        float size = Math.min(width, height) - stroke;
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        rect.set(left, top, left + size, top + size);
        // A sweep of 360 degrees from angle 0 draws the full background track.
        canvas.drawArc(rect, 0, 360, false, backPaint);
        int clamped = Math.max(0, Math.min(100, progress));
        if (clamped > 0) {
            // Starting at -90 degrees puts the start at 12 o'clock; e.g. progress 25 sweeps 90
            // degrees, to 3 o'clock.
            canvas.drawArc(rect, -90, 360f * clamped / 100f, false, progressPaint);
        }
    }
}
