/*
 * Reports OTA link readiness, connection, a UUID error, state changes and disconnection.
 */
package com.ixmelix.FlagFitPro.ota;

public interface FRBleCallBack {
    void onBleOtaReady();

    void onBleOtaConnect();

    void onBleOtaUUIDError();

    void onBleOtaStateChange(int oldState, int newState);

    void onBleOtaDisConnect();

}
