/*
 * Draws a vertical wheel of strings from a WheelAdapter directly on the canvas, relying on
 * BaseWheelView for the current item, scroll offset, scroller and center lines. Text sizes and row
 * height come from the screen's shorter side, and onMeasure makes the view visibleItems rows tall.
 * onDraw paints one extra row beyond each edge and fades rows with their distance from the center.
 * Changes passed to notifyChanged reach each added OnMyWheelChangedListener.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.Interpolator;

import com.ixmelix.FlagFitPro.adapter.WheelAdapter;
import com.ixmelix.FlagFitPro.listener.OnMyWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text wheel over a string WheelAdapter (the guide's step-goal wheel). The middle row is
 * the current item, drawn larger in the value color; each change goes to the
 * OnMyWheelChangedListeners.
 */
public class MyWheelView extends BaseWheelView {

    private WheelAdapter adapter;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<OnMyWheelChangedListener> changingListeners = new ArrayList<>();

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(Color.parseColor("#999999"));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setFakeBoldText(true);
        setTextSizes(getResources().getDisplayMetrics());
    }

    private void setTextSizes(DisplayMetrics metrics) {
        // The base size is one twentieth of the shorter screen side: 1080 x 1920 gives 54 px text,
        // 70.2 px for the center value and a row height of 129 px.
        float base = Math.min(metrics.widthPixels, metrics.heightPixels) / 20f;
        // Falls back to 16 sp when the metrics report no screen size.
        if (base <= 0) {
            base = 16 * metrics.scaledDensity;
        }
        itemPaint.setTextSize(base);
        valuePaint.setTextSize(base * 1.3f);
        itemHeight = (int) (base * 2.4f);
    }

    /**
     * Sizes the text and rows for the given screen.
     */
    public void setCurrentPixel(DisplayMetrics metrics) {
        setTextSizes(metrics);
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = itemsCount();
        // Keeps the current item inside the new adapter's range, e.g. item 12 with 10 items
        // becomes 9. It becomes 0 when the adapter is empty or null.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setValueTextColor(int color) {
        valuePaint.setColor(color);
        invalidate();
    }

    /**
     * Interpolator for the snap animation.
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.setInterpolator(interpolator);
    }

    public void addChangingListener(OnMyWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void notifyChanged(int oldValue, int newValue) {
        // Iterates over a copy, so a listener that adds another listener during the callback does
        // not break the loop.
        for (OnMyWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            // When the parent gives no width, the view is made as wide as six digits in the larger
            // value paint, plus padding.
            width = (int) valuePaint.measureText("000000") + getPaddingLeft() + getPaddingRight();
        }
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // With 5 visible items rows is 3, so rows -3 to 3 are drawn. The outer pair is only partly
        // on screen and fills the gap while scrolling.
        int rows = visibleItems / 2 + 1;
        for (int i = -rows; i <= rows; i++) {
            int index = indexAt(i);
            // Rows for which indexAt gives a negative index stay blank.
            if (index < 0) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            Paint paint = i == 0 ? valuePaint : itemPaint;
            // The fade is the row's distance from the center divided by rows + 0.5 rows. With 3
            // rows and no offset, row 2 is 2/3.5 = 0.57 away and is drawn at 43% of its alpha; no
            // row goes below 15%.
            float distance = Math.abs(y - centerY) / (itemHeight * (rows + 0.5f));
            // All rows share the same paints, so the original alpha is saved here and restored
            // after drawing.
            int alpha = paint.getAlpha();
            paint.setAlpha((int) (alpha * Math.max(0.15f, 1f - distance)));
            // Subtracting half of ascent plus descent centers the glyphs vertically on y instead
            // of sitting them on it.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2f, paint);
            paint.setAlpha(alpha);
        }
        drawCenterLines(canvas, itemHeight);
    }
}
