/*
 * Shows one day of a weekly training plan. It switches between a training layout and a rest-day
 * layout and fills the training layout with steps, completion percent and distance. The distance
 * unit is read from the pedometer settings once, when the view is built. The update methods use
 * views found in init, so they only work after onCreateView has run.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.sport.util.DistanceUtils;
import com.ixmelix.FlagFitPro.sport.util.PedometerUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.UnitUtils;

public class FragmentPlanFri extends Fragment {
    private static FragmentPlanFri instance;

    /**
     * Creates an instance if none exists. onCreate also stores the instance the framework creates,
     * so this returns the fragment that is actually attached.
     */
    public static FragmentPlanFri getInstance() {
        if (instance == null) {
            instance = new FragmentPlanFri();
        }
        return instance;
    }

    private LinearLayout ll_train_day;
    private LinearLayout ll_train_rest_day;

    private TextView step_count_value;
    private TextView distance_value, distance_unit;

    private TextView circleProgressbar;

    private boolean isMetriceUnit = true;
    private String zeroValue = "0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_plan_week_day, container, false);
        init(view);
        return view;
    }

    public void init(View view) {
        ll_train_day = view.findViewById(R.id.ll_train_day);
        ll_train_rest_day = view.findViewById(R.id.ll_train_rest_day);

        step_count_value = view.findViewById(R.id.step_count_value);
        distance_value = view.findViewById(R.id.distance_value);
        distance_unit = view.findViewById(R.id.distance_unit);

        circleProgressbar = view.findViewById(R.id.circleProgressbar);

        // The unit is read only here, so a later change to the metric setting shows only after the
        // view is built again.
        isMetriceUnit = PedometerUtils.getInstance(getActivity()).isMetrice();
        String unitString = "";
        if (isMetriceUnit) {
            unitString = StringUtil.getInstance().getStringResources(R.string.kilometers);
            distance_unit.setText(unitString);
        } else {
            unitString = StringUtil.getInstance().getStringResources(R.string.units_imperial);
            distance_unit.setText(unitString);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 修改训练和休息日状态
     *
     * @param isTraining 是否为训练日
     */
    public void changeTrainingRestDay(boolean isTraining) {
        if (isTraining) {
            ll_train_day.setVisibility(View.VISIBLE);
            ll_train_rest_day.setVisibility(View.GONE);
        } else {
            ll_train_day.setVisibility(View.GONE);
            ll_train_rest_day.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 训练计划消耗数据
     *
     * @param step     步数
     * @param distance 距离（公里）
     * @param cal      完成百分比
     */
    public void updateTrainingStepData(int step, float distance, int cal) {
        step_count_value.setText(step + "");
        circleProgressbar.setText(cal + "%");

        if (!isMetriceUnit) {
            distance = UnitUtils.kmToMale(distance);
        }

        distance_value.setText(DistanceUtils.getInstance().distanceToDisplay(distance));
    }
}
