/*
 * Stand-in for FastBle's scanned device (com.clj.fastble.data.BleDevice): a BluetoothDevice with
 * the RSSI of its scan. Name and MAC come from the platform device.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice mDevice;
    private final int mRssi;

    public BleDevice(BluetoothDevice device) {
        this(device, 0);
    }

    public BleDevice(BluetoothDevice device, int rssi) {
        mDevice = device;
        mRssi = rssi;
    }

    /** The advertised name, or null when there is none (or the name cannot be read). */
    public String getName() {
        if (mDevice == null) {
            return null;
        }
        try {
            return mDevice.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getMac() {
        return mDevice == null ? null : mDevice.getAddress();
    }

    public int getRssi() {
        return mRssi;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }
}
