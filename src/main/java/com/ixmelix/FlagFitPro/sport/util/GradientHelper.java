package com.ixmelix.FlagFitPro.sport.util;

import android.graphics.Color;

/**
 * Colours a sport track by speed: a speed of 0 gets the hue of the slow colour, the maximum
 * speed (or more) the hue of the fast colour, speeds in between a hue in between.
 */
public class GradientHelper {

    private final float maxSpeed;
    private final float slowHue;
    private final float fastHue;

    /**
     * @param maxSpeed  speed (km/h) that gets the fast colour
     * @param slowColor ARGB colour of a stand-still
     * @param fastColor ARGB colour of maxSpeed
     */
    public GradientHelper(float maxSpeed, int slowColor, int fastColor) {
        this.maxSpeed = maxSpeed > 0 ? maxSpeed : 1;
        float[] hsv = new float[3];
        Color.colorToHSV(slowColor, hsv);
        slowHue = hsv[0];
        Color.colorToHSV(fastColor, hsv);
        fastHue = hsv[0];
    }

    /**
     * The hue (0..360) for a speed in km/h.
     */
    public float getHbySpeed(double speed) {
        double ratio = Double.isNaN(speed) ? 0 : Math.max(0, Math.min(1, speed / maxSpeed));
        return (float) (slowHue + (fastHue - slowHue) * ratio);
    }

    /**
     * HSB to RGB.
     *
     * @param h hue in degrees, 0..360
     * @param s saturation, 0..1
     * @param v brightness, 0..1
     * @return {red, green, blue}, each 0..255
     */
    public static int[] hsb2rgb(float h, float s, float v) {
        h = ((h % 360f) + 360f) % 360f;
        s = Math.max(0f, Math.min(1f, s));
        v = Math.max(0f, Math.min(1f, v));
        float c = v * s;
        float x = c * (1 - Math.abs((h / 60f) % 2 - 1));
        float m = v - c;
        float r, g, b;
        if (h < 60) {
            r = c; g = x; b = 0;
        } else if (h < 120) {
            r = x; g = c; b = 0;
        } else if (h < 180) {
            r = 0; g = c; b = x;
        } else if (h < 240) {
            r = 0; g = x; b = c;
        } else if (h < 300) {
            r = x; g = 0; b = c;
        } else {
            r = c; g = 0; b = x;
        }
        return new int[]{Math.round((r + m) * 255), Math.round((g + m) * 255), Math.round((b + m) * 255)};
    }
}
