/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * What the SDK keeps about the last connected watch: its address and versions (filled on connect, and by
 * the app after a version query) and its watch-face configuration (filled by
 * readDeviceWatchFaceConfiguration). Kept in fields for as long as the SDK client
 * (UteBleClient.initialize) lives.
 */
package com.yc.utesdk.utils.open;

import com.yc.utesdk.ble.open.UteBleClient;

public class SPUtil {
    private static SPUtil instance;
    private static UteBleClient owner;

    private String lastConnectDeviceAddress = "";
    private String deviceFirmwareVersion = "0";
    private String deviceUiVersion = "0";
    private String devicePatchVersion = "0";
    private boolean watchFaceConfigurationSuccess;
    private int resolutionWidth = 240;
    private int resolutionHeight = 240;
    private int watchFaceShapeType = 1;
    private int dialMaxDataSize;
    private int dialScreenCompatibleLevel;

    public static synchronized SPUtil getInstance() {
        UteBleClient client = UteBleClient.getUteBleClient();
        if (instance == null || owner != client) {
            instance = new SPUtil();
            owner = client;
        }
        return instance;
    }

    public String getLastConnectDeviceAddress() {
        return lastConnectDeviceAddress;
    }

    public void setLastConnectDeviceAddress(String address) {
        lastConnectDeviceAddress = address;
    }

    /** Firmware version, e.g. "FLAGFITW1V1.0.0"; "0" when none is known. */
    public String getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(String version) {
        deviceFirmwareVersion = version;
    }

    /** Product name: the firmware version's text before the "V". */
    public String getDeviceFirmware() {
        int v = deviceFirmwareVersion.indexOf('V');
        return v < 0 ? deviceFirmwareVersion : deviceFirmwareVersion.substring(0, v);
    }

    public String getDeviceUiVersion() {
        return deviceUiVersion;
    }

    public void setDeviceUiVersion(String version) {
        deviceUiVersion = version;
    }

    public String getDevicePatchVersion() {
        return devicePatchVersion;
    }

    public void setDevicePatchVersion(String version) {
        devicePatchVersion = version;
    }

    public void setWatchFaceConfiguration(int width, int height, int shapeType, int maxDataSize, int compatibleLevel) {
        resolutionWidth = width;
        resolutionHeight = height;
        watchFaceShapeType = shapeType;
        dialMaxDataSize = maxDataSize;
        dialScreenCompatibleLevel = compatibleLevel;
        watchFaceConfigurationSuccess = true;
    }

    public boolean getWatchFaceConfigurationSuccess() {
        return watchFaceConfigurationSuccess;
    }

    public int getResolutionWidth() {
        return resolutionWidth;
    }

    public int getResolutionHeight() {
        return resolutionHeight;
    }

    /** e.g. "240*240". */
    public String getResolutionWidthHeight() {
        return resolutionWidth + "*" + resolutionHeight;
    }

    /** 1 square, 2 round. */
    public int getWatchFaceShapeType() {
        return watchFaceShapeType;
    }

    /** Largest watch-face file the watch takes, in bytes, as text. */
    public String getDialMaxDataSize() {
        return String.valueOf(dialMaxDataSize);
    }

    public int getDialScreenCompatibleLevel() {
        return dialScreenCompatibleLevel;
    }
}
