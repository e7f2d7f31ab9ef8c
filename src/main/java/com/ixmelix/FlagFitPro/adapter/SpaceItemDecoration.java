/*
 * Spaces grid items evenly by giving each item equal left and bottom gaps derived from the width
 * left over after the items.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    public SpaceItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = view.getLayoutParams().width;
        // Leftover width is split into two gaps per column: parent 1080, item 300 and 3 columns
        // give (1080 minus 900) / 6 = 30 pixels. spanCount must not be zero.
        int space = (parent.getWidth() - size * spanCount) / (spanCount * 2);
        outRect.left = space;
        outRect.bottom = space;
    }
}
