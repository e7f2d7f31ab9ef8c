/*
 * Draws a horizontal ruler whose centre line marks a value held as a whole number of tenths, and
 * moves that value one tick at a time as the scroller reports drag and fling distances. The
 * constructor and initViewParam both go through setRange, which clamps and snaps the value and
 * clears the pixel offset. The scroller's onScroll callback adds pixels to scrollingOffset, turns
 * each full spacing into one tick of value change and keeps the remainder. onDraw places the ticks
 * around the centre from the value plus that remainder, and onJustify and onFinished bring the
 * remainder back toward zero.
 */
package com.calderel.scalruerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixmelix.FlagFitPro.widget.RulerViewScroller;

import java.util.Locale;

/**
 * Horizontal scale ruler for a decimal value (one decimal place). Each tick is perSpanValue
 * tenths; every 10th tick is long and labelled, every 5th medium. The value under the middle is
 * reported through OnValueChangeListener whenever it changes while dragging or flinging, and the
 * ruler snaps to a whole tick when it stops. Attributes come from VertcalSralRulerView.
 */
public class HorizontalScaleRulerView extends View {

    /**
     * Receives the new value in units (tenths divided by 10), and is called only when the value
     * actually changed.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /** Values are kept in tenths. */
    private int minTenths;
    /**
     * setRange keeps this at or above minTenths, so an inverted range collapses to the minimum.
     */
    private int maxTenths;
    private int valueTenths;
    /**
     * At least 1; the perspanvalue attribute is rounded and taken directly as a count of tenths,
     * so 5 gives ticks 0.5 apart.
     */
    private int perSpanTenths;
    private float itemSpacing;
    private float maxLineLength, midLineLength, minLineLength;
    private float textMargin;
    /**
     * Pixels scrolled but not yet turned into a tick; positive shifts the ticks right. After
     * onScroll it is always smaller than one spacing in size.
     */
    private int scrollingOffset;
    private OnValueChangeListener valueChangeListener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RulerViewScroller scroller;

    public HorizontalScaleRulerView(Context context) {
        this(context, null);
    }

    public HorizontalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // This view reads its attributes from the same styleable as the vertical ruler.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VertcalSralRulerView);
        float defaultValue = a.getFloat(R.styleable.VertcalSralRulerView_defaultvalue, 0f);
        float minValue = a.getFloat(R.styleable.VertcalSralRulerView_minvalue, 0f);
        float maxValue = a.getFloat(R.styleable.VertcalSralRulerView_maxvalue, 100f);
        float perSpan = a.getFloat(R.styleable.VertcalSralRulerView_perspanvalue, 1f);
        itemSpacing = a.getDimension(R.styleable.VertcalSralRulerView_itemspacing, 8 * density);
        int lineColor = a.getColor(R.styleable.VertcalSralRulerView_lincolor, Color.parseColor("#999999"));
        float lineWidth = a.getDimension(R.styleable.VertcalSralRulerView_linheight, density);
        maxLineLength = a.getDimension(R.styleable.VertcalSralRulerView_maxlinlenght, 32 * density);
        midLineLength = a.getDimension(R.styleable.VertcalSralRulerView_middlinlenght, 22 * density);
        minLineLength = a.getDimension(R.styleable.VertcalSralRulerView_minlinlenght, 14 * density);
        int textColor = a.getColor(R.styleable.VertcalSralRulerView_textcolor, Color.parseColor("#999999"));
        textMargin = a.getDimension(R.styleable.VertcalSralRulerView_textmarglin, 8 * density);
        // The default is scaled by scaledDensity, so it follows the user's font size setting.
        float textSize = a.getDimension(R.styleable.VertcalSralRulerView_textsize, 14 * getResources().getDisplayMetrics().scaledDensity);
        a.recycle();

        perSpanTenths = Math.max(1, Math.round(perSpan));
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.parseColor("#4CAF50"));
        indicatorPaint.setStrokeWidth(lineWidth * 3);
        // setRange divides by perSpanTenths, so it must run after that field is set above.
        setRange(defaultValue, minValue, maxValue);
        scroller = new RulerViewScroller(context, scrollingListener);
    }

    /**
     * @param defaultValue value shown at first (clamped into the range)
     * @param minValue     lowest value
     * @param maxValue     highest value
     * @param spacing      distance between two ticks, in dp
     */
    public void initViewParam(float defaultValue, float minValue, float maxValue, int spacing) {
        // Spacing is given in dp, is at least 1 dp, and is converted to pixels here.
        itemSpacing = Math.max(1, spacing) * getResources().getDisplayMetrics().density;
        scroller.stopScrolling();
        setRange(defaultValue, minValue, maxValue);
        invalidate();
    }

    private void setRange(float defaultValue, float minValue, float maxValue) {
        minTenths = Math.round(minValue * 10);
        maxTenths = Math.max(minTenths, Math.round(maxValue * 10));
        int value = Math.max(minTenths, Math.min(maxTenths, Math.round(defaultValue * 10)));
        // Snap to a whole tick counted from the minimum.
        valueTenths = minTenths + (value - minTenths) / perSpanTenths * perSpanTenths;
        scrollingOffset = 0;
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    /**
     * The spacing is a whole number of pixels, at least 1, so the divisions in onScroll and onDraw
     * never divide by zero.
     */
    private int spacingPx() {
        return Math.max(1, Math.round(itemSpacing));
    }

    private final RulerViewScroller.ScrollingListener scrollingListener = new RulerViewScroller.ScrollingListener() {
        @Override
        public void onScroll(int distance) {
            int spacing = spacingPx();
            scrollingOffset += distance;
            // Java division truncates toward zero, so the sign is kept: with a spacing of 16, an
            // offset of 40 gives count 2 and leaves 8, lowering the value by two ticks, while -40
            // gives count -2 and leaves -8, raising it by two ticks.
            int count = scrollingOffset / spacing;
            if (count != 0) {
                scrollingOffset -= count * spacing;
                // The result is clamped to the range, and the listener below fires only on a real
                // change.
                int next = Math.max(minTenths, Math.min(maxTenths, valueTenths - count * perSpanTenths));
                if (next != valueTenths) {
                    valueTenths = next;
                    if (valueChangeListener != null) {
                        valueChangeListener.onValueChange(valueTenths / 10f);
                    }
                }
            }
            // At the lower end a positive remainder is dropped, and past the last whole tick a
            // negative one is dropped, so the ticks cannot be dragged beyond either end.
            if ((valueTenths <= minTenths && scrollingOffset > 0) || (valueTenths + perSpanTenths > maxTenths && scrollingOffset < 0)) {
                scrollingOffset = 0;
            }
            invalidate();
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onFinished() {
            // Any remainder left when scrolling stops is discarded, so the ticks line up with the
            // centre again.
            scrollingOffset = 0;
            invalidate();
        }

        @Override
        public void onJustify() {
            // Passes the leftover offset and the spacing to the scroller's justify step.
            scroller.justify(scrollingOffset, spacingPx());
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // This stops a scrolling parent from taking over the horizontal drag partway through.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height fits the longest tick, the text margin and two text heights, plus padding;
        // only the width follows the parent.
        int height = (int) (maxLineLength + textMargin + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int spacing = spacingPx();
        float top = getPaddingTop();
        float centerX = getWidth() / 2f;
        // This covers half the width, plus one extra tick, so partly shifted ticks at the edges
        // are still drawn. For example, a width of 360 with a spacing of 16 gives ceil(11.25) + 1
        // = 13 ticks on each side.
        int half = (int) Math.ceil(centerX / spacing) + 1;
        for (int i = -half; i <= half; i++) {
            int tenths = valueTenths + i * perSpanTenths;
            if (tenths < minTenths || tenths > maxTenths) {
                continue;
            }
            // Tick style is counted from the minimum, not from the value: with a minimum of 0.3
            // and 1 tenth per tick, the long labelled ticks fall at 0.3, 1.3 and so on.
            int tick = (tenths - minTenths) / perSpanTenths;
            float x = centerX + i * spacing + scrollingOffset;
            float length;
            if (tick % 10 == 0) {
                length = maxLineLength;
                // Locale.US keeps the dot as the decimal separator in every app language.
                String label = String.format(Locale.US, "%.1f", tenths / 10f);
                // ascent() is negative, so subtracting it puts the top of the text one margin
                // below the longest tick.
                canvas.drawText(label, x, top + maxLineLength + textMargin - textPaint.ascent(), textPaint);
            } else if (tick % 5 == 0) {
                length = midLineLength;
            } else {
                length = minLineLength;
            }
            canvas.drawLine(x, top, x, top + length, linePaint);
        }
        // The indicator stays fixed at the centre, ignores scrollingOffset and is 10% longer than
        // the longest tick.
        canvas.drawLine(centerX, top, centerX, top + maxLineLength * 1.1f, indicatorPaint);
    }
}
