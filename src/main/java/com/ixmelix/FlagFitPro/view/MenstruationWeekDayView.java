/*
 * Draws one row of weekday labels, read from the week_days_specific string array in the
 * constructor. Each label is centred horizontally in one seventh of the view's width and
 * vertically in its height. onMeasure decides the size, then onDraw lays out the labels with one
 * shared Paint, using the display metrics for dpi and text scaling. The setters only store values
 * and none calls invalidate, so a change shows at the next redraw.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.StringUtil;

public class MenstruationWeekDayView extends View {
    /**
     * calendarview中周的上下边线颜色
     */
    private int mTopLineColor = Color.parseColor("#CCE4F2");
    private int mBottomLineColor = Color.parseColor("#CCE4F2");
    /**
     * calendarview中周的工作日颜色
     */
    private int mWeedayColor = getResources().getColor(R.color.white);
    /**
     * calendarview中周的周末颜色
     */
    private int mWeekendColor = getResources().getColor(R.color.white);
    /**
     * calendarview中周的上下边线的宽度
     */
    private int mStrokeWidth = 4;
    /**
     * calendarview中周的字体大小
     */
    private int mWeekSize = 14;
    /**
     * The constructor replaces this array, so the seven empty strings only hold until then.
     */
    private String[] weekString = {"","","","","","",""};//星期几显示内容

    /**
     * 手机的基本信息
     */
    private DisplayMetrics mDisplayMetrics;
    /**
     * Reused on every draw; onDraw sets its style, text size and colour again on each pass before
     * drawing.
     */
    private Paint paint;

    public MenstruationWeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDisplayMetrics = getResources().getDisplayMetrics();
        paint = new Paint();
        weekString = StringUtil.getInstance().getStringArray(R.array.week_days_specific);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*
         * 设置宽度
         */
        int resultWidth = 0;
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY and UNSPECIFIED both take the size carried by the spec unchanged.
        switch (modeWidth) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                resultWidth = sizeWidth;
                break;
            // Under AT_MOST the width comes from densityDpi, capped at the offered size. For
            // example, 480 dpi gives 480 * 300 = 144000 px before the cap. The height below is
            // 480 * 30, capped likewise.
            case MeasureSpec.AT_MOST:
                resultWidth = Math.min(mDisplayMetrics.densityDpi * 300, sizeWidth);
                break;
        }

        /*
         * 设置高度
         */
        int resultHeight = 0;
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (modeHeight) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                resultHeight = sizeHeight;
                break;
            case MeasureSpec.AT_MOST:
                resultHeight = Math.min(mDisplayMetrics.densityDpi * 30, sizeHeight);
                break;
        }
        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 读取控件的宽高
        int width = getWidth();
        int height = getHeight();

        // 填充模式
        paint.setStyle(Paint.Style.FILL);

        //绘制周
        paint.setTextSize(mWeekSize * mDisplayMetrics.scaledDensity);
        // This is integer division, so a 1080 px wide view gives 154 px cells and leaves 2 px
        // unused at the right edge.
        int mWeekWidth = width / 7;
        for (int i = 0; i < weekString.length; i++) {
            String strWeek = weekString[i];
            // The cell start plus half of the spare space: for i = 2 and a 42 px label, 308 + (154
            // - 42) / 2 = 364.
            int mWeekBaseX = mWeekWidth * i + (mWeekWidth - (int)paint.measureText(strWeek)) / 2;
            // ascent is negative, so this moves the baseline below the middle to centre the
            // glyphs. With height 90, ascent -39 and descent 11, the baseline is 45 + 14 = 59.
            int mWeekBaseY = (int)((height / 2) - ((paint.ascent() + paint.descent()) / 2));
            paint.setColor(mWeekendColor);
            canvas.drawText(strWeek, mWeekBaseX, mWeekBaseY, paint);
        }

    }

    public void setmTopLineColor(int mTopLineColor) {
        this.mTopLineColor = mTopLineColor;
    }

    public void setmBottomLineColor(int mBottomLineColor) {
        this.mBottomLineColor = mBottomLineColor;
    }

    public void setmWeedayColor(int mWeedayColor) {
        this.mWeedayColor = mWeedayColor;
    }

    public void setmWeekendColor(int mWeekendColor) {
        this.mWeekendColor = mWeekendColor;
    }

    public void setmStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    public void setmWeekSize(int mWeekSize) {
        this.mWeekSize = mWeekSize;
    }

    public void setWeekString(String[] weekString) {
        this.weekString = weekString;
    }

}
