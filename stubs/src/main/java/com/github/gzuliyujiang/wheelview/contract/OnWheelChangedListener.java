/*
 * Stand-in for AndroidPicker's wheel listener (com.github.gzuliyujiang.wheelview.contract
 * .OnWheelChangedListener).
 */
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {

    /** The wheel moved by offset pixels. */
    void onWheelScrolled(WheelView view, int offset);

    /** The item at position is now selected. */
    void onWheelSelected(WheelView view, int position);

    /** Scroll state (idle, touch scroll, fling) changed. */
    void onWheelScrollStateChanged(WheelView view, int state);

    /** A cyclic wheel went round once; the stand-in's wheels are not cyclic. */
    void onWheelLoopFinished(WheelView view);
}
