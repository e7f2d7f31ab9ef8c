/*
 * Pairs a repeat-cycle display name with its int cycle value and a checked flag, so it works as
 * one selectable option.
 */
package com.ixmelix.FlagFitPro.bean;

public class AlarmCycleBean {
    private String cycleName;
    private int alarmCycle;
    private boolean isChecked;

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public int getAlarmCycle() {
        return alarmCycle;
    }

    public void setAlarmCycle(int alarmCycle) {
        this.alarmCycle = alarmCycle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
