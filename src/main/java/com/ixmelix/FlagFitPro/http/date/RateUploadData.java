package com.ixmelix.FlagFitPro.http.date;

import android.content.Context;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.http.LoginUtil;
import com.ixmelix.FlagFitPro.http.MD5Sig;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the heart-rate upload body (upload_bpm_data) from the stored readings, in the same signed
 * form as the step, sleep and blood-pressure uploads:
 * {appid, openid, access_token, os, ble_product_name, mac, sig, datas:[{dataofday:[["minute","bpm"],...],
 * datetime:"yyyy-MM-dd"},...]}.
 */
public class RateUploadData {

    private static final String TAG = "RateUploadData";
    private static RateUploadData instance;
    private final Context mContext;

    private RateUploadData(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RateUploadData getInstance(Context context) {
        if (instance == null) {
            instance = new RateUploadData(context);
        }
        return instance;
    }

    /**
     * Readings of the last year. Returns null when there is nothing to send or the watch's
     * name/address is missing.
     */
    public String getRateInfo() {
        List<RateDataInfo> list = DBManager.getInstance(mContext).queryAllRateList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        // No "last uploaded heart-rate day" is read back anywhere, so the window is the last year;
        // UploadRateData skips a body identical to the last accepted one.
        String lastDate = CalendarUtil.getCalendar(-365);
        JSONArray datas = new JSONArray();
        try {
            // Readings are grouped by day in the order the table returns them; a day is closed
            // when the next reading belongs to another day.
            JSONArray dayArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                RateDataInfo info = list.get(i);
                String date = info.getCalendar();
                if (TextUtils.isEmpty(date) || date.length() < 8 || !CalendarUtil.filterDate(date, lastDate)) {
                    continue;
                }
                JSONArray item = new JSONArray();
                item.put(String.valueOf(info.getTime()));
                item.put(String.valueOf(info.getRate()));
                dayArray.put(item);
                String next = i < list.size() - 1 ? list.get(i + 1).getCalendar() : "";
                if (!date.equals(next)) {
                    JSONObject day = new JSONObject();
                    day.put("dataofday", dayArray);
                    day.put("datetime", processDate(date));
                    datas.put(day);
                    dayArray = new JSONArray();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return readyUploadDataJson(datas);
    }

    /**
     * Watches with 24-hour heart-rate monitoring store their readings in the same table, so the
     * body is the same as {@link #getRateInfo()}.
     */
    public String get24HourRateInfo() {
        return getRateInfo();
    }

    private String readyUploadDataJson(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }
        String bandAddr = "";
        String bandName = "";
        if (MySPUtil.getInstance().getBleConnectStatus()) {
            bandAddr = MySPUtil.getInstance().getLastConnectDeviceAddress();
            bandName = PrefUtils.getString(mContext, "device_name", "").split("\\(")[0];
            if (TextUtils.isEmpty(bandAddr) || TextUtils.isEmpty(bandName)) {
                MyApplication.LogE(TAG + ": bandAddr or bandName empty");
                return null;
            }
            bandAddr = bandAddr.replaceAll(":", "");
        }
        String openID = MySPUtil.getInstance().getOpenID();
        String token = MySPUtil.getInstance().getToken();
        String appID = LoginUtil.getAppID();
        String sig = MD5Sig.md5("access_token=" + token + "&appid=" + appID + "&ble_product_name=" + bandName
                + "&datas=Array&mac=" + bandAddr + "&openid=" + openID + "&os=Android");
        JSONObject content = new JSONObject();
        try {
            content.put("appid", appID);
            content.put("openid", openID);
            content.put("access_token", token);
            content.put("os", "Android");
            content.put("ble_product_name", bandName);
            content.put("mac", bandAddr);
            content.put("sig", sig);
            content.put("datas", array);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return content.toString().replace("\\", "");
    }

    /** yyyyMMdd to yyyy-MM-dd. */
    private String processDate(String date) {
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }
}
