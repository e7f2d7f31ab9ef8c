/*
 * Lets the user pick a daily step target from a wheel running from 1,000 to 101,000 in steps of
 * 1,000. The wheel starts at the stored target, and selecting an item replaces target. When a band
 * is connected, saving stores the target in preferences, then builds device parameters from stored
 * body data and sends them over the UTE BLE connection. savePersonInfo then either runs
 * SettingInfo.setInfo on a background task or posts a "Step" event and closes, depending on the
 * stored login status.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.WaitUserInfoBean;
import com.ixmelix.FlagFitPro.http.SettingInfo;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.bean.DeviceParametersInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 步数目标
 */
public class StepTargetActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_right;
    /**
     * email and mac are read from the "user" and "facility" preference files in init.
     */
    private String email;
    private String mac;
    private String stepsPlan;
    /**
     * The chosen goal starts as the stored value, is replaced on each wheel selection, and is what
     * gets saved and sent.
     */
    private int target;
    private WheelView wheel_view;
    private int steps_one;
    /**
     * steps is updated while the wheel scrolls but is not read when saving.
     */
    private int steps;

    /**
     * 初始化布局
     *
     * @return
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_the_target_number;
    }


    @Override
    public void init() {
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        email = user.getString("email", "");
        SharedPreferences facility = getSharedPreferences("facility", MODE_PRIVATE);
        mac = facility.getString("mac", "");
        // findView must run before initEvent, because it fills the wheel data that
        // setDefaultPosition indexes into.
        findView();
        initView();
        initEvent();
    }

    private void initView() {
        tv_title.setText(R.string.The_target_number);
        tv_right.setText(R.string.storage);
        tv_right.setVisibility(View.VISIBLE);
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        // "1000" is used when no target has been stored, which maps to wheel position 0.
        String stepsTarget = PrefUtils.getString(StepTargetActivity.this, "user_TodayStepsTarget", "1000");
        int parseInt = Integer.valueOf(stepsTarget);
        target = parseInt;
        // Position p shows (p + 1) * 1000, so 5000 maps to 4. A stored 5500 would also map to 4,
        // while target keeps 5500 until the user selects an item.
        int i = (parseInt / 1000) - 1;
        wheel_view.setDefaultPosition(i);
        wheel_view.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int position) {
                // Scrolling updates only steps; target changes only in onWheelSelected.
                steps = (position + 1) * 1000;
            }

            @Override
            public void onWheelSelected(WheelView wheelView, int position) {
                // This local hides the field, e.g. position 9 gives 10000, which goes into target
                // only.
                int steps = (position + 1) * 1000;
                target = steps;
                Log.d("TAG", "onWheelSelected: " + steps_one);
            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int state) {
                Log.d("TAG", "state: " + state);
            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {
                Log.d("TAG", "onWheelLoopFinished: " + wheelView);
            }
        });
    }

    private void findView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        wheel_view = (WheelView) findViewById(R.id.wheel_view);
        List<Object> data = new ArrayList<>();
        // Builds 101 entries, "1000" to "101000", so item index i holds (i + 1) * 1000 and matches
        // the listener arithmetic.
        for (int i = 1; i <= 101; i++) {
            data.add(String.valueOf(i * 1000));
        }
        wheel_view.setData(data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Nothing is stored or sent unless the band is connected; otherwise only a toast
                // is shown.
                if (MyApplication.getBleClient().isConnected()) {
                    // The target is stored first so savePersonInfo reads the new value back from
                    // preferences.
                    PrefUtils.putString(StepTargetActivity.this,
                            "user_TodayStepsTarget", target + "");
                    DeviceParametersInfo parametersInfo = new DeviceParametersInfo();
                    // Height falls back to 160, age to 18 and gender to true (sent as 1) when they
                    // are missing from preferences.
                    int height = PrefUtils.getInt(StepTargetActivity.this, "user_height", 160);
                    parametersInfo.setBodyHeight(height);
                    float weight = PrefUtils.getFloat(this, "user_Weight");
                    parametersInfo.setBodyWeight(weight);
                    parametersInfo.setStepTask(target);
                    boolean openLiftLight = PrefUtils.getBoolean(StepTargetActivity.this, "openLiftLight", false);
                    if (openLiftLight) {
                        parametersInfo.setRaiseHandBrightScreenSwitch(1);
                    } else {
                        parametersInfo.setRaiseHandBrightScreenSwitch(0);
                    }
                    boolean booleanGender = PrefUtils.getBoolean(this, "user_gender", true);
                    if (booleanGender) {
                        parametersInfo.setBodyGender(1);
                    } else {
                        parametersInfo.setBodyGender(0);
                    }
                    int user_ageage = PrefUtils.getInt(StepTargetActivity.this, "user_age", 18);
                    parametersInfo.setBodyAge(user_ageage);
                    // One call sends the step task together with the body data and the
                    // raise-to-wake flag.
                    MyApplication.getBleClient().getUteBleConnection().syncDeviceParameters(parametersInfo);
                    savePersonInfo();
                } else {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
                }
                break;
        }
    }

    /**
     * Fills a WaitUserInfoBean from stored profile values, with age, height and weight converted
     * to strings, and then branches on login status.
     */
    private void savePersonInfo() {
        WaitUserInfoBean waitUserInfoBean = new WaitUserInfoBean();
        String device_name = PrefUtils.getString(StepTargetActivity.this, "device_name", "");
        waitUserInfoBean.setBle_product_name(device_name);
        String devcice_Mac = PrefUtils.getString(StepTargetActivity.this, "devcice_Mac", "00:00:00:00:00:00");
        waitUserInfoBean.setMac(devcice_Mac);
        String user_nickname = PrefUtils.getString(StepTargetActivity.this, "user_nickname", "");
        waitUserInfoBean.setNick(user_nickname);
        String user_headurl = PrefUtils.getString(StepTargetActivity.this, "user_headurl", "");
        waitUserInfoBean.setHeadurl(user_headurl);
        boolean booleanGender = PrefUtils.getBoolean(this, "user_gender", true);
        if (booleanGender) {
            waitUserInfoBean.setSex(1);
        } else {
            waitUserInfoBean.setSex(0);
        }
        Integer user_age = PrefUtils.getInt(StepTargetActivity.this, "user_age", 18);
        Integer user_height = PrefUtils.getInt(StepTargetActivity.this, "user_height", 160);
        Float user_weight = PrefUtils.getFloat(this,"user_Weight");
        waitUserInfoBean.setAge(user_age + "");
        waitUserInfoBean.setStature(user_height + "");
        waitUserInfoBean.setWeight(user_weight + "");
        String user_TodayStepsTarget = PrefUtils.getString(StepTargetActivity.this, "user_TodayStepsTarget", "2000");
        waitUserInfoBean.setTarget_steps(user_TodayStepsTarget);
        int login_status = PrefUtils.getInt(StepTargetActivity.this, "login_status", 9);
        // Login status 9, which is also the fallback when none is stored, skips the background
        // task and closes at once after posting the event.
        if (login_status != 9) {
            new asyncTaskini().execute();
        } else {
            EventBus.getDefault().post(new MessageEvent("Step"));
            finish();
        }
    }



    /**
     * setInfo runs in doInBackground, off the main thread. The result is handled in onPostExecute
     * on the main thread. Success posts the "Step" event, shows a toast and closes. Failure only
     * shows a toast, leaving the screen open so the user can save again.
     */
    private class asyncTaskini extends AsyncTask<Integer, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            SettingInfo settingInfo = SettingInfo.getInstance(StepTargetActivity.this);
            return settingInfo.setInfo();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                EventBus.getDefault().post(new MessageEvent("Step"));
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.save_successfully));
                finish();
            } else {
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.information_changes_lose));
            }
        }
    }


    @Override
    public void getBleState(int state) {

    }

}
