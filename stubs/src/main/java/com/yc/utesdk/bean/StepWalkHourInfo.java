/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Walking steps of one hour; time in minutes of the day.
 */
package com.yc.utesdk.bean;

public class StepWalkHourInfo {
    private int time;
    private int walkSteps;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public StepWalkHourInfo() {
    }

    public StepWalkHourInfo(int time, int walkSteps) {
        this.time = time;
        this.walkSteps = walkSteps;
    }
}
