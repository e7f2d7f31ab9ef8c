/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * One sport mode the watch offers.
 */
package com.yc.utesdk.bean;

public class SportsModeInfo {
    private int sportsMode;

    public int getSportsMode() {
        return sportsMode;
    }

    public void setSportsMode(int sportsMode) {
        this.sportsMode = sportsMode;
    }
}
