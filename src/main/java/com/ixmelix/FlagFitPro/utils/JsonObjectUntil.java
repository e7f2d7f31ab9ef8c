/*
 * Converts JSON text from the step and sleep data into bean lists, or sums step counts from the
 * entries at or after a given time. Each method parses its own input into a JSONArray, and no
 * state is shared between calls. Failed parses print a stack trace and fall back to a neutral
 * result: null for most list methods and 0 for the summing ones. Most row-based methods read rows
 * as arrays of numeric strings. Index 0 holds a time or minute and the later cells hold counts;
 * five-cell rows carry time, walk, run, a value named shark, and total. jsonStringToStepDayList
 * merges two such arrays, tags each row by its source, and sorts the merged list.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.bean.SleepTimeStatusInfo;
import com.ixmelix.FlagFitPro.bean.StepDayListViewInfo;
import com.ixmelix.FlagFitPro.bean.StepOneHourInfo;
import com.ixmelix.FlagFitPro.bean.StepRunHourInfo;
import com.yc.utesdk.bean.StepWalkHourInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every method is static and reads only its arguments, so no instance is needed to call them.
 */
public class JsonObjectUntil {
    public JsonObjectUntil(Context context, SharedPreferences mSharedPreferences) {

    }

    /**
     * Each element must be an inner array of at least three JSON strings: state, time and
     * isEndOfMinute. For example, [["1","30","0"]] yields one SleepTimeStatusInfo(1, 30, 0). The
     * cast to String means the cells must be quoted strings rather than JSON numbers.
     */
    public static List<SleepTimeStatusInfo> jsonStringToSleepList(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<SleepTimeStatusInfo> sleepTimeStatusInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Parse failure is only printed, so jsonArray stays null and this check turns unparseable
        // text into a null result, just like empty text.
        if (jsonArray == null) {
            return null;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            // The try sits inside the loop, so a row with a missing cell or non-integer text is
            // skipped and the remaining rows are still kept. The returned list can therefore be
            // shorter than the array.
            try {
                int state = Integer.valueOf((String) jsonArray.getJSONArray(i).get(0));
                int time = Integer.valueOf((String) jsonArray.getJSONArray(i).get(1));
                int isEndOfMinute = Integer.valueOf((String) jsonArray.getJSONArray(i).get(2));
                SleepTimeStatusInfo sleepTimeStatusInfo = new SleepTimeStatusInfo(state, time, isEndOfMinute);
                sleepTimeStatusInfoList.add(sleepTimeStatusInfo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return sleepTimeStatusInfoList;
    }

    /**
     * Only cell 0 (minute) and cell 4 are read; cells 1 to 3 are ignored. A row
     * ["5","10","20","0","30"] gives StepRunHourInfo(5, 30), and every row needs at least five
     * cells or it is skipped.
     */
    public static List<StepRunHourInfo> jsonStringToRunList(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<StepRunHourInfo> stepRunHourInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return null;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                int minute = Integer.valueOf((String) jsonArray.getJSONArray(i).get(0));
                int minuteRunSteps = Integer.valueOf((String) jsonArray.getJSONArray(i).get(4));
                MyApplication.LogE("FragmentStepDetailsDay  runSteps =" + minuteRunSteps + ",time =" + minute);
                StepRunHourInfo stepRunHourInfo = new StepRunHourInfo(minute, minuteRunSteps);
                stepRunHourInfoList.add(stepRunHourInfo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return stepRunHourInfoList;
    }

    /**
     * Rows need two string cells, time and step. [["60","120"],["x","5"]] returns one
     * StepOneHourInfo(60, 120), because the second row fails Integer.valueOf and is dropped.
     */
    public static List<StepOneHourInfo> jsonStringToOneHourList(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<StepOneHourInfo> stepOneHourInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return null;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                int time = Integer.valueOf((String) jsonArray.getJSONArray(i).get(0));
                int step = Integer.valueOf((String) jsonArray.getJSONArray(i).get(1));
                StepOneHourInfo stepOneHourInfo = new StepOneHourInfo(time, step);
                stepOneHourInfoList.add(stepOneHourInfo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return stepOneHourInfoList;
    }

    /**
     * Mirrors jsonStringToRunList, with cell 0 as minute and cell 4 as the count. Here the rows
     * are built into the SDK's StepWalkHourInfo, and each row is logged before it is added.
     */
    public static List<StepWalkHourInfo> jsonStringToWalkList(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<StepWalkHourInfo> stepOneHourInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return null;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                int minute = Integer.valueOf((String) jsonArray.getJSONArray(i).get(0));
                int minuteWalkSteps = Integer.valueOf((String) jsonArray.getJSONArray(i).get(4));
                MyApplication.LogE("FragmentStepDetailsDay walkSteps =" + minuteWalkSteps + ",time =" + minute);
                StepWalkHourInfo stepOneHourInfo = new StepWalkHourInfo(minute, minuteWalkSteps);
                stepOneHourInfoList.add(stepOneHourInfo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return stepOneHourInfoList;
    }

    /**
     * Empty or unparseable jsonStr gives null and anything else gives a new list. Each row is read
     * as five string cells, and a row whose cells fail to parse is skipped.
     */
    public static List<StepWalkHourInfo> jsonStringToWalkList(String temp, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<StepWalkHourInfo> stepOneHourInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return null;
        }


        // Entries are parsed but not added; the returned list stays empty
        for (int i = jsonArray.length() - 1; i >= 0; i--) {
            try {
                int time = Integer.valueOf((String) jsonArray.getJSONArray(i).get(0));
                int walkSteps = Integer.valueOf((String) jsonArray.getJSONArray(i).get(1));
                int runSteps = Integer.valueOf((String) jsonArray.getJSONArray(i).get(2));
                int shark = Integer.valueOf((String) jsonArray.getJSONArray(i).get(3));
                int totalSteps = Integer.valueOf((String) jsonArray.getJSONArray(i).get(4));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return stepOneHourInfoList;
    }

    /**
     * Rows are read from last to first, so the output runs in the reverse of the input order. Rows
     * whose total (cell 4) is zero or negative are dropped. temp is passed unchanged into every
     * bean. For example, [["1","2","3","0","5"],["2","0","0","0","0"]] returns only
     * StepRunHourInfo(temp, 1, 2, 3, 0, 5).
     */
    public static List<StepRunHourInfo> jsonStringToRunList(String temp, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<StepRunHourInfo> stepRunHourInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return null;
        }

        for (int i = jsonArray.length() - 1; i >= 0; i--) {
            try {
                int time = Integer.valueOf((String) jsonArray.getJSONArray(i).get(0));
                int walkSteps = Integer.valueOf((String) jsonArray.getJSONArray(i).get(1));
                int runSteps = Integer.valueOf((String) jsonArray.getJSONArray(i).get(2));
                int shark = Integer.valueOf((String) jsonArray.getJSONArray(i).get(3));
                int totalSteps = Integer.valueOf((String) jsonArray.getJSONArray(i).get(4));

                if (totalSteps > 0) {
                    StepRunHourInfo stepRunHourInfo = new StepRunHourInfo(temp, time, walkSteps, runSteps, shark, totalSteps);
                    stepRunHourInfoList.add(stepRunHourInfo);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return stepRunHourInfoList;
    }

    /**
     * Unlike the list parsers, this expects an array of objects with integer fields "time" and
     * "walkSteps". It sums walkSteps over the entries whose time is at least the given time. For
     * example, [{"time":5,"walkSteps":10},{"time":9,"walkSteps":7}] with time 6 returns 7. A
     * result of 0 covers empty text, unparseable text and no matching entries alike.
     */
    public static int jsonStringToWalk_hour_detailsSteps(String jsonStr, int time) {
        if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        }

        List<StepWalkHourInfo> stepOneHourInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return 0;
        }

        int ret = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // An object without a "time" or "walkSteps" field throws JSONException, and that
                // entry adds nothing to the sum.
                int t = jsonArray.getJSONObject(i).getInt("time");
                int walkSteps = jsonArray.getJSONObject(i).getInt("walkSteps");

                if (t >= time) {
                    ret += walkSteps;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Same filter as jsonStringToWalk_hour_detailsSteps but sums the "runSteps" field. With
     * [{"time":3,"runSteps":4},{"time":8,"runSteps":6}] and time 3, both entries qualify because
     * the comparison is inclusive, giving 10.
     */
    public static int jsonStringToTrainingRunWalkSteps(String jsonStr, int time) {
        if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        }

        List<StepWalkHourInfo> stepOneHourInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return 0;
        }

        int ret = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                int t = jsonArray.getJSONObject(i).getInt("time");
                int runSteps = jsonArray.getJSONObject(i).getInt("runSteps");

                if (t >= time) {
                    ret += runSteps;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    //统计 time 及之后的总步数
    public static int jsonStringToTrainingTotalSteps(String jsonStr, int time) {
        // The total is read from the key "step", not "totalSteps". For example,
        // [{"time":2,"step":50},{"time":1,"step":9}] with time 2 sums only the first entry, giving
        // 50.
        if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        }

        List<StepWalkHourInfo> stepOneHourInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return 0;
        }

        int ret = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                int t = jsonArray.getJSONObject(i).getInt("time");
                int totalSteps = jsonArray.getJSONObject(i).getInt("step");

                if (t >= time) {
                    ret += totalSteps;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Same row layout and output as jsonStringToOneHourList: two string cells, time then step,
     * kept in input order, with malformed rows skipped.
     */
    public static List<StepOneHourInfo> jsonStringToStepList(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<StepOneHourInfo> stepOneHourInfoList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return null;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                int time = Integer.valueOf((String) jsonArray.getJSONArray(i).get(0));
                int step = Integer.valueOf((String) jsonArray.getJSONArray(i).get(1));
                StepOneHourInfo stepOneHourInfo = new StepOneHourInfo(time, step);
                stepOneHourInfoList.add(stepOneHourInfo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return stepOneHourInfoList;
    }

    //获取 当天0：00-24：00 的数据
    public static ArrayList<StepDayListViewInfo> jsonStringToStepDayList(String today12Str, String yesterday12Str) {

        // Returns null only when both strings are empty; if just one holds data, the method still
        // builds a list from it.
        if (TextUtils.isEmpty(today12Str) && TextUtils.isEmpty(yesterday12Str)) {
            return null;
        }

        ArrayList<StepDayListViewInfo> list_datas = new ArrayList<>();

        JSONArray today12_jsonArray = null;
        JSONArray yesterday12_jsonArray = null;

        int today12_len = 0;
        int yesterday12_len = 0;

        // Both parses share one try. If the today text fails to parse, the yesterday text is never
        // attempted, both lengths stay 0, and an empty list is returned. If only the yesterday
        // text fails, today's rows are still used.
        try {
            if (!TextUtils.isEmpty(today12Str)) {
                today12_jsonArray = new JSONArray(today12Str);
                today12_len = today12_jsonArray.length();
            }

            if (!TextUtils.isEmpty(yesterday12Str)) {
                yesterday12_jsonArray = new JSONArray(yesterday12Str);
                yesterday12_len = yesterday12_jsonArray.length();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Rows from the yesterday array are tagged 1 and today's rows 0, and only rows with a
        // positive total are kept. This loop catches only JSONException, so a cell that is not a
        // decimal integer string raises NumberFormatException out of the method.
        if (yesterday12_len > 0) {
            for (int i = yesterday12_len - 1; i >= 0; i--) {
                try {
                    int time = Integer.valueOf((String) yesterday12_jsonArray.getJSONArray(i).get(0));
                    int walkSteps = Integer.valueOf((String) yesterday12_jsonArray.getJSONArray(i).get(1));
                    int runSteps = Integer.valueOf((String) yesterday12_jsonArray.getJSONArray(i).get(2));
                    int sharkSteps = Integer.valueOf((String) yesterday12_jsonArray.getJSONArray(i).get(3));
                    int totalSteps = Integer.valueOf((String) yesterday12_jsonArray.getJSONArray(i).get(4));

                    if (totalSteps > 0) {
                        // The constructor takes shark before walk and run, which differs from the
                        // row order (walk at 1, run at 2, shark at 3). Keep this mapping in step
                        // with StepDayListViewInfo when editing.
                        StepDayListViewInfo stepDayListViewInfo = new StepDayListViewInfo(1, time, sharkSteps, walkSteps, runSteps, totalSteps);
                        list_datas.add(stepDayListViewInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (today12_len > 0) {
            for (int i = today12_len - 1; i >= 0; i--) {
                try {
                    int time = Integer.valueOf((String) today12_jsonArray.getJSONArray(i).get(0));
                    int walkSteps = Integer.valueOf((String) today12_jsonArray.getJSONArray(i).get(1));
                    int runSteps = Integer.valueOf((String) today12_jsonArray.getJSONArray(i).get(2));
                    int sharkSteps = Integer.valueOf((String) today12_jsonArray.getJSONArray(i).get(3));
                    int totalSteps = Integer.valueOf((String) today12_jsonArray.getJSONArray(i).get(4));

                    if (totalSteps > 0) {
                        StepDayListViewInfo stepDayListViewInfo = new StepDayListViewInfo(0, time, sharkSteps, walkSteps, runSteps, totalSteps);
                        list_datas.add(stepDayListViewInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Collections.sort uses StepDayListViewInfo's natural ordering, so the reverse loops above
        // do not decide the final order; the bean's compareTo does.
        Collections.sort(list_datas);

        return list_datas;
    }
}
