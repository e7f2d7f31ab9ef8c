/*
 * Lets the user choose metric or imperial length and weight units and Celsius or Fahrenheit.
 * initView reads three boolean preferences (true, meaning metric, by default), checks the matching
 * radio buttons and attaches listeners that update in-memory flags. On the back arrow or the
 * system back button, doFinish sends the length and temperature units to the band through the
 * app's Bluetooth client, stores all three flags, posts a "Step" event and closes.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.UnitHourFormatInfo;

import org.greenrobot.eventbus.EventBus;

public class UnitActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.iv_right_refresh)
    public ImageView iv_right_refresh;
    @BindView(R.id.iv_right_more)
    public ImageView iv_right_more;
    @BindView(R.id.length_group)
    public RadioGroup length_group;
    @BindView(R.id.in_radio)
    public RadioButton in_radio;
    @BindView(R.id.cm_radio)
    public RadioButton cm_radio;
    @BindView(R.id.tv_temperature)
    public TextView tv_temperature;
    @BindView(R.id.weight_group)
    public RadioGroup weight_group;
    @BindView(R.id.kg_radio)
    public RadioButton kg_radio;
    @BindView(R.id.pound_radio)
    public RadioButton pound_radio;
    @BindView(R.id.temper_group)
    public RadioGroup temper_group;
    @BindView(R.id.degree_radio)
    public RadioButton degree_radio;
    @BindView(R.id.fahren_radio)
    public RadioButton fahren_radio;
    /**
     * true means metric for all three flags; they reach preferences and the device only in
     * doFinish.
     */
    private boolean isHeights;//是不是公制
    private boolean isWeights;//是不是公制
    private boolean isTemperature;//是不是公制

    @Override
    public void init() {
        initView();
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_feedback;
    }

    private void initView() {
        tv_title.setText(R.string.unit);
        //获取长度的单位
        isHeights = PrefUtils.getBoolean(this, "height_Metric_system", true);
        // Radios are checked before any listener is attached, so restoring the stored state does
        // not fire the group listeners.
        if (isHeights){
            cm_radio.setChecked(true);
        }else {
            in_radio.setChecked(true);
        }
        //体重
        isWeights = PrefUtils.getBoolean(this, "weight_Metric_system", true);
        if (isWeights){
            kg_radio.setChecked(true);
        }else {
            pound_radio.setChecked(true);
        }
        //温度
        isTemperature = PrefUtils.getBoolean(this, "temper_Metric_system", true);
        if (isTemperature){
            degree_radio.setChecked(true);
        }else {
            fahren_radio.setChecked(true);
        }
        //长度
        length_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Reads the group's checked id rather than the id parameter; both give the newly
                // checked button.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.cm_radio:
                        isHeights=true;
                        break;
                    case R.id.in_radio:
                        isHeights=false;
                        break;
                }
            }
        });
        //体重
        weight_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.kg_radio:
                        isWeights=true;
                        break;
                    case R.id.pound_radio:
                        isWeights=false;
                        break;
                }
                PrefUtils.putBoolean(UnitActivity.this, "weight_Metric_system", false);
            }
        });
        //温度 Celsius Fahrenheit
        temper_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.degree_radio:
                        isTemperature=true;
                        break;
                    case R.id.fahren_radio:
                        isTemperature=false;
                        break;
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        doFinish();
    }
    /**
     * Only the length flag sets the device unit (1 metric, 0 imperial); the weight flag is stored
     * only in preferences.
     */
    private void doFinish() {
        UnitHourFormatInfo unitHourFormatInfo = new UnitHourFormatInfo();
        if (isHeights) {//公制
            unitHourFormatInfo.setDeviceUnit(1);
        } else {//英制
            unitHourFormatInfo.setDeviceUnit(0);
        }
        //设置温度单位
        int temperUnit=1;//1 摄氏度 2 华氏度
        if (isTemperature){//摄氏度
            temperUnit=1;
        }else{//华氏度
            temperUnit=2;
        }
        DeviceParametersInfo deviceTemperature = new DeviceParametersInfo();
        deviceTemperature.setCelsiusFahrenheitValue(temperUnit);
        // The temperature unit is sent without a connection check, while the unit format below is
        // sent only when connected.
        MyApplication.getBleClient().getUteBleConnection().syncDeviceParameters(deviceTemperature);
        if (MyApplication.getBleClient().isConnected()) {
            MyApplication.getBleClient().getUteBleConnection().setDeviceUnitHourFormat(unitHourFormatInfo);
        }
        // Preferences are written before the event is posted, so subscribers that reread them see
        // the new units.
        MySPUtil.getInstance().setMetriceUnit(isHeights);
        PrefUtils.putBoolean(this, "height_Metric_system", isHeights);
        PrefUtils.putBoolean(this, "weight_Metric_system", isWeights);
        PrefUtils.putBoolean(this, "temper_Metric_system", isTemperature);
        EventBus.getDefault().post(new MessageEvent("Step"));
        finish();
    }
}
