/*
 * Sport tab screen that binds a detail icon and a target label to the fragment's own click
 * handler; tapping the target label opens SportTargetActivity.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.SportTargetActivity;
import com.ixmelix.FlagFitPro.base.BaseFragment;

public class SportFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private ImageView iv_detail;
    private TextView tv_target;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sport, container, false);
        findView();
        initEvent();
        return view;
    }

    private void initEvent() {
    // Both views send their clicks to this fragment's onClick.
    iv_detail.setOnClickListener(this);
    tv_target.setOnClickListener(this);
    }

    private void findView() {
        iv_detail=view.findViewById(R.id.iv_detail);
        tv_target=view.findViewById(R.id.tv_target);
    }

    @Override
    public void onClick(View v) {
        // Only the target label has a case, so a click on the detail icon reaches this method but
        // matches no case and does nothing.
        switch (v.getId()){
            case R.id.tv_target:
                startActivity(new Intent(requireActivity(), SportTargetActivity.class));
                break;
        }
    }
}
