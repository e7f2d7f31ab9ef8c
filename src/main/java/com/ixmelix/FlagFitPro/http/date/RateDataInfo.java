/*
 * Immutable value object: the constructor stores the four arguments as given, checking neither the
 * day format nor any range, and only getters read them back.
 */
package com.ixmelix.FlagFitPro.http.date;

/**
 * One stored heart-rate reading: day (yyyyMMdd), date-time text, minute of day, bpm.
 */
public class RateDataInfo {

    private String calendar;
    private String dateTime;
    private int time;
    private int rate;

    public RateDataInfo(String calendar, String dateTime, int time, int rate) {
        this.calendar = calendar;
        this.dateTime = dateTime;
        this.time = time;
        this.rate = rate;
    }

    public String getCalendar() {
        return calendar;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getTime() {
        return time;
    }

    public int getRate() {
        return rate;
    }
}
