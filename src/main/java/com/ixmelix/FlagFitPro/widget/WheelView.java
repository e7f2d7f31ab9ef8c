/*
 * Keeps a list of items, a selected position and a pixel scrollOffset, and draws the rows around
 * the selection shifted by that offset. A vertical RulerViewScroller turns touches into onScroll
 * steps, and each step moves the position whenever the offset passes half a row. When the movement
 * stops, onJustify animates the remaining offset back to 0, and onFinished then reports the
 * position. Scroll-state changes go to the listener in the order DRAGGING, optionally SCROLLING
 * while snapping, then IDLE. defaultPosition outlives setData, so a selection made before the data
 * arrives is applied once the data is set.
 */
package com.ixmelix.FlagFitPro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ixmelix.FlagFitPro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column wheel of items (strings, numbers or TextProvider objects). The middle row is the
 * selection. Dragging or flinging moves it; when the wheel comes to rest it snaps to a whole row
 * and reports the position through OnWheelChangedListener.onWheelSelected.
 */
public class WheelView extends View {

    /**
     * Sets the measured height to five rows. onDraw paints seven rows (-3..3) so that partly
     * scrolled rows at the edges still appear.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    /**
     * Remembered unclamped so that later data can reach it. For example, a default of 10 with 5
     * items selects 4, and a later setData with 20 items selects 10.
     */
    private int defaultPosition;
    private int currentPosition;
    /**
     * Pixels the rows are shifted from rest. Positive means moved down, toward earlier items.
     * onScroll keeps it within half a row either way.
     */
    private int scrollOffset;
    private int itemHeight;
    private int scrollState = ScrollState.IDLE;
    private OnWheelChangedListener onWheelChangedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#999999");
    private final int selectedTextColor;
    private final RulerViewScroller scroller;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#66999999"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // Row pitch is 2.2 times the text size, which leaves a gap between lines.
        itemHeight = (int) (textSize * 2.2f);
        selectedTextColor = getResources().getColor(R.color.home_color);
        // Vertical, so each onScroll distance is along y.
        scroller = new RulerViewScroller(context, scrollingListener, true);
    }

    /**
     * Replaces the items. The selection stays at the default position (clamped to the new size).
     */
    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // An empty list clamps to 0, and getCurrentItem then returns null rather than indexing.
        currentPosition = clamp(defaultPosition);
        scrollOffset = 0;
        invalidate();
    }

    public List<Object> getData() {
        return data;
    }

    /**
     * Selects a position without animation and without notifying the listener.
     */
    public void setDefaultPosition(int position) {
        defaultPosition = position;
        currentPosition = clamp(position);
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * @return the selected item, or null when there is no data
     */
    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(currentPosition);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }

    /**
     * Text shown for the item at position, or "" outside the data.
     */
    public String formatItem(int position) {
        if (position < 0 || position >= data.size()) {
            return "";
        }
        return formatItem(data.get(position));
    }

    public String formatItem(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return String.valueOf(item);
    }

    private int clamp(int position) {
        if (data.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelScrollStateChanged(this, state);
            }
        }
    }

    private final RulerViewScroller.ScrollingListener scrollingListener = new RulerViewScroller.ScrollingListener() {
        @Override
        public void onScroll(int distance) {
            if (data.isEmpty()) {
                return;
            }
            scrollOffset += distance;
            int half = itemHeight / 2;
            // Example with itemHeight 40, so half is 20: an offset of 50 moves one item up and
            // leaves 10, so the row that was above now sits in the middle.
            while (scrollOffset > half && currentPosition > 0) {
                currentPosition--;
                scrollOffset -= itemHeight;
            }
            // This is the mirror case: dragging up past half a row selects the next item. Both
            // loops stop at the list ends, and the clamp below then caps the offset.
            while (scrollOffset < -half && currentPosition < data.size() - 1) {
                currentPosition++;
                scrollOffset += itemHeight;
            }
            // At either end the wheel stops half a row past the last item.
            scrollOffset = Math.max(-half, Math.min(half, scrollOffset));
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelScrolled(WheelView.this, scrollOffset);
            }
            invalidate();
        }

        @Override
        public void onStarted() {
            setScrollState(ScrollState.DRAGGING);
        }

        @Override
        public void onFinished() {
            // Clears any leftover offset of 1 px or less that onJustify did not animate away.
            scrollOffset = 0;
            invalidate();
            setScrollState(ScrollState.IDLE);
            if (onWheelChangedListener != null && !data.isEmpty()) {
                onWheelChangedListener.onWheelSelected(WheelView.this, currentPosition);
            }
        }

        @Override
        public void onJustify() {
            // scroller.scroll moves by -scrollOffset, so the snap ends with the offset at 0. The
            // scroller defers onFinished until this animation ends.
            if (Math.abs(scrollOffset) > 1) {
                setScrollState(ScrollState.SCROLLING);
                scroller.scroll(scrollOffset, 0);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data or when disabled, the wheel ignores drags and leaves the event to View's
        // default handling.
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Stops scrolling parents from taking over the vertical drag once it starts here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // Wide enough for seven zero digits of the current text size.
        int desiredWidth = (int) textPaint.measureText("0000000") + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        float centerX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, width, centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, width, centerY + itemHeight / 2f, linePaint);
        if (data.isEmpty()) {
            return;
        }
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs on y.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        int rows = VISIBLE_ITEMS / 2 + 1;
        for (int i = -rows; i <= rows; i++) {
            int position = currentPosition + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            // Rows fade with distance, measured against 3.5 rows. For example, a row two away at
            // rest gets 2/3.5, about 0.57, so alpha is 255 × 0.43, about 109. No row drops below
            // 15%.
            float distance = Math.abs(y - centerY) / (itemHeight * (rows + 0.5f));
            // Only the current position gets the highlight colour, even while it is mid-scroll.
            textPaint.setColor(i == 0 ? selectedTextColor : textColor);
            textPaint.setAlpha((int) (255 * Math.max(0.15f, 1f - distance)));
            canvas.drawText(formatItem(position), centerX, y - textOffset, textPaint);
        }
    }
}
