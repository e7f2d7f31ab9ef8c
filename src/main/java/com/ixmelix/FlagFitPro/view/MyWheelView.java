package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.ixmelix.FlagFitPro.adapter.WheelAdapter;
import com.ixmelix.FlagFitPro.listener.OnMyWheelChangedListener;
import com.ixmelix.FlagFitPro.listener.OnMyWheelScrollListener;
import com.ixmelix.FlagFitPro.widget.RulerViewScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text wheel over a string WheelAdapter (the guide's step-goal wheel). The middle row is
 * the current item, drawn larger in the value color. Dragging or flinging changes the current
 * item (each change goes to the OnMyWheelChangedListeners); when the wheel stops it snaps to a
 * whole row. A cyclic wheel wraps around.
 */
public class MyWheelView extends View {

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    private int scrollingOffset;
    private int itemHeight;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<OnMyWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnMyWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final RulerViewScroller scroller;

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
        linePaint.setColor(Color.parseColor("#66999999"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSizes(getResources().getDisplayMetrics());
        scroller = new RulerViewScroller(context, scrollingListener, true);
    }

    private void setTextSizes(DisplayMetrics metrics) {
        float base = Math.min(metrics.widthPixels, metrics.heightPixels) / 20f;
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
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setValueTextColor(int color) {
        valuePaint.setColor(color);
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Interpolator for the snap animation.
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.setInterpolator(interpolator);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects an item at once and reports the change. Out-of-range values are ignored unless the
     * wheel is cyclic, which wraps them.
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

    public void addChangingListener(OnMyWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnMyWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnMyWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private String textAt(int rowsFromCenter) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        int index = currentItem + rowsFromCenter;
        if (isCyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        return adapter.getItem(index);
    }

    private final RulerViewScroller.ScrollingListener scrollingListener = new RulerViewScroller.ScrollingListener() {
        @Override
        public void onScroll(int distance) {
            int count = itemsCount();
            if (count == 0) {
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
            for (OnMyWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(MyWheelView.this);
            }
        }

        @Override
        public void onFinished() {
            scrollingOffset = 0;
            invalidate();
            for (OnMyWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(MyWheelView.this);
            }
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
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
        int rows = visibleItems / 2 + 1;
        for (int i = -rows; i <= rows; i++) {
            String text = textAt(i);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            Paint paint = i == 0 ? valuePaint : itemPaint;
            float distance = Math.abs(y - centerY) / (itemHeight * (rows + 0.5f));
            int alpha = paint.getAlpha();
            paint.setAlpha((int) (alpha * Math.max(0.15f, 1f - distance)));
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2f, paint);
            paint.setAlpha(alpha);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }
}
