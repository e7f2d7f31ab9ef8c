/*
 * Stand-in for Realtek's DFU SDK (com.realsil.sdk), which no registry serves: it accepts the firmware-update
 * calls of the app and answers them plainly (no watch is reached; nothing reports progress).
 *
 * An update work mode the device supports.
 */
package com.realsil.sdk.dfu.model;

public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() {
        return workmode;
    }
}
