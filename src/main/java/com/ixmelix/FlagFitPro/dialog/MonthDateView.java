package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month grid of the weekly-report date picker (WebCalendarDialog): 7 columns (Sunday first) by 6
 * rows of day numbers. Today is drawn in the accent colour, the selected day is ringed, and days
 * of the "has thing" list get a small dot. A tap on a day selects it and calls
 * DateClick.onClickOnDate(); the selection is read back with getmSelYear / getmSelMonth (0-based,
 * like Calendar.MONTH) / getmSelDay. The date TextView shows the month on screen ("yyyy-MM"), the
 * week TextView the selected day's weekday.
 */
public class MonthDateView extends View {

    public interface DateClick {
        void onClickOnDate();
    }

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int accentColor;
    private final float density;

    private final int todayYear, todayMonth, todayDay;
    private int mCurrYear, mCurrMonth;
    private int mSelYear, mSelMonth, mSelDay;
    private List<Integer> daysHasThingList = new ArrayList<>();

    private TextView tv_date, tv_week;
    private DateClick dateClick;
    private final GestureDetector gestureDetector;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        accentColor = getResources().getColor(R.color.home_color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        Calendar now = Calendar.getInstance();
        todayYear = now.get(Calendar.YEAR);
        todayMonth = now.get(Calendar.MONTH);
        todayDay = now.get(Calendar.DAY_OF_MONTH);
        mCurrYear = mSelYear = todayYear;
        mCurrMonth = mSelMonth = todayMonth;
        mSelDay = todayDay;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectAt(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setTextView(TextView tv_date, TextView tv_week) {
        this.tv_date = tv_date;
        this.tv_week = tv_week;
        showTexts();
    }

    /**
     * Days (1..31) of the month on screen that get a dot.
     */
    public void setDaysHasThingList(List<Integer> days) {
        daysHasThingList = days != null ? days : new ArrayList<Integer>();
        invalidate();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void onLeftClick() {
        showMonth(-1);
    }

    public void onRightClick() {
        showMonth(1);
    }

    /**
     * Back to the current month with today selected.
     */
    public void setTodayToView() {
        mCurrYear = mSelYear = todayYear;
        mCurrMonth = mSelMonth = todayMonth;
        mSelDay = todayDay;
        showTexts();
        invalidate();
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /**
     * Moves the month on screen; the selection follows into that month, its day clamped to the
     * month's length (31 March - 1 month = 28/29 February).
     */
    private void showMonth(int delta) {
        Calendar calendar = monthStart();
        calendar.add(Calendar.MONTH, delta);
        mCurrYear = mSelYear = calendar.get(Calendar.YEAR);
        mCurrMonth = mSelMonth = calendar.get(Calendar.MONTH);
        mSelDay = Math.min(mSelDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        showTexts();
        invalidate();
    }

    private Calendar monthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mCurrYear, mCurrMonth, 1);
        return calendar;
    }

    private void showTexts() {
        if (tv_date != null) {
            tv_date.setText(String.format(Locale.getDefault(), "%04d-%02d", mCurrYear, mCurrMonth + 1));
        }
        if (tv_week != null) {
            Calendar selected = Calendar.getInstance();
            selected.clear();
            selected.set(mSelYear, mSelMonth, mSelDay);
            tv_week.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(selected.getTime()));
        }
    }

    /**
     * Column (0 = Sunday) of the 1st of the month on screen.
     */
    private int firstColumn() {
        return monthStart().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        return monthStart().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width / COLUMNS * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) * 0.42f;
        int first = firstColumn();
        int days = daysInMonth();
        boolean thisMonth = mCurrYear == todayYear && mCurrMonth == todayMonth;
        boolean selectedMonth = mCurrYear == mSelYear && mCurrMonth == mSelMonth;
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = cellWidth * (cell % COLUMNS + 0.5f);
            float cy = cellHeight * (cell / COLUMNS + 0.5f);
            if (selectedMonth && day == mSelDay) {
                markPaint.setStyle(Paint.Style.STROKE);
                markPaint.setStrokeWidth(2 * density);
                markPaint.setColor(accentColor);
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            if (daysHasThingList.contains(day)) {
                markPaint.setStyle(Paint.Style.FILL);
                markPaint.setColor(accentColor);
                canvas.drawCircle(cx, cy + radius * 0.7f, 2 * density, markPaint);
            }
            textPaint.setColor(thisMonth && day == todayDay ? accentColor : Color.WHITE);
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void selectAt(float x, float y) {
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) (y / (getHeight() / (float) ROWS));
        int day = row * COLUMNS + column - firstColumn() + 1;
        if (column < 0 || column >= COLUMNS || day < 1 || day > daysInMonth()) {
            return;
        }
        mSelYear = mCurrYear;
        mSelMonth = mCurrMonth;
        mSelDay = day;
        showTexts();
        invalidate();
        if (dateClick != null) {
            dateClick.onClickOnDate();
        }
    }
}
