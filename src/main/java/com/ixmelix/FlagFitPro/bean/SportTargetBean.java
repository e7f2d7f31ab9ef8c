/*
 * Holds one target option with its value, title, unit, check state and custom flag, all set
 * through setters after the no-argument constructor.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * A choosable sport target (distance, time or calories).
 */
public class SportTargetBean {

    /**
     * Boxed Float: null until setValue is called, and unboxing it then throws
     * NullPointerException.
     */
    private Float value;
    private String title;
    private String unit;
    /**
     * Both flags start false.
     */
    private boolean check;
    private boolean custom;

    public SportTargetBean() {
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }
}
