/*
 * A GridView that measures its height with an unbounded AT_MOST spec, so it takes the full height
 * of all its rows when placed inside a scrolling parent.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class SwitchCityGridView extends GridView {
    public SwitchCityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifted right by two because a MeasureSpec keeps its mode in the top two bits, leaving
        // the largest size that still fits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
