/*
 * Records the user's body weight with a horizontal ruler, in kilograms or pounds depending on the
 * weight_Metric_system preference. control_click loads the stored weight, which is kept in
 * kilograms, converts it for display when pounds are chosen, and copies each ruler change into
 * kilogram and the label. Saving converts the value back to kilograms, stores it locally, syncs it
 * to the connected device and then runs setInfo off the main thread, closing the screen only if
 * that returns true. The delete link removes a separate kilogram_kg entry from the "user"
 * preferences.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.http.SettingInfo;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.utils.UnitUtils;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.calderel.scalruerview.HorizontalScaleRulerView;

import java.util.Date;

public class SportWeightActivity extends BaseActivity implements View.OnClickListener {


    private HorizontalScaleRulerView hsr_scaleplate;
    private TextView tv_kilogram_kg,tv_month_day,tv_delete,tv_head,textView10;
    private ImageView iv_back,iv_save;
    private boolean save=false;
    /**
     * Current ruler value in the display unit, so it holds pounds, not kilograms, when the metric
     * preference is off.
     */
    private float kilogram=20;
    private boolean log_out=false;
    @Override
    public int getLayoutID() {
        return R.layout.activity_weight;
    }
    @Override
    public void init() {
        findView();
        control_click();
    }
    private void control_click(){
        tv_head.setText(R.string.Record_weight);
        // The stored weight is in kilograms; any value below 20 is raised to 20 before any
        // conversion, matching the metric ruler's lower bound.
        kilogram= PrefUtils.getFloat(this, "user_Weight");
        if(kilogram<20){
            kilogram=20;
        }
        boolean IsMetric_system=PrefUtils.getBoolean(this, "weight_Metric_system",true);
        if (IsMetric_system){
            //初始化尺子
            tv_kilogram_kg.setText(kilogram+"");
            textView10.setText(StringUtil.getInstance().getStringResources(R.string.kilogram));
            // The ruler spans 20-200 in kilograms; pound mode uses the same upper limit converted
            // to pounds.
            hsr_scaleplate.initViewParam(kilogram,20,200,7);
        }else{
            // Pound mode converts the kilogram value and rounds it to one decimal, so the ruler
            // opens on a pound reading; for example, a stored 20 kg shows as its pound equivalent,
            // not as 20.
            kilogram= TempratureUtils.getInstance().roundingToFloat(1, UnitUtils.kgToPoundFloat(kilogram));
            tv_kilogram_kg.setText(kilogram+"");
            textView10.setText(StringUtil.getInstance().getStringResources(R.string.pound));
            hsr_scaleplate.initViewParam(kilogram,20,UnitUtils.kgToPoundFloat(200),7);
        }
        // The date label shows today's two-digit month and day joined by a dash; it is display
        // only and is not saved with the weight.
        String kilogram_kg=new SimpleDateFormat("MM-dd").format(new Date()).toString();
        tv_month_day.setText(kilogram_kg);

        hsr_scaleplate.setValueChangeListener(new HorizontalScaleRulerView.OnValueChangeListener()
                {
                    @Override
                    public void onValueChange(float value)
                    {
                        save=true;
                        Log.d("TAG", "onValueChange: "+value);
                        // Each ruler move replaces kilogram with the new value in the current unit
                        // and refreshes the text, so saving uses the last position the ruler
                        // reported.
                        kilogram=value;
                        tv_kilogram_kg.setText(value+"");

                    }
                });
    }
    private void findView() {
        iv_back=findViewById(R.id.iv_back);
        tv_kilogram_kg=findViewById(R.id.tv_kilogram_kg);
        hsr_scaleplate=findViewById(R.id.hsr_scaleplate);
        tv_month_day=findViewById(R.id.tv_month_day);
        iv_save=findViewById(R.id.iv_save);
        tv_delete=findViewById(R.id.tv_delete);
        tv_head=findViewById(R.id.tv_head);
        textView10=findViewById(R.id.textView10);
        iv_save.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }
    @Override
    public void getBleState(int bleState) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                // Saving requires a connection because the weight is pushed to the device in the
                // same step; otherwise only a not-connected toast is shown.
                if(MyApplication.getBleClient().isConnected()){
                    float weightKg=kilogram;
                    // Pound readings are converted back with poundToKgFloat, so the preference,
                    // MySPUtil and the device all receive kilograms.
                    if(!PrefUtils.getBoolean(this, "weight_Metric_system",true)){
                        weightKg=UnitUtils.poundToKgFloat(kilogram);
                    }
                    // Only body weight is set on this new DeviceParametersInfo before
                    // syncDeviceParameters sends it.
                    DeviceParametersInfo deviceParametersInfo=new DeviceParametersInfo();
                    deviceParametersInfo.setBodyWeight(weightKg);
                    PrefUtils.putFloat(this, "user_Weight",weightKg);
                    MySPUtil.getInstance().setPersonageWeight(weightKg);
                    MyApplication.getBleClient().getUteBleConnection().syncDeviceParameters(deviceParametersInfo);
                    // setInfo runs on a background thread through AsyncTask after the local stores
                    // are already updated, so a false result leaves the locally stored weight in
                    // place.
                    new asyncTaskini().execute();
                }else{
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
                }
            break;
            case R.id.tv_delete:
                // Removes only the kilogram_kg key from the "user" preferences, and commit()
                // writes it synchronously before the toast appears.
                SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                editor.remove("kilogram_kg");
                editor.commit();
                Toast.makeText(SportWeightActivity.this, R.string.successfully_delete, Toast.LENGTH_SHORT).show();
                break;
        }
    }
    private class asyncTaskini extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Boolean doInBackground(Integer... integers) {
            boolean setCode = SettingInfo.getInstance(SportWeightActivity.this).setInfo();
            return setCode;
        }
        @Override
        protected void onPostExecute(Boolean setCode) {
            super.onPostExecute(setCode);
            // On true the screen closes after the saved message; on false the user sees the
            // change-failed message and stays on the screen to try again.
            if(setCode){
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.save_successfully));
                finish();
            }else{
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.information_changes_lose));
            }
        }
    }

}
