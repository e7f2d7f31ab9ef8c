/*
 * Turns touch down and up into a timed hold. ACTION_DOWN starts a linear animator from 0 to 100
 * over HOLD_DURATION, and each update sets progress, reports it and redraws the ring. The end
 * listener sets finished and calls onFinish unless the animator was cancelled. A lift or cancel
 * before that goes through cancelHold, which stops the animator and calls onCancel. Because
 * finished stays set, the up event after a completed hold neither cancels nor clicks.
 */
package com.ixmelix.FlagFitPro.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixmelix.FlagFitPro.R;

/**
 * Button (its image comes from the layout) that must be held: while pressed a ring fills around
 * it, reported through onProgress (0 to 100). A full ring calls onFinish with this view; letting
 * go earlier calls onCancel. A short tap is still a normal click.
 */
public class LongClickProgressView extends AppCompatImageView {

    public interface OnLongClickStateListener {
        /**
         * @param progress percent of the hold completed
         */
        void onProgress(float progress);

        void onFinish(android.view.View v);

        void onCancel();
    }

    /**
     * Hold length in milliseconds.
     */
    private static final long HOLD_DURATION = 1500;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnLongClickStateListener listener;
    private ValueAnimator animator;
    private float progress;
    private long downTime;
    /**
     * Set only when the animation completes, and cleared on each down.
     */
    private boolean finished;

    public LongClickProgressView(Context context) {
        this(context, null);
    }

    public LongClickProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(getResources().getColor(R.color.home_color));
        setClickable(true);
    }

    public void setOnLongClickStateListener(OnLongClickStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view falls back to the default ImageView handling.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = event.getEventTime();
                finished = false;
                startHold();
                return true;
            case MotionEvent.ACTION_UP:
                if (!finished) {
                    // A tap is measured against the system long-press timeout, not against
                    // HOLD_DURATION, so a release between the two cancels without clicking; e.g.
                    // with a 500 ms timeout, a 300 ms press clicks and a 900 ms press only
                    // cancels.
                    boolean tap = event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout();
                    cancelHold();
                    if (tap) {
                        performClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!finished) {
                    cancelHold();
                }
                return true;
            default:
                // Every other action, including moves, is consumed, so sliding the finger off the
                // view does not end the hold.
                return true;
        }
    }

    private void startHold() {
        // A new down cancels any earlier animator; that animator's end listener then sees canceled
        // and skips onFinish.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 100f);
        animator.setDuration(HOLD_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                if (listener != null) {
                    listener.onProgress(progress);
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per animator because Animator calls onAnimationEnd after onAnimationCancel;
            // without this flag a cancelled hold would still finish.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                finished = true;
                // Clearing progress hides the ring once the hold completes.
                progress = 0;
                invalidate();
                if (listener != null) {
                    listener.onFinish(LongClickProgressView.this);
                }
            }
        });
        animator.start();
    }

    private void cancelHold() {
        if (animator != null) {
            animator.cancel();
            // startHold creates a fresh animator on the next down, so the cancelled one is
            // dropped.
            animator = null;
        }
        progress = 0;
        invalidate();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no hold running, only the image is drawn.
        if (progress <= 0) {
            return;
        }
        float stroke = ringPaint.getStrokeWidth();
        // The ring ignores padding and is sized from the smaller view side minus one stroke; e.g.
        // a 48 px square with a 4 px stroke gives an oval from 2 to 46.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        rect.set(left, top, left + size, top + size);
        // Sweeps clockwise from 12 o'clock, 3.6 degrees per percent.
        canvas.drawArc(rect, -90, 360f * progress / 100f, false, ringPaint);
    }
}
