package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar for the menstrual cycle screen. Menstruation days and ovulation (fertile) days,
 * given as "yyyyMMdd" strings, are marked with colored discs while marking is on (setData) and
 * drawn plain after setCliner. Today's number is in the accent colour unless the day is marked;
 * the selected day is ringed in grey.
 */
public class MenstruationMonthDateView extends MonthGridView {

    private static final int MENSTRUATION_COLOR = Color.parseColor("#FF5C7A");
    private static final int OVULATE_COLOR = Color.parseColor("#B57CF2");
    private static final int SELECT_COLOR = Color.parseColor("#CCCCCC");

    private List<String> menstruationPeriodList = new ArrayList<>();
    private List<String> ovulatePeriodList = new ArrayList<>();
    private boolean showPeriod = true;

    public MenstruationMonthDateView(Context context) {
        this(context, null);
    }

    public MenstruationMonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the period marks on. */
    public void setData() {
        showPeriod = true;
        invalidate();
    }

    /** Turns the period marks off: all days are drawn plain. */
    public void setCliner() {
        showPeriod = false;
        invalidate();
    }

    public void setMenstruationPeriodList(List<String> list) {
        menstruationPeriodList = list != null ? list : new ArrayList<String>();
        invalidate();
    }

    public void setOvulatePeriodList(List<String> list) {
        ovulatePeriodList = list != null ? list : new ArrayList<String>();
        invalidate();
    }

    @Override
    protected void drawDay(Canvas canvas, int day, float cx, float cy, float cell) {
        float radius = cell * 0.4f;
        String key = String.format(Locale.US, "%04d%02d%02d", mCurrYear, mCurrMonth + 1, day);
        int textColor = Color.WHITE;
        int disc = 0;
        if (showPeriod && menstruationPeriodList.contains(key)) {
            disc = MENSTRUATION_COLOR;
        } else if (showPeriod && ovulatePeriodList.contains(key)) {
            disc = OVULATE_COLOR;
        } else if (isToday(day)) {
            textColor = accentColor;
        }
        if (disc != 0) {
            markPaint.setStyle(Paint.Style.FILL);
            markPaint.setColor(disc);
            canvas.drawCircle(cx, cy, radius, markPaint);
        }
        if (isSelected(day)) {
            markPaint.setStyle(Paint.Style.STROKE);
            markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            markPaint.setColor(SELECT_COLOR);
            canvas.drawCircle(cx, cy, radius, markPaint);
        }
        drawDayNumber(canvas, day, cx, cy, textColor);
    }
}
