/*
 * Stand-in for the chip vendor's BLE OTA library (FrBleOTASDK), which no registry serves; FRBleCallBack and
 * FRBLEOTALog beside it in the app are the app's side. It hands the firmware image to the simulated watch of the
 * UTE SDK stand-in (com.yc.utesdk), which from then on reports the version the image carries.
 */
package com.ixmelix.FlagFitPro.ota;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yc.utesdk.ble.open.UteBleClient;

import java.io.File;
import java.nio.file.Files;

public class FrBleOTASDK {
    /** DSP image type, as UpgradeActivity numbers its images. */
    private static final int TYPE_DSP = 2;
    private static final int STATE_START = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_FINISH = 2;
    private static final int STATE_DSP_FINISH = 5;
    private static final long STEP_MS = 200;

    private final BluetoothDevice device;
    private final FRBleCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FrBleOTASDK(Context context, BluetoothDevice device, FRBleCallBack callBack) {
        this.device = device;
        this.callBack = callBack;
    }

    /**
     * Sends the image file (type 1, 2 = DSP, 3) to the watch, on the main looper in steps: 0 start, 1 with the
     * percent sent, then 2 done (5 for a DSP image). A watch that is not connected, that drops during the
     * transfer or that refuses the image ends it with onBleOtaDisConnect.
     */
    public void FrBleOTAUpate(String path, int type) throws Exception {
        final byte[] image = Files.readAllBytes(new File(path).toPath());
        handler.post(() -> {
            if (!linked()) {
                callBack.onBleOtaDisConnect();
                return;
            }
            callBack.onBleOtaConnect();
            callBack.onBleOtaReady();
            callBack.onBleOtaStateChange(STATE_START, 0);
            step(image, type, 25);
        });
    }

    private void step(byte[] image, int type, int percent) {
        handler.postDelayed(() -> {
            if (!linked()) {
                callBack.onBleOtaDisConnect();
            } else if (percent < 100) {
                callBack.onBleOtaStateChange(STATE_PROGRESS, percent);
                step(image, type, percent + 25);
            } else if (UteBleClient.getUteBleClient().getSimulatedWatch().takeFirmware(image)) {
                callBack.onBleOtaStateChange(STATE_PROGRESS, 100);
                callBack.onBleOtaStateChange(type == TYPE_DSP ? STATE_DSP_FINISH : STATE_FINISH, 100);
            } else {
                callBack.onBleOtaDisConnect();
            }
        }, STEP_MS);
    }

    private boolean linked() {
        return device != null && UteBleClient.getUteBleClient().isConnected(device.getAddress());
    }
}
