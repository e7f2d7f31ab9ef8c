/*
 * Shows a device settings screen and routes its taps: the language and screen-off rows open other
 * screens, the find row makes the connected device vibrate, the shake-photo row first asks for the
 * camera permission, and the 24-hour switch sends the hour format to the device. init looks up the
 * views, loads stored values, then wires the listeners, in that order. Device results arrive on a
 * BLE service callback, which posts a message to a main-thread Handler that shows a success or
 * failure TipsDialog. The isDest flag, set in onPause and cleared in onResume, keeps such dialogs
 * from being built while the screen is paused.
 */
package com.ixmelix.FlagFitPro.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.bean.UnitHourFormatInfo;

import java.util.Arrays;
import java.util.List;

//其他设置
public class FlexibleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fetched in findView; if it is still null there, initEvent registers no result callback and
     * no success or failure dialog can appear.
     */
    private BluetoothLeService bluetoothLeService;
    private TextView tv_title;
    private Dialog dialog;
    private ImageView iv_back;
    private RelativeLayout rl_lang;
    private RRelativeLayout rl_seek_data;//查找手环
    private RRelativeLayout rl_brighten_the_screen;
    private TextView tv_brighten_screen;
    private RRelativeLayout rl_shake_takephoto;
    private Switch st_twenty_four_hours; //是否为24小时制【单位使用设备返回】
    private TextView tv_follow_the_system;
    /**
     * Screen-off time shown on its row as a plain number, read from the "screentime" preference
     * with a default of 5.
     */
    private int screentime;

    private SharedPreferences sp1;
    private int language;
    private boolean isman;
    private int height;
    private int weight;
    private int age;
    private int targetStep;
    private boolean isOpenScreen;
    private boolean isLoss;
    private boolean isChinese;
    private boolean isCelsius;
    private int max;
    private int min;

    private boolean isSupportAssist=true;

    private final List<String> times = Arrays.asList("5s", "10s", "15s");
    private final List<Integer> timeList = Arrays.asList(5, 10, 15);
    private TipsDialog tipsDialog;
    /**
     * Default for the 24-hour preference when it has never been stored, so a fresh install shows
     * the switch off.
     */
    private boolean is24 = false;


    /**
     * findView must run first: initView and initEvent call methods on the views it looks up, and
     * initEvent needs the service reference it fetches.
     */
    @Override
    public void init() {
        findView();
        initView();
        initEvent();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_flexible_unit;
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isDest = false;
        //获取Preferences对象，文件名为user.xml，MODE_PRIVATE为默认模式
        sp1 = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Re-read on every resume, so the label reflects a code stored while another screen such
        // as DeviceLanguageActivity was open; 0 is used when nothing is stored.
        language = PrefUtils.getInt(FlexibleActivity.this, "language_type", 0);
        showLanguageText();
    }

    private void initView() {
        tv_title.setText(R.string.settings);
        // No change listener is attached yet, so setting the switch here does not write the
        // preference back.
        boolean isChs = PrefUtils.getBoolean(FlexibleActivity.this, "twenty_four_hours", is24);
        st_twenty_four_hours.setChecked(isChs);
        sp1 = getSharedPreferences("user", Context.MODE_PRIVATE);
        isman = sp1.getBoolean("isman", true); //判断性别，点信息查找对应布尔值
        height = sp1.getInt("personal_height", 150); //获取身高
        weight = sp1.getInt("personal_weight", 50);//获取体重
        age = sp1.getInt("personal_age", 18); //获取年龄

        targetStep = sp1.getInt("stepsPlan", 1000); //获取目标步数
        isOpenScreen = sp1.getBoolean("isOpenScreen", true); //判断24小时抬腕是否开启
        isLoss = sp1.getBoolean("isLoss", true); //防丢岽是否开启
        isChinese = sp1.getBoolean("isChinese", true); //中文
        isCelsius = sp1.getBoolean("isCelsius", true); //摄氏度
        max = sp1.getInt("max", 100); //心率上限
        min = sp1.getInt("min", 50); //心率下限
        screentime = PrefUtils.getInt(FlexibleActivity.this, "screentime", 5);
        //时间
        tv_brighten_screen.setText(screentime + "");


    }

    /**
     * Picks the language row label: the follow-system text while the "language_system" flag is
     * set, which defaults to true, otherwise the name that matches the stored code.
     */
    private void showLanguageText() {
        //默认跟随系统语言
        boolean language_system = PrefUtils.getBoolean(FlexibleActivity.this, "language_system", true);
        if (language_system){
            tv_follow_the_system.setText(getString(R.string.follow_the_system));//跟随系统语言
        }else{
            // Each case matches one single-bit code to its label; a code with no case, such as the
            // default 0 or 1024, leaves the text the view already had.
            switch (language){
                case 1:
                    tv_follow_the_system.setText(getString(R.string.Simplified_Chinese));//简体中文
                    break;
                case 2:
                    tv_follow_the_system.setText(getString(R.string.english));//英文
                    break;
                case 4://韩语
                    tv_follow_the_system.setText(getString(R.string.korean_string));
                    break;
                case 8:
                    tv_follow_the_system.setText(getString(R.string.ja_string));
                    break;
                case 16:
                    tv_follow_the_system.setText(getString(R.string.de_string));
                    break;
                case 32:
                    tv_follow_the_system.setText(getString(R.string.es_string));
                    break;
                case 64://法语
                    tv_follow_the_system.setText(getString(R.string.fr_string));
                    break;
                case 128:
                    tv_follow_the_system.setText(getString(R.string.it_string));
                    break;
                case 256:
                    tv_follow_the_system.setText(getString(R.string.pt_string));
                    break;
                case 512:
                    tv_follow_the_system.setText(getString(R.string.ar_string));
                    break;
                case 2048:
                    tv_follow_the_system.setText(getString(R.string.hi_string));
                    break;
                case 4096:
                    tv_follow_the_system.setText(getString(R.string.pl_string));
                    break;
                case 8192:
                    tv_follow_the_system.setText(getString(R.string.ru_string));
                    break;
                case 16384:
                    tv_follow_the_system.setText(getString(R.string.nl_string));
                    break;
                case 32768:
                    tv_follow_the_system.setText(getString(R.string.tr_string));
                    break;
                case 65536:
                    tv_follow_the_system.setText(getString(R.string.bn_string));
                    break;
                case 131072:
                    tv_follow_the_system.setText(getString(R.string.ur_string));
                    break;
                case 262144://印度尼西亚语
                    tv_follow_the_system.setText(getString(R.string.in_string));
                    break;
                case 524288:
                    tv_follow_the_system.setText(getString(R.string.pa_string));
                    break;
                case 1048576:
                    tv_follow_the_system.setText(getString(R.string.th_string));
                    break;
                case 2097152:
                    tv_follow_the_system.setText(getString(R.string.cs_string));
                    break;
                case 4194304:
                    tv_follow_the_system.setText(getString(R.string.hk_string));
                    break;
                case 8388608:
                    tv_follow_the_system.setText(getString(R.string.iw_string));
                    break;
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While isDest is true, showTipsDialog shows nothing. onResume sets it back to false.
        isDest = true;
    }

    /**
     * Registers one click listener for all six views; the saved switch state is restored before
     * the change listener is attached, so restoring it writes nothing.
     */
    private void initEvent() {
        iv_back.setOnClickListener(this);
        rl_lang.setOnClickListener(this);
        rl_seek_data.setOnClickListener(this);
        st_twenty_four_hours.setOnClickListener(this);
        rl_brighten_the_screen.setOnClickListener(this);
        rl_shake_takephoto.setOnClickListener(this);
        if (PrefUtils.getBoolean(FlexibleActivity.this, "twenty_four_hours", false)) {
            st_twenty_four_hours.setChecked(true);
        } else {
            st_twenty_four_hours.setChecked(false);
        }
        // Stores every check change under "twenty_four_hours", including the reverting setChecked
        // call made in onClick.
        st_twenty_four_hours.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.putBoolean(FlexibleActivity.this, "twenty_four_hours", isChecked);

            }
        });
        //回调
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                @Override
                public void onCallTypeBack(boolean status, int type) {
                    // Only type 13 results are acted on and every other type is ignored; the
                    // callback only posts a message, so the dialog is built by the handler on the
                    // main thread.
                    if (status && 13 == type) {
                        handler.sendEmptyMessage(Success);
                    } else if (!status && 13 == type) {
                        handler.sendEmptyMessage(fail);
                    }
                }
            });


        }
    }

    @Override
    protected void onDestroy() {
        // Clears the callback so the service no longer holds this activity, and no result is
        // delivered to it after it is destroyed.
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(null);
        }
        super.onDestroy();
    }

    private void findView() {
        if (bluetoothLeService == null)
            bluetoothLeService = ServiceUtils.getInstance(this).getService();
        iv_back = findViewById(R.id.iv_back);
        rl_lang = findViewById(R.id.rl_lang);
        tv_title = findViewById(R.id.tv_title);
        rl_seek_data = findViewById(R.id.rl_seek_data);
        rl_brighten_the_screen = findViewById(R.id.rl_brighten_the_screen);
        st_twenty_four_hours = findViewById(R.id.st_twenty_four_hours);
        tv_brighten_screen = findViewById(R.id.tv_brighten_screen);
        rl_shake_takephoto = findViewById(R.id.rl_shake_takephoto);
        tv_follow_the_system = findViewById(R.id.tv_follow_the_system);
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener in initEvent has a case, so the default, which throws
        // IllegalStateException, is reached only by some other view.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_lang:
                Intent languageActivity = new Intent(this, DeviceLanguageActivity.class);
                startActivity(languageActivity);
                break;
            case R.id.rl_seek_data:
                // Clears the pause flag so the search tip below is shown even if the flag was left
                // set.
                isDest = false;
                // Sends the vibrate request through the shared BLE client and shows the search tip
                // at once, without waiting for any reply.
                MyApplication.getBleClient().getUteBleConnection().makeDeviceVibration(2);//查找设备
                showTipsDialog(R.drawable.icon_search1, getString(R.string.seek_data));
                break;
            case R.id.rl_brighten_the_screen://息屏时间
                ScreenTimeActivity.openActivity(FlexibleActivity.this);
                break;
            case R.id.rl_shake_takephoto:
                openPermission();
                break;
            case R.id.st_twenty_four_hours://24小时制设置
                // The change listener has already changed the switch state and the stored
                // preference, so this early return turns the switch back, which restores both.
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    st_twenty_four_hours.setChecked(!st_twenty_four_hours.isChecked());
                    return;
                }
                UnitHourFormatInfo info = new UnitHourFormatInfo();
                // The preference already holds the new switch state, so checked sends 1 and
                // unchecked sends 0; for example, turning the switch on stores true, takes this
                // branch and sends 1.
                if (PrefUtils.getBoolean(FlexibleActivity.this, "twenty_four_hours", false)) {
                    info.setDeviceHourFormat(1);
                    PrefUtils.putBoolean(FlexibleActivity.this, "twenty_four_hours", true);
                } else {
                    info.setDeviceHourFormat(0);
                    PrefUtils.putBoolean(FlexibleActivity.this, "twenty_four_hours", false);
                }
                //设置H12\H24时间格式
                MyApplication.getBleClient().getUteBleConnection().setDeviceUnitHourFormat(info);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    /**
     * Opens ShakeCameraActivity only when every requested permission is granted. A permanent
     * denial opens the XXPermissions settings page so the user can grant the camera by hand; an
     * ordinary denial is only logged.
     */
    private void openPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            startActivity(new Intent(FlexibleActivity.this, ShakeCameraActivity.class));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                            XXPermissions.startPermissionActivity(FlexibleActivity.this, permissions);
                        } else {
                            MyApplication.LogE("onDenied: 权限获取失败");
                        }
                    }
                });
    }

    /**
     * Message codes passed from the BLE callback to the handler.
     */
    private final int Success = 0;
    private final int fail = 1;
    /**
     * Built with the no-argument constructor while the activity is created, so it handles messages
     * on the main thread's looper, where dialogs may be created.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    showTipsDialog(R.mipmap.icon_sucess, getString(R.string.diaolg_success));
                    break;
                case fail:
                    showTipsDialog(R.mipmap.icon_fail, getString(R.string.diaolg_fail));
                    break;
            }
        }
    };

    /**
     * Starts false so result dialogs can show before the first onPause.
     */
    private boolean isDest = false;

    //提示设置成功/失败
    private void showTipsDialog(int image, String message) {
        if (!isDest) {
            tipsDialog = new TipsDialog(this, null);
            tipsDialog.setImage(image);
            tipsDialog.setMessage(message);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setCancelable(false);
            tipsDialog.getWindow().setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
            tipsDialog.show();
            tipsDialog.closeDialog();
        }
    }

}
