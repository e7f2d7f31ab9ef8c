/*
 * Holds one blood-pressure reading, with both pressures as floats, in a plain mutable bean that
 * PressureBeanDao copies to and from table columns. The setters check nothing.
 */
package com.ixmelix.FlagFitPro.database.Entity;

/**
 * One blood-pressure reading, table PRESSURE_BEAN.
 */
public class PressureBean {

    /**
     * Null before insert. PressureBeanDao leaves the key unbound in that case, so SQLite picks the
     * row id and IdKeyDao writes it back here.
     */
    private Long id;    // 主键
    private String calendar;    // day, yyyyMMdd
    private String calendarTime;
    /**
     * Together with calendar, this forms the pair that the table's unique index allows only once.
     */
    private int time;    // minute of day
    private float systolicPressure;    // 收缩压
    private float diastolicPressure;    // 舒张压

    public PressureBean() {
    }

    /**
     * Argument order follows the table columns, so systolic must come before diastolic. Swapping
     * the two floats compiles and silently stores the pair reversed.
     */
    public PressureBean(Long id, String calendar, String calendarTime, int time, float systolicPressure,
                        float diastolicPressure) {
        this.id = id;
        this.calendar = calendar;
        this.calendarTime = calendarTime;
        this.time = time;
        this.systolicPressure = systolicPressure;
        this.diastolicPressure = diastolicPressure;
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

    public float getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(float systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public float getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(float diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }
}
