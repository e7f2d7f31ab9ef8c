/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The SDK's client: scanning, connecting and the connection state. There is one watch, the
 * SimulatedWatch (getSimulatedWatch()); a scan finds it and connect(its address) reaches it, as long as
 * the phone's Bluetooth is on. Every answer is posted on the main looper. Connection states go to the
 * BleConnectStateListener set on the UteBleConnection: 0 disconnected, 1 connecting, 2 connected.
 */
package com.yc.utesdk.ble.open;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.scan.UteScanCallback;
import com.yc.utesdk.scan.UteScanDevice;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.utils.open.UteCalculator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UteBleClient {
    static final int STATE_DISCONNECTED = 0;
    static final int STATE_CONNECTING = 1;
    static final int STATE_CONNECTED = 2;

    private static UteBleClient instance;

    private final Context context;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SimulatedWatch watch = new SimulatedWatch();
    private final UteBleConnection connection = new UteBleConnection(this);
    private final UteCalculator calculator = new UteCalculator();
    private boolean connected;

    private UteBleClient(Context context) {
        this.context = context;
    }

    public static synchronized UteBleClient getUteBleClient() {
        if (instance == null) {
            instance = new UteBleClient(null);
        }
        return instance;
    }

    /**
     * Starts the SDK with the application context (the application calls it once at start): a new
     * client, not connected, with the simulated watch, SPUtil and WatchFaceUtil in their first state; the
     * SDK's log is kept in the app's files.
     */
    public static synchronized UteBleClient initialize(Context context) {
        instance = new UteBleClient(context.getApplicationContext());
        LogUtils.setLogFile(new File(context.getFilesDir(), "UteSdkLog.txt"));
        return instance;
    }

    public SimulatedWatch getSimulatedWatch() {
        return watch;
    }

    public UteBleConnection getUteBleConnection() {
        return connection;
    }

    public UteCalculator getUteCalculator() {
        return calculator;
    }

    BluetoothAdapter getBluetoothAdapter() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** Whether the phone's Bluetooth is on. */
    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Scans for scanTimeMillis: the watch is reported through onScanning at once and the list of found
     * devices through onScanComplete at the end. With Bluetooth off nothing is found.
     */
    public void scanDevice(final UteScanCallback callback, int scanTimeMillis) {
        final List<UteScanDevice> found = new ArrayList<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isBluetoothEnable()) {
                    UteScanDevice device = new UteScanDevice(watch.getBluetoothDevice(), watch.name, watch.address, watch.rssi);
                    found.add(device);
                    callback.onScanning(device);
                }
            }
        });
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onScanComplete(found);
            }
        }, Math.max(0, scanTimeMillis));
    }

    /**
     * Connects to the watch at this address: connecting, then connected, after which the watch asks for
     * the account id (SimpleCallbackListener type 1, answered with sendAccountId). Any other address, or
     * Bluetooth off, ends in disconnected.
     */
    public void connect(final String address) {
        LogUtils.i("connect " + address);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    return;
                }
                if (address == null || !address.equalsIgnoreCase(watch.address) || !isBluetoothEnable()) {
                    connection.reportConnectState(STATE_DISCONNECTED);
                    return;
                }
                connection.reportConnectState(STATE_CONNECTING);
                connected = true;
                SPUtil sp = SPUtil.getInstance();
                sp.setLastConnectDeviceAddress(watch.address);
                sp.setDeviceFirmwareVersion(watch.firmwareVersion);
                sp.setDeviceUiVersion(watch.uiVersion);
                sp.setDevicePatchVersion(watch.patchVersion);
                connection.reportConnectState(STATE_CONNECTED);
                connection.requestAccountId();
            }
        });
    }

    public void disconnect() {
        LogUtils.i("disconnect");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    connected = false;
                    connection.stopSyncWatchFaceData();
                    connection.reportConnectState(STATE_DISCONNECTED);
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnected(String address) {
        return connected && watch.address.equalsIgnoreCase(address);
    }

    /** Name of the connected watch, null when none is connected. */
    public String getDeviceName() {
        return connected ? watch.name : null;
    }

    /** Address of the connected watch, null when none is connected. */
    public String getDeviceAddress() {
        return connected ? watch.address : null;
    }

    public BluetoothDevice getBluetoothDevice() {
        return connected ? watch.getBluetoothDevice() : null;
    }

    /** The simulated link has no platform GATT connection behind it. */
    public BluetoothGatt getBluetoothGatt() {
        return null;
    }
}
