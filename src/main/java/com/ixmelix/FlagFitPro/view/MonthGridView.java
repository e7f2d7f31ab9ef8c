package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month grid: 7 columns (Sunday first) by 6 rows of the shown month's days; subclasses draw each
 * day. A tap on a day selects it and calls DateClick.onClickOnDate(); the selection is read back
 * with getmSelYear / getmSelMonth (0-based, like Calendar.MONTH) / getmSelDay. The optional date
 * TextView shows the month on screen ("yyyy-MM"), the week TextView the selected day's weekday.
 */
public abstract class MonthGridView extends View {

    public interface DateClick {
        void onClickOnDate();
    }

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Colour of today's number (and of the marks of the report picker). */
    protected final int accentColor;

    private final int todayYear, todayMonth, todayDay;
    /** Month on screen; month is 0-based like Calendar.MONTH. */
    protected int mCurrYear, mCurrMonth;
    private int mSelYear, mSelMonth, mSelDay;

    private TextView tvDate, tvWeek;
    private DateClick dateClick;
    private final GestureDetector gestureDetector;

    public MonthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setTextView(TextView tvDate, TextView tvWeek) {
        this.tvDate = tvDate;
        this.tvWeek = tvWeek;
        showTexts();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /** Shows the previous month; the selected day moves along (clamped to the month's length). */
    public void onLeftClick() {
        showMonth(-1);
    }

    /** Shows the next month; the selected day moves along (clamped to the month's length). */
    public void onRightClick() {
        showMonth(1);
    }

    /** Back to the current month with today selected. */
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

    protected boolean isToday(int day) {
        return mCurrYear == todayYear && mCurrMonth == todayMonth && day == todayDay;
    }

    protected boolean isSelected(int day) {
        return mCurrYear == mSelYear && mCurrMonth == mSelMonth && day == mSelDay;
    }

    /**
     * Draws one day of the month on screen; cell is the smaller side of a grid cell.
     */
    protected abstract void drawDay(Canvas canvas, int day, float cx, float cy, float cell);

    protected void drawDayNumber(Canvas canvas, int day, float cx, float cy, int color) {
        textPaint.setColor(color);
        canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }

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
        if (tvDate != null) {
            tvDate.setText(String.format(Locale.getDefault(), "%04d-%02d", mCurrYear, mCurrMonth + 1));
        }
        if (tvWeek != null) {
            Calendar selected = Calendar.getInstance();
            selected.clear();
            selected.set(mSelYear, mSelMonth, mSelDay);
            tvWeek.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(selected.getTime()));
        }
    }

    /** Column (0 = Sunday) of the 1st of the month on screen. */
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
        int first = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            drawDay(canvas, day, cellWidth * (cell % COLUMNS + 0.5f), cellHeight * (cell / COLUMNS + 0.5f),
                    Math.min(cellWidth, cellHeight));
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
