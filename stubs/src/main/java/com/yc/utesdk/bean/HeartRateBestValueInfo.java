/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Highest, lowest and average heart rate of a day.
 */
package com.yc.utesdk.bean;

public class HeartRateBestValueInfo {
    private String calendar;
    private int highestRate;
    private int lowestRate;
    private int verageRate;

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getHighestRate() {
        return highestRate;
    }

    public void setHighestRate(int highestRate) {
        this.highestRate = highestRate;
    }

    public int getLowestRate() {
        return lowestRate;
    }

    public void setLowestRate(int lowestRate) {
        this.lowestRate = lowestRate;
    }

    public int getVerageRate() {
        return verageRate;
    }

    public void setVerageRate(int verageRate) {
        this.verageRate = verageRate;
    }
}
