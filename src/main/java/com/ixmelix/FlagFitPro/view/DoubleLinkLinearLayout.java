/*
 * Mirrors touches between two layouts. dispatchTouchEvent first hands each event to the linked
 * layout's fakeTouchEvent, then dispatches it normally here. fakeTouchEvent calls the parent's
 * dispatch, skipping this override, so the event is never passed back and cannot loop. Each setter
 * links one direction only; linking both layouts to each other mirrors both ways.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DoubleLinkLinearLayout extends LinearLayout {
    private DoubleLinkLinearLayout otherLinearLayout;

    public DoubleLinkLinearLayout(Context context) {
        super(context);
    }

    public DoubleLinkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleLinkLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public DoubleLinkLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public LinearLayout getOtherLinearLayout() {
        return otherLinearLayout;
    }

    public void setOtherLinearLayout(DoubleLinkLinearLayout otherLinearLayout) {
        this.otherLinearLayout = otherLinearLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (null != otherLinearLayout) {
            // The linked layout's result is ignored; only this layout's dispatch decides the
            // returned value.
            otherLinearLayout.fakeTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void fakeTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
