package com.ixmelix.FlagFitPro.Bl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Classic Bluetooth (BT 3.0) pairing of the watch's audio part: bonding and unbonding through
 * the hidden BluetoothDevice methods, and connecting the bonded device to the audio profiles.
 */
public class ClsUtils {

    private static final String TAG = "ClsUtils";

    /**
     * Starts bonding over the given transport (0 auto, 1 BR/EDR, 2 LE) by calling the hidden
     * createBond(int); falls back to the public createBond() where that method is missing.
     *
     * @return true when the bonding was started
     */
    public static boolean createBond(Class<?> btClass, BluetoothDevice device, int transport) throws Exception {
        try {
            Method method = btClass.getMethod("createBond", int.class);
            method.setAccessible(true);
            return (Boolean) method.invoke(device, transport);
        } catch (NoSuchMethodException e) {
            return device.createBond();
        }
    }

    /**
     * Removes the bond by calling the hidden removeBond().
     *
     * @return true when the removal was started
     */
    public static boolean removeBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method method = btClass.getMethod("removeBond");
        method.setAccessible(true);
        return (Boolean) method.invoke(device);
    }

    /**
     * Connects the device to the media audio (A2DP) profile.
     */
    public static void connectBondDeviceProfileProxy(Context context, BluetoothDevice device, BluetoothAdapter adapter) {
        connectProfile(context, device, adapter, BluetoothProfile.A2DP);
    }

    /**
     * Connects the device to the phone call (headset) profile.
     */
    public static void connectBondDeviceProfileProxyHeadset(Context context, BluetoothDevice device, BluetoothAdapter adapter) {
        connectProfile(context, device, adapter, BluetoothProfile.HEADSET);
    }

    /**
     * Gets the profile proxy, calls its hidden connect(BluetoothDevice) once it is bound, then
     * closes the proxy.
     */
    private static void connectProfile(Context context, final BluetoothDevice device, final BluetoothAdapter adapter, final int profile) {
        if (context == null || device == null || adapter == null) {
            return;
        }
        try {
            adapter.getProfileProxy(context.getApplicationContext(), new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int p, BluetoothProfile proxy) {
                    try {
                        Method connect = proxy.getClass().getMethod("connect", BluetoothDevice.class);
                        connect.setAccessible(true);
                        Object ok = connect.invoke(proxy, device);
                        Log.d(TAG, "profile " + p + " connect " + device.getAddress() + " = " + ok);
                    } catch (Exception e) {
                        Log.e(TAG, "profile " + p + " connect failed: " + e);
                    } finally {
                        adapter.closeProfileProxy(p, proxy);
                    }
                }

                @Override
                public void onServiceDisconnected(int p) {
                }
            }, profile);
        } catch (SecurityException e) {
            Log.e(TAG, "no Bluetooth permission: " + e);
        }
    }
}
