/*
 * Vertical letter index bar: it draws each letter from a string array centred in an equal-height
 * slot and maps touches to the slot under the finger. Pressing shows a background and reports each
 * newly touched letter to the listener, and releasing or cancelling clears the selection.
 * setLetter swaps the letters and redraws.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.StringUtil;

public class SwitchCityLetterListView extends View {

    OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    String[] letters = null;
    /**
     * Index of the letter last reported, or -1 when no touch is active; it stops repeat callbacks
     * while the finger stays in one slot.
     */
    int choose = -1;
    Paint paint = new Paint();
    boolean showBkg = false;

    public SwitchCityLetterListView(Context context) {
        super(context);
        letters = StringUtil.getInstance().getStringArray(R.array.letter_city);
    }

    public SwitchCityLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters = StringUtil.getInstance().getStringArray(R.array.letter_city);
    }

    public SwitchCityLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        letters = StringUtil.getInstance().getStringArray(R.array.letter_city);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        // Each letter gets height / letters.length pixels, and its text is placed at the slot's
        // vertical middle.
        int height = getHeight();
        int width = getWidth();
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#FFFFFFFF"));
            paint.setTextSize(26);
            paint.setAntiAlias(true);
            float xPos = width / 2f - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight / 2f;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // The paint is reset after each letter, which is why colour, size and anti-aliasing
            // are set again on every pass.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldchoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Scales the touch Y to a slot index: height 520, 26 letters and y = 130 give 130 / 520 *
        // 26 = 6.5, truncated to 6.
        final int c = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                // The listener fires only when the slot changes and lies inside the array, so
                // touches above or below the bar are ignored; without a listener choose never
                // changes.
                if (oldchoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        choose = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldchoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        choose = c;
                        invalidate();
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBkg = false;
                choose = -1;
                invalidate();
                break;
        }
        // Every event is consumed here, so the bar keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setLetter(String[] letters) {
        this.letters = letters;
        invalidate();
    }


    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
