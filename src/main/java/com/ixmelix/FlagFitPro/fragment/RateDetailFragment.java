/*
 * Shows highest, lowest and average heart rate taken from a JSON snapshot saved in preferences
 * under "HeatRate_aver". initView sets all three to 0, and updateView refreshes them on every
 * resume and whenever a MessageEvent "heat_rate" arrives, but only while the BLE client is
 * connected. EventBus registration lasts from view creation to view destruction, so events are not
 * delivered once the views are destroyed.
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
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.yc.utesdk.bean.HeartRateBestValueInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心率详情
 */
public class RateDetailFragment extends BaseFragment {
    private View view;
    private TextView tv_average_rate, tv_quiet, tv_max_rate;
    private int rate;
    /**
     * The last values shown. They start at 0 and change only when a snapshot parses successfully.
     */
    private int maxRate = 0, minRate = 0, average_rate = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_day_detail_rate, container, false);
        EventBus.getDefault().register(this);
        findView();
        initData();
        initView();
        return view;
    }

    private void findView() {
        tv_quiet = (TextView) view.findViewById(R.id.tv_quiet);
        tv_average_rate = (TextView) view.findViewById(R.id.tv_average_rate);
        tv_max_rate = (TextView) view.findViewById(R.id.tv_max_rate);
    }

    private void initData() {
    }

    private void initView() {

        tv_max_rate.setText(maxRate + "");
        tv_quiet.setText(minRate + "");
        tv_average_rate.setText(average_rate + "");

    }


    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {

        // Other event messages are ignored. Delivery happens on the main thread, so the views are
        // updated directly.
        if (event.getMessage().equals("heat_rate")) {
            updateView();
        }

    }

    private void updateView() {
        // While disconnected, the labels keep whatever they showed before.
        if (MyApplication.getBleClient().isConnected()) {
            //心率
            String date = PrefUtils.getString(getContext(), "HeatRate_aver", "");
            Gson gson = new Gson();
            // If the stored text parses to null, the views stay unchanged. Each value passes
            // through roundingToFloat with 1 before display.
            HeartRateBestValueInfo bestValues = gson.fromJson(date, HeartRateBestValueInfo.class);
            if (bestValues != null) {
                maxRate = bestValues.getHighestRate();
                minRate = bestValues.getLowestRate();
                average_rate = bestValues.getVerageRate();
                tv_max_rate.setText("" + TempratureUtils.getInstance().roundingToFloat(1, maxRate));

                tv_quiet.setText("" + TempratureUtils.getInstance().roundingToFloat(1, minRate));

                tv_average_rate.setText("" + TempratureUtils.getInstance().roundingToFloat(1, average_rate));
            }
        }
    }
}
