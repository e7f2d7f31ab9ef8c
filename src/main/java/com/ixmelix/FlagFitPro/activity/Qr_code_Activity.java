/*
 * Scans QR codes with a ZXingView and routes the decoded text by a scan mode taken from the
 * launching intent. In mode 0, the default, the device section and help link are shown and the
 * payload must contain "MAC="; the 17 characters after that marker are sent to MainActivity and
 * GlobalVariable.isQR is set. Mode 1 hides those views and returns the whole decoded text to the
 * caller as an activity result. The camera preview and recognition run between onStart and onStop,
 * and the scanner is released in onDestroy. init reads the mode and registers this activity as the
 * scanner delegate through findView.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.StringUtil;

/**
 * 扫描二维码
 */
public class Qr_code_Activity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = "Qr_code_Activity";
    /**
     * Intent extra key holding the scan mode: 0 binds a device, 1 hands the scanned text back to
     * the caller.
     */
    public static final String SCAN_TYPE_BIND_BAND = "QRCodeScanScanType";

    private final static int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    /**
     * Mode read in findView. A value other than 0 or 1 leaves the layout's visibility as it is,
     * and onScanQRCodeSuccess then only logs and stops recognition.
     */
    private int type = 0;

    @BindView(R.id.zxingview)
    public ZXingView mZXingView;
    @BindView(R.id.iv_back)
    public AppCompatImageView iv_back;
    @BindView(R.id.tv_help)
    public AppCompatTextView tv_help;
    @BindView(R.id.appCompatTextView)
    public AppCompatTextView appCompatTextView;
    @BindView(R.id.layutdd)
    public RelativeLayout layutdd;
    @BindView(R.id.appCompatTextView2)
    public AppCompatTextView appCompatTextView2;
    @BindView(R.id.appCompatTextView3)
    public AppCompatTextView appCompatTextView3;
    @BindView(R.id.device_layout)
    public LinearLayout device_layout;

    @Override
    public int getLayoutID() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void init() {
        findView();
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onStart() {
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        super.onStart();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void findView() {
        // A missing extra gives 0, so a plain launch runs in device-binding mode.
        type = getIntent().getIntExtra(SCAN_TYPE_BIND_BAND, 0);
        if (type == 0) {
            device_layout.setVisibility(View.VISIBLE);
            tv_help.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            device_layout.setVisibility(View.GONE);
            tv_help.setVisibility(View.GONE);
        }
        // Without this delegate, scan results, brightness changes and camera errors would not
        // reach this activity.
        mZXingView.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        MyApplication.LogE("Qr_code_Activityresult:" + result);
        setTitle("扫描结果为：" + result);
        // Starting and then stopping recognition leaves it stopped, so no second result arrives
        // while this one is handled.
        mZXingView.startSpot(); // 开始识别
        mZXingView.stopSpot(); // 停止识别

        try {
            if (type == 0) {
                if (result.contains("MAC=")) {
                    GlobalVariable.isQR = true;
                    // For "X MAC=AA:BB:CC:DD:EE:FF" the start is the marker's index plus 4 and the
                    // end is 17 characters later, the length of a colon-separated six-byte
                    // address. Fewer than 17 characters after the marker makes substring throw,
                    // which the catch below turns into a toast and finish.
                    String mac = result.substring(result.indexOf("MAC=") + 4, result.indexOf("MAC=") + 4 + 17);
                    MyApplication.LogE("MAC=" + mac);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("codedContent", mac);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.no_qr_code));
                    // Restarts recognition so the user can scan another code without leaving the
                    // screen.
                    mZXingView.startSpot(); // 开始识别
                }
            } else if (type == 1) {
                // Mode 1 does not check the content: any decoded text goes back to the caller
                // under "codedContent".
                Intent intent = new Intent(this, FriendsActivity.class);
                intent.putExtra("codedContent", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.no_qr_code));
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The contains checks keep repeated callbacks from stacking the warning. Clearing it cuts
        // the tip at the warning, so any text after the warning is also dropped.
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void getBleState(int state) {

    }

    /**
     * Bound by the generated binding class, which forwards clicks from the back and help views.
     */
    @OnClick({R.id.iv_back, R.id.tv_help})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_help:
                startActivity(new Intent(this, Privacy_policyActivity.class));
                break;
        }
    }

}
