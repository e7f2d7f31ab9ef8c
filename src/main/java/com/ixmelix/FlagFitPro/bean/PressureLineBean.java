package com.ixmelix.FlagFitPro.bean;

/**
 * One point of a blood-pressure chart: date (or hour) label, whether a reading exists, and the
 * systolic/diastolic values (0 when unset).
 */
public class PressureLineBean {
    private String date;
    private boolean isNull;
    private float systolicPressure;
    private float diastolicPressure;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * True when the point holds a reading (same naming as the other *LineBean classes).
     */
    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public Float getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(float systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public Float getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(float diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }
}
