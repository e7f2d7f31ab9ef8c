package com.ixmelix.FlagFitPro.http.date;

/**
 * A day (yyyyMMdd) that has sleep data.
 */
public class SleepDateInfo {

    private String date;

    public SleepDateInfo() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
