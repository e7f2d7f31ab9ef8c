/*
 * Holds one night's sleep summary and the detail list, as a JSON string, in a plain mutable bean
 * mapped by SleepBeanDao. Nothing here checks that the stage totals add up to totalSleepTime or
 * that the JSON is well formed; values are stored as given.
 */
package com.ixmelix.FlagFitPro.database.Entity;

/**
 * One night of sleep, table SLEEP_BEAN. The day is kept in the DATE column;
 * getCalendar/setCalendar are the watch-side names of that same value.
 */
public class SleepBean {

    /**
     * Null until SleepBeanDao inserts the row and IdKeyDao writes back the new row id.
     */
    private Long id;    // 主键
    private String date;    // day of the night, yyyyMMdd (the watch's calendar)
    /**
     * These are minute-of-day values, so a night crossing midnight can have a start larger than
     * its end, for example start 1380 and end 420. Nothing here reorders them.
     */
    private int startSleepTime;    // minute of day
    private int endSleepTime;    // minute of day
    private int totalSleepTime;    // minutes
    /**
     * The stage totals and totalAwakeCount default to 0 with the no-arg constructor. SleepBeanDao
     * stores that 0 as is, since their columns are NOT NULL.
     */
    private int totalDeepSleepTime;
    private int totalLightSleepTime;
    private int totalAwakeSleepTime;
    private int totalRemSleepTime;
    private int totalAwakeCount;
    /**
     * Kept as an opaque string that this bean neither parses nor validates, and a null is stored
     * as NULL.
     */
    private String sleepStateInfoList;    // JSON list of the watch's sleep items

    public SleepBean() {
    }

    /**
     * Eleven arguments in column order. The eight ints are easy to misplace, and a swapped pair
     * compiles without complaint.
     */
    public SleepBean(Long id, String date, int startSleepTime, int endSleepTime, int totalSleepTime,
                     int totalDeepSleepTime, int totalLightSleepTime, int totalAwakeSleepTime,
                     int totalRemSleepTime, int totalAwakeCount, String sleepStateInfoList) {
        this.id = id;
        this.date = date;
        this.startSleepTime = startSleepTime;
        this.endSleepTime = endSleepTime;
        this.totalSleepTime = totalSleepTime;
        this.totalDeepSleepTime = totalDeepSleepTime;
        this.totalLightSleepTime = totalLightSleepTime;
        this.totalAwakeSleepTime = totalAwakeSleepTime;
        this.totalRemSleepTime = totalRemSleepTime;
        this.totalAwakeCount = totalAwakeCount;
        this.sleepStateInfoList = sleepStateInfoList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public int getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public int getTotalSleepTime() {
        return totalSleepTime;
    }

    public void setTotalSleepTime(int totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public int getTotalDeepSleepTime() {
        return totalDeepSleepTime;
    }

    public void setTotalDeepSleepTime(int totalDeepSleepTime) {
        this.totalDeepSleepTime = totalDeepSleepTime;
    }

    public int getTotalLightSleepTime() {
        return totalLightSleepTime;
    }

    public void setTotalLightSleepTime(int totalLightSleepTime) {
        this.totalLightSleepTime = totalLightSleepTime;
    }

    public int getTotalAwakeSleepTime() {
        return totalAwakeSleepTime;
    }

    public void setTotalAwakeSleepTime(int totalAwakeSleepTime) {
        this.totalAwakeSleepTime = totalAwakeSleepTime;
    }

    public int getTotalRemSleepTime() {
        return totalRemSleepTime;
    }

    public void setTotalRemSleepTime(int totalRemSleepTime) {
        this.totalRemSleepTime = totalRemSleepTime;
    }

    public int getTotalAwakeCount() {
        return totalAwakeCount;
    }

    public void setTotalAwakeCount(int totalAwakeCount) {
        this.totalAwakeCount = totalAwakeCount;
    }

    public String getSleepStateInfoList() {
        return sleepStateInfoList;
    }

    public void setSleepStateInfoList(String sleepStateInfoList) {
        this.sleepStateInfoList = sleepStateInfoList;
    }

    /** The watch calls the day "calendar": same value as {@link #getDate()}. */
    public String getCalendar() {
        return date;
    }

    /**
     * Writes date, so setCalendar(x) followed by getDate() returns x, and SleepBeanDao stores the
     * value in the DATE column.
     */
    public void setCalendar(String calendar) {
        this.date = calendar;
    }
}
