/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it becomes mainly horizontal, so a
 * horizontally scrolling child keeps the drag instead of starting pull-to-refresh. The down event
 * records the start point and clears mIsVpDragger. Move events compare the travel against the
 * system touch slop, and up or cancel clear the flag again. Changing the enabled state also stops
 * any refresh in progress.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout  extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float startY;
    private float startX;
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // The slop is scaled for screen density and is the minimum travel treated as a real drag.
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float endY;
        float endX;
        float distanceX;
        float distanceY;
        switch (action){
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger=false;
                break;
            case MotionEvent.ACTION_MOVE:
                // once a horizontal drag is detected, let the child (e.g. a ViewPager) handle it
                if(mIsVpDragger){
                    // Returning false for the rest of the gesture keeps the events going to the
                    // child without any further distance checks.
                    return false;
                }
                endY = ev.getY();
                endX = ev.getX();
                // With a slop of 16, a move of dx 30 and dy 10 passes both tests and hands the
                // gesture to the child, while dx 30 and dy 40 falls through to the normal refresh
                // handling.
                distanceX = Math.abs(endX - startX);
                distanceY = Math.abs(endY - startY);
                if(distanceX > mTouchSlop && distanceX > distanceY){
                    mIsVpDragger=true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsVpDragger=false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger=false;
            default:break;
        }
        // Down, up, cancel and any move not yet judged horizontal are left to SwipeRefreshLayout's
        // own interception logic.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both enabling and disabling end a running refresh, so a caller that toggles the enabled
        // state also clears the spinner.
        if(isRefreshing()){
            setRefreshing(false);
        }
    }
}
