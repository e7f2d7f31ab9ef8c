package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.sport.util.PedometerUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

/**
 * Placeholder page after Saturday (last of the nine training-schedule pages, mirror of
 * FragmentPlanZero before Sunday); it always shows the rest-day layout.
 */
public class FragmentPlanEighth extends Fragment {
    /**
     * Held statically: getInstance creates it on the first call and returns this same object
     * afterwards.
     */
    private static FragmentPlanEighth instance;
    private TextView distance_value;
    private TextView step_count_value;
    private TextView distance_unit;
    private boolean isMetriceUnit = true;

    public FragmentPlanEighth() {

    }

    public static FragmentPlanEighth getInstance() {
        if (instance == null) {
            instance = new FragmentPlanEighth();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_plan_week_day, container, false);
        LinearLayout ll_train_day = view.findViewById(R.id.ll_train_day);
        LinearLayout ll_train_rest_day = view.findViewById(R.id.ll_train_rest_day);
        // Fixed to the rest-day panel before init runs. This page has no changeTrainingRestDay, so
        // nothing here switches it back.
        ll_train_day.setVisibility(View.GONE);
        ll_train_rest_day.setVisibility(View.VISIBLE);

        init(view);
        return view;
    }

    public void init(View view){
        // Only the distance and step views are looked up. With no update method in this class,
        // they keep whatever the layout defines.
        step_count_value = view.findViewById(R.id.step_count_value);
        distance_value = view.findViewById(R.id.distance_value);
        distance_unit = view.findViewById(R.id.distance_unit);
        // Read once per view creation, so the unit label reflects the setting at that moment only.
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
