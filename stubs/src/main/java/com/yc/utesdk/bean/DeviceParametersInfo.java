/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * User and display parameters written to the watch. The app sends one or a few values at a time, so a
 * value that was never set stays null and the watch keeps what it had (see UteBleConnection).
 */
package com.yc.utesdk.bean;

public class DeviceParametersInfo {
    private Integer bodyHeight;        // cm
    private Float bodyWeight;          // kg
    private Integer bodyAge;
    private Integer bodyGender;        // 1 male, 0 female
    private Integer stepTask;          // daily step target
    private Integer raiseHandBrightScreenSwitch;
    private Integer offScreenTime;     // seconds
    private Integer celsiusFahrenheitValue;

    public Integer getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(int bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public Float getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(float bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public Integer getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public Integer getBodyGender() {
        return bodyGender;
    }

    public void setBodyGender(int bodyGender) {
        this.bodyGender = bodyGender;
    }

    public Integer getStepTask() {
        return stepTask;
    }

    public void setStepTask(int stepTask) {
        this.stepTask = stepTask;
    }

    public Integer getRaiseHandBrightScreenSwitch() {
        return raiseHandBrightScreenSwitch;
    }

    public void setRaiseHandBrightScreenSwitch(int raiseHandBrightScreenSwitch) {
        this.raiseHandBrightScreenSwitch = raiseHandBrightScreenSwitch;
    }

    public Integer getOffScreenTime() {
        return offScreenTime;
    }

    public void setOffScreenTime(int offScreenTime) {
        this.offScreenTime = offScreenTime;
    }

    public Integer getCelsiusFahrenheitValue() {
        return celsiusFahrenheitValue;
    }

    public void setCelsiusFahrenheitValue(int celsiusFahrenheitValue) {
        this.celsiusFahrenheitValue = celsiusFahrenheitValue;
    }

    /** Copies the values that are set in other onto this one. */
    public void merge(DeviceParametersInfo other) {
        if (other.bodyHeight != null) bodyHeight = other.bodyHeight;
        if (other.bodyWeight != null) bodyWeight = other.bodyWeight;
        if (other.bodyAge != null) bodyAge = other.bodyAge;
        if (other.bodyGender != null) bodyGender = other.bodyGender;
        if (other.stepTask != null) stepTask = other.stepTask;
        if (other.raiseHandBrightScreenSwitch != null) raiseHandBrightScreenSwitch = other.raiseHandBrightScreenSwitch;
        if (other.offScreenTime != null) offScreenTime = other.offScreenTime;
        if (other.celsiusFahrenheitValue != null) celsiusFahrenheitValue = other.celsiusFahrenheitValue;
    }
}
