package com.ixmelix.FlagFitPro.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Firmware upgrade over BLE for the watches of the second chip family (the ones not upgraded
 * through the Realtek DFU of UteOtaTestUtils).
 *
 * FrBleOTAUpate opens its own GATT link to the watch, looks for the OTA service, and writes the
 * image packet by packet (each write waits for the watch's acknowledgement). Progress goes to
 * FRBleCallBack.onBleOtaStateChange as (state, percent), the way UpgradeActivity reads it:
 * 0 = started, 1 = progress, 2 = image done, 5 = DSP image (type 2) done. A watch without the OTA
 * service gets onBleOtaUUIDError; a lost link, a write that is not acknowledged or a failure to
 * connect gets onBleOtaDisConnect.
 *
 * The service and characteristic UUIDs are the ones assumed for this chip family's OTA service.
 */
public class FrBleOTASDK {

    private static final String TAG = "FrBleOTASDK";

    public static final UUID OTA_SERVICE_UUID = UUID.fromString("02f00000-0000-0000-0000-00000000fe00");
    public static final UUID OTA_WRITE_UUID = UUID.fromString("02f00000-0000-0000-0000-00000000ff01");

    /** DSP image type, as UpgradeActivity numbers its images. */
    private static final int TYPE_DSP = 2;
    private static final int STATE_START = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_FINISH = 2;
    private static final int STATE_DSP_FINISH = 5;

    private static final int MTU = 247;
    private static final long CONNECT_TIMEOUT_S = 20;
    private static final long WRITE_TIMEOUT_S = 5;

    private final Context context;
    private final BluetoothDevice device;
    private final FRBleCallBack callBack;

    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic writeCharacteristic;
    private volatile boolean running;
    private volatile boolean writeOk;
    private volatile int mtu = 23;
    private CountDownLatch readyLatch;
    private final Semaphore writeDone = new Semaphore(0);

    public FrBleOTASDK(Context context, BluetoothDevice device, FRBleCallBack callBack) {
        this.context = context.getApplicationContext();
        this.device = device;
        this.callBack = callBack;
    }

    /**
     * Sends the image file to the watch. Blocks until the transfer ends, so call it off the main
     * thread.
     *
     * @param path image file
     * @param type which image it is (UpgradeActivity: 1, 2 = DSP, 3)
     */
    public void FrBleOTAUpate(String path, int type) throws Exception {
        byte[] image = FrBleCodeSDK.readImage(path);
        FRBLEOTALog.i(TAG, "OTA type " + type + ", " + image.length + " bytes");
        if (device == null) {
            callBack.onBleOtaDisConnect();
            return;
        }
        running = true;
        try {
            if (!connect()) {
                callBack.onBleOtaDisConnect();
                return;
            }
            if (writeCharacteristic == null) {
                callBack.onBleOtaUUIDError();
                return;
            }
            callBack.onBleOtaReady();
            callBack.onBleOtaStateChange(STATE_START, 0);
            List<byte[]> packets = FrBleCodeSDK.split(image, Math.max(20, mtu - 3));
            int lastPercent = -1;
            for (int i = 0; i < packets.size(); i++) {
                if (!running || !write(packets.get(i))) {
                    FRBLEOTALog.e(TAG, "write failed at packet " + i);
                    callBack.onBleOtaDisConnect();
                    return;
                }
                int percent = (int) ((i + 1) * 100L / packets.size());
                if (percent != lastPercent) {
                    lastPercent = percent;
                    callBack.onBleOtaStateChange(STATE_PROGRESS, percent);
                }
            }
            callBack.onBleOtaStateChange(type == TYPE_DSP ? STATE_DSP_FINISH : STATE_FINISH, 100);
        } finally {
            running = false;
            close();
        }
    }

    /**
     * Connects, discovers the services and asks for a larger MTU. True once that is done (the
     * OTA characteristic may still be missing).
     */
    private boolean connect() throws InterruptedException {
        readyLatch = new CountDownLatch(1);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(context, false, gattCallback);
            }
        } catch (SecurityException e) {
            FRBLEOTALog.e(TAG, "no Bluetooth permission: " + e);
            return false;
        }
        return gatt != null && readyLatch.await(CONNECT_TIMEOUT_S, TimeUnit.SECONDS) && running;
    }

    @SuppressWarnings("deprecation")
    private boolean write(byte[] packet) throws InterruptedException {
        BluetoothGatt g = gatt;
        if (g == null) {
            return false;
        }
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        writeCharacteristic.setValue(packet);
        writeDone.drainPermits();
        if (!g.writeCharacteristic(writeCharacteristic)) {
            return false;
        }
        return writeDone.tryAcquire(WRITE_TIMEOUT_S, TimeUnit.SECONDS) && writeOk;
    }

    private void close() {
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            try {
                g.disconnect();
                g.close();
            } catch (SecurityException ignored) {
            }
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            FRBLEOTALog.d(TAG, "connection state " + newState + ", status " + status);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                callBack.onBleOtaConnect();
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Ends any wait; FrBleOTAUpate then reports onBleOtaDisConnect itself.
                running = false;
                readyLatch.countDown();
                writeDone.release();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(OTA_SERVICE_UUID);
            writeCharacteristic = service == null ? null : service.getCharacteristic(OTA_WRITE_UUID);
            if (writeCharacteristic == null || !g.requestMtu(MTU)) {
                readyLatch.countDown();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtu = newMtu;
            }
            readyLatch.countDown();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            writeOk = status == BluetoothGatt.GATT_SUCCESS;
            writeDone.release();
        }
    };
}
