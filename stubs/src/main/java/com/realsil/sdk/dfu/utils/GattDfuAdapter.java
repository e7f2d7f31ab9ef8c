/*
 * Stand-in for Realtek's DFU SDK (com.realsil.sdk), which no registry serves: it accepts the firmware-update
 * calls of the app and answers them plainly (no watch is reached; nothing reports progress).
 *
 * The DFU connection: connectDevice accepts an address, startOtaProcedure accepts a readable firmware
 * file for the connected address; abort and close end it.
 */
package com.realsil.sdk.dfu.utils;

import android.content.Context;

import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;

import java.io.File;

public class GattDfuAdapter {
    /** The work mode offered whatever device is asked for (normal single-bank update). */
    private static final int WORK_MODE_NORMAL = 0;
    private static GattDfuAdapter instance;

    private String connectedAddress;
    private boolean updating;

    private GattDfuAdapter() {
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    public boolean connectDevice(ConnectParams params) {
        if (params == null || params.getAddress() == null) {
            return false;
        }
        connectedAddress = params.getAddress();
        RtkCore.log("connectDevice " + connectedAddress);
        return true;
    }

    public OtaModeInfo getPriorityWorkMode(int deviceId) {
        return new OtaModeInfo(WORK_MODE_NORMAL);
    }

    public boolean startOtaProcedure(OtaDeviceInfo deviceInfo, DfuConfig config) {
        if (config == null || connectedAddress == null || !connectedAddress.equalsIgnoreCase(config.getAddress())
                || config.getFilePath() == null || !new File(config.getFilePath()).isFile()) {
            return false;
        }
        updating = true;
        RtkCore.log("startOtaProcedure " + config.getFilePath());
        return true;
    }

    public void abort() {
        updating = false;
    }

    public void close() {
        updating = false;
        connectedAddress = null;
        synchronized (GattDfuAdapter.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
