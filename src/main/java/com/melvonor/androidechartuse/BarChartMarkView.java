/*
 * Marker view for bar charts that inflates the given layout; both overrides only defer to
 * MarkerView, so content and position follow the base class.
 */
package com.melvonor.androidechartuse;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChartMarkView extends MarkerView {

    public BarChartMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return super.getOffset();
    }

}
