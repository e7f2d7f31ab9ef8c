package com.ixmelix.FlagFitPro.bean;

/**
 * Steps of one hour: hour (or minute) and steps.
 */
public class StepOneHourInfo {

    private int time;
    private int step;

    public StepOneHourInfo(int time, int step) {
        this.time = time;
        this.step = step;
    }

    public int getTime() {
        return time;
    }

    public int getStep() {
        return step;
    }
}
