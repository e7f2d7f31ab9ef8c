/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * One stretch of a night's sleep: start and end in minutes of the day, its duration in minutes and its state.
 */
package com.yc.utesdk.bean;

public class SleepItemInfo {
    private int startTime;
    private int endTime;
    private int durationTime;
    private int sleepStatus;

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

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public SleepItemInfo() {
    }

    public SleepItemInfo(int startTime, int endTime, int durationTime, int sleepStatus) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.durationTime = durationTime;
        this.sleepStatus = sleepStatus;
    }
}
