/*
 * Spinner of three arcs, each a 90 degree stroke on its own circle, with radii shrinking inward
 * from half the view's smaller side. While running, onDraw advances each angle by its speed times
 * the milliseconds since the previous frame, then asks for another frame. The animation lasts only
 * until stop() or detaching clears running.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ixmelix.FlagFitPro.R;

/**
 * Busy indicator: three concentric arcs turning at different speeds between start() and stop().
 * When stopped the arcs stay where they are.
 */
public class WhorlView extends View {
    /**
     * 0.36 degrees per millisecond is one full turn per second for the outer arc. The others take
     * about 1.3 and 2 seconds per turn.
     */
    private static final float[] SPEEDS = {0.36f, 0.27f, 0.18f}; // degrees per millisecond
    private static final float SWEEP = 90f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float[] angles = new float[SPEEDS.length];
    private boolean running;
    private long lastFrame;

    public WhorlView(Context context) {
        this(context, null);
    }

    public WhorlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.home_color));
    }

    public void start() {
        if (!running) {
            running = true;
            // Resetting the frame time keeps the first frame from jumping by the whole time spent
            // stopped.
            lastFrame = SystemClock.uptimeMillis();
            // This single invalidate starts the loop; onDraw keeps it going.
            invalidate();
        }
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            long now = SystemClock.uptimeMillis();
            long elapsed = now - lastFrame;
            lastFrame = now;
            for (int i = 0; i < angles.length; i++) {
                // Odd-indexed arcs turn the other way. The remainder keeps each angle within one
                // turn either side of zero.
                angles[i] = (angles[i] + SPEEDS[i] * elapsed * (i % 2 == 0 ? 1 : -1)) % 360f;
            }
        }
        float stroke = paint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // At 48 dp and density 3 the view is 144 px and the stroke 9 px. That gives an outer
        // radius of 63 px, a gap of 15.75 px and radii of 63, 47.25 and 31.5.
        float outer = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float gap = outer / (angles.length + 1);
        for (int i = 0; i < angles.length; i++) {
            float r = outer - i * gap;
            // Stops once the view is too small to hold the inner circles.
            if (r <= 0) {
                break;
            }
            rect.set(cx - r, cy - r, cx + r, cy + r);
            // Inner arcs are fainter, at alpha 255, 195 and 135.
            paint.setAlpha(255 - i * 60);
            canvas.drawArc(rect, angles[i], SWEEP, false, paint);
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
