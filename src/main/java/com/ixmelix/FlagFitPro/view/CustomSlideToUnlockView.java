/*
 * thumbOffset holds the thumb position as a distance in pixels from the left. onTouchEvent changes
 * it while dragging, slideBack animates it to zero, and resetView sets it to zero directly. onDraw
 * reads it to place the thumb and to fade the arrow text as the thumb moves on. While unlocked is
 * set, every touch is ignored until resetView clears it. backAnimator is cancelled before a new
 * drag or a reset, so an old animation cannot move the thumb afterwards.
 */
package com.ixmelix.FlagFitPro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixmelix.FlagFitPro.R;

/**
 * Slide-to-unlock bar: a round thumb at the left of a rounded track. Dragging the thumb reports
 * the distance through CallBack.onSlide; releasing it near the right end (80% of the way) locks
 * it there and calls onUnlocked, otherwise it slides back. resetView puts it back at the start.
 */
public class CustomSlideToUnlockView extends View {

    public interface CallBack {
        /**
         * @param distance pixels the thumb has moved from the start
         */
        void onSlide(int distance);

        void onUnlocked();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private CallBack mCallBack;
    /**
     * Ranges from 0 to maxOffset().
     */
    private float thumbOffset;
    /**
     * Stores finger x minus the thumb offset at touch down, so later moves keep the same grab
     * point instead of jumping the thumb to the finger.
     */
    private float downX;
    private boolean dragging;
    private boolean unlocked;
    private ValueAnimator backAnimator;

    public CustomSlideToUnlockView(Context context) {
        this(context, null);
    }

    public CustomSlideToUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#55999999"));
        thumbPaint.setColor(getResources().getColor(R.color.home_color));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size uses scaledDensity, so it follows the user's font scale.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Moves the thumb back to the start and makes the bar usable again.
     */
    public void resetView() {
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        unlocked = false;
        dragging = false;
        thumbOffset = 0;
        invalidate();
    }

    private float maxOffset() {
        // The thumb is a circle as wide as the view is tall, so it travels width minus height;
        // e.g. 280 by 56 dp at density 2 gives 560 - 112 = 448 px. The result is clamped at zero
        // when the view is taller than it is wide.
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (280 * density), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float baseline = radius - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Alpha falls from 255 at the start to 0 at the end; e.g. halfway, at 224 of 448, gives
        // 127. The zero check avoids dividing by zero.
        textPaint.setAlpha((int) (255 * (1f - (maxOffset() == 0 ? 0 : thumbOffset / maxOffset()))));
        canvas.drawText(">  >  >", getWidth() / 2f + radius / 2f, baseline, textPaint);
        // A radius of 0.85 of half the height leaves a margin between the thumb and the track
        // edge.
        canvas.drawCircle(radius + thumbOffset, radius, radius * 0.85f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed without moving the thumb, so they do not fall through to the views
        // below.
        if (unlocked || !isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a slide.
                if (event.getX() > thumbOffset + getHeight()) {
                    return false;
                }
                if (backAnimator != null) {
                    backAnimator.cancel();
                }
                dragging = true;
                downX = event.getX() - thumbOffset;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Keeps the thumb between the start and the end of its travel.
                    thumbOffset = Math.max(0, Math.min(maxOffset(), event.getX() - downX));
                    if (mCallBack != null) {
                        // Only dragging reports onSlide; the slide-back animation does not report
                        // it.
                        mCallBack.onSlide((int) thumbOffset);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                dragging = false;
                // Only a real lift at 80% of the travel or beyond unlocks, and a cancel always
                // slides back; with 448 px of travel the threshold is 358.4 px. The maxOffset() >
                // 0 check stops a view with no travel from unlocking on a tap.
                if (event.getAction() == MotionEvent.ACTION_UP && maxOffset() > 0 && thumbOffset >= maxOffset() * 0.8f) {
                    unlocked = true;
                    // Snaps the thumb to the end so it rests there while unlocked.
                    thumbOffset = maxOffset();
                    invalidate();
                    if (mCallBack != null) {
                        mCallBack.onUnlocked();
                    }
                } else {
                    slideBack();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void slideBack() {
        // Animates from wherever the thumb was released, so every return takes the same 200 ms.
        backAnimator = ValueAnimator.ofFloat(thumbOffset, 0);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        backAnimator.start();
    }
}
