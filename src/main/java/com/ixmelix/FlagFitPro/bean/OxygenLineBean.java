/*
 * Holds one point for an oxygen line: a date string, an int time, a total oxygen value and an
 * isNull flag.
 */
package com.ixmelix.FlagFitPro.bean;

public class OxygenLineBean {
    private String date;
    private boolean isNull;
    private int time;
    /**
     * This is boxed, so it can be null; isNull is a separate flag and is not derived from it.
     */
    private Integer tatalOxygen;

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

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public Integer getTatalOxygen() {
        return tatalOxygen;
    }

    public void setTatalOxygen(Integer tatalOxygen) {
        this.tatalOxygen = tatalOxygen;
    }
}
