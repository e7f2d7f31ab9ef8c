package com.ixmelix.FlagFitPro.http.date;

/**
 * Result marker of SleepUpdateData.querySleepInfo (non-null when a night was processed).
 */
public class SleepTimeInfo {

    public SleepTimeInfo() {
    }
}
