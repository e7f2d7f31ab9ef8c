/*
 * Offers a list of minute targets built from the cms and titls arrays and shown through
 * SportTargetAdapter. Tapping an item's button checks every entry with the same value and unchecks
 * the rest. The custom entry also opens a dialog that accepts 1 to 1440 minutes and replaces that
 * entry's value. getTargetValue turns the checked entry into seconds for the caller.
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

public class Time_minFragment extends BaseFragment {

    private boolean metric_system;
    private SportTargetAdapter sportTargetAdapter;
    private RecyclerView time_Recyclerview;
    private View view;
    /**
     * Preset minute values, paired by index with titls, so both arrays must keep the same length.
     * The last value, 0, is only the starting value of the custom entry, which the dialog
     * replaces.
     */
    private Float[] cms = new Float[]{10f, 12f, 30f, 60f, 120f, 180f, 00f};
    /**
     * Only the last title is non-empty, and findView recognises the custom entry by comparing it
     * with R.string.custom.
     */
    private String[] titls = new String[]{"", "", "", "", "", "", StringUtil.getInstance().getStringResources(R.string.custom)};
    private List<SportTargetBean> sportTargetBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.time_minframent, container, false);
        findView();
        return view;
    }


    private void findView() {
        time_Recyclerview=view.findViewById(R.id.time_Recyclerview);
        // The list is cleared first so a recreated view does not duplicate entries.
        sportTargetBeans.clear();
        for (int m = 0; m < cms.length; m++) {
            SportTargetBean sportTargetBean = new SportTargetBean();
            sportTargetBean.setValue(cms[m]);
            sportTargetBean.setTitle(titls[m]);
            sportTargetBean.setCheck(false);
            if (titls[m].equals(getString(R.string.custom))) {
                sportTargetBean.setCustom(true);
            } else {
                sportTargetBean.setCustom(false);
            }
            sportTargetBean.setUnit(getString(R.string.Minutes));
            sportTargetBeans.add(sportTargetBean);
        }
        time_Recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        sportTargetAdapter = new SportTargetAdapter(getContext(), sportTargetBeans);
        time_Recyclerview.setAdapter(sportTargetAdapter);

        sportTargetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_button) {
                    // Dialog.show returns at once, so the check loop below runs with the custom
                    // entry's current value before any edit.
                    if (sportTargetBeans.get(position).isCustom()) {
                        sportTargetBeans.get(position).setCheck(true);
                        pup_pu1(position);
                    }
                    // The loop checks every entry whose value equals the tapped one exactly and
                    // unchecks the rest. Tapping 30 checks only the 30 entry, while a custom value
                    // of 60 would also check the 60 preset.
                    for (SportTargetBean bean : sportTargetBeans) {
                        Float aFloat = sportTargetBeans.get(position).getValue();
                        Float value = bean.getValue();
                        if (Math.abs(aFloat - value) > 0) {
                            bean.setCheck(false);
                        } else {
                            bean.setCheck(true);
                        }
                    }
                    sportTargetAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void pup_pu1(int position) {
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_object_time, null);
        TextView tvMine = inflate.findViewById(R.id.tv_mine);
        TextView tvAddition = inflate.findViewById(R.id.tv_addition);
        final EditText et_kilometre = (EditText) inflate.findViewById(R.id.et_kilometre);

        tvMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: empty, not a number, below 1, above 1440. Each
                // shows its own toast and leaves the dialog open, so 0.5 is refused as too small,
                // 90 is accepted and 1500 is refused as too large.
                if (TextUtils.isEmpty(et_kilometre.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.input_distance_time, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text that is not a number is rejected with the input prompt.
                try {
                    Double.parseDouble(et_kilometre.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), R.string.input_distance_time, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(et_kilometre.getText().toString()) < 1) {
                    Toast.makeText(getActivity(), R.string.input_distance_time_less_than, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(et_kilometre.getText().toString()) > 1440) {
                    Toast.makeText(getActivity(), R.string.input_distance_time_beyond, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(et_kilometre.getText().toString())) {
                    dialog.dismiss();
                    // Only this row is refreshed, and the check flags set by the tap stay as they
                    // were.
                    sportTargetBeans.get(position).setValue(Float.valueOf(et_kilometre.getText().toString()));
                    sportTargetAdapter.notifyItemChanged(position);
                }
            }
        });
        tvAddition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without changing the entry's value.
                dialog.dismiss();

            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    // Target in seconds of the first checked entry, or 0 when none is checked
    public int getTargetValue() {
        for (SportTargetBean bean : sportTargetBeans) {
            if (bean.isCheck()) {
                // The value is rounded to whole minutes before scaling, so 12.6 becomes 13 and
                // then 780 seconds, and 90 becomes 5400.
                return Math.round(bean.getValue()) * 60;
            }
        }
        return 0;
    }

}
