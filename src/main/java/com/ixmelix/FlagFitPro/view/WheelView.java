package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ixmelix.FlagFitPro.listener.OnWheelChangedListener;
import com.ixmelix.FlagFitPro.listener.OnWheelClickedListener;
import com.ixmelix.FlagFitPro.listener.OnWheelScrollListener;
import com.ixmelix.FlagFitPro.widget.RulerViewScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel whose rows are views from a WheelViewAdapter; the middle row is the current item.
 * Dragging or flinging changes the current item (each change goes to the OnWheelChangedListeners),
 * the wheel snaps to a whole row when it stops, and a tap on a row is reported to the
 * OnWheelClickedListeners. A cyclic wheel wraps around from the last item to the first.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    private int scrollingOffset;
    private int itemHeight;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /** Parent handed to the adapter; never attached, the rows are drawn by this view. */
    private final LinearLayout itemsParent;
    private final List<View> recycledViews = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RulerViewScroller scroller;
    private final int touchSlop;
    private float downY;
    private boolean maybeTap;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemHeight = 0;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.parseColor("#66999999"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new RulerViewScroller(context, scrollingListener, true);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        recycledViews.clear();
        itemHeight = 0;
        currentItem = normalize(currentItem);
        requestLayout();
        invalidate();
    }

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
     * Selects an item at once (no animation) and reports the change.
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
            notifyChanged(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /** Index shown at a row distance from the middle, or -1 where a non-cyclic wheel has none. */
    private int indexAt(int rowsFromCenter) {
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
            // A non-cyclic wheel stops half a row past its ends.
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
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(WheelView.this);
            }
        }

        @Override
        public void onFinished() {
            scrollingOffset = 0;
            invalidate();
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(WheelView.this);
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
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                maybeTap = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    maybeTap = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (maybeTap && itemHeight > 0) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int index = indexAt(rows);
                    if (index >= 0) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return scroller.onTouchEvent(event);
    }

    private View itemView(int slot, int index, int width) {
        while (recycledViews.size() <= slot) {
            recycledViews.add(null);
        }
        View convert = recycledViews.get(slot);
        View view = index >= 0 ? viewAdapter.getItem(index, convert, itemsParent)
                : viewAdapter.getEmptyItem(convert, itemsParent);
        recycledViews.set(slot, view);
        if (view != null) {
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return view;
    }

    private int measureItemHeight(int width) {
        if (itemHeight == 0 && itemsCount() > 0) {
            View view = itemView(0, 0, Math.max(width, 1));
            itemHeight = view != null ? view.getMeasuredHeight() : 0;
        }
        if (itemHeight == 0) {
            return (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = (int) (100 * getResources().getDisplayMetrics().density);
        }
        int height = measureItemHeight(width) * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int rowHeight = measureItemHeight(width);
        float centerY = getHeight() / 2f;
        if (viewAdapter != null && itemsCount() > 0) {
            int rows = visibleItems / 2 + 1;
            int slot = 0;
            for (int i = -rows; i <= rows; i++) {
                View view = itemView(slot++, indexAt(i), width);
                if (view == null) {
                    continue;
                }
                view.layout(0, 0, width, rowHeight);
                float top = centerY - rowHeight / 2f + i * rowHeight + scrollingOffset;
                float distance = Math.abs(top + rowHeight / 2f - centerY) / (rowHeight * (rows + 0.5f));
                int alpha = (int) (255 * Math.max(0.15f, 1f - distance));
                int save = canvas.saveLayerAlpha(0, top, width, top + rowHeight, alpha);
                canvas.translate(0, top);
                view.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        canvas.drawLine(0, centerY - rowHeight / 2f, width, centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, width, centerY + rowHeight / 2f, linePaint);
    }
}
