/*
 * Holds the training-plan settings: a nullable id and date string plus five primitive int
 * settings. Because those five are primitive, the no-arg constructor leaves them at 0 and they can
 * never be null, which matches the NOT NULL columns TrainDataBaseDao creates for them.
 */
package com.ixmelix.FlagFitPro.database.Entity;

/**
 * The training plan, table TRAIN_DATA_BASE (one row is used).
 */
public class TrainDataBase {

    private Long id;    // 主键
    private String calendar;    // day the plan was made, yyyyMMdd
    /**
     * For example, 18:30 is 18 × 60 + 30 = 1110.
     */
    private int training_start_time;    // minute of day
    private int training_week;    // 7 bits, Sunday..Saturday
    /**
     * A primitive int, so a plan without a goal reads as 0, not as missing.
     */
    private int training_step_goal;
    private int training_open_remind;    // 1 = remind
    private int training_remind_time;    // minute of day

    /**
     * id and calendar start as null, and every int field starts at 0.
     */
    public TrainDataBase() {
    }

    /**
     * Arguments are positional in the same order as the fields. All five ints follow calendar, so
     * swapping two of them compiles unnoticed.
     */
    public TrainDataBase(Long id, String calendar, int training_start_time, int training_week,
                         int training_step_goal, int training_open_remind, int training_remind_time) {
        this.id = id;
        this.calendar = calendar;
        this.training_start_time = training_start_time;
        this.training_week = training_week;
        this.training_step_goal = training_step_goal;
        this.training_open_remind = training_open_remind;
        this.training_remind_time = training_remind_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTraining_start_time() {
        return training_start_time;
    }

    public void setTraining_start_time(int training_start_time) {
        this.training_start_time = training_start_time;
    }

    public int getTraining_week() {
        return training_week;
    }

    public void setTraining_week(int training_week) {
        this.training_week = training_week;
    }

    public int getTraining_step_goal() {
        return training_step_goal;
    }

    public void setTraining_step_goal(int training_step_goal) {
        this.training_step_goal = training_step_goal;
    }

    public int getTraining_open_remind() {
        return training_open_remind;
    }

    public void setTraining_open_remind(int training_open_remind) {
        this.training_open_remind = training_open_remind;
    }

    public int getTraining_remind_time() {
        return training_remind_time;
    }

    public void setTraining_remind_time(int training_remind_time) {
        this.training_remind_time = training_remind_time;
    }
}
