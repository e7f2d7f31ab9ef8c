/*
 * Carries one alarm's settings: id, status, hour and minute, shake count and level, repeat cycle,
 * description, timestamp and two flags. Because it implements Serializable, it can be passed
 * anywhere Java serialization is used, such as Intent extras. Every field is independent; no
 * setter checks a range or derives one field from another.
 */
package com.ixmelix.FlagFitPro.bean;

import java.io.Serializable;

public class AlarmClockBean implements Serializable {
    private int alarmId;            //闹钟id
    private int alarmStatus;        //闹钟状态
    private int alarmHour;          //闹钟小时
    private int alarmMinute;        //闹钟分钟
    private int alarmShakeCount;    //闹钟震动
    /**
     * The int cycle and alarmCycleString are stored separately, and setting one never updates the
     * other, so callers must keep the two consistent.
     */
    private int alarmCycle;         //闹钟周期
    private int shakeLevel;         //震动等级
    private String alarmDescription; //闹钟描述
    private String alarmCycleString; //闹钟重复周期
    /**
     * This is a long, so it can hold millisecond timestamps; it is not derived from alarmHour and
     * alarmMinute.
     */
    private long alarmTimeStamp;     //时间戳
    private boolean isLableAlarmClock;   //是否标签弹框显示闹钟
    /**
     * Deletion is only a flag; the object itself stays wherever it is held.
     */
    private boolean deleteAlarm;     //是否被删除了
    private String moringText;

    public String getMoringText() {
        return moringText;
    }

    public void setMoringText(String moringText) {
        this.moringText = moringText;
    }

    public boolean isDeleteAlarm() {
        return deleteAlarm;
    }

    public void setDeleteAlarm(boolean deleteAlarm) {
        this.deleteAlarm = deleteAlarm;
    }

    public String getAlarmCycleString() {
        return alarmCycleString;
    }

    public void setAlarmCycleString(String alarmCycleString) {
        this.alarmCycleString = alarmCycleString;
    }

    /**
     * The accessors drop the field's is prefix, so the bean property is lableAlarmClock while the
     * field is isLableAlarmClock.
     */
    public boolean isLableAlarmClock() {
        return isLableAlarmClock;
    }

    public void setLableAlarmClock(boolean lableAlarmClock) {
        isLableAlarmClock = lableAlarmClock;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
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

    public int getAlarmShakeCount() {
        return alarmShakeCount;
    }

    public void setAlarmShakeCount(int alarmShakeCount) {
        this.alarmShakeCount = alarmShakeCount;
    }

    public int getAlarmCycle() {
        return alarmCycle;
    }

    public void setAlarmCycle(int alarmCycle) {
        this.alarmCycle = alarmCycle;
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
