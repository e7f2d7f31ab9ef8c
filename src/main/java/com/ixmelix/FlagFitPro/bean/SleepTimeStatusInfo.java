/*
 * Describes one sleep segment by its start, end and status code, optionally tagged with a day
 * string; the constructors fill different subsets of the fields, and setters can change any field
 * later.
 */
package com.ixmelix.FlagFitPro.bean;

public class SleepTimeStatusInfo {
    private int startTime;//起始时间
    private int endTime;//结束时间
    private int sleepStatus;//睡眠状态
    private String calendar;//某日


    /**
     * All ints start at 0 and calendar starts as null.
     */
    public SleepTimeStatusInfo() {
    }

    /**
     * Leaves calendar null.
     */
    public SleepTimeStatusInfo(int startTime, int endTime, int sleepStatus) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sleepStatus = sleepStatus;
    }

    /**
     * Leaves startTime at 0, so a segment built this way reports a start of 0 until setStartTime
     * is called.
     */
    public SleepTimeStatusInfo(String calendar,int endTime, int sleepStatus) {
        this.endTime = endTime;
        this.sleepStatus = sleepStatus;
        this.calendar = calendar;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }
}
