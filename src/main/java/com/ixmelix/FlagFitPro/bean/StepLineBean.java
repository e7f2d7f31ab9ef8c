/*
 * Holds one date's step, calorie and distance figures, each alongside a tatal counterpart, plus
 * SportTatalStep and an empty-entry flag. No field is computed from another, so each tatal value
 * is whatever the caller last set.
 */
package com.ixmelix.FlagFitPro.bean;

public class StepLineBean {
    /**
     * Boxed Integer and Float fields are null until set, and unboxing an unset one throws
     * NullPointerException.
     */
    private Integer step;
    private Integer tatalStep;
    private Float calories;
    private Float tatalCalories;
    private Float distance;
    private Float tatalDistance;
    private Integer SportTatalStep;
    private String date;
    /**
     * Independent of the numeric fields and false by default; marking an entry empty does not
     * clear them.
     */
    private boolean isNull;

    public Integer getSportTatalStep() {
        return SportTatalStep;
    }

    /**
     * Assigns the capitalised field directly, since the parameter name differs only in case.
     */
    public void setSportTatalStep(Integer sportTatalStep) {
        SportTatalStep = sportTatalStep;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public Integer getTatalStep() {
        return tatalStep;
    }

    public void setTatalStep(Integer tatalStep) {
        this.tatalStep = tatalStep;
    }

    public Float getTatalCalories() {
        return tatalCalories;
    }

    public void setTatalCalories(Float tatalCalories) {
        this.tatalCalories = tatalCalories;
    }

    public Float getTatalDistance() {
        return tatalDistance;
    }

    public void setTatalDistance(Float tatalDistance) {
        this.tatalDistance = tatalDistance;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Float getCalories() {
        return calories;
    }

    public void setCalories(Float calories) {
        this.calories = calories;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }


}
