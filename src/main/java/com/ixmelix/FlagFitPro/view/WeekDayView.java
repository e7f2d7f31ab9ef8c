/*
 * Draws the strings of R.array.week_days_specific in one row, each centered in an equal share of
 * the width between the paddings. The first and last columns take the weekend color and the rest
 * the weekday color; both start as R.color.white until the setters change them. The height is 2.5
 * times the text size plus padding.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixmelix.FlagFitPro.R;

/**
 * One row of the seven weekday names (R.array.week_days_specific, Sunday first) in equal columns,
 * used as the header above the weekday check boxes. The first and last columns (the weekend) use
 * the weekend color, the others the weekday color.
 */
public class WeekDayView extends View {
    private int mWeedayColor;
    private int mWeekendColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekString;

    public WeekDayView(Context context) {
        this(context, null);
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeedayColor = getResources().getColor(R.color.white);
        mWeekendColor = getResources().getColor(R.color.white);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        weekString = getResources().getStringArray(R.array.week_days_specific);
    }

    public void setmWeedayColor(int mWeedayColor) {
        this.mWeedayColor = mWeedayColor;
        invalidate();
    }

    public void setmWeekendColor(int mWeekendColor) {
        this.mWeekendColor = mWeekendColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty array draws nothing, so no column width is computed from a count of zero.
        if (weekString == null || weekString.length == 0) {
            return;
        }
        int count = weekString.length;
        // With 700 px between the paddings and seven names, each column is 100 px wide. Name i is
        // centered at 100 * (i + 0.5) from the left padding.
        float columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // Shifting the baseline by half of ascent plus descent centers the text on the view's
        // vertical middle.
        float baseline = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (int i = 0; i < count; i++) {
            // Only the end columns get the weekend color, so the coloring follows the array's
            // order.
            paint.setColor(i == 0 || i == count - 1 ? mWeekendColor : mWeedayColor);
            canvas.drawText(weekString[i], getPaddingLeft() + columnWidth * (i + 0.5f), baseline, paint);
        }
    }
}
