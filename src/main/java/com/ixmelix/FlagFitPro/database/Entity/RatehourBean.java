/*
 * Holds one heart-rate sample per day and minute as a plain mutable bean, copied to and from table
 * columns by RatehourBeanDao.
 */
package com.ixmelix.FlagFitPro.database.Entity;

/**
 * One heart-rate reading, table RATEHOUR_BEAN.
 */
public class RatehourBean {

    /**
     * Null until inserted, then set from the new row id.
     */
    private Long id;    // 主键
    private String calendar;    // day, yyyyMMdd
    private int time;    // minute of day
    private int rate;    // heart rate (bpm)

    public RatehourBean() {
    }

    /**
     * Argument order matches the columns RatehourBeanDao.readEntity reads, so time and rate, both
     * ints, must not be swapped.
     */
    public RatehourBean(Long id, String calendar, int time, int rate) {
        this.id = id;
        this.calendar = calendar;
        this.time = time;
        this.rate = rate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
