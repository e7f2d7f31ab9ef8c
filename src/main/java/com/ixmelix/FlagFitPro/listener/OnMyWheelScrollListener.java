package com.ixmelix.FlagFitPro.listener;

import com.ixmelix.FlagFitPro.view.MyWheelView;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel view is just
 * starts to scroll.
 * <p>
 * The onScrollingFinished() method is called when the wheel view
 * has just stopped scrolling.
 */
public interface OnMyWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(MyWheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(MyWheelView wheel);
}
