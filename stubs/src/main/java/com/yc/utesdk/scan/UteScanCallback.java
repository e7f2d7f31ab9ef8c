/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Scan results: each device found, then the whole list when the scan time is over.
 */
package com.yc.utesdk.scan;

import java.util.List;

public interface UteScanCallback {
    void onScanning(UteScanDevice uteScanDevice);

    void onScanComplete(List<UteScanDevice> uteScanDevices);
}
