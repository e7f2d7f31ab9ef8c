package com.ixmelix.FlagFitPro.bean;

/**
 * Running steps of one period: minute and steps; the long form also carries the walk/run/shake
 * split, the total, and a caller-supplied tag (e.g. the day).
 */
public class StepRunHourInfo {
    private String temp;
    private int time;
    private int walkSteps;
    private int runSteps;
    private int shark;
    private int totalSteps;

    public StepRunHourInfo(int time, int runSteps) {
        this.time = time;
        this.runSteps = runSteps;
        this.totalSteps = runSteps;
    }

    public StepRunHourInfo(String temp, int time, int walkSteps, int runSteps, int shark, int totalSteps) {
        this.temp = temp;
        this.time = time;
        this.walkSteps = walkSteps;
        this.runSteps = runSteps;
        this.shark = shark;
        this.totalSteps = totalSteps;
    }

    public String getTemp() {
        return temp;
    }

    public int getTime() {
        return time;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public int getShark() {
        return shark;
    }

    public int getTotalSteps() {
        return totalSteps;
    }
}
