/*
 * Vertical wheel that asks a WheelViewAdapter for one view per visible row, measures each at the
 * wheel's width and draws it into the canvas, faded by its distance from the center. The row
 * height is taken from item 0 and cached in itemHeight. The cache is cleared when the adapter is
 * replaced or when its DataSetObserver reports a change. BaseWheelView supplies the current item,
 * offset and center lines, and changes reach each added OnWheelChangedListener.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixmelix.FlagFitPro.listener.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel whose rows are views from a WheelViewAdapter; the middle row is the current item.
 * Each change of the current item goes to the OnWheelChangedListeners.
 */
public class WheelView extends BaseWheelView {

    private WheelViewAdapter viewAdapter;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /** Parent handed to the adapter; never attached, the rows are drawn by this view. */
    private final LinearLayout itemsParent;
    /**
     * Holds one view per row slot, handed back to the adapter as convertView so each slot keeps
     * reusing its own view.
     */
    private final List<View> recycledViews = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Clearing itemHeight makes the next measure or draw measure item 0 again, since a new
            // label or text size can change the row height.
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
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            // Detaches from the old adapter so its later changes no longer relayout this wheel.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Views built by the old adapter are dropped, since the new adapter may not handle them.
        recycledViews.clear();
        itemHeight = 0;
        int count = itemsCount();
        // Keeps the current item in range for the new adapter, e.g. 12 with 10 items becomes 9, or
        // 0 when the adapter is empty.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private View itemView(int slot, int index, int width) {
        // Pads the list with nulls so the slot exists. A new slot gets null as convertView, and
        // the adapter creates a view for it.
        while (recycledViews.size() <= slot) {
            recycledViews.add(null);
        }
        View convert = recycledViews.get(slot);
        View view = index >= 0 ? viewAdapter.getItem(index, convert, itemsParent)
                : viewAdapter.getEmptyItem(convert, itemsParent);
        recycledViews.set(slot, view);
        if (view != null) {
            // An exact width with an unspecified height lets the view report its natural height at
            // that width.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return view;
    }

    private int measureItemHeight(int width) {
        if (itemHeight == 0 && itemsCount() > 0) {
            // The width is at least 1, so a zero-width exact spec is never passed.
            View view = itemView(0, 0, Math.max(width, 1));
            itemHeight = view != null ? view.getMeasuredHeight() : 0;
        }
        if (itemHeight == 0) {
            // When no row height could be measured, 40 dp is used, e.g. 120 px at density 3. This
            // value is not cached, so a later call retries item 0.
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
                // The slot advances for every row, even an empty one, so each row position always
                // maps to the same recycled view.
                View view = itemView(slot++, indexAt(i), width);
                if (view == null) {
                    continue;
                }
                view.layout(0, 0, width, rowHeight);
                float top = centerY - rowHeight / 2f + i * rowHeight + scrollingOffset;
                float distance = Math.abs(top + rowHeight / 2f - centerY) / (rowHeight * (rows + 0.5f));
                int alpha = (int) (255 * Math.max(0.15f, 1f - distance));
                // The layer covers only this row and applies the fade alpha to everything the row
                // view draws. With 3 rows, row 2 gets alpha 109 of 255.
                int save = canvas.saveLayerAlpha(0, top, width, top + rowHeight, alpha);
                // Row views are laid out at 0,0, so the canvas is moved down to the row's top
                // before drawing.
                canvas.translate(0, top);
                view.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        drawCenterLines(canvas, rowHeight);
    }
}
