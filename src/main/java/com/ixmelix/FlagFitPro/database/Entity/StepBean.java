/*
 * Holds one day's step record in seventeen boxed fields: the day totals, a run breakdown and a
 * walk breakdown. Each group has steps, calories, distance, a duration or sport time, and an
 * hourly-details string. The class has no logic: it is filled either all at once through the
 * positional constructor or field by field through the no-arg constructor and setters.
 */
package com.ixmelix.FlagFitPro.database.Entity;

/**
 * One day of step data from the watch (table STEP_BEAN, see StepBeanDao).
 * Boxed fields: a column that was never set is stored as NULL.
 */
public class StepBean {

    private Long id;    // 主键
    private String date;    // day of the record, yyyyMMdd
    /**
     * Set independently of run_steps and walk_steps. Nothing in this class keeps it equal to their
     * sum.
     */
    private Integer step;
    /**
     * Float, so a fractional value fits. Like every field here, it stays null until set.
     */
    private Float distance;
    private Float calories;
    /**
     * Integer, so null means "not set" rather than zero time.
     */
    private Integer sport_time;
    private String hour_details_array;    // JSON of the hourly step list
    /**
     * The run fields repeat the layout of the day totals (steps, calories, distance, duration,
     * hourly details), restricted to running.
     */
    private Integer run_steps;
    private Float run_calories;
    private Float run_distance;
    private Integer run_duration;
    /**
     * Kept as a plain string like hour_details_array. This class never parses it.
     */
    private String run_hour_details_array;
    /**
     * The walk fields mirror the run group field for field.
     */
    private Integer walk_steps;
    private Float walk_calories;
    private Float walk_distance;
    private Integer walk_duration;
    private String walk_hour_details_array;

    /**
     * Leaves every field null. Setters fill the object afterwards.
     */
    public StepBean() {
    }

    /**
     * All arguments are positional, and several neighbours share a type; for example, run_calories
     * and run_distance are both Float. Swapping such a pair still compiles and silently stores the
     * values in the wrong fields.
     */
    public StepBean(Long id, String date, Integer step, Float distance, Float calories, Integer sport_time,
                    String hour_details_array, Integer run_steps, Float run_calories, Float run_distance,
                    Integer run_duration, String run_hour_details_array, Integer walk_steps,
                    Float walk_calories, Float walk_distance, Integer walk_duration,
                    String walk_hour_details_array) {
        this.id = id;
        this.date = date;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
        this.sport_time = sport_time;
        this.hour_details_array = hour_details_array;
        this.run_steps = run_steps;
        this.run_calories = run_calories;
        this.run_distance = run_distance;
        this.run_duration = run_duration;
        this.run_hour_details_array = run_hour_details_array;
        this.walk_steps = walk_steps;
        this.walk_calories = walk_calories;
        this.walk_distance = walk_distance;
        this.walk_duration = walk_duration;
        this.walk_hour_details_array = walk_hour_details_array;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the boxed value. Unboxing it to int when it was never set throws
     * NullPointerException, so callers should check for null.
     */
    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Float getCalories() {
        return calories;
    }

    public void setCalories(Float calories) {
        this.calories = calories;
    }

    public Integer getSport_time() {
        return sport_time;
    }

    public void setSport_time(Integer sport_time) {
        this.sport_time = sport_time;
    }

    public String getHour_details_array() {
        return hour_details_array;
    }

    public void setHour_details_array(String hour_details_array) {
        this.hour_details_array = hour_details_array;
    }

    public Integer getRun_steps() {
        return run_steps;
    }

    public void setRun_steps(Integer run_steps) {
        this.run_steps = run_steps;
    }

    public Float getRun_calories() {
        return run_calories;
    }

    public void setRun_calories(Float run_calories) {
        this.run_calories = run_calories;
    }

    public Float getRun_distance() {
        return run_distance;
    }

    public void setRun_distance(Float run_distance) {
        this.run_distance = run_distance;
    }

    public Integer getRun_duration() {
        return run_duration;
    }

    public void setRun_duration(Integer run_duration) {
        this.run_duration = run_duration;
    }

    public String getRun_hour_details_array() {
        return run_hour_details_array;
    }

    public void setRun_hour_details_array(String run_hour_details_array) {
        this.run_hour_details_array = run_hour_details_array;
    }

    public Integer getWalk_steps() {
        return walk_steps;
    }

    public void setWalk_steps(Integer walk_steps) {
        this.walk_steps = walk_steps;
    }

    public Float getWalk_calories() {
        return walk_calories;
    }

    public void setWalk_calories(Float walk_calories) {
        this.walk_calories = walk_calories;
    }

    public Float getWalk_distance() {
        return walk_distance;
    }

    public void setWalk_distance(Float walk_distance) {
        this.walk_distance = walk_distance;
    }

    public Integer getWalk_duration() {
        return walk_duration;
    }

    public void setWalk_duration(Integer walk_duration) {
        this.walk_duration = walk_duration;
    }

    public String getWalk_hour_details_array() {
        return walk_hour_details_array;
    }

    public void setWalk_hour_details_array(String walk_hour_details_array) {
        this.walk_hour_details_array = walk_hour_details_array;
    }
}
