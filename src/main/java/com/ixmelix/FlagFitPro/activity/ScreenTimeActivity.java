/*
 * Lets the user choose how long the device screen stays on: 5, 10 or 15 seconds. init reads the
 * saved value from the "screentime" preference (default 5) and shows it. Tapping time_layout opens
 * a bottom wheel dialog whose selection immediately updates Screen_time, the label and the
 * preference. The value reaches the device only in doFinish, through syncDeviceParameters, which
 * runs from the back arrow and from the system back key.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.widget.OnWheelChangedListener;
import com.ixmelix.FlagFitPro.widget.WheelView;
import com.yc.utesdk.bean.DeviceParametersInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 屏幕亮屏时长
 */

public class ScreenTimeActivity extends BaseActivity {
    /**
     * Seconds for each wheel position. Index i must match the i-th label passed to setData, so
     * both lists must change together and in the same order.
     */
    private final List<Integer> oxygenPeriods = Arrays.asList(5, 10, 15);//5,10,15
    @BindView(R.id.back_iv)
    public ImageView back_iv;
    @BindView(R.id.iv_sedentary_reminder)
    public ImageView iv_sedentary_reminder;
    @BindView(R.id.tv_seconds)
    public TextView tv_seconds;
    @BindView(R.id.time_layout)
    public LinearLayout time_layout;
    /**
     * Current choice in seconds: restored from preferences in init and overwritten on each wheel
     * selection.
     */
    private int Screen_time = 5;
    private BluetoothLeService bluetoothLeService;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, ScreenTimeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bright_screen_time;
    }

    @Override
    public void init() {
        Screen_time = PrefUtils.getInt(ScreenTimeActivity.this, "screentime", 5);
        tv_seconds.setText(Screen_time + StringUtil.getInstance().getStringResources(R.string.second));
    }
    @Override
    public void onBackPressed() {
        // System back also sends the chosen value to the device through doFinish.
        super.onBackPressed();
        doFinish();
    }

    private void doFinish()
    {
        // A new DeviceParametersInfo is built with only the off-screen time set before it is
        // synced.
        DeviceParametersInfo deviceParametersInfo = new DeviceParametersInfo();
        deviceParametersInfo.setOffScreenTime(Screen_time);//息屏时长,单位秒
        MyApplication.getBleClient().getUteBleConnection().syncDeviceParameters(deviceParametersInfo);
        finish();
    }

    @OnClick({R.id.back_iv, R.id.time_layout})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                doFinish();
                break;
            case R.id.time_layout:
                dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(this).inflate(R.layout.dialog_vibration, null);
                TextView cancel = inflate.findViewById(R.id.ll_cancel);
                TextView dialog_head = inflate.findViewById(R.id.tv_head);
                dialog_head.setText(R.string.set_time);
                WheelView wheelView = inflate.findViewById(R.id.wheel_view);
                wheelView.setData(Arrays.asList(getString(R.string.wu_miao), getString(R.string.shi_miao), getString(R.string.shiwu_miao)));
                //将和之前的目标相同的值获取出来
                for (int i = 0; i < oxygenPeriods.size(); i++) {
                    if (Screen_time == oxygenPeriods.get(i)) {
                        wheelView.setDefaultPosition(i);
                        break;
                    }
                }
                wheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
                    @Override
                    public void onWheelScrolled(WheelView wheelView, int px) {

                    }

                    @Override
                    public void onWheelScrollStateChanged(WheelView wheelView, int state) {

                    }

                    @Override
                    public void onWheelSelected(WheelView wheelView, int position) {
                        // The position indexes oxygenPeriods, so position 2 gives 15. The
                        // preference is written at once and keeps the choice even if the dialog is
                        // cancelled; the device sync still waits for doFinish.
                        Screen_time = oxygenPeriods.get(position);
                        tv_seconds.setText(wheelView.formatItem(position));
                        PrefUtils.putInt(ScreenTimeActivity.this, "screentime", Screen_time);
                    }

                    @Override
                    public void onWheelLoopFinished(WheelView wheelView) {

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; a selection already made stays applied.
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                // Lifts the bottom-anchored dialog 30 units above the window's bottom edge.
                params.y = 30;
                dialogWindow.setAttributes(params);
                dialog.show();

                break;
        }
    }

    /**
     * Both are recreated on every tap of time_layout; the cancel listener dismisses whichever
     * dialog is current.
     */
    private View inflate;
    private Dialog dialog;

    @Override
    public void getBleState(int state) {

    }

}
