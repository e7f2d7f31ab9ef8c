/*
 * Ruler view whose value under the center line changes as the scale is dragged. Touches go to a
 * RulerViewScroller, which calls onScroll with pixel distances. onScroll turns whole tick spacings
 * into value steps, keeps the remainder in scrollingOffset and reports each new value, while
 * onJustify and onFinished bring the remainder back to zero. onDraw paints only the ticks that fit
 * across the width, shifted by that remainder, and subclasses change scaleSpacing, labelStep and
 * formatLabel.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.widget.RulerViewScroller;

/**
 * Horizontal ruler from min to max, one tick per value, with the selected value under the middle
 * indicator. Dragging or flinging moves the scale; every change of the value is reported through
 * OnScrollListener.onScaleScroll, and the scale snaps to a whole tick when it stops. Ticks at
 * multiples of the label step are long and labelled, those half way between are medium.
 */
public class ScaleViewHorizontal extends View {

    public interface OnScrollListener {
        void onScaleScroll(int scale);
    }

    protected int mMin = 0;
    protected int mMax = 100;
    protected int mValue;
    /** Values between two labels. */
    protected int labelStep = 10;
    /** Pixels between two ticks. */
    protected int scaleSpacing;
    /**
     * Pixels by which the scale is drawn away from the tick of mValue; onScroll keeps its size
     * below one scaleSpacing.
     */
    private int scrollingOffset;
    private OnScrollListener mScrollListener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RulerViewScroller scroller;

    public ScaleViewHorizontal(Context context) {
        this(context, null);
    }

    public ScaleViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        scaleSpacing = (int) (10 * density);
        linePaint.setColor(getResources().getColor(R.color.white));
        linePaint.setStrokeWidth(density);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        indicatorPaint.setColor(getResources().getColor(R.color.home_color));
        indicatorPaint.setStrokeWidth(3 * density);
        scroller = new RulerViewScroller(context, scrollingListener);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mScrollListener = listener;
    }

    /**
     * Sets range and value (clamped into the range) without notifying the listener.
     *
     * @param type 1 puts a label on every 5th value, 2 on every 10th
     */
    public void setCountScale(int value, int min, int max, int type) {
        // Any type of 2 or more gives 10. Every other value, including 0 and negatives, gives 5.
        labelStep = type >= 2 ? 10 : 5;
        setRange(value, min, max);
    }

    /** The value under the middle indicator. */
    public int getValue() {
        return mValue;
    }

    protected void setRange(int value, int min, int max) {
        // Stopping the scroller first keeps a running fling from moving the value that is about to
        // be set.
        scroller.stopScrolling();
        mMin = min;
        // A max below min is raised to min, leaving a range of one value.
        mMax = Math.max(min, max);
        mValue = Math.max(mMin, Math.min(mMax, value));
        scrollingOffset = 0;
        invalidate();
    }

    /** Label drawn under a long tick. */
    protected String formatLabel(int value) {
        return String.valueOf(value);
    }

    private final RulerViewScroller.ScrollingListener scrollingListener = new RulerViewScroller.ScrollingListener() {
        @Override
        public void onScroll(int distance) {
            // Integer division truncates toward zero. With 30 px spacing, an offset of 70 gives
            // count 2 and leaves 10, while -70 gives -2 and leaves -10.
            scrollingOffset += distance;
            int count = scrollingOffset / scaleSpacing;
            if (count != 0) {
                scrollingOffset -= count * scaleSpacing;
                // Moving the scale right (a positive offset) lowers the value, so count is
                // subtracted. The result is clamped, e.g. value 3 with min 0 and count 5 stops at
                // 0.
                int next = Math.max(mMin, Math.min(mMax, mValue - count));
                // The listener fires only when the clamped value really changes, so pushing
                // against an end reports nothing.
                if (next != mValue) {
                    mValue = next;
                    if (mScrollListener != null) {
                        mScrollListener.onScaleScroll(mValue);
                    }
                }
            }
            // No dragging past the ends.
            if ((mValue <= mMin && scrollingOffset > 0) || (mValue >= mMax && scrollingOffset < 0)) {
                scrollingOffset = 0;
            }
            invalidate();
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onFinished() {
            scrollingOffset = 0;
            invalidate();
        }

        @Override
        public void onJustify() {
            // Hands the leftover offset and the tick spacing to the scroller so it can move the
            // scale onto a tick.
            scroller.justify(scrollingOffset, scaleSpacing);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over a drag that starts on the ruler.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is five text sizes: two for the label row and the rest for the ticks.
        int height = (int) (textPaint.getTextSize() * 5) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Two text sizes are reserved below the ticks for the labels.
        float rulerHeight = (bottom - top) - textPaint.getTextSize() * 2;
        float centerX = width / 2f;
        // Ticks needed on each side are half the width in spacings, rounded up, plus one to cover
        // the offset. Width 1080 and spacing 30 give 19.
        int half = (int) Math.ceil(centerX / scaleSpacing) + 1;
        for (int i = -half; i <= half; i++) {
            int value = mValue + i;
            if (value < mMin || value > mMax) {
                continue;
            }
            float x = centerX + i * scaleSpacing + scrollingOffset;
            float length;
            // With labelStep 10, value 20 gets a long tick and a label, 25 a medium tick and 23 a
            // short one. An odd labelStep such as 5 has no medium tier. Java's % keeps the sign,
            // so negative multiples such as -10 still get a label.
            if (value % labelStep == 0) {
                length = rulerHeight * 0.6f;
                // The label baseline lies 1.5 text sizes below the ruler area, inside the space
                // reserved for labels.
                canvas.drawText(formatLabel(value), x, top + rulerHeight + textPaint.getTextSize() * 1.5f, textPaint);
            } else if (labelStep % 2 == 0 && value % (labelStep / 2) == 0) {
                length = rulerHeight * 0.45f;
            } else {
                length = rulerHeight * 0.3f;
            }
            canvas.drawLine(x, top, x, top + length, linePaint);
        }
        canvas.drawLine(centerX, top, centerX, top + rulerHeight * 0.75f, indicatorPaint);
    }
}
