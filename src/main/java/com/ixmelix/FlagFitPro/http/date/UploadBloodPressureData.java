/*
 * Uploads the current blood-pressure payload as the last stage of the upload chain, on its own
 * thread after start(). The payload from BloodPressureUploadData is compared with the last
 * uploaded string kept in MySPUtil, so an unchanged payload is not sent twice. A changed one is
 * encrypted with RSAUtils and posted through HttpUtil. A reply flag of 1 stores the server's
 * lastdate and the payload, a flag of zero or less broadcasts the upload-failed action, and no
 * further stage is started from here.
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
import com.yc.utesdk.ble.open.DeviceMode;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadBloodPressureData extends Thread{

    /**
     * Used to build the payload and to send the failure broadcast.
     */
    private Context mContext ;

    public UploadBloodPressureData(Context context){
        this.mContext = context ;
    }


    //血压上传
    private void UploadBloodPressureDatas(){
        MySPUtil.getInstance().getSupportBp();
        // When the device function bit tested by DeviceMode is absent the stage ends here, and
        // because this is the last stage nothing else runs.
        boolean isSupportBp = DeviceMode.isHasFunction_1(0x100000) ;
        if(!isSupportBp){

            MyApplication.LogE("接口--血压--不支持血压，下一个接口");
            return;
        }
        String lastTimeString = MySPUtil.getInstance().getUploadBpData() ;
        String Bptring = new BloodPressureUploadData(mContext).getBloodPressureOneDayInfo() ;
        MyApplication.LogE("接口--血压="+Bptring);
        MyApplication.LogE("接口--血压--上次保存的数据="+lastTimeString);

        // An empty payload ends the stage quietly, with no request and no broadcast.
        if(TextUtils.isEmpty(Bptring)){
            return;
        }

        // The comparison is against the exact string saved after the last flag-1 reply, so any
        // change in the payload, however small, causes a new upload.
        if(!TextUtils.isEmpty(lastTimeString)){
            if(Bptring.equals(lastTimeString)){
                MyApplication.LogE("接口--血压--数据一样，不上传");
                return;
            }
        }

        MyApplication.LogE("接口--血压--不一样，继续上传");

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(Bptring));
        String url = "https://www.fitdata.example/ci3/index.php/api/user/upload_bp_data";
        String returnData = HttpUtil.doPost(url, params);
        MyApplication.LogE("接口--血压--returnData="+returnData);


        // An empty reply is dropped without a failure broadcast, unlike in the step and sleep
        // stages.
        if(!TextUtils.isEmpty(returnData)){
            try {
                JSONObject allData = new JSONObject(returnData);
                int flag = allData.getInt("flag") ;
                if (flag > 0) {
                   // A positive flag other than 1, such as 2, stores nothing, so the same payload
                   // is posted again on the next run.
                   if(flag == 1){
                        String ret = allData.getString("ret") ;
                        JSONObject retJson = new JSONObject(ret) ;
                        String lastdate = retJson.getString("lastdate") ;
                        MySPUtil.getInstance().setUploadBpDate(CalendarUtil.conversionDateFormat(lastdate));
                        MySPUtil.getInstance().setUploadBpData(Bptring);
                    }

                } else {
                    MyApplication.LogE("上传血压数据失败");

                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
            } catch (JSONException e) {
                // Malformed JSON stores nothing and sends the failure broadcast.
                e.printStackTrace();
                mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
            }
        }
    }



    @Override
    public void run() {
        UploadBloodPressureDatas() ;
    }
}
