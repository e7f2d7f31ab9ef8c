/*
 * Builds the JSON body for uploading per-day sleep records. getSleepOneDayInfo lists the dates
 * stored in the sleep table and picks a cutoff date from the saved preference, the server or one
 * year back. For each date accepted against that cutoff it calls querySleepInfo. querySleepInfo
 * leaves its results in the instance fields dataOfDay and the s_* totals, and the caller reads
 * only those fields, straight after each call and before the next call resets them. The day
 * objects are then joined with the account credentials, the device name and address, and an MD5
 * signature into one JSON string.
 */
package com.ixmelix.FlagFitPro.http.date;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.bean.SleepTimeStatusInfo;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SleepBean;
import com.ixmelix.FlagFitPro.http.LoginUtil;
import com.ixmelix.FlagFitPro.http.MD5Sig;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.JsonObjectUntil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepUpdateData {

    private String TAG = "SleepUpdateData";
    private SQLiteDatabase db;
    private Context mContext;
    private int[] colorIndex = {0, 1, 2, 3, 4};
    /**
     * Segment list of the day last handled by querySleepInfo, as JSON array text of
     * [start,end,status] string triples; it is empty when that day had no parsable data.
     */
    private String dataOfDay = "";
    /**
     * Totals for that same day, written at the end of querySleepInfo. Times are minutes of the
     * day. s_active_time carries the wake minutes and s_wake carries the number of wake segments.
     */
    private int s_sum = 0, s_start_time = 0, s_end_time = 0, s_active_time = 0, s_deep = 0, s_light = 0, s_wake = 0;

    public SleepUpdateData(Context context) {
        this.mContext = context;
        // These StrictMode policies apply to the whole thread and VM, not just this object. The VM
        // policy, installed only in debuggable builds, ends the process (penaltyDeath) when a
        // leaked SQLite object is detected.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        }
    }

    /**
     * Scans every stored sleep row for ones whose date equals the argument; a null date matches
     * nothing. For each match it re-serialises the stored entries, parses them into
     * SleepTimeStatusInfo items, merges runs of equal status into segments and sums them. If
     * several rows share the date, the last row with usable data decides the fields. The returned
     * SleepTimeInfo holds nothing from the row, and it is null when no row got past parsing.
     */
    private SleepTimeInfo querySleepInfo(String date) {
        SleepTimeInfo sti = null;
        String sleepinfolist;
        dataOfDay = "";
        // Reset first, so a date with no matching row cannot carry over the previous day's values.
        s_sum = s_start_time = s_end_time = s_active_time = s_deep = s_light = s_wake = 0;
        // The whole table is read on every call, so the caller's loop reads it once per uploaded
        // day.
        List<SleepBean> sbList = DBManager.getInstance(mContext).querySleepAllList();
        for (SleepBean sb : sbList) {
            if (date == null || !date.equals(sb.getDate())) {
                continue;
            }
            int sleepTotalTime;
            sleepTotalTime = sb.getTotalSleepTime();
            sleepinfolist = sb.getSleepStateInfoList();

            StringBuilder mBuilder2 = new StringBuilder();
            mBuilder2.append("[");
            try {
                // Each stored {startTime, endTime, sleepStatus} object is rewritten as three
                // quoted numbers; e.g. start 1380, end 30, status 0 becomes ["1380","30","0"].
                JSONArray jsonArray = new JSONArray(sleepinfolist);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int startTime = jsonObject.getInt("startTime");
                    int endTime = jsonObject.getInt("endTime");
                    int sleepStatus = jsonObject.getInt("sleepStatus");
                    // The last element also closes the outer array, so a non-empty list needs no
                    // bracket after the loop.
                    if (i == jsonArray.length() - 1) {
                        mBuilder2.append("[\"" + startTime + "\",\"" + endTime + "\",\"" + sleepStatus + "\"]]");
                    } else {
                        mBuilder2.append("[\"" + startTime + "\",\"" + endTime + "\",\"" + sleepStatus + "\"],");
                    }
                }
                // With no elements only "[" was written, so this completes it to "[]".
                if (jsonArray.length() == 0) {
                    mBuilder2.append("]");
                }
                dataOfDay = mBuilder2.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                dataOfDay = "";
            }
            if (dataOfDay == null || dataOfDay.equals("")) {
                continue;
            }


            List<SleepInfo> sleepList = new ArrayList<>();
            sti = new SleepTimeInfo();
            List<SleepTimeStatusInfo> mStatusinfolist = JsonObjectUntil.jsonStringToSleepList(dataOfDay);
            // A null parse result ends the whole scan and returns null, with dataOfDay still
            // holding this row's text and every total at zero.
            if (mStatusinfolist == null) {
                return null;
            }
            // time_sign1: start of the current segment, time_sign2: end time of the previous entry
            int time_sign1 = 0;
            int time_sign2 = 0;
            int time_sign3 = 0;
            // -1 matches no real status, so the first entry always counts as a change.
            int sleepType0 = -1;
            boolean isChanged = false;
            for (int j = 0; j < mStatusinfolist.size(); j++) {
                time_sign3 = mStatusinfolist.get(j).getStartTime();
                int sleepEnd = mStatusinfolist.get(j).getEndTime();
                int sleepType = mStatusinfolist.get(j).getSleepStatus();
                // isChanged needs both a gap and a status change, and the test below also accepts
                // a status change alone, so a segment closes exactly when the status changes,
                // whether or not the entries touch.
                if ((time_sign3 != time_sign2) && (sleepType != sleepType0)) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
                if (j != 0) {
                    if (isChanged || sleepType != sleepType0) {
                        int diffTime;
                        // The closed segment runs from its first start to the previous entry's
                        // end; e.g. start 1380 and previous end 60 give 60 + 1440 - 1380 = 120
                        // minutes.
                        if (time_sign1 > time_sign2) {
                            diffTime = time_sign2 + 1440 - time_sign1;
                        } else {
                            diffTime = time_sign2 - time_sign1;
                        }
                        SleepInfo sleepinfo1 = new SleepInfo(time_sign1, time_sign2, diffTime, sleepType0);
                        sleepList.add(sleepinfo1);
                        time_sign1 = time_sign3;
                    }
                } else {
                    time_sign1 = time_sign3;
                }
                // The last entry closes the open segment with its own end time and status. Its
                // duration is end minus start, plus 1440 when it crosses midnight.
                if (j == mStatusinfolist.size() - 1) {
                    int lastDiff = time_sign1 > sleepEnd ? sleepEnd + 1440 - time_sign1 : sleepEnd - time_sign1;
                    SleepInfo sleepinfo2 = new SleepInfo(time_sign1, sleepEnd, lastDiff, sleepType);
                    sleepList.add(sleepinfo2);
                    time_sign1 = time_sign3;
                }

                // Kept for the comparison on the next entry.
                time_sign2 = sleepEnd;
                sleepType0 = sleepType;
            }
            int size = sleepList.size();
            if (size == 0) {
                continue;
            }
            int diffTimes[] = new int[size];
            int sleepTypes[] = new int[size];
            int sleepEndTime[] = new int[size];
            for (int i = 0; i < size; i++) {
                diffTimes[i] = sleepList.get(i).getDiffTime();
                sleepTypes[i] = sleepList.get(i).getColorIndex();
                sleepEndTime[i] = sleepList.get(i).getEndTime();
            }
            int startTime = -1;
            int endTime = -1;
            int deep = 0;
            int light = 0;
            int wake = 0;
            int liveCnt = 0;
            // Other status values add to none of the three totals. The day's start is the first
            // segment's start and its end is the last segment's end.
            for (int i = 0; i < size; i++) {
                if (sleepTypes[i] == 0) {//0(深睡眠)
                    deep += sleepList.get(i).getDiffTime();
                } else if (sleepTypes[i] == 1) {//1(浅睡眠)
                    light += sleepList.get(i).getDiffTime();
                } else if (sleepTypes[i] == 2) {//2(清醒)
                    wake += sleepList.get(i).getDiffTime();
                    liveCnt = liveCnt + 1;
                }
                if (i == 0) {
                    startTime = sleepList.get(i).getStartTime();
                }
                if (i == size - 1) {
                    endTime = sleepEndTime[i];
                }
            }
            // s_sum comes from the stored total, not from the segment sums, so it need not equal
            // deep + light + wake.
            s_sum = sleepTotalTime;
            s_start_time = startTime;
            s_end_time = endTime;
            s_active_time = wake;
            s_deep = deep;
            s_light = light;
            s_wake = liveCnt;
        }

        return sti;
    }


    /**
     * Returns the signed upload body. It returns null when there are no stored days, when no
     * accepted day yields segment data, or when a band is connected but its stored address or name
     * is empty.
     */
    public String getSleepOneDayInfo() {
        ArrayList<SleepDateInfo> allDateList = getSleepDate();
        MyApplication.LogE(TAG + "getSleepOneDayInfo--size=" + allDateList.size());
        if (allDateList == null)
            return null;
        int count = allDateList.size();
        String bandAddr = "", bandName = "";
        if (count > 0) {
            StringBuilder mBuilder2 = new StringBuilder();
            // Cutoff order: the date saved at the last upload, else a non-empty answer from the
            // server, else one year before today.
            String lastDateSp = MySPUtil.getInstance().getUploadSleepDate();//上次上传时存储的日期
            String lastDate = CalendarUtil.getCalendar(-365);//一年前的日期
            if (TextUtils.isEmpty(lastDateSp)) {
                String serverDate = new GetLastUploadDate(mContext, "get_sleep_lastdate").lastUploadDate();
                if (serverDate != null && serverDate.length() > 0) {
                    lastDate = serverDate;
                }
            } else {
                lastDate = lastDateSp;
            }
            MyApplication.LogE(TAG + "getSleepOneDayInfo--lastDate=" + lastDate + ",lastDateSp=" + lastDateSp);
            for (int i = 0; i < count; i++) {
                String calendar = allDateList.get(i).getDate();
                // Only days that filterDate accepts against the cutoff are queried, and only those
                // that yield segment data are appended.
                boolean flag = CalendarUtil.filterDate(calendar, lastDate);
                if (flag) {
                    MyApplication.LogE(TAG + "getSleepOneDayInfo--lastDate=" + lastDate);
                    querySleepInfo(calendar);
                    if (TextUtils.isEmpty(dataOfDay)) {
                        continue;
                    }
                    String time = processDate(calendar);
                    // Each day becomes one object followed by a comma. dataofday is inserted as
                    // raw array text, not as a quoted string.
                    mBuilder2.append("{" + "\"dataofday" + "\":" + dataOfDay + "," + "\"s_start_time\":" + s_start_time +
                            "," + "\"s_end_time\":" + s_end_time + "," + "\"s_active_time\":" + s_active_time + "," +
                            "\"s_sum\":" + s_sum + "," + "\"s_deep\":" + s_deep + "," + "\"s_light\":" + s_light + "," +
                            "\"s_wake\":" + s_wake + "," + "\"datetime\":" + "\"" + time + "\"},");

                }
            }
            // With no band connected, name and address stay empty and the body is still built.
            if (MySPUtil.getInstance().getBleConnectStatus()) {
                String tmpAddr = MySPUtil.getInstance().getLastConnectDeviceAddress();
                String deviceNames = PrefUtils.getString(mContext, "device_name", "");
                // Only the part of the stored name before the first "(" is sent.
                bandName = deviceNames.split("\\(")[0];

                if (TextUtils.isEmpty(tmpAddr) || TextUtils.isEmpty(bandName)) {
                    MyApplication.LogE("SleepUpdateData,bandAddr or bandName=null，直接返回null");
                    return null;
                }
                bandAddr = tmpAddr.replaceAll(":", "");
            }
            MyApplication.LogE(TAG + "--睡眠--bandName=" + bandName + ",bandAddr=" + bandAddr);
            MyApplication.LogE(TAG + "getSleepOneDayInfo--mBuilder2=" + mBuilder2);
            String content = mBuilder2.toString();
            if (!TextUtils.isEmpty(content)) {
                // Drops the trailing comma left by the last day object.
                content = content.substring(0, content.length() - 1);
                String openid = MySPUtil.getInstance().getOpenID();
                String access_token = MySPUtil.getInstance().getToken();
                String appid = LoginUtil.getAppID();
                // The signed text lists the parameters by key in alphabetical order, with the
                // literal datas=Array in place of the data, so the signature covers the
                // credentials and device but not the day entries.
                String before = "access_token=" + access_token + "&appid=" + appid + "&" + "ble_product_name=" + bandName + "&datas=Array&" + "mac=" + bandAddr + "&" + "openid=" + openid + "&os=Android";
                String last = "";
                last += "{\"appid\":\"" + appid + "\",\"openid\":\"" + openid + "\",\"access_token\":\"" + access_token + "\"," +
                        "\"os\":\"Android\",\"ble_product_name\":\"" + bandName + "\",\"mac\":\"" + bandAddr +
                        "\",\"sig\":\"" + MD5Sig.md5(before) + "\",\"datas\":" + "[" + content +
                        "]}";
                // Every backslash in the finished text is removed, including any inside values.
                return last.replace("\\", "");
            }
        }
        return null;
    }

    /**
     * Converts a yyyyMMdd string to yyyy-MM-dd by fixed positions; a string shorter than eight
     * characters throws StringIndexOutOfBoundsException.
     */
    private String processDate(String date) {
        String year = date.substring(0, 4);
        String month = date.substring(4, 6);
        String day = date.substring(6, 8);
        return year + "-" + month + "-" + day;
    }

    /**
     * One entry per stored row in table order, so a date stored twice is queried twice and
     * produces two day objects.
     */
    private ArrayList<SleepDateInfo> getSleepDate() {
        ArrayList<SleepDateInfo> allDate = new ArrayList<>();
        String calendar;
        List<SleepBean> list = DBManager.getInstance(mContext).querySleepAllList();
        MyApplication.LogE(TAG + "（睡眠总表里的天数）getSleepDate--cnt=" + list.size());
        if (list.size() != 0) {
            for (SleepBean sb : list) {
                SleepDateInfo sai = new SleepDateInfo();
                calendar = sb.getDate();

                MyApplication.LogE(TAG + "getSleepDate--date=" + calendar);
                sai.setDate(calendar);
                allDate.add(sai);
            }
        }
        return allDate;
    }

    /**
     * Returns today's local date as a yyyyMMdd number, formatted with the US locale so the digits
     * stay ASCII.
     */
    private int getToday() {
        Calendar instance = Calendar.getInstance();
        Date date = new Date();
        instance.setTime(date);
        instance.add(Calendar.DATE, 0);
        Date tomorrow = instance.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String tomorrowFormat = simpleDateFormat.format(tomorrow);

        return Integer.valueOf(tomorrowFormat);

    }

}
