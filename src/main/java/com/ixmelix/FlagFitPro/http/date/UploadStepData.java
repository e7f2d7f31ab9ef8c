/*
 * Starts the upload chain: step data first, then UploadSleepData, which hands over to heart rate
 * and then blood pressure. Nothing is sent unless the login_status preference holds a value other
 * than its default of 9. The day's step payload from StepUploadData is compared with the last
 * uploaded string in MySPUtil; an empty or unchanged payload skips the request but still starts
 * the sleep stage. A changed payload is RSA-encrypted and posted with HttpUtil. A positive flag
 * starts sleep and flag 1 also saves lastdate and the payload, while an empty reply, a
 * non-positive flag or bad JSON broadcasts the upload-failed action and ends the chain.
 */
package com.ixmelix.FlagFitPro.http.date;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.http.HttpUtil;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.RSAUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadStepData extends Thread{

    /**
     * Passed to the collector and the next stage, and used for preferences and broadcasts.
     */
    private Context mContext ;

    public UploadStepData(Context context){
        this.mContext = context ;
    }



    //上传步行数据
    private void UploadStepDatas(){

        // A missing login_status reads as 9, so with no stored status nothing is uploaded and no
        // later stage starts.
        int login_status = PrefUtils.getInt(mContext, "login_status", 9);
        if(login_status == 9){
            MyApplication.LogE("未登录 不上传数据");
            return;
        }

        String lastTimeString = MySPUtil.getInstance().getUploadStepData() ;
        String Steering = new StepUploadData(mContext).getStepOneDayInfo() ;
        MyApplication.LogE("接口--计步="+Steering);
        MyApplication.LogE("接口--计步--上次保存的数据="+lastTimeString);

        // Empty step data is not uploaded, and sleep still runs.
        if(TextUtils.isEmpty(Steering)){
            new UploadSleepData(mContext).start();
            return;
        }

        // The stored string is written only after a flag-1 reply, so a payload accepted with
        // another positive flag is sent again on the next run.
        if(!TextUtils.isEmpty(lastTimeString)){
            if(Steering.equals(lastTimeString)){
                MyApplication.LogE("接口--计步--数据一样，不上传");
                new UploadSleepData(mContext).start();
                return;
            }
        }

        MyApplication.LogE("接口--计步--不一样，继续上传");

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(Steering));
        String url = "https://www.fitdata.example/ci3/index.php/api/user/upload_steps_data";
        String returnData = HttpUtil.doPost(url, params);
        MyApplication.LogE("接口--计步--returnData ="+returnData);


        if(!TextUtils.isEmpty(returnData)){
            try {
                JSONObject allData = new JSONObject(returnData);
                int flag = allData.getInt("flag") ;
                if (flag > 0) {

                    // The sleep stage is started before this stage saves its own state, so the two
                    // run in parallel.
                    new UploadSleepData(mContext).start();


                   if(flag == 1){
                       String ret = allData.getString("ret") ;
                       JSONObject retJson = new JSONObject(ret) ;
                       String lastdate = retJson.getString("lastdate") ;
                       MySPUtil.getInstance().setUploadStepDate(CalendarUtil.conversionDateFormat(lastdate));
                       MySPUtil.getInstance().setUploadStepData(Steering);
                   }

                } else {
                    MyApplication.LogE("上传步行数据失败");


                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
            }
        } else {
            MyApplication.LogE("上传步行数据失败");
            mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
        }
    }



    @Override
    public void run() {
        UploadStepDatas() ;
    }
}
