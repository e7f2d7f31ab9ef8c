/*
 * Builds a JSON string summarising today's data. Steps, calories and distance come from the first
 * step record, the step goal from preferences, total sleep from the first sleep record, and a list
 * of rate values from the rate records. All three database queries pass CalendarUtil.getCalendar()
 * and 4. The single shared instance keeps the context from the first getInstance call.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.RatehourBean;
import com.ixmelix.FlagFitPro.database.Entity.SleepBean;
import com.ixmelix.FlagFitPro.database.Entity.StepBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppendTodayDatasUtil {

    private Context mContext;

    private static AppendTodayDatasUtil instance;
    /**
     * This singleton is lazy and unsynchronized, and the first context is kept for the whole
     * lifetime.
     */
    public static AppendTodayDatasUtil getInstance(Context context){
        if (instance == null){
            instance = new AppendTodayDatasUtil(context);
        }
        return instance;
    }

    private AppendTodayDatasUtil(Context context){
        this.mContext = context;
    }


    public String appendTodayDatas(){

        int step = 0;
        int stepExpected = 0;
        float calories = 0.0f;
        float distance = 0.0f;
        int sleep = 0;


        Gson gson = new Gson();


        MyApplication.LogE("CalendarUtil.getCalendar() =" + CalendarUtil.getCalendar() );

        /* 步数 */
        List<StepBean> queryData = DBManager.getInstance(mContext).queryStepList(CalendarUtil.getCalendar(), 4);
        // Only the first step row is read; with no rows, or a null first row, the values stay
        // zero.
        if (queryData.size() == 0){
            step = 0;
            calories = 0.0f;
            distance = 0.0f;
        }else {
            StepBean bean = queryData.get(0);
            if (bean != null) {
                step = bean.getStep();
                calories = bean.getCalories();
                distance = bean.getDistance();
                MyApplication.LogE("distance =" + distance);
            }
        }


        /* 目标步数 */
        String stepexpectStr = PrefUtils.getString(mContext, "user_TodayStepsTarget", "2000");
        // The goal defaults to "2000" when nothing is stored. A non-numeric stored value makes
        // parseInt throw NumberFormatException, which is not caught here.
        stepExpected = Integer.parseInt(stepexpectStr);


        /* 睡眠 */
        List<SleepBean> queryData2 = DBManager.getInstance(mContext).querySleepList(CalendarUtil.getCalendar(), 4);
        // Only the first sleep row is read, and unlike the step row it is not null-checked.
        if (queryData2.size() != 0){
            SleepBean sleepBean = queryData2.get(0);
            sleep = sleepBean.getTotalSleepTime();
        }else {
            sleep = 0;
        }


        JSONObject obj = new JSONObject();
        try {
            obj.put("steps",  step); //步数
            obj.put("stepsExpected", stepExpected); //目标步数
            obj.put("calories",  calories); //卡路里/卡
            // Distance is multiplied by 1000, turning kilometres into metres, so 1.25 becomes
            // 1250.0.
            obj.put("distance",  distance * 1000); //distance //KM  需*1000
            obj.put("sleep",  sleep); //睡眠mim
            /* 心率列表 */
            JSONArray rates_jsonArray = new JSONArray(gson.toJson(getTodayRateinfo()));
            obj.put("bpm",  rates_jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.LogE("obj =" + obj.toString());

        return obj.toString();
    }


    private int[] getTodayRateinfo(){
        // Starting empty means a null or empty query result yields an empty array.
        int[] rateinfo = {};

        List<RatehourBean> queryData = DBManager.getInstance(mContext).queryRateList(CalendarUtil.getCalendar(), 4);
        if (queryData != null && queryData.size() > 0 ){
            int queryDataSize = queryData.size();
            int[] ints = new int[queryDataSize];
            // Rates are copied in the order the query returned them.
            for (int i = 0; i < queryDataSize; i++) {
                int mRate = queryData.get(i).getRate();
                ints[i] = mRate;
            }
            rateinfo = ints;
        }

        return rateinfo;

    }
}
