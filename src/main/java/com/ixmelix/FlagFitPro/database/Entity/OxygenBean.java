/*
 * Holds one blood-oxygen reading as a plain mutable bean that OxygenBeanDao copies to and from
 * table columns. No setter checks its value, so whatever is passed in is stored.
 */
package com.ixmelix.FlagFitPro.database.Entity;

/**
 * One blood-oxygen reading, table OXYGEN_BEAN.
 */
public class OxygenBean {

    /**
     * Stays null until the row is inserted. A null id lets SQLite choose the row id, which
     * IdKeyDao then writes back through setId.
     */
    private Long id;    // 主键
    private String calendar;    // day, yyyyMMdd
    private String calendarTime;
    private int time;    // minute of day
    private int oxygen_value;    // SpO2 %

    public OxygenBean() {
    }

    /**
     * Arguments follow the table's column order, so OxygenBeanDao.readEntity can pass cursor
     * values straight through.
     */
    public OxygenBean(Long id, String calendar, String calendarTime, int time, int oxygen_value) {
        this.id = id;
        this.calendar = calendar;
        this.calendarTime = calendarTime;
        this.time = time;
        this.oxygen_value = oxygen_value;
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

    public int getOxygen_value() {
        return oxygen_value;
    }

    public void setOxygen_value(int oxygen_value) {
        this.oxygen_value = oxygen_value;
    }
}
