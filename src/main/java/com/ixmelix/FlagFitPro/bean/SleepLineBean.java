/*
 * Holds one date's sleep summary as a plain mutable value: a start and end sleep time, four
 * totals, and a flag for marking the entry empty. Each setter stores its argument unchanged and
 * each getter returns it, so nothing is checked or derived here.
 */
package com.ixmelix.FlagFitPro.bean;

public class SleepLineBean {
    /**
     * Integer fields stay null until set, so a caller that unboxes an unset getter result into an
     * int gets a NullPointerException.
     */
    private Integer startSleepTime;
    private Integer endSleepTime;
    private String date;
    /**
     * Kept apart from the numeric fields and false by default; setting it changes no other value.
     */
    private boolean isNull;
    private Integer totalDeepSleepTime;
    private Integer totalSleepTime;
    private Integer totalLightSleepTime;
    private Integer totalAwakeSleepTime;

    public Integer getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(Integer startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public Integer getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(Integer endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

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

    public Integer getTotalSleepTime() {
        return totalSleepTime;
    }

    public void setTotalSleepTime(Integer totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public Integer getTotalDeepSleepTime() {
        return totalDeepSleepTime;
    }

    public void setTotalDeepSleepTime(Integer totalDeepSleepTime) {
        this.totalDeepSleepTime = totalDeepSleepTime;
    }

    public Integer getTotalLightSleepTime() {
        return totalLightSleepTime;
    }

    public void setTotalLightSleepTime(Integer totalLightSleepTime) {
        this.totalLightSleepTime = totalLightSleepTime;
    }

    public Integer getTotalAwakeSleepTime() {
        return totalAwakeSleepTime;
    }

    public void setTotalAwakeSleepTime(Integer totalAwakeSleepTime) {
        this.totalAwakeSleepTime = totalAwakeSleepTime;
    }
}
