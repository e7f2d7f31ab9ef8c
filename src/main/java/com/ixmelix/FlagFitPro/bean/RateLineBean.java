package com.ixmelix.FlagFitPro.bean;

/**
 * One point of a heart-rate chart: date (or hour) label, whether a reading exists, and the rate.
 */
public class RateLineBean {
    private String date;
    private boolean isNull;
    /**
     * Boxed; null until set, and unboxing it then throws.
     */
    private Integer tatalRate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * True when the point holds a reading (same naming as the other *LineBean classes).
     */
    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public Integer getTatalRate() {
        return tatalRate;
    }

    public void setTatalRate(Integer tatalRate) {
        this.tatalRate = tatalRate;
    }
}
