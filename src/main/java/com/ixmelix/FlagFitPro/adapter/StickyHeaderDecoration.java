package com.ixmelix.FlagFitPro.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Section headers for a vertical list whose adapter is a StickyHeaderAdapter (the A-Z letters of
 * the contact lists). Every first row of a section gets room above it for its header; the header
 * of the section at the top of the list stays pinned there until the next section's header pushes
 * it up. Headers are drawn over the rows and are not clickable.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    @SuppressWarnings("rawtypes")
    private final StickyHeaderAdapter adapter;
    /**
     * One bound, measured header view per header id (equal ids show equal headers).
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = headerView(parent, position).getHeight();
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) == StickyHeaderAdapter.NO_HEADER) {
                continue;
            }
            boolean pinned = i == 0;
            if (!pinned && !startsSection(position)) {
                continue;
            }
            View header = headerView(parent, position);
            int top = child.getTop() + (int) child.getTranslationY() - header.getHeight();
            if (pinned) {
                top = Math.max(parent.getPaddingTop(), top);
                top = Math.min(top, nextHeaderTop(parent, i, adapter.getHeaderId(position)) - header.getHeight());
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Top of the next section's header below child i, or Integer.MAX_VALUE when none is on screen.
     */
    private int nextHeaderTop(RecyclerView parent, int i, long headerId) {
        for (int j = i + 1; j < parent.getChildCount(); j++) {
            View next = parent.getChildAt(j);
            int position = parent.getChildAdapterPosition(next);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != headerId && startsSection(position)) {
                return next.getTop() + (int) next.getTranslationY() - headerView(parent, position).getHeight();
            }
        }
        return Integer.MAX_VALUE;
    }

    private boolean startsSection(int position) {
        long headerId = adapter.getHeaderId(position);
        if (headerId == StickyHeaderAdapter.NO_HEADER) {
            return false;
        }
        return position == 0 || adapter.getHeaderId(position - 1) != headerId;
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            ViewGroup.LayoutParams params = header.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                header.setLayoutParams(params);
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), params.width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), params.height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            // Before the list has its width the header is measured again next time.
            if (parent.getWidth() > 0) {
                headerCache.put(headerId, holder);
            }
        }
        return holder.itemView;
    }
}
