package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ixmelix.FlagFitPro.view.MonthGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Month grid of the weekly-report date picker (WebCalendarDialog). Today is drawn in the accent
 * colour, the selected day is ringed, and days of the "has thing" list get a small dot.
 */
public class MonthDateView extends MonthGridView {

    private List<Integer> daysHasThingList = new ArrayList<>();

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Days (1..31) of the month on screen that get a dot.
     */
    public void setDaysHasThingList(List<Integer> days) {
        daysHasThingList = days != null ? days : new ArrayList<Integer>();
        invalidate();
    }

    @Override
    protected void drawDay(Canvas canvas, int day, float cx, float cy, float cell) {
        float radius = cell * 0.42f;
        float density = getResources().getDisplayMetrics().density;
        markPaint.setColor(accentColor);
        if (isSelected(day)) {
            markPaint.setStyle(Paint.Style.STROKE);
            markPaint.setStrokeWidth(2 * density);
            canvas.drawCircle(cx, cy, radius, markPaint);
        }
        if (daysHasThingList.contains(day)) {
            markPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy + radius * 0.7f, 2 * density, markPaint);
        }
        drawDayNumber(canvas, day, cx, cy, isToday(day) ? accentColor : Color.WHITE);
    }
}
