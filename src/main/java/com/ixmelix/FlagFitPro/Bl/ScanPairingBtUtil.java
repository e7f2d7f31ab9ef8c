/*
 * Singleton wrapper around classic Bluetooth device discovery on the default adapter. startScan
 * restarts discovery, cancelling any run in progress, and sets mIsScanning. stopScan cancels only
 * while that flag is set, then clears it.
 */
package com.ixmelix.FlagFitPro.Bl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.ixmelix.FlagFitPro.MyApplication;

/**
 * 扫描3.0配对的蓝牙设备
 */
public class ScanPairingBtUtil {

    private BluetoothAdapter mBluetoothAdapter;
    private boolean mIsScanning = false;

    private static ScanPairingBtUtil instance;

    private ScanPairingBtUtil(Context context) {
        final BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on hardware without Bluetooth. startScan then returns early, and
        // stopScan finds the flag unset.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
    }

    public static ScanPairingBtUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScanPairingBtUtil(context);
        }
        return instance;
    }

    /**
     * 启动扫描3.0蓝牙设备
     */
    public void startScan() {
        MyApplication.LogE("开始搜索 BT3.0 设备");
        if (mBluetoothAdapter == null) {
            return;
        }
        // A discovery already running is cancelled first, so the new one starts from the
        // beginning.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mBluetoothAdapter.startDiscovery();
        mIsScanning = true;
    }

    /**
     * 停止扫描3.0蓝牙设备
     */
    public void stopScan() {
        if (mIsScanning) {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.cancelDiscovery();
            }
            mIsScanning = false;
        }
    }
}
