/*
 * Shows a single-choice list of calorie targets: six preset values and a custom row. Tapping a
 * row's button checks every row whose value equals the tapped one. The custom row also opens a
 * centered dialog that accepts a value from 50 to 1000 and writes it into that row. getTargetValue
 * reads the first checked row, rounded, for the caller.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.SportTargetAdapter;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.SportTargetBean;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CalorieFragment extends BaseFragment {
    private View view;
    private boolean metric_system;
    private RecyclerView calores_recyclerview;
    private SportTargetAdapter sportTargetAdapter;
    /**
     * These values are used by index alongside titls, so both arrays must stay the same length.
     * The last entry is the custom slot and starts at 0.
     */
    private Float[] cms = {300f, 600f, 900f, 1200f, 1500f, 1800f, 0f};
    /**
     * Preset rows have empty titles. Only the last row carries the custom string, which later
     * marks it as custom.
     */
    private String[] titls = {"", "", "", "", "", "", StringUtil.getInstance().getStringResources(R.string.custom)};
    private List<SportTargetBean> sportTargetBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.calorieframent, container, false);
        findView();
        return view;
    }

    private void findView() {
        calores_recyclerview = view.findViewById(R.id.calores_recyclerview);
        SportTargetBean sportTargetBean;
        // Clearing first keeps a repeated onCreateView from appending a second set of rows.
        sportTargetBeans.clear();
        for (int a = 0; a < cms.length; a++) {
            sportTargetBean = new SportTargetBean();
            sportTargetBean.setValue(cms[a]);
            sportTargetBean.setTitle(titls[a]);
            sportTargetBean.setCheck(false);
            // A row is custom only when its title equals the custom string resource. If the
            // resource text changed between field setup and here, no row would be flagged.
            if (titls[a].equals(getString(R.string.custom))) {
                sportTargetBean.setCustom(true);
            } else {
                sportTargetBean.setCustom(false);
            }
            sportTargetBean.setUnit(getString(R.string.large_calorie));
            sportTargetBeans.add(sportTargetBean);
        }
        calores_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        sportTargetAdapter = new SportTargetAdapter(getContext(), sportTargetBeans);
        calores_recyclerview.setAdapter(sportTargetAdapter);
        sportTargetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_button) {
                    // The dialog only opens here. The new value arrives later, so the loop below
                    // still uses the custom row's old value.
                    if (sportTargetBeans.get(position).isCustom()) {
                        sportTargetBeans.get(position).setCheck(true);
                        pup_pu1(position);
                    }
                    // Every row whose value equals the tapped value is checked, and every other
                    // row is cleared. For example, if the custom row holds 600, tapping either it
                    // or the 600 preset checks both rows.
                    Float value = sportTargetBeans.get(position).getValue();
                    for (SportTargetBean sportTargetBean : sportTargetBeans) {
                        Float valuetwo = sportTargetBean.getValue();
                        if (Math.abs(value - valuetwo) > 0) {
                            sportTargetBean.setCheck(false);
                        } else {
                            sportTargetBean.setCheck(true);
                        }
                    }
                    sportTargetAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds and shows a centered dialog for entering the custom calorie value at the given row.
     */
    private void pup_pu1(int position) {
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_target_calories, null);
        dialog.setContentView(contentView);
        TextView tv_mine = contentView.findViewById(R.id.tv_mine);
        TextView tv_addition = contentView.findViewById(R.id.tv_addition);
        EditText et_kilometre = contentView.findViewById(R.id.et_kilometre);
        tv_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepted input is non-empty text that parses as a number between 50 and 1000
                // inclusive. Text that is not a number gets the input prompt.
                if (TextUtils.isEmpty(et_kilometre.getText().toString())) {
                    // The text is parsed once just to reject non-numbers with the input prompt
                    // before the range checks.
                    Toast.makeText(getActivity(), R.string.input_distance_kilocalorie, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Double.parseDouble(et_kilometre.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), R.string.input_distance_kilocalorie, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The bounds are inclusive. For example, 49.9 gets the "less than" message,
                    // 1000.5 gets the "beyond" message, and 50 or 1000 is accepted.
                    if (Double.parseDouble(et_kilometre.getText().toString()) < 50) {
                        Toast.makeText(getActivity(), R.string.input_distance_kilocalorie_less_than, Toast.LENGTH_SHORT).show();
                    } else if (Double.parseDouble(et_kilometre.getText().toString()) > 1000) {
                        Toast.makeText(getActivity(), R.string.input_distance_kilocalorie_beyond, Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(et_kilometre.getText().toString())) {
                        dialog.dismiss();
                        // Only the edited row is refreshed. Its check flag was already set when
                        // its button was tapped.
                        sportTargetBeans.get(position).setValue(Float.valueOf(et_kilometre.getText().toString()));
                        sportTargetAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
        tv_addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Returns the value of the first checked row in list order, rounded to the nearest integer, or
     * 0 if none is checked. For example, a custom 750.6 gives 751, and a checked 600 preset wins
     * over a checked custom 600.
     */
    public int getTargetValue(){
        for(SportTargetBean bean : sportTargetBeans){
            if(bean.isCheck()){
                return Math.round(bean.getValue());
            }
        }
        return 0;
    }
}
