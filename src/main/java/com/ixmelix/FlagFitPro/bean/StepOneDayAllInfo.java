/*
 * Carries one day's step record as fifteen mutable fields: overall totals, a run group and a walk
 * group with steps, calories, distance and duration each, and the three detail strings. It can be
 * filled at once by the full constructor or field by field through setters after the empty one.
 * The class computes nothing and checks nothing, so any relation between totals and the run and
 * walk parts is up to whoever fills it.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * One day of step data as stored (DBManager.queryUpdateStepList, StepUploadData): totals, the
 * run/walk split and the JSON hour details of each.
 */
public class StepOneDayAllInfo {

    /**
     * Day key as a string; its format comes from the caller and is not checked here.
     */
    private String calendar;
    /**
     * Totals for the whole day; nothing here keeps step equal to runSteps plus walkSteps, or
     * likewise for calories and distance.
     */
    private int step;
    private float calories;
    private float distance;
    /**
     * Run part; durations are ints while calories and distance are floats.
     */
    private int runSteps;
    private float runCalories;
    private float runDistance;
    private int runDurationTime;
    private int walkSteps;
    private float walkCalories;
    private float walkDistance;
    private int walkDurationTime;
    /**
     * Kept as raw strings; no parsing happens here, so malformed content shows up only where it is
     * read.
     */
    private String hourDetails;
    private String runHourDetails;
    private String walkHourDetails;

    /**
     * Leaves numbers at 0 and strings null until the setters fill them.
     */
    public StepOneDayAllInfo() {
    }

    /**
     * Parameters run in field order: calendar, totals, run group, walk group, detail strings.
     * Neighbours of equal type, such as runCalories and runDistance, can be swapped without a
     * compile error.
     */
    public StepOneDayAllInfo(String calendar, int step, float calories, float distance, int runSteps,
                             float runCalories, float runDistance, int runDurationTime, int walkSteps,
                             float walkCalories, float walkDistance, int walkDurationTime,
                             String hourDetails, String runHourDetails, String walkHourDetails) {
        this.calendar = calendar;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.runSteps = runSteps;
        this.runCalories = runCalories;
        this.runDistance = runDistance;
        this.runDurationTime = runDurationTime;
        this.walkSteps = walkSteps;
        this.walkCalories = walkCalories;
        this.walkDistance = walkDistance;
        this.walkDurationTime = walkDurationTime;
        this.hourDetails = hourDetails;
        this.runHourDetails = runHourDetails;
        this.walkHourDetails = walkHourDetails;
    }

    /**
     * Plain accessors follow; each setter replaces one field with no checks.
     */
    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public float getRunCalories() {
        return runCalories;
    }

    public void setRunCalories(float runCalories) {
        this.runCalories = runCalories;
    }

    public float getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(float runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public void setRunDurationTime(int runDurationTime) {
        this.runDurationTime = runDurationTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public float getWalkCalories() {
        return walkCalories;
    }

    public void setWalkCalories(float walkCalories) {
        this.walkCalories = walkCalories;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public void setWalkDurationTime(int walkDurationTime) {
        this.walkDurationTime = walkDurationTime;
    }

    public String getHourDetails() {
        return hourDetails;
    }

    public void setHourDetails(String hourDetails) {
        this.hourDetails = hourDetails;
    }

    public String getRunHourDetails() {
        return runHourDetails;
    }

    public void setRunHourDetails(String runHourDetails) {
        this.runHourDetails = runHourDetails;
    }

    public String getWalkHourDetails() {
        return walkHourDetails;
    }

    public void setWalkHourDetails(String walkHourDetails) {
        this.walkHourDetails = walkHourDetails;
    }
}
