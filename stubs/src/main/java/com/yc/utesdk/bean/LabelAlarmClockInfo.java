/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * An alarm with a label, for watches that keep labelled alarms.
 */
package com.yc.utesdk.bean;

public class LabelAlarmClockInfo {
    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    private int alarmCycle;
    private int alarmStatus;
    private int alarmShakeCount;
    private int shakeLevel;
    private String alarmDescription;
    private long alarmTimeStamp;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public int getAlarmCycle() {
        return alarmCycle;
    }

    public void setAlarmCycle(int alarmCycle) {
        this.alarmCycle = alarmCycle;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getAlarmShakeCount() {
        return alarmShakeCount;
    }

    public void setAlarmShakeCount(int alarmShakeCount) {
        this.alarmShakeCount = alarmShakeCount;
    }

    public int getShakeLevel() {
        return shakeLevel;
    }

    public void setShakeLevel(int shakeLevel) {
        this.shakeLevel = shakeLevel;
    }

    public String getAlarmDescription() {
        return alarmDescription;
    }

    public void setAlarmDescription(String alarmDescription) {
        this.alarmDescription = alarmDescription;
    }

    public long getAlarmTimeStamp() {
        return alarmTimeStamp;
    }

    public void setAlarmTimeStamp(long alarmTimeStamp) {
        this.alarmTimeStamp = alarmTimeStamp;
    }
}
