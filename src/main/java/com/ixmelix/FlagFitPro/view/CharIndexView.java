/*
 * Maps a vertical touch position to one of 27 fixed rows and reports row changes to a listener.
 * onTouchEvent sets touchedIndex on down or move and resets it to -1 on up or cancel. onDraw reads
 * the same field to tint the background and bold the touched character. Drawing and hit testing
 * both take the row height from the current height minus vertical padding, so they agree.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A to Z index bar (plus '#'). Touching or sliding over it reports each newly touched
 * letter through onCharIndexChanged, and the touched letter (or null when the finger lifts)
 * through onCharIndexSelected.
 */
public class CharIndexView extends View {

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char currentIndex);

        void onCharIndexSelected(String currentIndex);
    }

    /**
     * The order of this array sets both the top-to-bottom drawing order and the row each touch
     * maps to.
     */
    private static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no touch is in progress; 0 to 26 is the row under the finger.
     */
    private int touchedIndex = -1;
    private OnCharIndexChangedListener listener;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#999999"));
        backgroundPaint.setColor(Color.parseColor("#22000000"));
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default height gives each of the 27 rows 16 dp; at density 3 that is 27 * 48 = 1296
        // pixels.
        setMeasuredDimension(resolveSize((int) (20 * density), widthMeasureSpec),
                resolveSize((int) (CHARS.length * 16 * density), heightMeasureSpec));
    }

    private float rowHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) CHARS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchedIndex >= 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        }
        float rowHeight = rowHeight();
        // Letters stay within 80% of the smaller of row height and view width, so they shrink in a
        // bar that is either too narrow or too short.
        paint.setTextSize(Math.min(rowHeight * 0.8f, getWidth() * 0.8f));
        float x = getWidth() / 2f;
        for (int i = 0; i < CHARS.length; i++) {
            float centerY = getPaddingTop() + rowHeight * (i + 0.5f);
            // Moving the baseline by half of ascent plus descent centres the glyph vertically on
            // the row centre, rather than resting it there.
            float baseline = centerY - (paint.descent() + paint.ascent()) / 2f;
            paint.setFakeBoldText(i == touchedIndex);
            canvas.drawText(String.valueOf(CHARS[i]), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches above or below the rows give out-of-range indices, and the clamp below pins them
        // to the first or last row; e.g. with 27 px rows, y = 800 gives 29, which becomes 26.
        int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
        index = Math.max(0, Math.min(CHARS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Callbacks fire only when the row changes, so sliding inside one row sends
                // nothing more; both callbacks carry the same character.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onCharIndexChanged(CHARS[index]);
                        listener.onCharIndexSelected(String.valueOf(CHARS[index]));
                    }
                    invalidate();
                }
                // Returning true for the down event makes the following move and up events come to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 drops the highlight on redraw, and a new touch on the same row
                // is then reported again.
                touchedIndex = -1;
                if (listener != null) {
                    listener.onCharIndexSelected(null);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
