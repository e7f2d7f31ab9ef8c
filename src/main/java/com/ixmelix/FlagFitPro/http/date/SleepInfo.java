package com.ixmelix.FlagFitPro.http.date;

/**
 * One merged sleep segment: start and end minute, length in minutes, and its state
 * (0 deep, 1 light, 2 awake) used as colour index.
 */
public class SleepInfo {

    private int startTime;
    private int endTime;
    private int diffTime;
    private int colorIndex;

    public SleepInfo(int startTime, int endTime, int diffTime, int colorIndex) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.diffTime = diffTime;
        this.colorIndex = colorIndex;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getDiffTime() {
        return diffTime;
    }

    public int getColorIndex() {
        return colorIndex;
    }
}
