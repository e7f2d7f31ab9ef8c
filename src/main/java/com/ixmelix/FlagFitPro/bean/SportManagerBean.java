/*
 * Describes one sport choice with mutable fields; being Serializable, it can be passed whole as a
 * Serializable extra in an Intent or Bundle.
 */
package com.ixmelix.FlagFitPro.bean;

import java.io.Serializable;

/**
 * A sport type of the sport picker: name, icon, SDK sports mode.
 */
public class SportManagerBean implements Serializable {

    private String name;
    private int icon;
    /**
     * Holds the mode number; stays 0 until setType is called.
     */
    private int type;

    public SportManagerBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
