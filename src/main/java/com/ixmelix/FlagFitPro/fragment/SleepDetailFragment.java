/*
 * Shows the deep, light and awake sleep durations of today's first stored sleep record, each as
 * separate hour and minute labels. The layout is inflated and bound once in onCreateView. The
 * values are read again from DBManager on every onResume, and only while the BLE client is
 * connected.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SleepBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;

import java.util.List;

public class SleepDetailFragment extends BaseFragment {
    private View view;

    private TextView tv_deep_hour;
    private TextView tv_deep_minute;
    private TextView tv_shallow_hour;
    private TextView tv_shallow_minute;
    private TextView tv_week_hour;
    private TextView tv_week_minute;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_detail_sleep, container, false);
        findView();

        return view;
    }

    private void findView() {
        tv_deep_hour = view.findViewById(R.id.tv_deep_hour);
        tv_deep_minute = view.findViewById(R.id.tv_deep_minute);
        tv_shallow_hour = view.findViewById(R.id.tv_shallow_hour);
        tv_shallow_minute=view.findViewById(R.id.tv_shallow_minute);
        tv_week_hour=view.findViewById(R.id.tv_week_hour);
        tv_week_minute=view.findViewById(R.id.tv_week_minute);
    }

    /**
     * Prefixes "0" to any value below 10, so 4 becomes "04".
     */
    private String getDbNumber(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs in onResume rather than onCreateView, so returning to this fragment
        // re-reads the database.
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void updateView() {
        // When disconnected, or when the query returns nothing, no label is written and the
        // previous text stays.
        if (MyApplication.getBleClient().isConnected()) {
            List<SleepBean> beans = DBManager.getInstance(getContext()).querySleepList(CalendarUtil.getCurCalendar(), DBManager.day);
          if(beans==null||beans.size()==0){
              return;
          }
            SleepBean sleepBean = beans.get(0);
            // A null first record sets all six labels to "0".
            if(sleepBean!=null){
                // For example, 95 deep minutes give "1" and "35", shown without zero padding.
                int deep_time = sleepBean.getTotalDeepSleepTime();
                int deep_time_hour = deep_time / 60;
                int deep_time_minute = deep_time % 60;
                tv_deep_hour.setText(deep_time_hour + "");
                tv_deep_minute.setText(deep_time_minute + "");

                int light_time = sleepBean.getTotalLightSleepTime();
                int light_time_hour = light_time / 60;
                int light_time_minute = light_time % 60;
                tv_shallow_hour.setText(light_time_hour + "");
                tv_shallow_minute.setText(light_time_minute + "");

                // The awake total is written into the tv_week labels.
                int eyeClose_time = sleepBean.getTotalAwakeSleepTime();
                int eyeClose_time_hour = eyeClose_time / 60;
                int eyeClose_time_minute = eyeClose_time % 60;
                tv_week_hour.setText(eyeClose_time_hour + "");
                tv_week_minute.setText(eyeClose_time_minute + "");
            }else{
                tv_deep_hour.setText("0");
                tv_deep_minute.setText("0");
                tv_shallow_hour.setText("0");
                tv_shallow_minute.setText("0");
                tv_week_hour.setText("0");
                tv_week_minute.setText("0");
            }


        }

    }
}
