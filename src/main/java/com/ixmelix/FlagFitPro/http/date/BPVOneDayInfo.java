/*
 * Holds one blood pressure reading: its day as a calendar string, a time value and the high and
 * low values. BloodPressureUploadData reads these fields to build its upload body.
 */
package com.ixmelix.FlagFitPro.http.date;

public class BPVOneDayInfo implements Comparable<BPVOneDayInfo> {

    private String calendar;
    private int BPV_time;
    private int BPV_H;
    private int BPV_L;

    public BPVOneDayInfo() {
    }

    public BPVOneDayInfo(int BPV_time, int BPV_H, int BPV_L) {
        setBPV_time(BPV_time);
        setBPV_H(BPV_H);
        setBPV_L(BPV_L);
    }

    public BPVOneDayInfo(String calendar, int BPV_time, int BPV_H, int BPV_L) {
        setCalendar(calendar);
        setBPV_time(BPV_time);
        setBPV_H(BPV_H);
        setBPV_L(BPV_L);
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getBPV_time() {
        return BPV_time;
    }

    public void setBPV_time(int BPV_time) {
        this.BPV_time = BPV_time;
    }

    public int getBPV_H() {
        return BPV_H;
    }

    public void setBPV_H(int BPV_H) {
        this.BPV_H = BPV_H;
    }

    public int getBPV_L() {
        return BPV_L;
    }

    public void setBPV_L(int BPV_L) {
        this.BPV_L = BPV_L;
    }

    /**
     * Orders by calendar string in reverse, so with fixed-width yyyyMMdd dates a sort puts later
     * days first, e.g. "20200710" before "20200709". Both objects need a non-null calendar.
     */
    @Override
    public int compareTo(BPVOneDayInfo BPV) {
        return BPV.getCalendar().compareTo(getCalendar());
    }
}
