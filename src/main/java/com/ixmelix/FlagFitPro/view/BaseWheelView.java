package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixmelix.FlagFitPro.widget.RulerViewScroller;

/**
 * Scrolling part of the vertical wheels (MyWheelView, WheelView): the middle row is the current
 * item. Dragging or flinging changes the current item (each change goes to notifyChanged); when
 * the wheel stops it snaps to a whole row. A cyclic wheel wraps around from the last item to the
 * first; a non-cyclic one stops half a row past its ends. Subclasses measure and draw the rows.
 */
public abstract class BaseWheelView extends View {

    protected int currentItem;
    protected int visibleItems = 5;
    protected boolean isCyclic;
    protected int scrollingOffset;
    protected int itemHeight;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RulerViewScroller scroller;

    public BaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#66999999"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new RulerViewScroller(context, scrollingListener, true);
    }

    protected abstract int itemsCount();

    protected abstract void notifyChanged(int oldValue, int newValue);

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects an item at once (no animation) and reports the change. Out-of-range values are
     * ignored unless the wheel is cyclic, which wraps them.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        if (index != currentItem) {
            scroller.stopScrolling();
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
            invalidate();
        }
    }

    /** Index shown at a row distance from the middle, or -1 where a non-cyclic wheel has none. */
    protected int indexAt(int rowsFromCenter) {
        int count = itemsCount();
        if (count == 0) {
            return -1;
        }
        int index = currentItem + rowsFromCenter;
        if (isCyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private final RulerViewScroller.ScrollingListener scrollingListener = new RulerViewScroller.ScrollingListener() {
        @Override
        public void onScroll(int distance) {
            int count = itemsCount();
            if (count == 0 || itemHeight == 0) {
                return;
            }
            scrollingOffset += distance;
            int half = itemHeight / 2;
            int old = currentItem;
            int item = currentItem;
            while (scrollingOffset > half && (isCyclic || item > 0)) {
                item--;
                scrollingOffset -= itemHeight;
            }
            while (scrollingOffset < -half && (isCyclic || item < count - 1)) {
                item++;
                scrollingOffset += itemHeight;
            }
            scrollingOffset = Math.max(-half, Math.min(half, scrollingOffset));
            item = ((item % count) + count) % count;
            if (item != old) {
                currentItem = item;
                notifyChanged(old, item);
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
            if (Math.abs(scrollingOffset) > 1) {
                scroller.scroll(scrollingOffset, 0);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    /** The two lines around the middle row. */
    protected void drawCenterLines(Canvas canvas, float rowHeight) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
    }
}
