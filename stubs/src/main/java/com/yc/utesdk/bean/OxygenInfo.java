/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * One blood-oxygen reading: calendar yyyyMMdd, calendarTime yyyyMMddHHmm, time in minutes of the day, oxygen in percent.
 */
package com.yc.utesdk.bean;

public class OxygenInfo {
    private String calendar;
    private String calendarTime;
    private int time;
    private int oxygen;

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }
}
