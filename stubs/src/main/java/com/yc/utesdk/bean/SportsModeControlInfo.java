/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * What the phone sends to the watch while a sport runs (distance in metres, duration in seconds).
 */
package com.yc.utesdk.bean;

public class SportsModeControlInfo {
    private boolean GPSModes;
    private int sportsCalories;
    private float sportsDistance;
    private int sportsDurationTime;
    private float sportsPace;

    public boolean isGPSModes() {
        return GPSModes;
    }

    public void setGPSModes(boolean GPSModes) {
        this.GPSModes = GPSModes;
    }

    public int getSportsCalories() {
        return sportsCalories;
    }

    public void setSportsCalories(int sportsCalories) {
        this.sportsCalories = sportsCalories;
    }

    public float getSportsDistance() {
        return sportsDistance;
    }

    public void setSportsDistance(float sportsDistance) {
        this.sportsDistance = sportsDistance;
    }

    public int getSportsDurationTime() {
        return sportsDurationTime;
    }

    public void setSportsDurationTime(int sportsDurationTime) {
        this.sportsDurationTime = sportsDurationTime;
    }

    public float getSportsPace() {
        return sportsPace;
    }

    public void setSportsPace(float sportsPace) {
        this.sportsPace = sportsPace;
    }
}
