/*
 * QR code scanning screen built on ZXingView. The camera starts and recognition begins in onStart,
 * the camera stops in onStop, and the view is released in onDestroy, so scanning runs only while
 * the screen is visible. Each result is logged, set as the window title, and recognition restarts.
 * A brightness callback adds a low-light hint to the scan box text or removes it. The help view
 * opens WebviewActivity with argument 3.
 */
package com.ixmelix.FlagFitPro.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

/**
 * 二维码扫描功能界面
 * 
 *
 */

public class ScanQrcodeActivity extends BaseActivity implements View.OnClickListener, QRCodeView.Delegate {
    private  static final String TAG = "ScanQrcodeActivity";

    private ImageView iv_back;
    private ZXingView mZXingView;
    private TextView tv_help;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;


    @Override
    public void init() {
        findView();
        intData();
        initEvent();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting in onStart and stopping in onStop ties camera use to visibility. A screen that
        // is reopened from the background resumes scanning.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();

    }
    @Override
    protected void onStop() {
        super.onStop();
        mZXingView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ZXingView is released after the superclass teardown.
        mZXingView.onDestroy();
    }

    private void intData() {
        mZXingView.setDelegate(this);
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_help.setOnClickListener(this);
    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        tv_help = findViewById(R.id.tv_help);
        mZXingView = findViewById(R.id.zxingview);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_help:
                WebviewActivity.openActivity(this,3);
                break;
        }


    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Recognition is restarted first so several codes can be read in a row. Each new result
        // overwrites the title.
        mZXingView.startSpot();
        Log.i(TAG, "result:" + result);
        setTitle("扫描结果为：" + result);

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZXingView.getScanBoxView().getTipText();
        // The hint begins with a newline so it sits on its own line under the existing tip. The
        // contains check keeps repeated dark callbacks from appending it twice.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the text at the hint's start, dropping the hint and anything after it. For
                // example, "对准二维码\n环境过暗，请打开闪光灯" becomes "对准二维码".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Camera failures are only logged. The screen stays open with no scanning.
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_qr_code;
    }

}
