/*
 * Shows the minimum, average and maximum body temperature that TempDayFragment's handler stores as
 * strings in preferences, with unit labels chosen by "temper_Metric_system". The values reload on
 * every onResume and whenever a "temp" MessageEvent arrives on the main thread. The fragment
 * registers with EventBus in onCreateView and unregisters only in onDestroy.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempDetailFragment extends BaseFragment {

    private View view;

    /**
     * These fields carry ButterKnife annotations, but onCreateView also assigns each one with
     * findViewById.
     */
    @BindView(R.id.min_temp)
    public TextView min_temp;
    @BindView(R.id.average_temp)
    public TextView average_temp;
    @BindView(R.id.max_temp)
    public TextView max_temp;
    @BindView(R.id.min_temp_unit)
    public TextView min_temp_unit;
    @BindView(R.id.average_temp_unit)
    public TextView average_temp_unit;
    @BindView(R.id.max_temp_unit)
    public TextView max_temp_unit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_detail_temparature, container, false);
        // The check matters because onCreateView can run again for the same instance while it is
        // still registered, and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        min_temp = view.findViewById(R.id.min_temp);
        average_temp = view.findViewById(R.id.average_temp);
        max_temp = view.findViewById(R.id.max_temp);
        min_temp_unit = view.findViewById(R.id.min_temp_unit);
        average_temp_unit = view.findViewById(R.id.average_temp_unit);
        max_temp_unit = view.findViewById(R.id.max_temp_unit);
        return view;
    }


    private void initView() {
        Boolean b = PrefUtils.getBoolean(getContext(), "temper_Metric_system", true);
        if (b) {
            min_temp_unit.setText("℃");
            average_temp_unit.setText("℃");
            max_temp_unit.setText("℃");
        } else {
            min_temp_unit.setText("℉");
            average_temp_unit.setText("℉");
            max_temp_unit.setText("℉");
        }
        showData();
    }


    @Override
    public void onResume() {
        super.onResume();
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        // Other messages on the bus are ignored.
        if (messageEvent.getMessage().equals("temp")) {
            showData();
        }
    }

    private void showData() {
        // The stored strings are Celsius. The "0" defaults show 0 in Celsius and the converted
        // value of 0 in Fahrenheit before any reading is stored. Float.valueOf throws on text that
        // is not a number.
        String average_temp_rate = PrefUtils.getString(getContext(), "average_temp_rate", "0");
        String max_temp_rate = PrefUtils.getString(getContext(), "max_temp_rate", "0");
        String min_temp_rate = PrefUtils.getString(getContext(), "min_temp_rate", "0");
        Boolean b = PrefUtils.getBoolean(getContext(), "temper_Metric_system", true);
        if (b) {
            average_temp.setText(average_temp_rate);
            max_temp.setText(max_temp_rate);
            min_temp.setText(min_temp_rate);
        } else {
            // This converts the float as stored, with no int truncation.
            average_temp.setText(TempratureUtils.getInstance().celsiusToFahrenheitF(Float.valueOf(average_temp_rate)) + "");
            max_temp.setText(TempratureUtils.getInstance().celsiusToFahrenheitF(Float.valueOf(max_temp_rate)) + "");
            min_temp.setText(TempratureUtils.getInstance().celsiusToFahrenheitF(Float.valueOf(min_temp_rate)) + "");
        }
    }
}
