/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): holds what the app gives it; draws no chart. */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing functions for chart animations: only the linear one is used. */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };
}
