/*
 * Source-retained constants for item text alignment: center 0, left 1, right 2.
 */
package com.ixmelix.FlagFitPro.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemTextAlign {

    int CENTER = 0;

    int LEFT = 1;

    int RIGHT = 2;
}
