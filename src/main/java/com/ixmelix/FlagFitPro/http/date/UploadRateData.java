/*
 * Uploads heart-rate data as the stage started by UploadSleepData, and starts
 * UploadBloodPressureData as the next stage. The payload comes from the RateUploadData singleton
 * and is skipped when it is empty or equal to the last uploaded string in MySPUtil; a skip still
 * hands over to blood pressure. Unlike the other stages, it posts the RSA-encrypted payload with
 * its own Apache HttpClient and reads the body only for status 200. A positive reply flag starts
 * the next stage, flag 1 also records lastdate and the payload, and a flag of zero or less
 * broadcasts the upload-failed action and ends the chain.
 */
package com.ixmelix.FlagFitPro.http.date;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.http.RSAUtils;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.yc.utesdk.ble.open.DeviceMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadRateData extends Thread{

    /**
     * Passed to the data collector and to the next stage, and used for the failure broadcast.
     */
    private Context mContext ;

    public UploadRateData(Context context){
        this.mContext = context ;
    }



    //心率上传
    private void UploadRateDatas() {
        MySPUtil.getInstance().getSupportRate();
        boolean isSupportRate = DeviceMode.isHasFunction_1(0x80000) ;
        // Without this device function the heart-rate upload is skipped, but the chain still moves
        // on to blood pressure.
        if(!isSupportRate){

            MyApplication.LogE("接口--心率--不支持心率，下一个接口");
            new UploadBloodPressureData(mContext).start();
            return;
        }


        String lastTimeString = MySPUtil.getInstance().getUploadRateData() ;

        RateUploadData rateUploadData = RateUploadData.getInstance(mContext) ;

        boolean isSuppot24HourRate = GetFunctionList.isSupportFunction_Second(16384) ;

        // With the second-list function present, the work is handed to get24HourRateInfo and this
        // method returns at once. It neither compares with the saved string nor starts the
        // blood-pressure stage itself.
        if(isSuppot24HourRate){
            rateUploadData.get24HourRateInfo();
            return;
        }
        String Ratering = rateUploadData.getRateInfo() ;
        MyApplication.LogE("接口--心率="+Ratering);
        MyApplication.LogE("接口--心率--上次保存的数据="+lastTimeString);

        // Empty and unchanged payloads both skip the request but still start the next stage, so a
        // run with no new readings does not break the chain.
        if(TextUtils.isEmpty(Ratering)){

            new UploadBloodPressureData(mContext).start();
            return;
        }

        if(!TextUtils.isEmpty(lastTimeString)){
            if(Ratering.equals(lastTimeString)){
                MyApplication.LogE("接口--心率--数据一样，不上传");

                new UploadBloodPressureData(mContext).start();
                return;
            }
        }

        MyApplication.LogE("接口--心率--不一样，继续上传");



        HttpPost request = new HttpPost("https://www.fitdata.example/ci3/index.php/api/user/upload_bpm_data");
        // A new client is created for every run, and the finally block shuts down its connection
        // manager on success and on every caught error.
        HttpClient httpClient = new DefaultHttpClient();

        List<NameValuePair> nameValuePair = new ArrayList<>();
        nameValuePair.add(new BasicNameValuePair("content", RSAUtils.encryptByPublicKeyForSplit(Ratering)));


        try {
            request.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));
            HttpResponse httpResponse = httpClient.execute(request);

            int responseCode = httpResponse.getStatusLine().getStatusCode();

            MyApplication.LogE("UploadRateDatas--code="+responseCode);
            // Any status other than 200 falls through with no broadcast, no stored state and no
            // next stage. For example, a 500 reply ends the chain here without any sign to the
            // listener.
            if (responseCode == 200) {

                InputStream inputStream = httpResponse.getEntity().getContent();
                // Lines are joined without separators, which is enough to parse a JSON reply. The
                // inner finally closes the reader even if reading throws.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder builder = new StringBuilder();
                String line = null;
                try {
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                } finally {
                    reader.close();
                }

                MyApplication.LogE("UploadRateData--return=" + builder.toString());

                JSONObject allData = new JSONObject(builder.toString());

                int flag = allData.getInt("flag") ;

                if (flag > 0) {

                    // The next stage is started before the preferences below are written, so it
                    // runs in parallel with the save.
                    new UploadBloodPressureData(mContext).start();

                   // Only flag 1 records the upload. With flag 2 the next stage still starts, but
                   // the same payload will be posted again next time.
                   if(flag == 1){
                       String ret = allData.getString("ret") ;
                       JSONObject retJson = new JSONObject(ret) ;
                       String lastdate = retJson.getString("lastdate") ;
                       MySPUtil.getInstance().setUploadRateDate(CalendarUtil.conversionDateFormat(lastdate));
                       MySPUtil.getInstance().setUploadRateData(Ratering);
                   }



                } else {
                    MyApplication.LogE("上传心率数据失败");

                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));


                }


            }
        } catch (UnsupportedEncodingException e) {
            // Encoding, protocol and I/O errors are only printed; a malformed reply also sends the
            // failure broadcast. Nothing is stored and the chain stops.
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }


    @Override
    public void run() {
        UploadRateDatas() ;
    }
}
