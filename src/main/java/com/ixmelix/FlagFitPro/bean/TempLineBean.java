/*
 * Holds one date's three temperature readings and an empty-entry flag, all set and read through
 * plain accessors with no conversion.
 */
package com.ixmelix.FlagFitPro.bean;

public class TempLineBean {
    private String date;
    /**
     * Primitive floats default to 0.0, so an unset reading looks the same as a real 0.0; isNull is
     * the only separate marker.
     */
    private float bodySurfaceTemperature; //体表温度
    private float bodyTemperature;   //体内温度
    private float ambientTemperature;//环境温度

    /**
     * Starts false and is not tied to the readings.
     */
    private boolean isNull;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public float getBodySurfaceTemperature() {
        return bodySurfaceTemperature;
    }

    public void setBodySurfaceTemperature(float bodySurfaceTemperature) {
        this.bodySurfaceTemperature = bodySurfaceTemperature;
    }

    public float getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(float bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public float getAmbientTemperature() {
        return ambientTemperature;
    }

    public void setAmbientTemperature(float ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }


}
