/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Do-not-disturb settings written to the watch (switches: 1 on, 0 off).
 */
package com.yc.utesdk.bean;

public class DoNotDisturbInfo {
    private int messageSwitch;
    private int motorSwitch;
    private int disturbTimeSwitch;
    private int fromTimeHour;
    private int fromTimeMinute;
    private int toTimeHour;
    private int toTimeMinute;

    public int getMessageSwitch() {
        return messageSwitch;
    }

    public void setMessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public int getMotorSwitch() {
        return motorSwitch;
    }

    public void setMotorSwitch(int motorSwitch) {
        this.motorSwitch = motorSwitch;
    }

    public int getDisturbTimeSwitch() {
        return disturbTimeSwitch;
    }

    public void setDisturbTimeSwitch(int disturbTimeSwitch) {
        this.disturbTimeSwitch = disturbTimeSwitch;
    }

    public int getFromTimeHour() {
        return fromTimeHour;
    }

    public void setFromTimeHour(int fromTimeHour) {
        this.fromTimeHour = fromTimeHour;
    }

    public int getFromTimeMinute() {
        return fromTimeMinute;
    }

    public void setFromTimeMinute(int fromTimeMinute) {
        this.fromTimeMinute = fromTimeMinute;
    }

    public int getToTimeHour() {
        return toTimeHour;
    }

    public void setToTimeHour(int toTimeHour) {
        this.toTimeHour = toTimeHour;
    }

    public int getToTimeMinute() {
        return toTimeMinute;
    }

    public void setToTimeMinute(int toTimeMinute) {
        this.toTimeMinute = toTimeMinute;
    }
}
