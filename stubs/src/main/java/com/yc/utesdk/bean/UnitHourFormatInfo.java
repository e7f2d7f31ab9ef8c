/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Distance unit and hour format written to the watch. A value that was never set stays null and the
 * watch keeps what it had.
 */
package com.yc.utesdk.bean;

public class UnitHourFormatInfo {
    private Integer deviceUnit;        // as the app sends it (metric / imperial)
    private Integer deviceHourFormat;  // 1 for 24-hour, 0 for 12-hour

    public Integer getDeviceUnit() {
        return deviceUnit;
    }

    public void setDeviceUnit(int deviceUnit) {
        this.deviceUnit = deviceUnit;
    }

    public Integer getDeviceHourFormat() {
        return deviceHourFormat;
    }

    public void setDeviceHourFormat(int deviceHourFormat) {
        this.deviceHourFormat = deviceHourFormat;
    }

    /** Copies the values that are set in other onto this one. */
    public void merge(UnitHourFormatInfo other) {
        if (other.deviceUnit != null) deviceUnit = other.deviceUnit;
        if (other.deviceHourFormat != null) deviceHourFormat = other.deviceHourFormat;
    }
}
