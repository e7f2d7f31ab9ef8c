/*
 * Draws a day's sleep as a horizontal strip of colored bars, each bar one segment whose width is
 * its duration's share of maxTimeInterval, spread over 90% of the view width. Times are minutes of
 * the day and wrap at 1440: timeArray holds each segment's length and timePoint its end, so a
 * segment starts at its end minus its length. update stores the arrays and asks for a redraw, and
 * onMeasure fixes the size, margins and drawable width. onDraw calls convert for the pixel widths,
 * lays the bars left to right, then adds dashed edge lines, start and end labels and an hour
 * scale. doTriggerEvent rebuilds the same layout as hit boxes and formats one segment's start and
 * end times.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.blankj.utilcode.util.LogUtils;
import com.ixmelix.FlagFitPro.R;

/**
 * 睡眠情况概览
 */
public class DaySleepPanelBar2 extends View {

    /**
     * Passed to LogUtils.d when onDraw logs how it built the bottom hour scale.
     */
    private final String TAG = "DaySleepPanelBar"; //类标记

    private Paint paint = null; //基本的画笔
    private Paint paintStartTime = null; //开始时间画笔

    /**
     * Color resource ids, one per bar paint built in init. A colorIndex value from update picks an
     * entry, so entries 0 and 1 fill with the same color.
     */
    final int[] colors = {                              //颜色,图形显示颜色
            R.color.sleep_deep, R.color.sleep_deep,
            R.color.sleep_shallow, R.color.sleep_active, R.color.green
    };

    /**
     * Ten slots, but init fills only the first colors.length (five), so the colorIndex values
     * passed to update must stay within 0..4.
     */
    private Paint[] arrPaintArc;                                //画笔
    private Paint arrPaintArc2;                                 //画笔

    /**
     * Pixel width of each segment, index-aligned with timeArray. onDraw reallocates it and convert
     * fills it on every draw, and doTriggerEvent reads it, so hit testing needs at least one draw
     * first.
     */
    private float[] end_px_Interval;                            //每段对应的像素宽度
    private PathEffect verticalLineEffect;                      //虚线效果
    private Paint verticalLinePaint;                            //虚线画笔
    private Path path;                                          //虚线画笔的路径
    /**
     * Set in onMeasure to 90% of the width, leaving 5% on each side: a 1000 px view gives 900 px
     * of bars starting at x = 50.
     */
    private float effectiveWidth;                               //有效平铺度
    /**
     * Screen width in pixels, read once in init; onDraw derives the text sizes of the first two
     * bar paints from it.
     */
    private float ScrWidth;                                     //屏幕的宽度
    private int textPadding = 0;                                //开始时间文字跟文字框的距离
    /**
     * Applied to paint at the start of every onDraw, so a change from setCurrentPix shows on the
     * next draw. textHeight keeps the value measured in init.
     */
    private int textSize = 40;

    private Context mContext;                                   //上下文对象

    private boolean isFirstonDraw = true;

    /**
     * One eighth of the view height: the top of the bars and the band above them that holds the
     * time labels.
     */
    private int marginTopOrBottom;
    private int viewWidth;
    private int viewHeight;

    private String[] XLabel;                                    //X轴文字
    /**
     * Replaced in init by the pixel height of one letter at the starting textSize. It lifts the
     * start and end labels above the bars.
     */
    private int textHeight = 5;                                 //文字高度
    /**
     * Starts at Integer.MAX_VALUE so that the first positive measured height is always accepted.
     * After that, onMeasure never lets the height grow.
     */
    int lastViewHeight = Integer.MAX_VALUE;

    /**
     * Total minutes mapped onto effectiveWidth. This is a float, so a zero gives infinite or NaN
     * widths rather than an exception.
     */
    private float maxTimeInterval;
    /**
     * Length in minutes of each segment. While it is null, onDraw draws nothing at all.
     */
    private int[] timeArray;
    /**
     * ***********************************相关时间数组***********************************
     */
    private int[] timePoint;                                     //各段结束时间点数组
    /**
     * Color slot for each segment, index-aligned with timeArray.
     */
    private int[] colorIndex;                                   //各段对应的颜色下标

    /**
     * Each constructor stores the context and runs init, which builds all paints once.
     */
    public DaySleepPanelBar2(Context mContext) {
        super(mContext);
        this.mContext = mContext;

        init(null, 0);
    }

    private boolean isFirstCirculation = true;

    public DaySleepPanelBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs, 0);
    }

    /*分辩率变化引起的间隙变化*/
    public void setCurrentPix(DisplayMetrics dm) {
        // Screens wider than 720 px get 40 px labels with no padding; narrower ones get 25 px
        // labels with 4 px padding.
        if (dm.widthPixels > 720) {
            textPadding = 0;
            textSize = 40;
        } else {
            textPadding = 4;
            textSize = 25;
        }
    }

    public DaySleepPanelBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // The software layer lets the BlurMaskFilter on the bar paints take effect, because mask
        // filters are not applied under hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ScrWidth = (float) dm.widthPixels;

        BlurMaskFilter.Blur bf = BlurMaskFilter.Blur.INNER;
        // An inner blur of radius 1 softens each bar's edges inward without spreading past the
        // rectangle.
        BlurMaskFilter mbf = new BlurMaskFilter(1, bf);               //遮罩

        arrPaintArc = new Paint[10];                          //画笔
        Resources res = getResources();

        // 初始化5支画笔
        for (int i = 0; i < colors.length; i++) {
            arrPaintArc[i] = new Paint();
            arrPaintArc[i].setColor(res.getColor(colors[i]));
            arrPaintArc[i].setStyle(Paint.Style.FILL);         //填充
            arrPaintArc[i].setStrokeWidth(8);
            arrPaintArc[i].setMaskFilter(mbf);
        }

        arrPaintArc2 = new Paint();
        arrPaintArc2.setColor(res.getColor(colors[2]));
        arrPaintArc2.setStyle(Paint.Style.FILL);
        arrPaintArc2.setStrokeWidth(8);
        arrPaintArc2.setMaskFilter(mbf);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        String TCHAR = "abcd";
        // The end index of length − 3 measures just the first character, so textHeight is the
        // height of a single lowercase letter.
        paint.getTextBounds(TCHAR, 0, TCHAR.length() - 3, rect);
        textHeight = rect.height();

        paintStartTime = new Paint();
        paintStartTime.setAntiAlias(true);
        paintStartTime.setColor(Color.WHITE);
        paintStartTime.setTypeface(Typeface.DEFAULT_BOLD);
        paintStartTime.setTextSize(10);


        verticalLinePaint = new Paint();
        verticalLinePaint.setStyle(Paint.Style.STROKE);
        verticalLinePaint.setStrokeWidth(2f);
        verticalLinePaint.setAntiAlias(true);
        verticalLinePaint.setColor(Color.LTGRAY);

        // Dashes of 5 px on and 5 px off, with the pattern shifted by 1 px.
        verticalLineEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        verticalLinePaint.setAntiAlias(true); //设置抗锯齿
        verticalLinePaint.setPathEffect(verticalLineEffect);

        path = new Path();
    }

    /*重写onDraw*/
    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) return;

        paint.setTextSize(textSize);
        // These sizes scale with the screen width: 1080 px gives 43.2 and 72.
        arrPaintArc[0].setTextSize(ScrWidth / 25);
        arrPaintArc[1].setTextSize(ScrWidth / 15);

        // Left edge of the first bar, half the unused width: width 1000 with effectiveWidth 900
        // gives 50.
        float mViewX = (viewWidth - effectiveWidth) / 2;    //矩形左上x轴坐标

        if (timeArray != null) {

            int len = 0;
            // Reallocated on every draw so its length always matches the latest timeArray before
            // convert fills it.
            end_px_Interval = new float[timeArray.length];
            convert();//计算每段的像素宽度

            len = timeArray.length;
            //当前矩形的左边x坐标
            float cirx = mViewX;

            //矩形上下边的坐标
            float rectY1 = marginTopOrBottom;
            float rectY2 = viewHeight - marginTopOrBottom;

            int rectdiffX = 0;
            // Start of the first segment. For i > 0, rectdiffX becomes the minutes between the
            // previous segment's end and this one's.
            int rectdiffXPre = timePoint[0] - timeArray[0];
            for (int i = 0; i < len; i++) {

                if (i != 0) {
                    // When segments touch, this difference equals the segment length, or the
                    // length − 1440 across midnight: with a previous end of 1430, an end of 10 and
                    // a length of 20, it gives −1420 = 20 − 1440.
                    rectdiffX = timePoint[i] - rectdiffXPre;
                }
                float addLeftX = cirx;
                float addRightX = cirx + end_px_Interval[i];

                int changeLiet = 2; //左右延伸的倍数
                float leftX = 0;
                float rightX = 0;


                //与前一段不连续时，在左边界补画一个窄矩形
                if (rectdiffX != timeArray[i] && (rectdiffX != timeArray[i] - 1440)) {
                    leftX = addLeftX - ((changeLiet * effectiveWidth) / maxTimeInterval);//左边坐标
                    rightX = addLeftX + ((changeLiet * effectiveWidth) / maxTimeInterval);  //右边坐标
                    if (colorIndex[i] >= 0 && colorIndex[i] <= 3) {
                        canvas.drawRect(leftX, rectY1, rightX, rectY2, arrPaintArc[colorIndex[i]]);
                    }

                }
                // The main bar for segment i runs from the running x over its converted width.
                canvas.drawRect(addLeftX, rectY1, addRightX, rectY2, arrPaintArc[colorIndex[i]]);
                rectdiffXPre = timePoint[i];
                // Advances the running x so the next bar starts where this one ends.
                cirx = cirx + end_px_Interval[i];
            }

            //开始时间
            int diffTime = timePoint[0] - timeArray[0];
            if (diffTime < 0) {
                diffTime += 1440;
            }
            int Hour = diffTime / 60;
            int min1 = diffTime % 60;
            int HourS = Hour; //显示用的开始小时
            String minuteS = String.valueOf(min1);//开始时间的分
            //将时分转成两位数
            if (min1 < 10 && min1 >= 0) {
                minuteS = "0" + min1;
            } else if (min1 < 0) {//有可能小于0
                if (Hour <= 0) {
                    HourS = Hour + 23;
                    min1 += 60;
                    if (min1 < 10 && min1 >= 0) {
                        minuteS = "0" + min1;
                    } else {
                        minuteS = String.valueOf(min1);
                    }
                }
            }

            //结束时间
            int endTime = timePoint[len - 1];
            if (endTime < 0) {
                endTime += 1440;
            }
            int Hour2 = endTime / 60;
            int min2 = endTime % 60;
            String minuteE = String.valueOf(min2);
            //将时分转成两位数
            if (min2 < 10 && min2 >= 0) {
                minuteE = "0" + min2;
            } else if (min2 < 0) {//有可能小于0
                if (Hour2 <= 0) {
                    Hour2 += 23;
                    min2 += 60;
                    if (min2 < 10 && min2 >= 0) {
                        minuteE = "0" + min2;
                    } else {
                        minuteE = String.valueOf(min2);
                    }
                }
            }

            //开始时间
            float x = (viewWidth - effectiveWidth) / 2f;
            //画虚线
            path.reset();
            // The start marker sits 5 px left of the first bar and runs from the top of the view
            // to the bottom of the bars.
            path.moveTo(x - 5, 0f);
            path.lineTo(x - 5, viewHeight - marginTopOrBottom);

            canvas.drawPath(path, verticalLinePaint);
            //画时间
            canvas.drawText(HourS + ":" + minuteS, (viewWidth - effectiveWidth) / 2f + 10, marginTopOrBottom - textHeight / 2, paint);

            //结束时间
            x = viewWidth - ((viewWidth - effectiveWidth) / 2f);
            //画虚线
            path.moveTo(x, 0f);
            path.lineTo(x, viewHeight - marginTopOrBottom);

            canvas.drawPath(path, verticalLinePaint);

            //画时间
            canvas.drawText(Hour2 + ":" + minuteE, x - 10 - paint.measureText(Hour2 + ":" + minuteE), marginTopOrBottom - textHeight / 2, paint);


            //底部刻度

            int timeLine1 = Hour;
            // The scale runs from the start hour rounded down to the end hour rounded up. For a
            // start at 23:00 and an end at 420 minutes, that is 7 − 23 = −16, and adding 24 gives
            // 8 hours.
            int timeLine2 = (endTime + 59) / 60;
            int timeLine = timeLine2 - timeLine1;
            if (timeLine <= 0) {
                timeLine += 24;
            }
            LogUtils.d(TAG, "timeLine1 =" + timeLine1 + ",timeLine2 =" + timeLine2 + ",timeLine =" + timeLine + ",timeS =" + diffTime + ",timeE =" + endTime);
            String text;
            // This local shadows the field of the same name and holds the strip's left offset.
            float textPadding = (viewWidth - effectiveWidth) / 2F;
            if (timeLine >= 1) {
                // The step is timeLine / 4 rounded up, so at most five labels are drawn. Eight
                // hours gives a step of 2 and labels at 23:00, 1:00, 3:00, 5:00 and 7:00.
                int scale = (timeLine + 3) / 4;
                for (int i = 0; i <= timeLine; i = i + scale) {
                    int hour = (timeLine1 + i) % 24;
                    text = hour + ":00";
                    LogUtils.d(TAG, "i =" + i + ",text =" + text);
                    // Each label is centered at i / timeLine of the strip width, with its baseline
                    // a third of the margin above the bottom.
                    canvas.drawText(text, (float) i * effectiveWidth / (float) timeLine + textPadding - paint.measureText(text) / 2, viewHeight - (marginTopOrBottom / 3), paint);
                }
            }

        }
    }

    /**
     * The size is read after super.onMeasure has set it for this measure pass. Bars take the
     * middle three quarters of the height: height 400 gives a margin
     * of 50.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is only valid after the super call sets it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取宽高
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        //高度只取到目前为止的最小值
        if (viewHeight > 0) {
            // Keeps the smallest height seen so far: measuring 400 and then 500 leaves 400.
            if (viewHeight >= lastViewHeight) {
                viewHeight = lastViewHeight;
            }
            lastViewHeight = viewHeight;
        }
        //获取上下间隙占比
        marginTopOrBottom = viewHeight / 8;
        //获取左右间隙占比
        effectiveWidth = viewWidth * 0.9F;
    }

    /**
     * Stores the array references as given; timePoint and colorIndex need at least as many entries
     * as timeArray. postInvalidate queues the redraw, so this can be called off the UI thread.
     */
    public void update(int maxTimeInterval, int[] timeArray, int[] colorIndex, int[] timePoint) {

        this.timeArray = timeArray;
        this.timePoint = timePoint;
        this.colorIndex = colorIndex;

        this.maxTimeInterval = (float) maxTimeInterval;
        isFirstCirculation = true;


        postInvalidate();
        isFirstonDraw = false;
    }

    /*将每段时长换算成像素宽度存放到数组中,便于后续的操作*/
    private void convert() {
        isFirstCirculation = false;
        for (int i = 0, len = timeArray.length; i < len; i++) {
            end_px_Interval[i] = (effectiveWidth * timeArray[i]) / maxTimeInterval;            //计算每个点之间的x跨度
        }
    }

    /*点击触发事件*/
    private void doTriggerEvent(float x, float y) {

        if (end_px_Interval != null && timePoint != null) {
            int len = timeArray.length;

            float markX1 = (viewWidth - effectiveWidth) / 2;

            mRect = new RectF[len];

            for (int i = 0; i < len; i++) {
                mRect[i] = new RectF(markX1, marginTopOrBottom, markX1
                        + end_px_Interval[i], viewHeight - marginTopOrBottom);
                markX1 = markX1 + end_px_Interval[i];

                //判断该点是否在矩形上
                if (mRect[i].contains((int) x, (int) y)) {
                    //当前点击区域内

                    int min = 0;
                    int Hour = 0;
                    //起始时间
                    min = timePoint[i] - timeArray[i];
                    if (min < 0) {
                        min += 1440;
                    }
                    Hour = min / 60;
                    min = min % 60;
                    String minuteS = String.valueOf(min);//开始时间的分
                    //将时分转成两位数
                    if (min < 10 && min >= 0) {
                        minuteS = "0" + min;
                    } else if (min < 0) {//有可能小于0
                        if (Hour <= 0) {
                            Hour += 23;
                            min += 60;
                            if (min < 10 && min >= 0) {
                                minuteS = "0" + min;
                            } else {
                                minuteS = String.valueOf(min);
                            }
                        }
                    }

                    //结束时间
                    min = timePoint[i] % 60;
                    int Hour2 = timePoint[i] / 60;
                    String minuteE = String.valueOf(min);
                    //将时分转成两位数
                    if (min < 10 && min >= 0) {
                        minuteE = "0" + min;
                    } else if (min < 0) {//有可能小于0
                        if (Hour2 <= 0) {
                            Hour2 += 23;
                            min += 60;
                            if (min < 10 && min >= 0) {
                                minuteE = "0" + min;
                            } else {
                                minuteE = String.valueOf(min);
                            }
                        }
                    }

                    String text1 = Hour + ":" + minuteS;
                    String text2 = Hour2 + ":" + minuteE;

                    highlight(colorIndex[i], text1, text2);
                }
            }
        }
    }

    //获取到点击到的哪个区域
    private RectF[] mRect;

    private void highlight(int position, String text1, String text2) {

        //设置透明梯度
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(50);
        animationSet.addAnimation(alphaAnimation);
        // Moves vertically from one own height above the view down to its resting place, over 100
        // ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(100); //持续100毫秒
        animationSet.addAnimation(translateAnimation);
        LayoutAnimationController lac = new LayoutAnimationController(animationSet, 0.5f);
    }

    private void normal() {
    }

}
