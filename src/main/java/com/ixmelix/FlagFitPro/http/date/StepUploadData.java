/*
 * Builds the JSON body for uploading daily step totals. getStepOneDayInfo copies every stored step
 * row into StepOneDayAllInfo objects and picks a cutoff date in the same order as the sleep
 * upload. For each accepted day with a non-zero step count it adds an object with hourly detail,
 * steps, calories, distance, step goal and date to a JSONArray. readyUploadDataJson wraps that
 * array with account credentials, device name and address, and an MD5 signature. The class also
 * holds helpers for exercise data: processHearRateData fills the heart-rate fields from a GPS
 * track, minuteToTime formats a minute of the day and type2Type remaps sport type codes.
 */
package com.ixmelix.FlagFitPro.http.date;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.bean.GPSData;
import com.ixmelix.FlagFitPro.bean.StepOneDayAllInfo;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.StepBean;
import com.ixmelix.FlagFitPro.http.LoginUtil;
import com.ixmelix.FlagFitPro.http.MD5Sig;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StepUploadData {

    private String TAG = "StepUploadData";
    private SQLiteDatabase db;
    private Context mContext;
    /**
     * Heart-rate summary filled by processHearRateData. min and max start at the opposite extremes
     * so that the first valid reading replaces them.
     */
    private int sumHeart = 0, minHeart = Integer.MAX_VALUE, maxHeart = Integer.MIN_VALUE, averHeart = 0, interval = 10;
    /**
     * Every positive reading, in track order.
     */
    private ArrayList<Integer> heartRateList = new ArrayList<>();
    private float maxPeisu = 0, minPeisu = 0;
    private JSONArray gpsDataArr = new JSONArray();

    public StepUploadData(Context context) {
        this.mContext = context;
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        // Process-wide effect, installed only in debuggable builds: a detected leaked SQLite object
        // ends the process, not just this upload.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        }
    }


    /**
     * Returns the signed JSON string. It returns null when the table is empty, when no accepted
     * day has steps, or when a band is connected but its stored address or name is empty.
     */
    public String getStepOneDayInfo() {
        ArrayList<StepOneDayAllInfo> stepOneDayInfoList = new ArrayList<>();
        String stepOneDayInfo = null;
        stepOneDayInfoList = getAllDate();
        if (stepOneDayInfoList == null) {
            return null;
        }
        int count = stepOneDayInfoList.size();

        if (count > 0) {
            StringBuilder mBuilder2 = new StringBuilder();
            // jsonarray1 is what gets uploaded; mBuilder2 builds the same entries as text and is
            // only logged.
            JSONArray jsonarray1 = new JSONArray();
            String lastDateSp = MySPUtil.getInstance().getUploadStepDate();//上次上传时存储的日期
            String lastDate = CalendarUtil.getCalendar(-365);//一年前的日期
            // A null or empty server answer keeps the one-year fallback.
            if (TextUtils.isEmpty(lastDateSp)) {
                String serverDate = new GetLastUploadDate(mContext, "get_step_lastdate").lastUploadDate();
                if (!TextUtils.isEmpty(serverDate)) {
                    lastDate = serverDate;
                }
            } else {
                lastDate = lastDateSp;
            }
            MyApplication.LogE("常规步行数据--lastDate=" + lastDate + ",lastDateSp=" + lastDateSp);
            for (int i = 0; i < count; i++) {
                String calendar = stepOneDayInfoList.get(i).getCalendar();
                boolean flag = CalendarUtil.filterDate(calendar, lastDate);
                if (flag) {
                    StepOneDayAllInfo sodi = stepOneDayInfoList.get(i);
                    if (sodi == null) {
                        continue;
                    }

                    int step = sodi.getStep();
                    // The stored distance is multiplied by 1000, e.g. 2.5 becomes 2500.0, and it
                    // stays a float in the upload.
                    float distance = sodi.getDistance() * 1000;
                    float calories = sodi.getCalories();

                    String hourTempDetailInfoStr = sodi.getHourDetails();

                    StringBuilder mBuilder21 = new StringBuilder();
                    mBuilder21.append("[");
                    try {

                        // Each hourly {time, step} object becomes two quoted numbers; e.g. time 8
                        // and step 1200 give ["8","1200"].
                        JSONArray jsonArray = new JSONArray(hourTempDetailInfoStr);
                        // An empty array is closed at once, giving "[]".
                        if (jsonArray.length() == 0) {
                            mBuilder21.append("]");
                        }
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            int time = jsonObject.getInt("time");
                            int steps = jsonObject.getInt("step");

                            if (j == jsonArray.length() - 1) {
                                mBuilder21.append("[\"" + time + "\",\"" + steps + "\"]]");
                            } else {
                                mBuilder21.append("[\"" + time + "\",\"" + steps + "\"],");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MyApplication.LogE(TAG + "某一天的常规计步数据--calendar=" + calendar + ",step=" + step
                            + ",distance=" + distance + ",calories=" + calories + ",hourDetails=" + mBuilder21);


                    if (TextUtils.isEmpty(mBuilder21)) {
                        mBuilder21.append("[]");
                    }
                    String datetime = CalendarUtil.convertDateForm(calendar);
                    int todayStepsTargetInt = MySPUtil.getInstance().getTodayStepsTargetInt();
                    // Days with zero steps are left out of both the logged text and the upload
                    // array.
                    if (step != 0) {//屏蔽掉没计步的数据
                        mBuilder2.append("{" + "\"dataofday" + "\":" + mBuilder21.toString() + "," + "\"stepcount" + "\":\""
                                + step + "\"," + "\"calories" + "\":\"" + calories + "\"," +
                                "\"distances" + "\":\"" + distance + "\"," + "\"stepexpected" + "\":" + todayStepsTargetInt + ","
                                + "\"datetime" + "\":" + "\"" + datetime + "\"" + "},");
                        JSONObject temp_jsonobject1 = new JSONObject();
                        try {
                            // dataofday is parsed back so that it nests as a real array; its
                            // elements remain strings. Here stepcount is a number, while the
                            // logged text quotes it.
                            temp_jsonobject1.put("dataofday", new JSONArray(mBuilder21.toString()));
                            temp_jsonobject1.put("stepcount", step);
                            temp_jsonobject1.put("calories", calories);
                            temp_jsonobject1.put("distances", distance);
                            // The current goal from preferences, so every day carries the same
                            // value.
                            temp_jsonobject1.put("stepexpected", todayStepsTargetInt);
                            temp_jsonobject1.put("datetime", datetime);
                            jsonarray1.put(temp_jsonobject1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            MyApplication.LogE(TAG + "常规步行数据 mBuilder2=" + mBuilder2.toString());
            MyApplication.LogE(TAG + "常规步行数据 jsonarray1=" + jsonarray1.toString());
            stepOneDayInfo = readyUploadDataJson(jsonarray1);

        }

        return stepOneDayInfo;
    }

    /**
     * Copies each step row, including run and walk figures that getStepOneDayInfo does not upload.
     * Rows with the same date stay separate entries.
     */
    private ArrayList<StepOneDayAllInfo> getAllDate() {

        ArrayList<StepOneDayAllInfo> allDate = new ArrayList<>();

        List<StepBean> list = DBManager.getInstance(mContext).queryStepAllList();
        MyApplication.LogE(TAG + "(计步总表里的天数) getAllDate --cnt=" + list.size());
        if (list.size() != 0) {
            for (StepBean sb : list) {
                StepOneDayAllInfo sodi = new StepOneDayAllInfo();
                String calendar = sb.getDate();
                int step = sb.getStep();
                MyApplication.LogE(TAG + "getAllDate--date=" + calendar);
                MyApplication.LogE(TAG + "getAllDate--step=" + step);
                sodi.setCalendar(calendar);
                sodi.setStep(step);
                sodi.setCalories(sb.getCalories());
                sodi.setDistance(sb.getDistance());
                sodi.setHourDetails(sb.getHour_details_array());

                sodi.setRunCalories(sb.getRun_calories());
                sodi.setRunDistance(sb.getRun_distance());
                sodi.setRunSteps(sb.getRun_steps());
                sodi.setRunDurationTime(sb.getRun_duration());
                sodi.setRunHourDetails(sb.getRun_hour_details_array());

                sodi.setWalkCalories(sb.getWalk_calories());
                sodi.setWalkDistance(sb.getWalk_distance());
                sodi.setWalkSteps(sb.getWalk_steps());
                sodi.setWalkDurationTime(sb.getWalk_duration());
                sodi.setWalkHourDetails(sb.getWalk_hour_details_array());

                allDate.add(sodi);
            }
        }
        return allDate;
    }

    /**
     * The device check runs before the empty-array check, so a connected band with an empty
     * address or name returns null even when there is data. The signed text has the same form as
     * the sleep upload's, with datas=Array, so the day entries are not signed.
     */
    private String readyUploadDataJson(JSONArray jsonarray){
        JSONObject jsonobject = new JSONObject();
        String openID, accessToken, appid, bandSign, bandAddr = "", bandName = "";
        if (MySPUtil.getInstance().getBleConnectStatus()) {
            String tmpAddr = MySPUtil.getInstance().getLastConnectDeviceAddress();
            String deviceNames = PrefUtils.getString(mContext, "device_name", "");
            bandName = deviceNames.split("\\(")[0];

            if (TextUtils.isEmpty(tmpAddr) || TextUtils.isEmpty(bandName)) {
                MyApplication.LogE(TAG + "DownloadData,bandAddr or bandName=null，直接返回null");
                return null;
            }
            bandAddr = tmpAddr.replaceAll(":", "");
        }

        MyApplication.LogE(TAG + "--计步--bandName=" + bandName + ",bandAddr=" + bandAddr);
        if (jsonarray != null && jsonarray.length() > 0) {
            openID = MySPUtil.getInstance().getOpenID();
            accessToken = MySPUtil.getInstance().getToken();

            appid = LoginUtil.getAppID();
            bandSign = "access_token=" + accessToken + "&appid=" + appid + "&ble_product_name=" + bandName + "&datas=Array&mac=" + bandAddr + "&openid=" + openID + "&os=Android";
            bandSign = MD5Sig.md5(bandSign);
            try {
                jsonobject.put("appid", appid);
                jsonobject.put("openid", openID);
                jsonobject.put("access_token", accessToken);
                jsonobject.put("os", "Android");
                jsonobject.put("ble_product_name", bandName);
                jsonobject.put("mac", bandAddr);
                jsonobject.put("sig", bandSign);
                jsonobject.put("datas", jsonarray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // All backslashes are stripped from the serialized JSON; in Android's org.json output
            // this also undoes the "\/" escaping of slashes.
            return  jsonobject.toString().replace("\\", "");
        }
        return null;
    }

    /**
     * Appends the hour and minute, each padded to two digits, to the calendar string; e.g. minute
     * 545 gives calendar + "-09-05". Values of 1440 or more give hours past 23.
     */
    private String minuteToTime(int minute, String calendar) {
        int hour = minute / 60;

        int min = minute % 60;

        String hourStr = String.valueOf(hour);

        String minStr = String.valueOf(min);

        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        if (min < 10) {
            minStr = "0" + minStr;
        }

        String time = calendar + "-" + hourStr + "-" + minStr;
        return time;
    }

    /**
     * Resets the heart fields and decodes the exercise's GPS track, a JSON list of lists of
     * GPSData, with Gson. It then takes the sum, count, min, max and integer mean over readings
     * above zero. A null exercise, a null or empty track, or an empty first list skips every
     * reading and leaves min and max at 40, with sum and mean at 0.
     */
    private void processHearRateData(ExerciseData mSportData) {
        heartRateList = new ArrayList<>();
        sumHeart = 0;
        minHeart = Integer.MAX_VALUE;
        maxHeart = Integer.MIN_VALUE;
        averHeart = 0;
        int count = 0;
        List<List<GPSData>> gpsDataList = new ArrayList<>();
        if (mSportData != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<List<GPSData>>>() {
            }.getType();
            gpsDataList = gson.fromJson(mSportData.getGpsDataList(), type);
        }

        if (gpsDataList != null && gpsDataList.size() > 0 && gpsDataList.get(0) != null && gpsDataList.get(0).size() > 0) {
            if (gpsDataList.get(0).get(0).heart > 0) {
                minHeart = gpsDataList.get(0).get(0).heart;
                maxHeart = gpsDataList.get(0).get(0).heart;
            }
            for (List<GPSData> gpsDatas : gpsDataList) {
                for (GPSData gpsData : gpsDatas) {
                    if (gpsData.heart > 0) {
                        sumHeart += gpsData.heart;
                        count++;
                        heartRateList.add(gpsData.heart);
                    }
                    if (gpsData.heart > 0) {
                        if (gpsData.heart < minHeart) {
                            minHeart = gpsData.heart;
                        }
                        if (gpsData.heart > maxHeart) {
                            maxHeart = gpsData.heart;
                        }
                    }
                }
            }
            if (count > 0) {
                // Integer division truncates; e.g. readings 70, 71 and 73 give 214 / 3 = 71.
                averHeart = sumHeart / count;
            }
        }
        // 40 is the fallback when no positive reading was found.
        if (minHeart == Integer.MAX_VALUE) {
            minHeart = 40;
        }
        if (maxHeart == Integer.MIN_VALUE) {
            maxHeart = 40;
        }
    }

    /**
     * Codes 0 to 7 map to 1, 2, 4, 3, 7, 5, 6 and 8. Codes 9 to 24 pass through unchanged, and 8,
     * negative values and anything above 24 become 0.
     */
    private int type2Type(int type) {
        switch (type) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 7;
                break;
            case 5:
                type = 5;
                break;
            case 6:
                type = 6;
                break;
            case 7:
                type = 8;
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            case 23:
                break;
            case 24:
                break;
            default:
                type = 0;
                break;
        }

        return type;
    }
}
