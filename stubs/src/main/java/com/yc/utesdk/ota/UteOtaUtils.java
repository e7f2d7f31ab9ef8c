/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The vendor's update server: compares the watch's version with the one the simulation offers
 * (SimulatedWatch.serverFirmwareVersion / serverPatchVersion / serverUiVersion and their URLs). No offered
 * version means the server gave no answer (flag -1).
 */
package com.yc.utesdk.ota;

import com.yc.utesdk.ble.open.SimulatedWatch;
import com.yc.utesdk.ble.open.UteBleClient;

public class UteOtaUtils {
    /** Key the watch's DFU expects (16 bytes). */
    public static final byte[] UTE_OTA_SECRET_KEY = {
            0x55, 0x54, 0x45, 0x2D, 0x4F, 0x54, 0x41, 0x2D, 0x4B, 0x45, 0x59, 0x2D, 0x30, 0x30, 0x30, 0x31};

    private static final UteOtaUtils INSTANCE = new UteOtaUtils();

    public static UteOtaUtils getInstance() {
        return INSTANCE;
    }

    private static UteServerVersion answer(String deviceVersion, String offered, String url) {
        if (offered == null) {
            return new UteServerVersion(-1, null, null);
        }
        boolean newer = !offered.equals(deviceVersion);
        return new UteServerVersion(newer ? 1 : 0, offered, newer ? url : null);
    }

    private static SimulatedWatch server() {
        return UteBleClient.getUteBleClient().getSimulatedWatch();
    }

    public UteServerVersion getUteBtServerVersion(String firmwareVersion, String language) {
        return answer(firmwareVersion, server().serverFirmwareVersion, server().serverFirmwareUrl);
    }

    public UteServerVersion getUtePatchLicationServerVersion(String patchVersion, String language) {
        return answer(patchVersion, server().serverPatchVersion, server().serverPatchUrl);
    }

    public UteServerVersion getUteBtUiServerVersion(String uiVersion, String language) {
        return answer(uiVersion, server().serverUiVersion, server().serverUiUrl);
    }
}
