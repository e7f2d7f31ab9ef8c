/*
 * Sets the minimum tab width to a quarter of the screen width reported by ScreenUtils, for example
 * 270 px on a screen 1080 px wide. Each constructor applies it after the superclass constructor
 * has run.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.ixmelix.FlagFitPro.utils.ScreenUtils;

import java.lang.reflect.Field;

public class MinSpacingTabLayout extends TabLayout {

    public MinSpacingTabLayout(Context context) {
        super(context);
        initMinWidth();
    }

    public MinSpacingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMinWidth();
    }

    public MinSpacingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMinWidth();
    }

    private void initMinWidth() {
        try {
            int width = ScreenUtils.getScreenWidth(getContext()) / 4;
            // TabLayout keeps this value in a private field, so it is written by reflection. If
            // the field is missing or cannot be accessed, the stack trace is printed and the
            // default width stays.
            Field tabMinWidth = TabLayout.class.getDeclaredField("requestedTabMinWidth");
            tabMinWidth.setAccessible(true);
            tabMinWidth.set(this, width);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
