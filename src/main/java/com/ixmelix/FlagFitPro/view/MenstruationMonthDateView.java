package com.ixmelix.FlagFitPro.view;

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
 * Month calendar for the menstrual cycle screen: a grid of the shown month's days, Sunday first.
 * Menstruation days and ovulation (fertile) days, given as "yyyyMMdd" strings, are marked with
 * colored discs while marking is on (setData) and drawn plain after setCliner. Tapping a day
 * selects it and calls DateClick.onClickOnDate; the selected year, 0-based month and day are read
 * back with getmSelYear/getmSelMonth/getmSelDay. The optional date and week TextViews show the
 * shown month and the selected day's weekday.
 */
public class MenstruationMonthDateView extends View {

    public interface DateClick {
        void onClickOnDate();
    }

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dayColor = Color.WHITE;
    private final int todayColor;
    private final int menstruationColor = Color.parseColor("#FF5C7A");
    private final int ovulateColor = Color.parseColor("#B57CF2");
    private final int selectColor = Color.parseColor("#CCCCCC");

    private List<String> menstruationPeriodList = new ArrayList<>();
    private List<String> ovulatePeriodList = new ArrayList<>();
    private boolean showPeriod = true;

    /** Month on screen; month is 0-based like Calendar.MONTH. */
    private int mCurrYear, mCurrMonth;
    private int mSelYear, mSelMonth, mSelDay;
    private final int todayYear, todayMonth, todayDay;

    private TextView tvDate, tvWeek;
    private DateClick dateClick;
    private final GestureDetector gestureDetector;

    public MenstruationMonthDateView(Context context) {
        this(context, null);
    }

    public MenstruationMonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        todayColor = getResources().getColor(R.color.home_color);
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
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
                onTap(e.getX(), e.getY());
                return true;
            }
        });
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

    public void setTextView(TextView tvDate, TextView tvWeek) {
        this.tvDate = tvDate;
        this.tvWeek = tvWeek;
        updateTexts();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /** Shows the previous month; the selected day moves along (clamped to the month's length). */
    public void onLeftClick() {
        moveMonth(-1);
    }

    /** Shows the next month; the selected day moves along (clamped to the month's length). */
    public void onRightClick() {
        moveMonth(1);
    }

    /** Shows the current month with today selected. */
    public void setTodayToView() {
        mCurrYear = mSelYear = todayYear;
        mCurrMonth = mSelMonth = todayMonth;
        mSelDay = todayDay;
        updateTexts();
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

    private void moveMonth(int delta) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mCurrYear, mCurrMonth, 1);
        calendar.add(Calendar.MONTH, delta);
        mCurrYear = calendar.get(Calendar.YEAR);
        mCurrMonth = calendar.get(Calendar.MONTH);
        mSelYear = mCurrYear;
        mSelMonth = mCurrMonth;
        mSelDay = Math.min(mSelDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        updateTexts();
        invalidate();
    }

    private void updateTexts() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelYear, mSelMonth, Math.max(1, mSelDay));
        if (tvDate != null) {
            tvDate.setText(String.format(Locale.getDefault(), "%04d-%02d", mCurrYear, mCurrMonth + 1));
        }
        if (tvWeek != null) {
            tvWeek.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime()));
        }
    }

    /** Column (0 = Sunday) of the 1st of the shown month. */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mCurrYear, mCurrMonth, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mCurrYear, mCurrMonth, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private String key(int day) {
        return String.format(Locale.US, "%04d%02d%02d", mCurrYear, mCurrMonth + 1, day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int cell = width / COLUMNS;
        setMeasuredDimension(width, resolveSize(cell * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        int offset = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = cellWidth * (index % COLUMNS + 0.5f);
            float cy = cellHeight * (index / COLUMNS + 0.5f);
            String key = key(day);
            int textColor = dayColor;
            if (showPeriod && menstruationPeriodList.contains(key)) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(menstruationColor);
                canvas.drawCircle(cx, cy, radius, circlePaint);
            } else if (showPeriod && ovulatePeriodList.contains(key)) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(ovulateColor);
                canvas.drawCircle(cx, cy, radius, circlePaint);
            } else if (mCurrYear == todayYear && mCurrMonth == todayMonth && day == todayDay) {
                textColor = todayColor;
            }
            if (mCurrYear == mSelYear && mCurrMonth == mSelMonth && day == mSelDay) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                circlePaint.setColor(selectColor);
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
            textPaint.setColor(textColor);
            float baseline = cy - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(String.valueOf(day), cx, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) (y / (getHeight() / (float) ROWS));
        int day = row * COLUMNS + column - firstColumn() + 1;
        if (column < 0 || column >= COLUMNS || day < 1 || day > daysInMonth()) {
            return;
        }
        mSelYear = mCurrYear;
        mSelMonth = mCurrMonth;
        mSelDay = day;
        updateTexts();
        invalidate();
        if (dateClick != null) {
            dateClick.onClickOnDate();
        }
    }
}
