/*
 * Draws a horizontal ruler whose tick under the centre marker is the current value, and lets the
 * user drag it sideways. Touch events go to a RulerViewScroller, which calls back into
 * scrollingListener; doScroll adds each pixel distance to scrollingOffset and moves mCurrentValue
 * by one tick for every full mScaleSpace crossed, while onJustify and outOfRange ask the scroller
 * to snap to a tick or bounce back inside the limits. mCurrentValue is kept in tick units, while
 * the minimum, the maximum and the values reported to OnRulerViewScrollListener are in real units,
 * that is tick units times mScaleBase.
 */
package com.ixmelix.FlagFitPro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixmelix.FlagFitPro.R;

public class RulerView extends View {
    private static final String TAG = "RulerView";
    private RulerViewScroller scroller;
    /**
     * scrollingOffset is the pixel shift of the drawn ruler from the centred current tick;
     * doScroll keeps it under one mScaleSpace by moving whole ticks into mCurrentValue.
     */
    private int mMaxScaleHeight, mMidScaleHeight, mMinScaleHeight, scrollingOffset;
    private float mDownFocusX, mDownFocusY;
    /**
     * isScrollingPerformed lets onFinished notify the listener once per scroll;
     * isDisallowIntercept makes the parent request happen only once per gesture.
     */
    private boolean isScrollingPerformed, isDisallowIntercept;
    /**
     * Real units per tick: with a base of 10, tick 5 is shown and reported as 50.
     */
    public int mScaleBase = 1;
    /**
     * Pixel gap between adjacent ticks, and also the drag distance that changes the value by one
     * tick.
     */
    private int mScaleSpace = 20;
    private OnRulerViewScrollListener onWheelListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their position in R.styleable.RulerView, each with a default used
        // when the attribute is unset.
        TypedArray mArray = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        mMaxScaleColor = mArray.getColor(5, Color.BLACK);
        mMidScaleColor = mArray.getColor(9, Color.BLACK);
        mMinScaleColor = mArray.getColor(13, Color.BLACK);
        mMaxScaleColor = mArray.getColor(5, Color.BLACK);
        mScaleValueColor = mArray.getColor(19, Color.BLACK);
        mBottomLineColor = mArray.getColor(2, Color.BLACK);
        mMaxScaleWidth = mArray.getDimensionPixelSize(7, 15);
        mMidScaleWidth = mArray.getDimensionPixelSize(11, 12);
        mMinScaleWidth = mArray.getDimensionPixelSize(15, 10);
        mBottomLineWidth = mArray.getDimensionPixelSize(3, 15);
        mScaleValueSize = mArray.getDimensionPixelSize(20, 12);
        mScaleSpace = mArray.getDimensionPixelSize(18, 20);
        mMaxScaleHeightRatio = mArray.getFloat(6, 0.3f);
        mMidScaleHeightRatio = mArray.getFloat(10, 0.2f);
        mMinScaleHeightRatio = mArray.getFloat(14, 0.1f);
        isShowScaleValue = mArray.getBoolean(1, true);
        isScaleGradient = mArray.getBoolean(0, true);
        mMaxValue = mArray.getInteger(8, 100);
        mMinValue = mArray.getInteger(16, 0);
        // Minimum, maximum and base must be read before setCurrentValue below, which clamps
        // against them and divides by the base.
        mScaleBase = mArray.getInteger(17, 1);
        mCurrentValue = mArray.getInteger(4, 0);
        setCurrentValue(mCurrentValue);
        mMiddleImg = BitmapFactory.decodeResource(getResources(), mArray.getResourceId(12, R.drawable.ruler_mid_arraw));
        mArray.recycle();
        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint.setStyle(Paint.Style.STROKE);
        mScalePaint.setAntiAlias(true);
        mScaleValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mScaleValuePaint.setColor(mScaleValueColor);
        mScaleValuePaint.setTextSize(mScaleValueSize);
        mScaleValuePaint.setTextAlign(Paint.Align.CENTER);
        // Width of the text "0", used as a vertical margin below the labels and in scaleBottom.
        mTpDesiredWidth = Layout.getDesiredWidth("0", mScaleValuePaint);
        mMiddleImgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMiddleImgPaint.setStyle(Paint.Style.STROKE);
        mMiddleImgPaint.setAntiAlias(true);
        // scrollingListener is a field initializer, so it is already set when the constructor body
        // reaches this line.
        scroller = new RulerViewScroller(context, scrollingListener);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidthSize(widthMeasureSpec), measureHeightSize(heightMeasureSpec));
    }

    private int measureHeightSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int result = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            // Without an exact height, asks for room for the marker bitmap plus two text heights
            // and the padding, capped by an AT_MOST limit.
            result = (int) (getPaddingTop() + mMiddleImg.getHeight() + getPaddingBottom() + mScaleValuePaint.getTextSize() * 2);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, MeasureSpec.getSize(measureSpec));
            }
        }
        return result;
    }

    private int measureWidthSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int result = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            // Default width of 400 pixels, likewise capped under AT_MOST.
            result = 400;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, MeasureSpec.getSize(measureSpec));
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tick heights are fractions of the height inside the padding: 200 pixels of content with
        // a ratio of 0.3 gives a 60-pixel major tick.
        if (w != 0 && h != 0) {
            float realHeight = h - getPaddingTop() - getPaddingBottom();
            mMaxScaleHeight = (int) (realHeight * mMaxScaleHeightRatio);
            mMidScaleHeight = (int) (realHeight * mMidScaleHeightRatio);
            mMinScaleHeight = (int) (realHeight * mMinScaleHeightRatio);
        }
    }

    /**
     * Marker bitmap drawn at the centre; its height also feeds measureHeightSize.
     */
    private Bitmap mMiddleImg;
    //刻度画笔
    private Paint mScalePaint;
    //最小刻度线颜色
    public int mMinScaleColor;
    //中等刻度线颜色
    public int mMidScaleColor;
    //最大刻度线颜色
    public int mMaxScaleColor;
    //文字颜色
    public int mScaleValueColor;
    //底部横线颜色
    public int mBottomLineColor;
    //最小刻度线宽度
    public float mMinScaleWidth;
    //中等刻度线宽度
    public float mMidScaleWidth;
    //最大刻度线宽度
    public float mMaxScaleWidth;
    //底部横线宽度
    public float mBottomLineWidth;
    //文字大小
    public float mScaleValueSize;
    //最大刻度线高度比例
    public float mMaxScaleHeightRatio;
    //中等刻度线高度比例
    public float mMidScaleHeightRatio;
    //最小刻度线高度比例
    public float mMinScaleHeightRatio;
    //是否显示文字
    public boolean isShowScaleValue;
    //是否启用渐变效果
    public boolean isScaleGradient;
    //最大值
    public int mMaxValue;
    //最小值
    public int mMinValue;
    //当前值
    public int mCurrentValue;
    //文字画笔
    private TextPaint mScaleValuePaint;
    //文字宽度
    private float mTpDesiredWidth;
    //中心图片画笔
    private Paint mMiddleImgPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        drawScaleLine(canvas, width, height);
        drawMiddleImg(canvas, width, height);
    }

    private void drawMiddleImg(Canvas canvas, int width, int height) {
        // Centres the marker within the padded width and places its top half a text size below the
        // view's top.
        int x = (width - mMiddleImg.getWidth()) / 2;
        int y = (int) (mScaleValuePaint.getTextSize() / 2);
        canvas.drawBitmap(mMiddleImg, x, y, mMiddleImgPaint);
    }

    private void drawScaleLine(Canvas canvas, int width, int height) {
        // Ticks per side that fit in half the width, plus two so that partly scrolled ticks still
        // appear: width 400 and gap 20 give 10 + 2 = 12.
        int maxScaleCount = (int) Math.ceil((width / 2f) / mScaleSpace) + 2;
        drawScaleLine(canvas, maxScaleCount, scrollingOffset, mCurrentValue, width, height);
    }

    private void drawScaleLine(Canvas canvas, int maxScaleCount, int offset, int currentValue, int width, int height) {
        // Baseline of the ticks, leaving room below for one text size plus the "0" width; labels
        // are drawn at height minus that width.
        int scaleBottom = (int) (height - mTpDesiredWidth - mScaleValuePaint.getTextSize()) - getPaddingBottom();
        // Each pass draws the tick i steps right of centre and the tick i steps left; at i = 0
        // both land on the current tick.
        for (int i = 0; i < maxScaleCount; i++) {
            float x = width / 2f + mScaleSpace * i + offset;
            int value = currentValue + i;
            // Ticks are drawn only while the value stays within the limits converted to tick
            // units.
            if (x <= width && value >= mMinValue / mScaleBase && value <= mMaxValue / mScaleBase) {
                drawScaleLine(canvas, value, x, scaleBottom, maxScaleCount, i, height);
            }
            // The bottom line runs from each tick to the next one on its right, so it stops at the
            // maximum tick and covers only the inside of the range.
            if (value < mMaxValue / mScaleBase && value >= mMinValue / mScaleBase) {
                drawBottomLine(canvas, getAlpha(maxScaleCount, i), x - mMaxScaleWidth / 2, scaleBottom, x + mScaleSpace + mMaxScaleWidth / 2, scaleBottom);
            }
            /*下面是左侧数线*/
            x = width / 2f - mScaleSpace * i + offset;
            // The left side mirrors the right, with values falling as x moves left; ticks at or
            // left of the left padding are skipped.
            value = currentValue - i;
            if (x > getPaddingLeft() && value >= mMinValue / mScaleBase && value <= mMaxValue / mScaleBase) {
                drawScaleLine(canvas, value, x, scaleBottom, maxScaleCount, i, height);
            }
            if (value >= mMinValue / mScaleBase && value < mMaxValue / mScaleBase) {
                drawBottomLine(canvas, getAlpha(maxScaleCount, i), x - mMaxScaleWidth / 2, scaleBottom, x + mScaleSpace + mMaxScaleWidth / 2, scaleBottom);
            }
        }
    }

    private void drawBottomLine(Canvas canvas, int alpha, float startX, float startY, float endX, float endY) {
        mScalePaint.setColor(mBottomLineColor);
        mScalePaint.setStrokeWidth(mBottomLineWidth);
        mScalePaint.setAlpha(alpha);
        canvas.drawLine(startX, startY, endX, endY, mScalePaint);
    }

    public void drawScaleLine(Canvas canvas, int totalScale, float x, int scaleBottom, int maxScaleCount, int i, int height) {
        // Every fifth tick is medium and every tenth is major with a label: value 13 is minor, 15
        // is medium, and 10 is major, labelled 10 times mScaleBase.
        if (totalScale % MOD_TYPE_SCALE == 0) {
            if (totalScale % (MOD_TYPE_SCALE * 2) == 0) {
                drawScaleLine(canvas, mMaxScaleWidth, mMaxScaleColor, getAlpha(maxScaleCount, i), x, scaleBottom, x, scaleBottom - mMaxScaleHeight);
                if (isShowScaleValue) {
                    mScaleValuePaint.setAlpha(getAlpha(maxScaleCount, i));
                    canvas.drawText(String.valueOf(totalScale * mScaleBase), x, height - mTpDesiredWidth, mScaleValuePaint);
                }
            } else {
                drawScaleLine(canvas, mMidScaleWidth, mMidScaleColor, getAlpha(maxScaleCount, i), x, scaleBottom, x, scaleBottom - mMidScaleHeight);
            }
        } else {
            drawScaleLine(canvas, mMinScaleWidth, mMinScaleColor, getAlpha(maxScaleCount, i), x, scaleBottom, x, scaleBottom - mMinScaleHeight);
        }
    }

    private void drawScaleLine(Canvas canvas, float minScaleWidth, int minScaleColor, int alpha, float startX, float startY, float stopX, float stopY) {
        mScalePaint.setStrokeWidth(minScaleWidth);
        mScalePaint.setColor(minScaleColor);
        mScalePaint.setAlpha(alpha);
        canvas.drawLine(startX, startY, stopX, stopY, mScalePaint);
    }

    public static final int MOD_TYPE_SCALE = 5;

    /**
     * 获取透明度
     *
     * @param maxScaleCount 最多显示刻度数量
     * @param i             第几个刻度
     */
    private int getAlpha(int maxScaleCount, int i) {
        // Fades linearly away from the centre using integer division: with 12 ticks, 255 / 12 =
        // 21, so i = 0 gives 252 and i = 11 gives 21.
        return isScaleGradient ? 255 / maxScaleCount * (maxScaleCount - i) : 255;
    }


    public void setMinValue(int minValue) {
        // A minimum below one tick becomes 0: with base 10, a minimum of 5 is stored as 0. The
        // current value is then converted back to real units and clamped again.
        this.mMinValue = minValue / mScaleBase < 1 ? 0 : minValue;
        setCurrentValue(mCurrentValue * mScaleBase);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        // Non-positive maximums are ignored, keeping the old limit.
        if (maxValue > 0) {
            this.mMaxValue = maxValue;
            setCurrentValue(mCurrentValue * mScaleBase);
        }
        invalidate();
    }

    public int getCurrentValue() {
        // Converts ticks back to real units and clamps the result between 0 and the maximum.
        return Math.min(Math.max(0, mCurrentValue * mScaleBase), mMaxValue);
    }

    public void setCurrentValue(int currentValue) {
        // Clamps in real units to 0, then to the minimum, then to the maximum, before dividing by
        // the base; with base 10, 57 is stored as tick 5 and read back as 50.
        currentValue = currentValue < 0 ? 0 : currentValue;
        currentValue = currentValue <= mMinValue ? mMinValue : currentValue;
        currentValue = currentValue >= mMaxValue ? mMaxValue : currentValue;
        this.mCurrentValue = currentValue / mScaleBase;
        invalidate();
    }

    RulerViewScroller.ScrollingListener scrollingListener = new RulerViewScroller.ScrollingListener() {
        public void onStarted() {
            // Marks that a scroll is under way, so onFinished reports the end only once.
            isScrollingPerformed = true;
            if (onWheelListener != null) {
                onWheelListener.onScrollingStarted(RulerView.this);
            }
        }

        public void onScroll(int distance) {
            doScroll(distance);
        }

        public void onFinished() {
            // A value past either limit starts a bounce back and skips the finish notice for this
            // call.
            if (outOfRange()) {
                return;
            }
            if (isScrollingPerformed) {
                if (onWheelListener != null) {
                    onWheelListener.onScrollingFinished(RulerView.this);
                }
                isScrollingPerformed = false;
            }
            // Clears the leftover pixel shift so the current tick is drawn exactly at the centre.
            scrollingOffset = 0;
            invalidate();
        }

        public void onJustify() {
            if (outOfRange()) {
                return;
            }
            // Snaps to the nearest tick. Past half a gap, the distance passed is the remainder to
            // the next tick; otherwise it is the offset itself. With gap 20, an offset of -15
            // passes 5, 15 passes -5, and 8 passes 8. Offsets of one pixel or less are left as
            // they are.
            if (Math.abs(scrollingOffset) > 1) {
                if (scrollingOffset < -mScaleSpace / 2) {
                    scroller.scroll(mScaleSpace + scrollingOffset, 0);
                } else if (scrollingOffset > mScaleSpace / 2) {
                    scroller.scroll(scrollingOffset - mScaleSpace, 0);
                } else {
                    scroller.scroll(scrollingOffset, 0);
                }

            }
        }
    };

    private boolean outOfRange() {
        int offset = 0;
        // Measures in pixels how far the tick value lies past a limit: with minimum 0, tick -3 and
        // gap 20, the offset is -60 and the scroller receives 60.
        if (mCurrentValue < mMinValue / mScaleBase) {
            offset = (mCurrentValue - mMinValue / mScaleBase) * mScaleSpace;
        } else if (mCurrentValue > mMaxValue / mScaleBase) {
            offset = (mCurrentValue - mMaxValue / mScaleBase) * mScaleSpace;
        }
        if (offset != 0) {
            scrollingOffset = 0;
            scroller.scroll(-offset, 100);
            return true;
        }
        return false;
    }

    private void doScroll(int distance) {
        scrollingOffset += distance;

        // Integer division truncates toward zero, so only whole gaps move the value and the
        // remainder stays as the offset: gap 20 and offset 45 give count 2, the tick value falls
        // by 2, and the offset becomes 5.
        int count = scrollingOffset / mScaleSpace;

        if (count != 0) {
            // Old and new values are reported in real units clamped to the limits, so a move past
            // a limit can report two equal values.
            int current = Math.min(Math.max(mMinValue, mCurrentValue * mScaleBase), mMaxValue);
            // A positive offset shifts ticks right on screen, since drawing adds it to x, bringing
            // lower values to the centre, so the value falls.
            mCurrentValue -= count;
            int next = Math.min(Math.max(mMinValue, mCurrentValue * mScaleBase), mMaxValue);
            scrollingOffset -= count * mScaleSpace;
            if (onWheelListener != null) {
                onWheelListener.onChanged(this, current + "", next + "");
            }
        }

        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled ruler still consumes touches but does nothing with them.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownFocusX = event.getX();
                mDownFocusY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the movement is more horizontal than vertical, the parent is asked not to
                // take the gesture, so a vertically scrolling container cannot steal the drag.
                if (!isDisallowIntercept && Math.abs(event.getY() - mDownFocusY) < Math.abs(event.getX() - mDownFocusX)) {
                    isDisallowIntercept = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return scroller.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Hands interception back to the parent at the end of each gesture.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                isDisallowIntercept = false;
                break;
            default:
                break;
        }
        // Every event, including down and up, is also passed to the scroller, which drives the
        // callbacks in scrollingListener.
        return scroller.onTouchEvent(event);
    }

    /**
     * Scroll wheel listener interface
     */
    public interface OnRulerViewScrollListener<T> {
        /**
         * Callback method to be invoked when scrolling started.
         *
         * @param RulerView the RulerView whose state is changing.
         */
        void onScrollingStarted(RulerView RulerView);

        /**
         * Callback method to be invoked when scrolling ended.
         *
         * @param RulerView the RulerView whose state is changing.
         */
        void onScrollingFinished(RulerView RulerView);

        /**
         * Callback method to be invoked when the value has been changed.
         *
         * @param RulerView  the RulerView view whose state has changed.
         * @param oldValue   the old value of data.
         * @param newValue   the new value of data.
         */
        void onChanged(RulerView RulerView, T oldValue, T newValue);
    }

    /**
     * Sets the listener that will listen to this ruler's scroll changes
     *
     * @param listener the listener to set
     */
    public void setScrollingListener(OnRulerViewScrollListener listener) {
        // Only one listener is held; setting a new one replaces the previous one.
        onWheelListener = listener;
    }
}
