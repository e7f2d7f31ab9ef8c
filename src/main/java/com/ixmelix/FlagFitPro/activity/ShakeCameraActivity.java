/*
 * Ties the camera's lifetime to the activity and to the preview surface. onResume opens the camera
 * when the permission is held, onPause releases it, and the permission result either opens it
 * later or closes the screen. The preview starts only once the camera is open and surfaceCreated
 * has set surfaceReady, whichever of the two happens last. Shutter requests from the button and
 * from EventBus both go through takePicture, where takingPicture allows one shot at a time; its
 * callback saves the JPEG and restarts the preview. The EventBus registration made in init lasts
 * until onDestroy.
 */
package com.ixmelix.FlagFitPro.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Remote-shutter camera ("shake to take a photo"), opened from the device settings or by
 * BluetoothLeService when the watch enters its camera mode. It shows the back camera's preview;
 * the watch's shutter (BluetoothLeService posts "device_takePicture_carme") or the button takes a
 * photo, which is saved as a JPEG in the app's pictures folder and added to the gallery. When the
 * watch leaves camera mode ("device_carme") the screen closes.
 */
public class ShakeCameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * This code is matched in onRequestPermissionsResult, which ignores any other request.
     */
    private static final int REQUEST_CAMERA = 1;

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; startPreview does nothing while it is
     * false.
     */
    private boolean surfaceReady = false;
    /**
     * True from a shot until its JPEG is saved; further shutter presses are ignored meanwhile.
     */
    private boolean takingPicture = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_shake_camera;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // Keeps the display awake while the user waits to press the shutter on the watch.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SurfaceView surfaceView = findViewById(R.id.sv_shake_camera);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        findViewById(R.id.bt_shake_camera_shot).setOnClickListener(this);
        // The service opens this screen without asking for the camera permission first.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the permission dialog is pending this check fails, so the camera is opened from
        // the permission result instead. openCamera returns early if the camera is already open,
        // so both paths may run safely.
        if (hasCameraPermission()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause so it is not held while the screen is in the
        // background.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result, as when the request is cancelled, counts as a denial and closes the
        // screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.screens_camera_unavailable));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_shake_camera_shot) {
            takePicture();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        // Events arrive on the main thread, the same thread as button clicks, so the takingPicture
        // check needs no locking.
        if ("device_takePicture_carme".equals(event.getMessage())) {
            takePicture();
        } else if ("device_carme".equals(event.getMessage())) {
            finish();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the first back camera, turned to match the screen, for both preview and saved photo.
     */
    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // If no back-facing camera is found, camera 0 is used, whichever way it faces.
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            // The info is read again for the chosen id, because after a loop with no match it
            // holds the last camera's data.
            Camera.getCameraInfo(cameraId, info);
            camera = Camera.open(cameraId);
            // Sensor orientation minus screen rotation, kept in 0..359: a sensor at 90 gives 90 on
            // an upright screen and 0 when the screen is turned 90.
            int orientation = (info.orientation - screenDegrees() + 360) % 360;
            camera.setDisplayOrientation(orientation);
            Camera.Parameters parameters = camera.getParameters();
            // Applies the same turn to the saved JPEG, so the photo matches what the preview
            // showed.
            parameters.setRotation(orientation);
            camera.setParameters(parameters);
            startPreview();
        } catch (RuntimeException e) {
            MyApplication.LogE("ShakeCamera open failed " + e);
            releaseCamera();
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.screens_camera_unavailable));
        }
    }

    private int screenDegrees() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private void startPreview() {
        // Called from both openCamera and surfaceCreated; only the later of the two gets past this
        // check.
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            MyApplication.LogE("ShakeCamera preview failed " + e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Cleared even if a shot was still pending, so a pause during a capture cannot block every
        // later shot.
        takingPicture = false;
    }

    private void takePicture() {
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        // Only the JPEG callback is given; no shutter or raw callback is set.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                savePicture(data);
                // Clearing the flag before restarting the preview lets the next shutter press
                // through as soon as the file is written.
                takingPicture = false;
                // The preview stops after a shot; restart it for the next one.
                if (camera != null) {
                    camera.startPreview();
                }
            }
        });
    }

    /**
     * Writes the JPEG to the app's pictures folder, then adds it to the gallery the way
     * WechatQrcodeActivity saves its QR code (MediaStore insert + scan broadcast).
     */
    private void savePicture(byte[] jpeg) {
        // The millisecond timestamp gives each shot its own file name.
        String name = "FlagFit_" + System.currentTimeMillis() + ".jpg";
        // Stored in the app's own external pictures folder rather than a shared folder.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(jpeg);
            }
            // Adds a copy of the file to the gallery's image store, while the scan broadcast makes
            // the file itself known to the media scanner.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), name, null);
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scan.setData(Uri.fromFile(file));
            sendBroadcast(scan);
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.screens_photo_saved));
        } catch (IOException e) {
            // Only write and copy failures are logged; no success toast is shown for them.
            MyApplication.LogE("ShakeCamera save failed " + e);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        // Starts the preview if the camera opened before the surface was ready.
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The camera stays open until onPause; the next surfaceCreated starts the preview again.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
