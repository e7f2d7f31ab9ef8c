/*
 * Holds one temperature record that TempBeanDao stores in the TEMP_BEAN table, reading and writing
 * every field through the getters, setters and seven-argument constructor. id is a nullable Long
 * that stays null until an insert assigns a row id. The numeric fields are primitives, so they
 * default to 0 when unset and can never be null.
 */
package com.ixmelix.FlagFitPro.database.Entity;

public class TempBean {

    Long id;          //主键

    private String calendar;
    private String calendarTime;
    private int secondTime;
    private float bodySurfaceTemperature;
    private float bodyTemperature;
    private float ambientTemperature;

    /**
     * Leaves calendar and calendarTime null and every number 0; TempBeanDao then stores the
     * strings as NULL and the numbers as 0.
     */
    public TempBean() {
    }

    /**
     * Parameter order matches table columns 0 to 6, which TempBeanDao.readEntity relies on when it
     * builds an entity from a cursor.
     */
    public TempBean(Long id, String calendar, String calendarTime, int secondTime,
            float bodySurfaceTemperature, float bodyTemperature,
            float ambientTemperature) {
        this.id = id;
        this.calendar = calendar;
        this.calendarTime = calendarTime;
        this.secondTime = secondTime;
        this.bodySurfaceTemperature = bodySurfaceTemperature;
        this.bodyTemperature = bodyTemperature;
        this.ambientTemperature = ambientTemperature;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCalendar() {
        return this.calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getCalendarTime() {
        return this.calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    public int getSecondTime() {
        return this.secondTime;
    }

    public void setSecondTime(int secondTime) {
        this.secondTime = secondTime;
    }

    public float getBodySurfaceTemperature() {
        return this.bodySurfaceTemperature;
    }

    public void setBodySurfaceTemperature(float bodySurfaceTemperature) {
        this.bodySurfaceTemperature = bodySurfaceTemperature;
    }

    public float getBodyTemperature() {
        return this.bodyTemperature;
    }

    public void setBodyTemperature(float bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public float getAmbientTemperature() {
        return this.ambientTemperature;
    }

    public void setAmbientTemperature(float ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }
}
