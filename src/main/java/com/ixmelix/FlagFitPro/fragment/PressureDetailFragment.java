/*
 * Shows the last stored blood pressure reading. It reads the "pressure_rate" JSON from preferences
 * on each resume and whenever a "pressure" EventBus message arrives. It registers with EventBus
 * when its view is created and unregisters in onDestroy.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.PressureLineBean;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.bean.BloodPressureInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血压
 */
public class PressureDetailFragment extends BaseFragment {
    private View view;
    private TextView tv_average_pressure;
    private TextView tv_systolic, tv_diastolic;
    private List<PressureLineBean> pressureMonthBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_detail_pressure, container, false); //绑定布局
        // onCreateView can run again on the same instance, while unregistering happens only in
        // onDestroy, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventbus
        }
        findView();
        initData(); //初始化数据
        return view;
    }

    private void findView() {
        //控件：舒张压
        tv_diastolic = (TextView) view.findViewById(R.id.tv_diastolic);

        //控件：平均压
        tv_average_pressure = (TextView) view.findViewById(R.id.tv_average_pressure);
        //控件：收缩压
        tv_systolic = (TextView) view.findViewById(R.id.tv_systolic);
    }

    @Override
    public void onResume() {
        super.onResume();
        //从本地读取上次测量血压数值，然后显示他们。
        showData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除注册
    }

    /**
     * 接收eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程接收普通事件
    public void reUserUi(MessageEvent messageEvent) {
        // Other message strings on the same bus are ignored.
        if (messageEvent.getMessage().equals("pressure")){
            showData();
        }
    }


    /**
     * 初始化数据
     */
    private void initData()
    {
    }


    private void showData(){
        String jsonStr = PrefUtils.getString(getContext(), "pressure_rate", "");
        // An empty preference string makes Gson return null, so the labels keep their layout text.
        BloodPressureInfo bloodPressureInfo = new Gson().fromJson(jsonStr,BloodPressureInfo.class);
        if (bloodPressureInfo!=null){
            tv_diastolic.setText(bloodPressureInfo.getDiastolicPressure()+"");
            tv_systolic.setText(bloodPressureInfo.getSystolicPressure()+"");
            // The average label is always set to "0", not computed from the reading.
            tv_average_pressure.setText("0");
        }
    }

}
