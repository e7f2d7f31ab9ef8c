/*
 * Immutable value for one forecast day: the constructor sets all five fields once and the getters
 * only read them, so a changed day needs a new instance.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * One day of the weather list: date, description, max/min temperature (°C), icon resource.
 */
public class WeartherInfo {

    private String calendar;
    private String description;
    private int maxTemp;
    private int minTemp;
    /**
     * An int resource id rather than image data, so it is resolved against the app's resources
     * before display.
     */
    private int icon;

    public WeartherInfo(String calendar, String description, int maxTemp, int minTemp, int icon) {
        this.calendar = calendar;
        this.description = description;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.icon = icon;
    }

    public String getCalendar() {
        return calendar;
    }

    public String getDescription() {
        return description;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public int getIcon() {
        return icon;
    }
}
