/*
 * Builds the signed JSON body for uploading stored blood pressure readings.
 * getBloodPressureOneDayInfo loads every reading from DBManager and picks a cutoff date: the
 * stored last-upload date, else the server's date from GetLastUploadDate, else
 * CalendarUtil.getCalendar(-365). It keeps the readings that CalendarUtil.filterDate accepts and
 * groups consecutive readings of the same day into one entry. readyUploadDataJson then wraps those
 * entries with account, token and device fields and an MD5 signature. The constructor also
 * installs StrictMode policies, which reach beyond this object.
 */
package com.ixmelix.FlagFitPro.http.date;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.http.LoginUtil;
import com.ixmelix.FlagFitPro.http.MD5Sig;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressureUploadData {

    private Context mContext;
    private String TAG = "BPUploadData";

    /**
     * The thread policy holds for whichever thread runs this constructor, so it affects that
     * thread's other work as well.
     */
    public BloodPressureUploadData(Context context) {
        mContext = context;
        //检测磁盘读写和网络操作，并打印log
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());

        //检测未关闭的数据库对象，打印log并终止进程 (debuggable builds only)
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
        }
    }

    public String getBloodPressureOneDayInfo() {
        String readyUploadJson = null;
        // Readings of one day must sit next to each other in this list, because the grouping below
        // only compares each reading with the one after it.
        List<BPVOneDayInfo> cursor = DBManager.getInstance(mContext).queryAllBloodPressureInfo();
        if (cursor != null && cursor.size() > 0) {
            int cursorCount = cursor.size();
            String bpUploadDate = MySPUtil.getInstance().getUploadBpDate();     //上次成功上传的血压日期
            String calendar_365 = CalendarUtil.getCalendar(-365);
            CalendarUtil.getCalendar(-365);
            // lastUploadDate is called directly, not through start(), so its request runs on the
            // calling thread before the loop begins.
            if (TextUtils.isEmpty(bpUploadDate)) {
                bpUploadDate = new GetLastUploadDate(mContext, "get_bp_lastdate").lastUploadDate();
                if (TextUtils.isEmpty(bpUploadDate)) {
                    bpUploadDate = calendar_365;
                }
            }
            JSONObject unitObject = new JSONObject();
            JSONArray datasJSONArray = new JSONArray();
            JSONArray bpArray = new JSONArray();
            for (int s = 0; s < cursorCount; s++) {
                String date = cursor.get(s).getCalendar();
                if (CalendarUtil.filterDate(date, bpUploadDate)) {
                    int bpv_time = cursor.get(s).getBPV_time();
                    int bpv_h = cursor.get(s).getBPV_H();
                    int bpv_l = cursor.get(s).getBPV_L();
                    String nextCalendar;
                    // nextCalendar is the next reading in the list whether or not that reading
                    // passes the filter. The last reading gets an empty string, so it always
                    // closes its day.
                    if (s < cursorCount - 1) {
                        nextCalendar = cursor.get(s + 1).getCalendar();
                    } else {
                        nextCalendar = "";
                    }

                    JSONObject dataObject = new JSONObject();
                    //血压每条数据--time=57,bpv_h=103,bpv_l=63,date=20200709,nextCalendar=
                    MyApplication.LogE(TAG + "血压每条数据--time=" + bpv_time + ",bpv_h=" + bpv_h + ",bpv_l=" + bpv_l + ",date=" + date + ",nextCalendar=" + nextCalendar);
                    try {
                        dataObject.put("bloodLevel", 0);
                        dataObject.put("bloodH", bpv_h);
                        // Example: time 57 on date 20200709 gives bloodStart "2020-07-09-00-57".
                        dataObject.put("bloodStart", minuteToTime(bpv_time, processDate(date)));
                        dataObject.put("bloodL", bpv_l);
                        //一天的所有血压数据
                        bpArray.put(dataObject);
                        // A day's array is closed when the next reading has another date. Example:
                        // dates 20200709, 20200709, 20200710 give two entries, and the first holds
                        // two readings.
                        if (!TextUtils.isEmpty(date) && !date.equals(nextCalendar)) { //下一条不是同一天
                            //  所有天的血压数据
                            unitObject.put("bpArray", bpArray);
                            unitObject.put("datetime", processDate(date));
                            datasJSONArray.put(unitObject);

                            bpArray = new JSONArray();
                            unitObject = new JSONObject();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON error drops the whole upload and returns null rather than a
                        // partial body.
                        return null;
                    }
                }
            }
            // Gives null when no reading passed the filter, because readyUploadDataJson rejects an
            // empty array.
            readyUploadJson = readyUploadDataJson(datasJSONArray);
        }
        return readyUploadJson;
    }

    /**
     * 生成带签名的上传内容：appid、openid、access_token、os、ble_product_name、mac、sig、datas
     **/
    private String readyUploadDataJson(JSONArray array) {
        // With no watch connected, mac and product name stay empty strings, and they are still
        // sent and signed that way.
        String bandAddr = "";
        String bandName = "";
        //是否连接手表  true  false
        if (MySPUtil.getInstance().getBleConnectStatus()) {
            bandAddr = MySPUtil.getInstance().getLastConnectDeviceAddress();
            // Keeps only the stored device name before the first "(", e.g. "Band(1A2B)" gives
            // "Band".
            bandName = PrefUtils.getString(mContext, "device_name", "").split("\\(")[0];
            if (TextUtils.isEmpty(bandAddr) || TextUtils.isEmpty(bandName)) {
                MyApplication.LogE(TAG + "BloodPressureUploadData,bandAddr or bandName=null，直接返回null");
                return null;
            }
            bandAddr = bandAddr.replaceAll(":", "");
        }

        if (array != null && array.length() > 0) {
            String openID = MySPUtil.getInstance().getOpenID();
            String token = MySPUtil.getInstance().getToken();
            JSONObject contentJson = new JSONObject();
            String appID = LoginUtil.getAppID();
            // The signed string lists the parameters in alphabetical key order. Its datas value is
            // the fixed text "Array", not the JSON content.
            String sig = MD5Sig.md5("access_token=" + token + "&appid=" + appID + "&ble_product_name=" + bandName + "&datas=" + "Array" + "&mac=" + bandAddr + "&openid=" + openID + "&os=" + "Android");
            try {
                contentJson.put("appid", appID);
                contentJson.put("openid", openID);
                contentJson.put("access_token", token);
                contentJson.put("os", "Android");
                contentJson.put("ble_product_name", bandName);
                contentJson.put("mac", bandAddr);
                contentJson.put("sig", sig);
                contentJson.put("datas", array);
            } catch (JSONException e) {
                // If a put fails, the body still comes back with the fields added before the
                // failure.
                e.printStackTrace();
            }
            MyApplication.LogE(TAG + "加密前--血压--datas=" + array.toString());
            // Removes every backslash from the serialized body, including any escape sequence the
            // JSON serializer wrote.
            return (contentJson.toString()).replace("\\", "");
        }
        return null;
    }

    private String processDate(String date) {
        // Turns yyyyMMdd into yyyy-MM-dd, e.g. "20200709" into "2020-07-09". The input needs at
        // least 8 characters.
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /**
     * Returns today's date as a number such as 20200709. Locale.US keeps the formatted digits
     * ASCII, so Integer.valueOf can parse them.
     */
    private int getToday() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 0);
        date = calendar.getTime();
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return Integer.valueOf(formatDate.format(date));
    }

    private String minuteToTime(int minute, String currentDay) {
        // Splits a minute-of-day count into hours and minutes and pads each to two digits.
        // Example: 605 with day "2020-07-09" gives "2020-07-09-10-05".
        int hourNum = minute / 60;
        int minuteNum = minute % 60;
        String hour = String.valueOf(hourNum);
        String minuteStr = String.valueOf(minuteNum);
        if (hourNum < 10) {
            hour = "0" + hour;
        }
        if (minuteNum < 10) {
            minuteStr = "0" + minuteStr;
        }
        return currentDay + "-" + hour + "-" + minuteStr;
    }

}
