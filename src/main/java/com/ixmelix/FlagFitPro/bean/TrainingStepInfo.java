/*
 * Records one day's total, run and walk step counts as plain stored values.
 */
package com.ixmelix.FlagFitPro.bean;

public class TrainingStepInfo {
    /**
     * The no-arg constructor leaves calendar as an empty string and the counts at 0, while the
     * four-argument one stores whatever is passed, null included.
     */
    private String calendar = "";//某日
    private int totalSteps = 0;//总步数
    private int runSteps = 0;//跑步步数
    private int walkSteps = 0;//步行步数

    public TrainingStepInfo() {
    }

    /**
     * Stores totalSteps as given; nothing here keeps it equal to runSteps plus walkSteps.
     */
    public TrainingStepInfo(String calendar, int totalSteps, int runSteps, int walkSteps) {
        this.calendar = calendar;
        this.totalSteps = totalSteps;
        this.runSteps = runSteps;
        this.walkSteps = walkSteps;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }
}
