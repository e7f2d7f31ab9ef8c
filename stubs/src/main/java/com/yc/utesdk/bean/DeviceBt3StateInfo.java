/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The watch's Bluetooth 3.0 (calls, audio) switch and connection state.
 */
package com.yc.utesdk.bean;

public class DeviceBt3StateInfo {
    private int bt3Switch;
    private int bt3State;

    public int getBt3Switch() {
        return bt3Switch;
    }

    public void setBt3Switch(int bt3Switch) {
        this.bt3Switch = bt3Switch;
    }

    public int getBt3State() {
        return bt3State;
    }

    public void setBt3State(int bt3State) {
        this.bt3State = bt3State;
    }
}
