package com.ixmelix.FlagFitPro.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Int constants for wheel scroll state. Source retention only, so the annotation is absent at
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ScrollState {


    /**
     * wheelview is stopped
     */
    int IDLE = 0;

    /**
     * wheelview is dragging by finger
     */
    int DRAGGING = 1;

    /**
     * wheelview is scrolling
     */
    int SCROLLING = 2;

}
