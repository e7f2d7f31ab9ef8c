/*
 * Callbacks a WheelView sends on scroll, selection, scroll-state change and loop end.
 */
package com.ixmelix.FlagFitPro.widget;

/**
 * 滚轮监听
 */
public interface OnWheelChangedListener {

    void onWheelScrolled(WheelView wheelView, int offset);

    void onWheelSelected(WheelView wheelView, int position);

    void onWheelScrollStateChanged(WheelView wheelView, int state);

    void onWheelLoopFinished(WheelView wheelView);
}
