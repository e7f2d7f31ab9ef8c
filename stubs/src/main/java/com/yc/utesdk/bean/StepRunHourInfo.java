/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Running steps of one hour; time in minutes of the day.
 */
package com.yc.utesdk.bean;

public class StepRunHourInfo {
    private int time;
    private int runSteps;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public StepRunHourInfo() {
    }

    public StepRunHourInfo(int time, int runSteps) {
        this.time = time;
        this.runSteps = runSteps;
    }
}
