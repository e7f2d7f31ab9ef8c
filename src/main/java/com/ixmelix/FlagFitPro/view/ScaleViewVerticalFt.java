/*
 * Draws a vertical height ruler whose labels are formatted as feet and lets the user drag it to
 * pick a value. Drag deltas go into a Scroller, computeScroll moves the view to the scroller's
 * position, and onDraw turns the scroller's end position into the picked value, reports it and
 * draws the indicator. Releasing snaps the end position to the nearest tick. setCountScale sets a
 * new range and value; it relies on init having set mScaleMargin and mScaleScrollViewRange, which
 * the value arithmetic divides by.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ixmelix.FlagFitPro.R;

public class ScaleViewVerticalFt extends View {
    private Paint mPaint;
    private Paint mTextPaint;
    protected int mRectWidth;            //矩形宽度
    protected int mRectHeight;           //矩形高度
    protected int mScaleHeight;          //矩形上刻度高度
    protected int mScaleMaxHeight;       //线上数字高度
    protected int mScaleScrollViewRange; //线下范围
    protected int mScaleMargin;          //每个刻度间距
    protected int mCountScale;           //几格刻度

    /**
     * Holds the previous touch Y, since only vertical movement is tracked.
     */
    protected int mScrollLastX;          //记录缓存触摸值
    protected Scroller mScroller;        //自定义滚动对象

    protected OnScrollListener_VerFt mScrollListener;      //滚动监听器
    /**
     * Value at the previous move event; compared with mCountScale to find the drag direction
     * before the end limits are applied.
     */
    protected int mTempScale;            //记录缓存刻度
    protected int mMin;                  //刻度最小值
    protected int mMax;                  //刻度最大值
    /**
     * Value under the indicator at zero offset: half the visible range in ticks plus mMin, e.g.
     * 900 / 30 / 2 + 91 = 106.
     */
    protected int mMidCountScale;        //刻度中间值

    private Rect rect;
    /**
     * Lets the draw after setCountScale use the finalY that method computed; that draw resets it.
     */
    private boolean hasSetInitScale = false;
    private int textSize = 50;

    public ScaleViewVerticalFt(Context context) {
        super(context);
        init(context);
    }

    public ScaleViewVerticalFt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleViewVerticalFt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 添加滑动监听
     *
     * @param listner 监听
     */
    public void setOnScrollListener_VerFt(OnScrollListener_VerFt listner) {
        this.mScrollListener = listner;
    }

    /**
     * 绘制刻度尺
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制刻度
        mTextPaint.setColor(getResources().getColor(R.color.white));
        int number=mMin;
        // One unit per tick at y = i * mScaleMargin, from mMin to mMax inclusive.
        for (int i = 0; i <= mMax-mMin; i++) {
            //刻度绘制
            if (i%12==0){
                //绘制大刻度

                canvas.drawLine(mScaleHeight, i * mScaleMargin, mScaleHeight * 2+mScaleHeight/2, i * mScaleMargin, mPaint);

                //绘制刻度对应的值
                canvas.drawText(numToFt(number), mScaleHeight + mScaleMaxHeight+40, i * mScaleMargin + mTextPaint.getTextSize() / 3, mTextPaint);
                number+=10;
            }else{
                //绘制小刻度
                canvas.drawLine(mScaleHeight, i * mScaleMargin, mScaleHeight * 2, i * mScaleMargin, mPaint);
            }



        }
        //中间指示线的颜色
        mTextPaint.setColor(getResources().getColor(R.color.home_color));
        //绘制刻度尺中间标示（一般为矩形框正中间刻度）
        int CurrentIndexY=mScaleScrollViewRange / mScaleMargin / 2;
        // Outside the draw right after setCountScale, the value tracks the scroller's end point
        // rather than its animated position.
        if (hasSetInitScale){
            hasSetInitScale=false;
        }else{
            finalY = mScroller.getFinalY();
        }

        // Nearest whole tick of the scroll end plus the middle offset and mMin: finalY 600,
        // spacing 30, offset 15 and min 91 give 20 + 15 + 91 = 126. It is not clamped here, and
        // the listener is told on every redraw, repeats included.
        mCountScale=  (int)Math.rint((double) finalY/mScaleMargin) + CurrentIndexY+mMin;
        //回调点前计数对外发布
        if (mScrollListener != null)
            mScrollListener.onScaleScroll(mCountScale);


        // Placed at the scroll end plus the middle offset in content coordinates, so after the
        // view scrolls to finalY the line sits mid-range.
        canvas.drawLine(mScaleHeight, finalY+CurrentIndexY*mScaleMargin, mScaleHeight/2+mScaleMaxHeight, finalY+CurrentIndexY*mScaleMargin, mTextPaint);
    }

    /*   要重写ontouch事件，通过屏幕触点移动距离手动添加scrollBy获取滚动条移动效果
    * onTouchEvent->平方向运动->调用smoothScrollBy函数->内部调用startScroll方法响应属性
    * 注意：startScroll方法仅记录状态
    * ->调用invalidate重新绘制
    * ->重写computeScroll函数（循环调用）->判断是否绘制完成->滚动滚轮->重起invalidate()重布局
    *
    * 为Scroller类的实例设置一个终点位置，Scroller类提供了一个方法，setFinalY(int a)来实现，这个方法其实就是修改它的mFinalY
    *
    * smoothScrollBy()是实现滚动效果的关键，它调用的是startScroll()方法
    *  smoothScrollBy(int dx, int dy)第一二个int为水平和垂直方向滚动的距离
    *  startScroll(int startX, int startY, int dx, int dy)的int为开始坐标，最后两个要滚动的距离
    * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);//通知parent不处理事件
        int currentx = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (mScroller != null) {
                    if (!mScroller.isFinished()) {//滚动没结束就disable，防止滑动没结束用户进行另一个操作造成的逻辑错误
                        mScroller.abortAnimation();
                    }
                }
                mScrollLastX = currentx;
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger moving up gives a positive delta, which raises finalY and the picked
                // value.
                int dataX = mScrollLastX - currentx;
                //左右占位刻度=mCountScale-mTempScale
                if (mCountScale - mTempScale < 0) {
                    //小于标准值
                    if (mCountScale <= mMin && dataX <= 0) {
                        return super.onTouchEvent(event);
                    }
                } else if (mCountScale - mTempScale > 0) {
                    //大于标准值
                    if (mCountScale >= mMax && dataX >= 0) {
                        return super.onTouchEvent(event);
                    }
                }
                //记录滑动值
                smoothScrollBy(0, dataX);
                mScrollLastX = currentx;
                //滑动影响页面重绘出刻度变化
                postInvalidate();
                // Records the value from the last draw, before this move's redraw updates it.
                mTempScale=mCountScale;
                break;
            case MotionEvent.ACTION_UP:
                // Clamped first so the snap target stays within the range.
                if (mCountScale < mMin)
                    mCountScale = mMin;
                if (mCountScale > mMax)
                    mCountScale = mMax;
                //取中的操作，防止出现两个刻度中间
                int targetY = (mCountScale - mMidCountScale) * mScaleMargin;
                // Changing the end point makes the animation settle on the tick, and the next draw
                // reads it through getFinalY.
                mScroller.setFinalY(targetY);
                postInvalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 进行滚动的操作smoothScrollBy
     *
     * @param dx x滚动的距离
     * @param dy y滚动的距离
     */
    public void smoothScrollBy(int dx, int dy) {
        //设置mScroller的滚动偏移量
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);//startScroll方法仅记录状态
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Applies each animation step and requests another frame until the scroller reports it has
        // finished.
        if (mScroller.computeScrollOffset()) {
            //这里调用View的scrollTo()完成实际的滚动
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            //必须调用该方法，否则不一定能看到滚动效果
            invalidate();
        }
    }

    private void init(Context mContext) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreenW = dm.widthPixels;
        int mScreenH = dm.heightPixels;
        mScroller = new Scroller(getContext());
        int mSelectedScaleMargin = (int) dp2px( 100, mContext);//中间刻度高度
        // 300 dp in pixels sets the visible range; spacing and tick heights below are raw pixel
        // values picked by screen width.
        int IndicatRectW = (int) dp2px( 300, mContext);//中间区域的范围
        mMin = 91;
        mMax = 241;
        // Screens up to 720 px wide get half the text size and tick spacing.
        if (mScreenW<=720){
            textSize=25;
            mScaleMargin = 15;//设置刻度尺上每个刻度占位宽度
            mScaleHeight = 20;//设置刻度尺上每个短刻度高度
        }else{
            textSize=50;
            mScaleMargin = 30;//设置刻度尺上每个刻度占位宽度
            mScaleHeight = 50;//设置刻度尺上每个短刻度高度
        }
        mRectWidth = (mMax-mMin) * mScaleMargin;
        mRectHeight = mScaleHeight * 8;
        mScaleMaxHeight = mScaleHeight * 3;//刻度线上文字高度
        mScaleScrollViewRange = IndicatRectW;//可视区域为直径
        // Value under the indicator at zero scroll; the chained integer divisions truncate at each
        // step.
        mTempScale = (IndicatRectW / mScaleMargin / 2) + mMin;
        mMidCountScale = (IndicatRectW / mScaleMargin / 2) + mMin;//矩形框central偏差值计算

        //画刻度尺的画笔
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(textSize);
        mPaint.setAntiAlias(true);//设置是否使用抗锯齿功能
        mPaint.setDither(true);//设置图像抖动处理
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);

        //画文字的画笔
        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextSize(textSize);
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    private int dp2px(float dpValue, Context mContext) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // The added 0.5 makes the cast round positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 测量view的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 测量View的位置
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private int finalY;

    /**
     * 设置当前刻度值
     *
     * @param CountIndex 数值
     * @param min        最小值
     * @param max        最大值
     */
    public void setCountScale(int CountIndex, int min, int max) {
        // Recomputes the middle value for the new minimum and replaces the scroller so the jump is
        // measured from offset zero.
        this.mMin = min;
        this.mMax = max;
        mTempScale = (mScaleScrollViewRange / mScaleMargin / 2) + mMin;
        mMidCountScale = (mScaleScrollViewRange / mScaleMargin / 2) + mMin;//矩形框central
        mScroller = new Scroller(getContext());
        // Offset that brings CountIndex under the indicator: 166 with mid value 106 and spacing 30
        // gives 60 * 30 = 1800.
        finalY = (CountIndex - mMidCountScale) * mScaleMargin;
        this.smoothScrollBy(0, finalY);
        hasSetInitScale=true;
        postInvalidate();
    }

    /**
     * Divides by ten, dropping the remainder, and appends a zero-inch suffix: 91 gives 9'0" and
     * 101 gives 10'0".
     */
    private String numToFt(int num){
        int ft=num/10;
        return ft+"'0\"";
    }



    /**
     * Receives the picked value from each onDraw pass.
     */
    public interface OnScrollListener_VerFt {
        public void onScaleScroll(int scale);
    }
}
