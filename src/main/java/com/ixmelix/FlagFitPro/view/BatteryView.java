/*
 * Draws a battery gauge from one clamped level: setPower stores the level and invalidates, and
 * onDraw works out all geometry again from the current size and padding on every pass, so no
 * layout values are cached. The outline and the fill reuse one RectF, which is reset before each
 * use.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal battery icon: an outline with a cap on the right, filled from the left in proportion
 * to the level (0 to 100). Low levels (below 20) are drawn red.
 */
public class BatteryView extends View {
    private int power = 100;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.parseColor("#9E9E9E"));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param power battery level in percent; values outside 0..100 are clamped
     */
    public void setPower(int power) {
        // Clamping here keeps the fill inside the body in onDraw; e.g. setPower(130) stores 100
        // and setPower(-5) stores 0.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the 26 by 12 dp default only when the parent leaves the size open; at
        // density 2 that is 52 by 24 pixels.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (26 * density), widthMeasureSpec),
                resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Stroke and cap scale with the content box but have pixel minimums, so a very small view
        // still gets an outline of at least 1 px and a cap of at least 2 px.
        float stroke = Math.max(1f, h / 10f);
        float capWidth = Math.max(2f, w / 12f);
        outlinePaint.setStrokeWidth(stroke);

        float bodyRight = left + w - capWidth;
        // Insetting by half the stroke keeps the stroked outline inside the body instead of
        // letting it clip at the view edge.
        rect.set(left + stroke / 2, top + stroke / 2, bodyRight - stroke / 2, top + h - stroke / 2);
        canvas.drawRoundRect(rect, stroke, stroke, outlinePaint);

        fillPaint.setColor(Color.parseColor("#9E9E9E"));
        // The cap covers the middle third of the height, from bodyRight to the right content edge.
        canvas.drawRect(bodyRight, top + h / 3, left + w, top + h * 2 / 3, fillPaint);

        float inset = stroke * 1.5f;
        // inner is the body width minus an inset of 1.5 strokes on each side; e.g. a 52 by 24 px
        // view with no padding gives stroke 2.4, cap about 4.33, bodyRight about 47.67, inset 3.6
        // and inner about 40.47, so power 50 fills about 20.2 px.
        float inner = (bodyRight - left) - inset * 2;
        fillPaint.setColor(power < 20 ? Color.parseColor("#F44336") : Color.parseColor("#4CAF50"));
        rect.set(left + inset, top + inset, left + inset + inner * power / 100f, top + h - inset);
        // At zero the rect has no width, so the fill is not drawn.
        if (power > 0) {
            canvas.drawRect(rect, fillPaint);
        }
    }
}
