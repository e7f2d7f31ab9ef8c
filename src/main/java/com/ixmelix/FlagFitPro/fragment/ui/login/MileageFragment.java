/*
 * Lets the user pick a distance goal from six rows: 1, 5, 10, half marathon, marathon, and a
 * custom row whose value starts at 0. initView builds the rows with a unit chosen from the
 * height_Metric_system preference. A tap marks every row whose value equals the tapped row's
 * value. The custom row also opens a dialog that accepts 2 to 100 and writes the number back into
 * that row. getTargetValue turns the first checked row into the value handed out.
 */
package com.ixmelix.FlagFitPro.fragment.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.SportTargetAdapter;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.SportTargetBean;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MileageFragment extends BaseFragment {

    private View view;

    @BindView(R.id.mileage_recyclerview)
    public RecyclerView mileage_recyclerview;
    private SportTargetAdapter sportTargetAdapter;
    /**
     * Goal values in the displayed unit, paired by index with titls; the last is the custom row's
     * starting value.
     */
    private Float[] cms = new Float[]{1f, 5f, 10f, 21.0975f, 42.195f, 0f};
    /**
     * The first three titles are empty, and only the last equals the custom string, which is how
     * initView recognises the custom row.
     */
    private String[] titls = new String[]{"", "", "", StringUtil.getInstance().getStringResources(R.string.half_marathon), StringUtil.getInstance().getStringResources(R.string.marathon), StringUtil.getInstance().getStringResources(R.string.custom)};
    private List<SportTargetBean> sportTargetBeans = new ArrayList<>();
    /**
     * Defaults to true when the preference is missing, so kilometres are the default unit.
     */
    private boolean metric_system;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mileage, container, false);
        findView();
        initView();
        return view;
    }

    private void findView() {
        mileage_recyclerview = view.findViewById(R.id.mileage_recyclerview);
    }

    private void initView() {
        metric_system = PrefUtils.getBoolean(getContext(), "height_Metric_system", true);
        // The rows are cleared first because the field outlives the view, so a recreated view
        // would otherwise add the six rows a second time.
        sportTargetBeans.clear();
        for (int i = 0; i < titls.length; i++) {
            SportTargetBean sportTargetBean = new SportTargetBean();
            sportTargetBean.setValue(cms[i]);
            sportTargetBean.setTitle(titls[i]);
            sportTargetBean.setCheck(false);
            if (titls[i].equals(getString(R.string.custom))) {
                sportTargetBean.setCustom(true);
            } else {
                sportTargetBean.setCustom(false);
            }
            // Only the unit label changes; the values stay the same numbers, so 5 means 5 km or 5
            // miles.
            if (metric_system == true) {
                sportTargetBean.setUnit(getString(R.string.kilometre));
            } else {
                sportTargetBean.setUnit(getString(R.string.mile));
            }
            sportTargetBeans.add(sportTargetBean);
        }
        mileage_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        sportTargetAdapter = new SportTargetAdapter(getContext(), sportTargetBeans);
        mileage_recyclerview.setAdapter(sportTargetAdapter);
        sportTargetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a row's item_button select a goal.
                if (view.getId() == R.id.item_button) {
                    sportTargetBeans.get(position).isCheck();
                    // The dialog call returns at once, so the loop below runs with the custom
                    // row's value as it was before the user types anything.
                    if (sportTargetBeans.get(position).isCustom() == true) {
                        sportTargetBeans.get(position).setCheck(true);
                        pup_pu(position);
                    }
                    // Checks each row whose value equals the tapped row's value and unchecks the
                    // rest; with distinct values that leaves exactly one row checked, e.g. tapping
                    // 10 leaves only the 10 row checked.
                    for (SportTargetBean sportTargetBean : sportTargetBeans) {
                        Float count = sportTargetBeans.get(position).getValue();
                        Float value = sportTargetBean.getValue();
                        float v = Math.abs(count - value);
                        if (v > 0) {
                            //等于零说明数值相等
                            sportTargetBean.setCheck(false);
                        } else {
                            sportTargetBean.setCheck(true);
                        }

                    }
                    // Uses a full refresh because the loop may have changed the check state of
                    // every row.
                    sportTargetAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Builds a centred dialog for typing a custom distance into the row at position; its title
     * text follows the unit setting.
     */
    private void pup_pu(int position) {
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_set_target_distance, null);
        TextView tv_mine = (TextView) inflate.findViewById(R.id.tv_mine);
        TextView tv_addition = (TextView) inflate.findViewById(R.id.tv_addition);
        final EditText et_kilometre = (EditText) inflate.findViewById(R.id.et_kilometre);

        TextView tv_object_distance_gongying = (TextView) inflate.findViewById(R.id.tv_object_distance_gongying);
        if (metric_system == true) {
            tv_object_distance_gongying.setText(getText(R.string.set_target_distance));
        } else {
            tv_object_distance_gongying.setText(getText(R.string.set_target_distance_mile));
        }
        // Confirm button: only input that passes every check closes the dialog and is stored in
        // the row.
        tv_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is not a number is rejected with the input prompt.
                try {
                    // An empty field also fails here, because parsing an empty string throws
                    // NumberFormatException.
                    Double.parseDouble(et_kilometre.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), R.string.import_target_distance, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (metric_system == true) {
                    if (TextUtils.isEmpty(et_kilometre.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.import_target_distance, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MyApplication.LogE("输入---- " + Double.parseDouble(et_kilometre.getText().toString()));
                    // Accepted range is 2 to 100 inclusive, in the unit shown. Non-numeric text
                    // was refused above.
                    if (Double.parseDouble(et_kilometre.getText().toString()) < 2) {
                        Toast.makeText(getActivity(), R.string.import_target_distance_less_than, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Double.parseDouble(et_kilometre.getText().toString()) > 100) {
                        Toast.makeText(getActivity(), R.string.import_target_distance_beyond, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (!TextUtils.isEmpty(et_kilometre.getText().toString())) {
                            dialog.dismiss();
                            // The typed text is stored as a Float, e.g. 12.5 stays 12.5 here, and
                            // getTargetValue rounds it later.
                            sportTargetBeans.get(position).setValue(Float.valueOf(et_kilometre.getText().toString()));
                            sportTargetAdapter.notifyItemChanged(position);
                        }

                    }
                } else {
                    // Miles use the same 2 to 100 limits; only the message for values under 2
                    // differs.
                    if (TextUtils.isEmpty(et_kilometre.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.import_target_distance, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Double.parseDouble(et_kilometre.getText().toString()) < 2) {
                        Toast.makeText(getActivity(), R.string.import_target_distance_mile, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Double.parseDouble(et_kilometre.getText().toString()) > 100) {
                        Toast.makeText(getActivity(), R.string.import_target_distance_beyond, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (!TextUtils.isEmpty(et_kilometre.getText().toString())) {
                            dialog.dismiss();
                            sportTargetBeans.get(position).setValue(Float.valueOf(et_kilometre.getText().toString()));
                            sportTargetAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });

        // Cancel closes the dialog and leaves the row's value unchanged; the custom row stays
        // checked from the tap.
        tv_addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(window.getAttributes());
        dialog.show();
    }

    /**
     * Returns the first checked row's value rounded to a whole number and multiplied by 1000, or 0
     * when no row is checked; e.g. 21.0975 rounds to 21 and gives 21000, and 42.195 gives 42000.
     * No unit conversion is applied.
     */
    public int getTargetValue() {
        int value = 0;
        for (SportTargetBean sportTargetBean : sportTargetBeans) {
            if (sportTargetBean.isCheck()) {
                value = Math.round(sportTargetBean.getValue()) * 1000;
                break;
            }
        }
        return value;
    }
}
