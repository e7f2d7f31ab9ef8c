package com.ixmelix.FlagFitPro.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Drag, fling and snap helper for RulerView and the wheels. It turns touch moves, flings and
 * programmatic scrolls into pixel steps for its listener: onScroll(distance) follows the finger
 * (positive = right, or down when vertical), and scroll(distance, time) moves by -distance in
 * total, so a view that keeps an offset can pass its offset to bring it back to 0. After a drag or
 * fling ends the listener gets onJustify (it may start a snap with scroll), and when nothing is
 * moving any more, onFinished.
 */
public class RulerViewScroller {

    /**
     * Receives the steps of a scroll.
     */
    public interface ScrollingListener {
        /**
         * @param distance pixels moved since the last call
         */
        void onScroll(int distance);

        void onStarted();

        void onFinished();

        /**
         * The movement has stopped; the view may snap to a whole item here.
         */
        void onJustify();
    }

    private static final int DEFAULT_DURATION = 400;
    private static final int FRAME_DELAY = 10;

    private final Context context;
    private final ScrollingListener listener;
    private final boolean vertical;
    private final GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Scroller scroller;

    private float lastTouch;
    private int lastPos;
    private boolean isScrollingPerformed;
    private boolean justified;
    private boolean animating;
    private boolean flinging;

    public RulerViewScroller(Context context, ScrollingListener listener) {
        this(context, listener, false);
    }

    public RulerViewScroller(Context context, ScrollingListener listener, boolean vertical) {
        this.context = context;
        this.listener = listener;
        this.vertical = vertical;
        this.scroller = new Scroller(context);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(RulerViewScroller.this.vertical ? velocityY : velocityX);
                return true;
            }
        });
        this.gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Replaces the Scroller so programmatic scrolls use the given interpolator.
     */
    public void setInterpolator(Interpolator interpolator) {
        stopScrolling();
        scroller = new Scroller(context, interpolator);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int curr = vertical ? scroller.getCurrY() : scroller.getCurrX();
            int delta = lastPos - curr;
            lastPos = curr;
            if (delta != 0) {
                listener.onScroll(delta);
            }
            if (more && !scroller.isFinished()) {
                handler.postDelayed(this, FRAME_DELAY);
            } else {
                animating = false;
                flinging = false;
                animationEnded();
            }
        }
    };

    private void startAnimation() {
        animating = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onStarted();
        }
    }

    /**
     * Called when a drag or an animation has come to rest: first a chance to snap, then the end.
     */
    private void animationEnded() {
        if (!justified) {
            justified = true;
            listener.onJustify();
            if (animating) {
                return;
            }
        }
        listener.onFinished();
        if (!animating) {
            isScrollingPerformed = false;
        }
    }

    private void fling(float velocity) {
        if (!isScrollingPerformed) {
            return;
        }
        lastPos = 0;
        scroller.forceFinished(true);
        int v = (int) -velocity;
        if (vertical) {
            scroller.fling(0, 0, 0, v, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
        } else {
            scroller.fling(0, 0, v, 0, -0x7FFFFFFF, 0x7FFFFFFF, 0, 0);
        }
        flinging = true;
        startAnimation();
    }

    /**
     * Scrolls by -distance pixels over time milliseconds (0 = default duration).
     */
    public void scroll(int distance, int time) {
        scroller.forceFinished(true);
        handler.removeCallbacks(tick);
        if (!isScrollingPerformed) {
            // A fresh programmatic scroll lands exactly, so it needs no snapping.
            justified = true;
        }
        lastPos = 0;
        int duration = time != 0 ? time : DEFAULT_DURATION;
        if (vertical) {
            scroller.startScroll(0, 0, 0, distance, duration);
        } else {
            scroller.startScroll(0, 0, distance, 0, duration);
        }
        startScrolling();
        startAnimation();
    }

    /**
     * Snaps a ruler whose marks lie spacing pixels apart, now off by offset pixels, to the nearest mark.
     */
    public void justify(int offset, int spacing) {
        if (Math.abs(offset) > 1) {
            if (offset < -spacing / 2) {
                scroll(spacing + offset, 0);
            } else if (offset > spacing / 2) {
                scroll(offset - spacing, 0);
            } else {
                scroll(offset, 0);
            }
        }
    }

    /**
     * Stops any running animation without callbacks.
     */
    public void stopScrolling() {
        scroller.forceFinished(true);
        handler.removeCallbacks(tick);
        animating = false;
        flinging = false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        float coord = vertical ? event.getY() : event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = coord;
                stopScrolling();
                justified = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (coord - lastTouch);
                if (distance != 0) {
                    startScrolling();
                    listener.onScroll(distance);
                    lastTouch += distance;
                }
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && !flinging && !animating && isScrollingPerformed) {
            animationEnded();
        }
        return true;
    }
}
