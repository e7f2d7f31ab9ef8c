/*
 * Uploads one day of sleep data as the stage after steps and starts UploadRateData as the next
 * stage. The payload from SleepUpdateData is skipped when it is empty or identical to the last
 * uploaded string kept in MySPUtil, and a skip still hands over to the heart-rate stage. Otherwise
 * the RSA-encrypted payload is posted with HttpUtil. A positive reply flag starts the next stage,
 * and flag 1 also saves the server's lastdate and the payload. A non-positive flag or an empty
 * reply broadcasts the upload-failed action and stops the chain.
 */
package com.ixmelix.FlagFitPro.http.date;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.http.HttpUtil;
import com.ixmelix.FlagFitPro.http.RSAUtils;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadSleepData extends Thread{

    /**
     * Passed to the collector and the next stage, and used for broadcasts.
     */
    private Context mContext ;

    public UploadSleepData(Context context){
        this.mContext = context ;
    }



    //睡眠数据
    private void UploadSleepDatas(){
        String lastTimeString = MySPUtil.getInstance().getUploadSleepData() ;
        String ering = new SleepUpdateData(mContext).getSleepOneDayInfo() ;
        MyApplication.LogE("接口--睡眠="+ering);
        MyApplication.LogE("接口--睡眠--上次保存的数据="+lastTimeString);

        if(TextUtils.isEmpty(ering)){
            new UploadRateData(mContext).start();
            return;
        }

        // The check needs a saved string; until one has been stored, any non-empty payload is
        // uploaded.
        if(!TextUtils.isEmpty(lastTimeString)){
            if(ering.equals(lastTimeString)){
                MyApplication.LogE("接口--睡眠--数据一样，不上传");
                new UploadRateData(mContext).start();
                return;
            }
        }

        MyApplication.LogE("接口--睡眠--不一样，继续上传");

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(ering));
        String url = "https://www.fitdata.example/ci3/index.php/api/user/upload_sleep_data";
        String returnData = HttpUtil.doPost(url, params);
        MyApplication.LogE("接口--睡眠--returnData="+returnData);


        if(!TextUtils.isEmpty(returnData)){
            try {
                JSONObject allData = new JSONObject(returnData);
                int flag = allData.getInt("flag") ;
                if (flag > 0) {

                    // The rate stage is started before the save below, so it does not wait for the
                    // save.
                    new UploadRateData(mContext).start();
                    if(flag == 1){
                        String ret = allData.getString("ret") ;
                        JSONObject retJson = new JSONObject(ret) ;
                        String lastdate = retJson.getString("lastdate") ;
                        MySPUtil.getInstance().setUploadSleepDate(CalendarUtil.conversionDateFormat(lastdate));
                        MySPUtil.getInstance().setUploadSleepData(ering);
                    }

                } else {
                    MyApplication.LogE("上传睡眠数据失败");

                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
            } catch (JSONException e) {
                // Malformed JSON sends the failure broadcast; the next stage is not started.
                e.printStackTrace();
                mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
            }
        } else {
            MyApplication.LogE("上传睡眠数据失败");
            mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
        }
    }


    @Override
    public void run() {
        UploadSleepDatas() ;
    }
}
