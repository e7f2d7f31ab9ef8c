/*
 * Fills a single page of the weekly plan layout, toggling between its training-day and rest-day
 * sections and showing steps, a progress percentage and a distance with its unit. onCreateView
 * inflates the layout and runs init, which binds the views and stores the unit preference.
 * changeTrainingRestDay and updateTrainingStepData write straight into the bound views, so they
 * must follow view creation. getInstance keeps one static object, which onCreate overwrites with
 * the fragment the system builds.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.sport.util.DistanceUtils;
import com.ixmelix.FlagFitPro.sport.util.PedometerUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.UnitUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentPlanTue extends Fragment {
    /**
     * Held statically: getInstance creates it on the first call and returns it afterwards; a
     * fragment recreated by the system takes its place in onCreate.
     */
    private static FragmentPlanTue instance;
    private TextView distance_value;
    private TextView step_count_value;
    private LinearLayout ll_train_day;
    private LinearLayout ll_train_rest_day;
    private TextView distance_unit, circleProgressbar;
    /**
     * Reset from the preference on every init call; later calls to updateTrainingStepData reuse
     * this value rather than asking again.
     */
    private boolean isMetriceUnit = true;
    private String zeroValue = "0";
    public FragmentPlanTue() {

    }

    public static FragmentPlanTue getInstance() {
        if (instance == null) {
            instance = new FragmentPlanTue();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_plan_week_day, container, false);
        init(view);
        return view;
    }

    public void init(View view){
        ll_train_day = view.findViewById(R.id.ll_train_day);
        ll_train_rest_day = view.findViewById(R.id.ll_train_rest_day);
        step_count_value = view.findViewById(R.id.step_count_value);
        distance_value = view.findViewById(R.id.distance_value);
        distance_unit = view.findViewById(R.id.distance_unit);
        circleProgressbar = view.findViewById(R.id.circleProgressbar);
        isMetriceUnit = PedometerUtils.getInstance(getActivity()).isMetrice();
        if (isMetriceUnit) {
            String km_content = StringUtil.getInstance().getStringResources(R.string.kilometers);
            distance_unit.setText(km_content);
        } else {
            String mailes_content = StringUtil.getInstance().getStringResources(R.string.units_imperial);
            distance_unit.setText(mailes_content);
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
     * A training day shows the training-day section and hides the rest-day one; any other call
     * shows the rest-day section instead.
     */
    public void changeTrainingRestDay(boolean isTrainDay){
        if(isTrainDay){
            ll_train_rest_day.setVisibility(View.GONE);
            ll_train_day.setVisibility(View.VISIBLE);
        }else{
            ll_train_rest_day.setVisibility(View.VISIBLE);
            ll_train_day.setVisibility(View.GONE);
        }
    }

    public void updateTrainingStepData(int count, float distance, int progress) {
        // The count and progress are printed as passed, so count 1500 and progress 30 become 1500
        // and 30%.
        step_count_value.setText(""+count );
        circleProgressbar.setText(progress+"%" );
        // Non-metric mode runs the value through UnitUtils.kmToMale so the figure fits the unit
        // label picked in init; metric values are shown unchanged.
        if (!isMetriceUnit) {
            distance = UnitUtils.kmToMale(distance);
        }
        distance_value.setText(DistanceUtils.getInstance().distanceToDisplay(distance));
    }

}
