/*
 * Fills three text views with the highest, lowest and average heart rate for this week, this month
 * or this year, and sets their captions to match the period. Each get*Data method groups stored
 * readings into one list per day, or per month for the year, and passes the groups to showData.
 * For the year, the grouping runs on a background thread and the result is posted back through the
 * handler. refresh picks the period from the "linear_type" preference and only runs while the BLE
 * client is connected. The month load and period-switch events are held back with a toast while
 * GlobalVariable.SYNC_CLICK_ENABLE is false.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.RatehourBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心率详细周，月，年数据
 */
public class RateAllDetailFragment extends BaseFragment   {
    private View view;
    private TextView tv_max_rate,tv_min_rate,tv_average_rate,rate_average_title_text,rate_max_title_text,rate_min_title_text;
    /**
     * Receives the year groups built on the worker thread in getYearData. Only messages with what
     * == 0 are handled; they go to showData on the thread this handler was created on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                List<List<Integer>> weekSTepBeans = (List<List<Integer>>) msg.obj;
                showData(weekSTepBeans); //根据集合设置数据
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_detail_rate, container, false);
        findView();
        // Loads the month figures immediately. onResume then refreshes according to the stored
        // period, provided BLE is connected.
        getMonthData();
        return view;
    }

    private void findView() {
        tv_max_rate = view.findViewById(R.id.tv_max_rate);
        tv_min_rate = view.findViewById(R.id.tv_min_rate);
        tv_average_rate = view.findViewById(R.id.tv_average_rate);
        rate_average_title_text = view.findViewById(R.id.rate_average_title_text);
        rate_max_title_text = view.findViewById(R.id.rate_max_title_text);
        rate_min_title_text = view.findViewById(R.id.rate_min_title_text);
     }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart with a guard against double registration, and removed in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }
    private void refresh()
    {
        // With BLE disconnected nothing is reloaded, so the text views keep whatever they last
        // showed.
        if(MyApplication.getBleClient().isConnected())
        {
            int type = PrefUtils.getInt(getContext(),"linear_type",0);
            if(1==type)
            {
                getMonthData();
            }else if(2==type)
            {
                getYearData();
            }else if(type==0)
            {
                getWeekData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if(message.equals("chart_Herat_type"))
        {
            // The chart type carried by the event is read but not used. refresh takes the period
            // from preferences instead.
            messageEvent.getChartType();
            // While the flag is false, a toast asks the user to sync instead of reloading.
            if(!GlobalVariable.SYNC_CLICK_ENABLE){
                ToastUtils.showShort(getString(R.string.synchro_data));
            }else
            {
                refresh();
            }
        }
    }
    private void getMonthData() {
        //初始化UI
        if(!GlobalVariable.SYNC_CLICK_ENABLE){
            ToastUtils.showShort(getString(R.string.synchro_data));
        }else
        {
            rate_average_title_text.setText(getContext().getString(R.string.average_heart_rate));
            rate_max_title_text.setText(getContext().getString(R.string.HRmax));
            rate_min_title_text.setText(getContext().getString(R.string.resting_heart_rate));
            List<Integer> listDay = new ArrayList<>();
            // Query mode 2 returns the current month's rows. Each row is assigned to the day whose
            // date string equals its calendar value.
            List<RatehourBean> data = DBManager.getInstance(getContext()).queryRateList(CalendarUtil.getCurCalendar(), 2);
            MyApplication.LogE("本月心率数据库---" + new Gson().toJson(data));
            //本月 存放所有日期当前月
            List<String> dateList = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar());
            List<List<Integer>> listRateList = new ArrayList<>();
            for (String calendar : dateList) {
                List<Integer> rateList = new ArrayList<>();
                for (RatehourBean rateHourBean : data) {
                    if (calendar.equals(rateHourBean.getCalendar())) {
                        rateList.add(rateHourBean.getRate());
                    }
                }
                listRateList.add(rateList);
            }
            // With no rows for the month, showData is not called and the previous figures remain.
            if (data.size() != 0) {
                showData(listRateList);
            }
        }
    }
    private void getYearData() {
        //初始化UI
        rate_average_title_text.setText(getContext().getString(R.string.year_average_heart_rate));
        rate_max_title_text.setText(getContext().getString(R.string.year_HRmax));
        rate_min_title_text.setText(getContext().getString(R.string.year_min_heart_rate));
        // The database query runs on the calling thread; only the grouping below is moved to a
        // worker thread.
        List<RatehourBean> weekList = DBManager.getInstance(getContext()).queryRateList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("本年日期---"+new Gson().toJson(weekList));
        List<String> dateList = CalendarUtil.getMonthStr();
        MyApplication.LogE("年集合---"+new Gson().toJson(dateList));
        Integer rate = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<List<Integer>> listRateList = new ArrayList<>();
                for (String calendar:dateList) {
                    List<Integer> rateList = new ArrayList<>();
                    for(RatehourBean rateHourBean:weekList){
                        // Substring match, so each row falls into every month string its calendar
                        // value contains.
                        if(rateHourBean.getCalendar().contains(calendar))
                        {
                            rateList.add(rateHourBean.getRate());
                        }
                    }

                    listRateList.add(rateList);
                }
                Message msg = new Message();
                msg.obj = listRateList;
                msg.what = 0;
                // Hands the grouped lists to the handler, which calls showData there.
                handler.sendMessage(msg);
            }
        }).start();
    }
    private void getWeekData() {
        //初始化UI
        rate_average_title_text.setText(getContext().getString(R.string.week_average_heart_rate));
        rate_max_title_text.setText(getContext().getString(R.string.week_HRmax));
        rate_min_title_text.setText(getContext().getString(R.string.week_min_heart_rate));
        //从数据库取数据
        List<Integer> listDay = new ArrayList<>();
        List<RatehourBean> data = DBManager.getInstance(getContext()).queryRateList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("本周日期---"+new Gson().toJson(data));
        List<String> weekDate = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
        List<List<Integer>> listRateList = new ArrayList<>();
        for (String calendar:weekDate) {
            List<Integer> rateList = new ArrayList<>();
            for(RatehourBean rateHourBean:data){
                    if(calendar.equals(rateHourBean.getCalendar()))
                    {
                        rateList.add(rateHourBean.getRate());
                    }
            }
            listRateList.add(rateList);
        }
        // An empty week leaves the displayed figures unchanged, as with the month.
        if(data.size()!=0)
        {
            showData(listRateList);
        }
    }
    private void showData(List<List<Integer>> listRateList)
    {
        MyApplication.LogE("心率详情数据---"+new Gson().toJson(listRateList));
        List<Integer> listMax = new ArrayList<>();
        List<Integer> listMin = new ArrayList<>();
        List<Integer> listAverage = new ArrayList<>();
        // A null or empty outer list leaves the views as they are.
        if (listRateList == null || listRateList.size() == 0) {
          } else {
            // Flattens every reading of every day into three parallel lists. Each inner numbers
            // list holds one value, so aLong and bLong both equal that reading.
            for (int i = 0; i < listRateList.size(); i++) {
                for (int j = 0; j < listRateList.get(i).size(); j++) {
                    List<Integer> numbers= new ArrayList<>();
                    numbers.add(listRateList.get(i).get(j));
                    int aLong = Collections.max(numbers);
                    int bLong = Collections.min(numbers);
                    listMax.add(aLong);
                    listMin.add(bLong);
                    listAverage.add(listRateList.get(i).get(j));
                }
            }
            // Reached when every day's list is empty, for example a year with no readings; the
            // views are then left untouched.
            if(listMax.size()==0||listMin.size()==0)
            {
                return;
            }
            Integer aLong = Collections.max(listMax);
            Integer bLong = Collections.min(listMin);
            // The average is taken over all individual readings, not over daily averages. Example:
            // days [70, 80] and [60] give max 80, min 60 and average (70 + 80 + 60) / 3 = 70.
            double average = listAverage.stream().mapToDouble(a -> a).summaryStatistics().getAverage();
            tv_max_rate.setText(aLong+"");
            tv_min_rate.setText(bLong+"");
            tv_average_rate.setText(TempratureUtils.getInstance().roundingToInt(average)+"");
        }
    }
}
