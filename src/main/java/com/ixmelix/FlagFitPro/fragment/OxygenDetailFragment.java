/*
 * Shows today's lowest, highest and midpoint blood-oxygen values read from the database. The
 * fragment registers with EventBus when its view is created and unregisters in onDestroy. An
 * "oxgen" event, which OxygenDayFragment posts after storing a live reading, reruns initData on
 * the main thread, so the three figures follow new readings.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.OxygenBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OxygenDetailFragment extends BaseFragment {

    private View view;
    private TextView tv_minimum_oxygen;
    private TextView tv_average_oxygen;
    private TextView tv_highest_oxygen;

    /**
     * Cleared and refilled on each initData so repeated refreshes do not pile up old values.
     */
    private List<Integer> oxygen_values = new ArrayList<>();
    private List<OxygenBean> myDataList =new ArrayList<>();

    private int maxOxygen;
    private int minOxygen;
    private int averageOxygen;
    private int oxygen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_detail_oxygen,container,false);
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView();
        initData();
        initView();
        return view;
    }

    private void findView() {
        tv_minimum_oxygen=view.findViewById(R.id.tv_minimum_oxygen);
        tv_average_oxygen=view.findViewById(R.id.tv_average_oxygen);
        tv_highest_oxygen=view.findViewById(R.id.tv_highest_oxygen);
    }

    private void initData() {
        List<OxygenBean> oxygenBeans = DBManager.getInstance(getContext()).queryOxygenList(CalendarUtil.getCurCalendar(), DBManager.day);
        // With no readings for today the three text views keep whatever they already show.
        if (oxygenBeans==null||oxygenBeans.size()==0){
        }else {
            MyApplication.LogE("血氧当天的数据---"+new Gson().toJson(oxygenBeans));

            oxygen_values.clear();
            for (OxygenBean oxygenBean : oxygenBeans) {
                oxygen_values.add(oxygenBean.getOxygen_value());
            }
             maxOxygen = Collections.max(oxygen_values);
             minOxygen = Collections.min(oxygen_values);

             MyApplication.LogE("maxOxygen---"+maxOxygen);
             MyApplication.LogE("minOxygen---"+minOxygen);

            // The average is the midpoint of the highest and lowest values, not the mean of all
            // readings: 99 and 93 give 96, and integer division drops any half, e.g. 99 and 94
            // give 96.
            averageOxygen = (maxOxygen + minOxygen) / 2;

            tv_highest_oxygen.setText(String.valueOf(maxOxygen));
            tv_minimum_oxygen.setText(String.valueOf(minOxygen));
            tv_average_oxygen.setText(String.valueOf(averageOxygen));

        }

    }


    private void initView() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        //更新ui
        if (messageEvent.getMessage().equals("oxgen")) {
            initData();
        }
    }
}
