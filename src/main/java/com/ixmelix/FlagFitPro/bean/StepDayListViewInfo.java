/*
 * Holds one row's day, time and step counts, fixed at construction, and gives rows a natural order
 * for sorting.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * One row of the step record list (a period with steps). Sorted newest first: today's rows before
 * yesterday's, later times first.
 */
public class StepDayListViewInfo implements Comparable<StepDayListViewInfo> {
    /** 0 = today, 1 = yesterday. */
    private int day;
    /**
     * Compared in reverse by compareTo, so a larger time sorts first within a day.
     */
    private int time;
    private int sharkSteps;
    private int walkSteps;
    private int runSteps;
    private int totalSteps;

    public StepDayListViewInfo(int day, int time, int sharkSteps, int walkSteps, int runSteps, int totalSteps) {
        this.day = day;
        this.time = time;
        this.sharkSteps = sharkSteps;
        this.walkSteps = walkSteps;
        this.runSteps = runSteps;
        this.totalSteps = totalSteps;
    }

    public int getDay() {
        return day;
    }

    public int getTime() {
        return time;
    }

    public int getSharkSteps() {
        return sharkSteps;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    /**
     * Orders by day ascending, then by time descending through swapped operands: rows (0, 14), (0,
     * 9), (1, 20) sort in that order. Integer.compare avoids subtraction overflow; a null argument
     * throws NullPointerException.
     */
    @Override
    public int compareTo(StepDayListViewInfo o) {
        if (day != o.day) {
            return Integer.compare(day, o.day);
        }
        return Integer.compare(o.time, time);
    }
}
