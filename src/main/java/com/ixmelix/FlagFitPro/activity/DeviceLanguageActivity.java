/*
 * Shows the languages the connected device can display and lets the user pick one, or follow the
 * phone's language, sending the choice over BLE. On startup the screen binds its views, wires the
 * adapter to myList and reads the stored choice. If the device reports function flag 256, the
 * screen asks the device for its current language and registers a callback on the BLE service.
 * That callback posts Success to the handler, which builds the row list and marks the device's
 * current language unless "follow system" is stored. Picks are sent to the device and saved as
 * "language_type"/"language_system", and the callback is unregistered in onDestroy.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.DeviceLanguageAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.DeviceLanguageBean;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.LanguageUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.utils.open.DeviceLanguageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceLanguageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private RelativeLayout rl_follow_system;
    private RelativeLayout rl_simplified_chinese;
    private RelativeLayout rl_english;
    private ImageView iv_one;
    private ImageView iv_two;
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
    private int screentime;
    private boolean isSupportAssist = true;
    /**
     * 99 is the value the row click treats as "follow system": it shows the iv_one tick. Any other
     * value hides it.
     */
    private int languageType = 99;
    private List<DeviceLanguageBean> myList = new ArrayList<>();
    private RecyclerView device_language_recyclerview;
    private DeviceLanguageAdapter deviceLanguageAdapter;
    /**
     * Index of the last tapped row; only the item click handler writes it.
     */
    private int listPosition = 0;
    private ImageView iv_three;
    private boolean isLanguageSystem;
    /**
     * Language the device reported in onQueryCurrentLanguage. It stays 99 if the device says
     * unsupported, and 99 matches none of the list's language values, so no row is checked.
     */
    private int languageSysType = 99;
    private SharedPreferences sp1;
    /**
     * Kept so onDestroy can unregister the callback from the same service instance it was set on.
     */
    private BluetoothLeService listenerService;

    @Override
    public void init() {
        findView();
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        device_language_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        deviceLanguageAdapter = new DeviceLanguageAdapter(this, myList);
        device_language_recyclerview.setAdapter(deviceLanguageAdapter);
        tv_title.setText(R.string.languange);
        // Everything read from the "user" prefs falls back to the given default when no value has
        // been stored yet.
        SharedPreferences sp0 = getSharedPreferences("user", MODE_PRIVATE);
        isman = sp0.getBoolean("isman", true);
        height = sp0.getInt("personal_height", 150);
        weight = sp0.getInt("personal_weight", 50);
        age = sp0.getInt("personal_age", 18);
        targetStep = sp0.getInt("stepsPlan", 1000);
        isOpenScreen = sp0.getBoolean("isOpenScreen", true);
        isLoss = sp0.getBoolean("isLoss", true);
        isChinese = sp0.getBoolean("isChinese", true);
        isCelsius = sp0.getBoolean("isCelsius", true);
        max = sp0.getInt("max", 100);
        min = sp0.getInt("min", 50);
        screentime = sp0.getInt("screentime", 5);
        // Defaults of 99 and true mean a first run shows the "follow system" tick.
        languageType = PrefUtils.getInt(this, "language_type", 99);
        isLanguageSystem = PrefUtils.getBoolean(this, "language_system", true);
        if (isLanguageSystem) {
            iv_one.setVisibility(View.VISIBLE);
        } else {
            iv_one.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The query and callback are only set up when the device reports this function; otherwise
        // nothing in this class posts Success, so the list stays empty.
        if (DeviceMode.isHasFunction_5(256)) {
            // The reply does not return here; it arrives through onQueryCurrentLanguage on the
            // listener registered below.
            MyApplication.getBleClient().getUteBleConnection().queryDeviceCurrentLanguage();
            BluetoothLeService bluetoothLeService = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
            // With no running service no listener is registered, so the list is never filled.
            if (null != bluetoothLeService) {
                listenerService = bluetoothLeService;
                bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                    @Override
                    public void onDeviceLanguageStatus(boolean isSupport, int languageType) {
                        MyApplication.LogE("设备语言--- " + isSupport + "---- Language = " + languageType);
                    }

                    @Override
                    public void onQueryCurrentLanguage(boolean isSupport, int languageType) {
                        //  查询设备语言
                        MyApplication.LogE("设备语言--- " + isSupport + "---- Language = " + languageType);
                        // An unsupported reply leaves languageSysType at 99, but Success is still
                        // sent so the list is built with nothing checked.
                        if (isSupport) {
                            languageSysType = languageType;
                        }
                        // The handler was created with the activity on the main thread, so
                        // languageSetData runs there whatever thread delivers this callback.
                        handler.sendEmptyMessage(Success);
                    }

                });
            }
        }

    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        rl_follow_system.setOnClickListener(this);
        rl_simplified_chinese.setOnClickListener(this);
        rl_english.setOnClickListener(this);
        deviceLanguageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the flag is off, taps only show a toast; nothing is checked, sent or
                // saved.
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    listPosition = position;
                    // Both branches do the same thing: afterwards only the tapped row is checked
                    // and every other row is unchecked.
                    if (myList.get(position).isIscheckd()) {
                        for (int i = 0; i < myList.size(); i++) {
                            if (i == position) {
                                myList.get(position).setIscheckd(true);
                            } else {
                                myList.get(i).setIscheckd(false);
                            }
                        }

                    } else {
                        for (int i = 0; i < myList.size(); i++) {
                            if (i == position) {
                                myList.get(position).setIscheckd(true);
                            } else {
                                myList.get(i).setIscheckd(false);
                            }
                        }
                    }
                    deviceLanguageAdapter.notifyDataSetChanged();
                    // For example, a Korean row yields type 4; that is not 99, so the "follow
                    // system" tick is hidden.
                    languageType = myList.get(position).getLanguageType();
                    if (languageType == 99) {
                        iv_one.setVisibility(View.VISIBLE);
                    } else {
                        iv_one.setVisibility(View.GONE);
                    }
                    MyApplication.LogE("语言--- " + languageType);

                    // The device is told first, then the pick is saved. Storing
                    // language_system=false lets a later languageSetData mark this row as checked.
                    MyApplication.getBleClient().getUteBleConnection().setDeviceLanguage(languageType);
                    PrefUtils.putInt(DeviceLanguageActivity.this, "language_type", languageType);
                    PrefUtils.putBoolean(DeviceLanguageActivity.this, "language_system", false);
                } else {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                }
            }
        });
    }

    private void findView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_follow_system = (RelativeLayout) findViewById(R.id.rl_follow_system);
        rl_simplified_chinese = (RelativeLayout) findViewById(R.id.rl_Simplified_Chinese);
        rl_english = (RelativeLayout) findViewById(R.id.rl_english);
        iv_one = (ImageView) findViewById(R.id.iv_one);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_three = (ImageView) findViewById(R.id.iv_three);
        device_language_recyclerview = (RecyclerView) findViewById(R.id.device_language_recyclerview);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The Simplified Chinese and English rows only update the "user" prefs ("isChinese",
            // "language" 2 or 3) and the ticks; they send nothing to the device.
            case R.id.rl_Simplified_Chinese:
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
                iv_three.setVisibility(View.GONE);
                SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("isChinese", true);
                edit.putInt("language", 2);
                edit.commit();
                break;
            case R.id.rl_english:
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.VISIBLE);
                SharedPreferences sp1 = getSharedPreferences("user", MODE_PRIVATE);
                SharedPreferences.Editor edit1 = sp1.edit();
                edit1.putBoolean("isChinese", false);
                edit1.putInt("language", 3);
                edit1.commit();
                break;

            case R.id.rl_follow_system:
                // Maps the phone's system language code to the device's language type through
                // LanguageUtil.
                Integer languageType = LanguageUtil.getLanguageType(LanguageUtils.getSystemLanguage().getLanguage());
                // Only when languagequalData accepts the mapped type is it sent. Otherwise the
                // code falls back to type 1.
                if (LanguageUtil.languagequalData(languageType)) {
                    // The send runs 2000 ms later on the Timer's own thread. Cancelling the timer
                    // inside run lets that thread finish. language_type is not written on this
                    // path, only language_system=true.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            MyApplication.getBleConnection().setDeviceLanguage(languageType);
                            timer.cancel();
                        }
                    }, 2000);
                    MyApplication.LogE("同步设备系统语言   --- " + languageType);
                    PrefUtils.putBoolean(this, "language_system", true);
                    // Clearing every row check leaves the "follow system" tick as the only mark.
                    for (int i = 0; i < myList.size(); i++) {
                        myList.get(i).setIscheckd(false);
                    }
                } else {
                    // Fallback: type 1 is sent and stored, and following the system is switched
                    // off so the screen does not show it as active.
                    MyApplication.getBleConnection().setDeviceLanguage(1);
                    PrefUtils.putInt(MyApplication.getcontext(), "language_type", 1);
                    PrefUtils.putBoolean(this, "language_system", false);
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sys_language_string));
                }
                // Re-reads the flag just written. For example, the fallback path stored false, so
                // iv_one is hidden.
                if (PrefUtils.getBoolean(this, "language_system", true)) {
                    iv_one.setVisibility(View.VISIBLE);
                } else {
                    iv_one.setVisibility(View.GONE);
                }
                // Redraws the rows whose checks were cleared above.
                deviceLanguageAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Only Success is ever posted in this class; the fail case does nothing.
     */
    private final int Success = 0;
    private final int fail = 1;
    /**
     * A Handler built without a Looper binds to the creating thread's looper, which for an
     * activity field is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    languageSetData();
                    break;
                case fail:
                    break;
            }
        }
    };

    /**
     * Adds one row for each language value the device reports it can display, in a fixed order. A
     * row is checked only when it equals the device's reported language and "follow system" is
     * off. For example, with a reported language of 2 and language_system false the English row is
     * checked. With language_system true no row is checked.
     */
    private void languageSetData() {
        isLanguageSystem = PrefUtils.getBoolean(this, "language_system", true);
        if (DeviceLanguageType.isBandLanguageDisplay1(1)) {
            myList.add(new DeviceLanguageBean(1, (languageSysType == 1 && isLanguageSystem == false), getString(R.string.Simplified_Chinese)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(2)) {
            myList.add(new DeviceLanguageBean(2, languageSysType == 2 && isLanguageSystem == false, getString(R.string.english)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(4)) {
            myList.add(new DeviceLanguageBean(4, languageSysType == 4 && isLanguageSystem == false, getString(R.string.korean_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(8)) {
            myList.add(new DeviceLanguageBean(8, languageSysType == 8 && isLanguageSystem == false, getString(R.string.ja_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(16)) {
            myList.add(new DeviceLanguageBean(16, languageSysType == 16 && isLanguageSystem == false, getString(R.string.de_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(32)) {
            myList.add(new DeviceLanguageBean(32, languageSysType == 32 && isLanguageSystem == false, getString(R.string.es_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(64)) {
            myList.add(new DeviceLanguageBean(64, languageSysType == 64 && isLanguageSystem == false, getString(R.string.fr_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(128)) {
            myList.add(new DeviceLanguageBean(128, languageSysType == 128 && isLanguageSystem == false, getString(R.string.it_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(256)) {
            myList.add(new DeviceLanguageBean(256, languageSysType == 256 && isLanguageSystem == false, getString(R.string.pt_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(512)) {
            myList.add(new DeviceLanguageBean(512, languageSysType == 512 && isLanguageSystem == false, getString(R.string.ar_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(2048)) {
            myList.add(new DeviceLanguageBean(2048, languageSysType == 2048 && isLanguageSystem == false, getString(R.string.hi_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(4096)) {
            myList.add(new DeviceLanguageBean(4096, languageSysType == 4096 && isLanguageSystem == false, getString(R.string.pl_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(8192)) {
            myList.add(new DeviceLanguageBean(8192, languageSysType == 8192 && isLanguageSystem == false, getString(R.string.ru_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(16384)) {
            myList.add(new DeviceLanguageBean(16384, languageSysType == 16384 && isLanguageSystem == false, getString(R.string.nl_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(32768)) {
            myList.add(new DeviceLanguageBean(32768, languageSysType == 32768 && isLanguageSystem == false, getString(R.string.tr_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(65536)) {
            myList.add(new DeviceLanguageBean(65536, languageSysType == 65536 && isLanguageSystem == false, getString(R.string.bn_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(131072)) {
            myList.add(new DeviceLanguageBean(131072, languageSysType == 131072 && isLanguageSystem == false, getString(R.string.ur_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(262144)) {
            myList.add(new DeviceLanguageBean(262144, languageSysType == 262144 && isLanguageSystem == false, getString(R.string.in_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(524288)) {
            myList.add(new DeviceLanguageBean(524288, languageSysType == 524288 && isLanguageSystem == false, getString(R.string.pa_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(1048576)) {
            myList.add(new DeviceLanguageBean(1048576, languageSysType == 1048576 && isLanguageSystem == false, getString(R.string.th_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(2097152)) {
            myList.add(new DeviceLanguageBean(2097152, languageSysType == 2097152 && isLanguageSystem == false, getString(R.string.cs_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(4194304)) {
            myList.add(new DeviceLanguageBean(4194304, languageSysType == 4194304 && isLanguageSystem == false, getString(R.string.hk_string)));
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(8388608)) {
            myList.add(new DeviceLanguageBean(8388608, languageSysType == 8388608 && isLanguageSystem == false, getString(R.string.iw_string)));
        }
        // The adapter already holds myList from initView; the notify redraws it with the new rows.
        deviceLanguageAdapter.setNewData(myList);
        deviceLanguageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback so the service no longer calls into this finished screen.
        if (listenerService != null) {
            listenerService.setMySimpleCallbackListener(null);
            listenerService = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_language;
    }
}
