/*
 * Asks the server for the last date one kind of data was uploaded and returns it as yyyyMMdd.
 * lastUploadDate builds the account and device parameters, posts them to the endpoint named by the
 * url suffix and parses the reply. run() calls the same method on its own thread but drops the
 * result. BloodPressureUploadData calls lastUploadDate directly with "get_bp_lastdate".
 */
package com.ixmelix.FlagFitPro.http.date;

import android.content.Context;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.http.HttpUtil;
import com.ixmelix.FlagFitPro.http.LoginUtil;
import com.ixmelix.FlagFitPro.http.ParameterProcess;
import com.ixmelix.FlagFitPro.utils.MySPUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLastUploadDate extends Thread {

    private Context mContext;
    private String url;

    public GetLastUploadDate(Context context, String urlStr) {
        super();
        mContext = context;
        url = urlStr;
    }

    /**
     * Returns null when a watch is connected but its mac or name is empty, when the reply is
     * empty, or when the reply holds no usable date.
     */
    public String lastUploadDate() {
        String bandMac = "";
        String bandName = "";
        String date = null;
        String currentDate = null;
        //是否连接手表  true  false
        if (MySPUtil.getInstance().getBleConnectStatus()) {
            bandMac = MySPUtil.getInstance().getLastConnectDeviceAddress();
            // The product name here comes from the stored image version, not from the device-name
            // preference that the blood pressure upload uses.
            bandName = BLEVersionUtils.getInstance().getBleVersionName();
            if (TextUtils.isEmpty(bandMac) || TextUtils.isEmpty(bandName)) {
                MyApplication.LogE("GetLastUploadDate,bandAddr or bandName=null，直接返回null");
                return date;
            }
            bandMac = bandMac.replaceAll(":", "");
        }
        String openId = MySPUtil.getInstance().getOpenID();
        String accessToken = MySPUtil.getInstance().getToken();

        // LinkedHashMap keeps the parameters in insertion order for ParameterProcess.PaseKeyValue,
        // which receives this same map as both of its arguments.
        Map<String, String> urlMap = new LinkedHashMap<>();
        urlMap.put("appid", LoginUtil.getAppID());
        urlMap.put("openid", openId);
        urlMap.put("access_token", accessToken);
        urlMap.put("ble_product_name", bandName);
        urlMap.put("mac", bandMac);
        String urlKeyValue = ParameterProcess.PaseKeyValue(urlMap, urlMap);
        String urlAll = "https://www.vendor.example/ci3/index.php/api/user/" + url;
        HashMap<String, String> urlHeard = new HashMap<>();
        // The encoded parameters go to HttpUtil.doPost under the single key "content".
        urlHeard.put("content", urlKeyValue);
        String backStr = HttpUtil.doPost(urlAll, urlHeard);
        if (!TextUtils.isEmpty(backStr)) {
            currentDate = processDate(parseJson(backStr));
            MyApplication.LogE("获取上次上传日期成功，URL=" + url + ",上次上传的日期=" + currentDate);
        }
        return currentDate;
    }

    private String parseJson(String backStr) {
        String currentDate = "";
        try {
            JSONObject obj = new JSONObject(backStr);
            // A flag of zero or less, or any JSON error, gives null. A positive flag without
            // ret.lastdate gives an empty string, which processDate then turns into null.
            int flag = obj.getInt("flag");
            if (flag > 0) {
                if (obj.has("ret")) {
                    String ret = obj.getString("ret");
                    JSONObject retObj = new JSONObject(ret);
                    if (retObj.has("lastdate")) {
                        String lastdate = retObj.getString("lastdate");
                        currentDate = lastdate;
                    }
                }
                return currentDate;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    private String processDate(String date) {
        String yearString = null;
        if (date != null && date.length() > 0) {
            // Drops the separators from yyyy-MM-dd, e.g. "2020-07-09" becomes "20200709". The
            // input needs at least 10 characters.
            yearString = date.substring(0, 4) + date.substring(5, 7) + date.substring(8, 10);
        }
        return yearString;
    }

    @Override
    public void run() {
        super.run();
        lastUploadDate();
    }
}
