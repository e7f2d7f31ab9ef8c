/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * One night's sleep: calendar yyyyMMdd, start and end in minutes of the day, totals in minutes.
 */
package com.yc.utesdk.bean;

import java.util.List;

public class SleepInfo {
    private String calendar;
    private int startSleepTime;
    private int endSleepTime;
    private int totalSleepTime;
    private int totalDeepSleepTime;
    private int totalLightSleepTime;
    private int totalAwakeSleepTime;
    private int totalRemSleepTime;
    private int totalAwakeCount;
    private List<SleepItemInfo> sleepStateInfoList;

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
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

    public List<SleepItemInfo> getSleepStateInfoList() {
        return sleepStateInfoList;
    }

    public void setSleepStateInfoList(List<SleepItemInfo> sleepStateInfoList) {
        this.sleepStateInfoList = sleepStateInfoList;
    }
}
