/*
 * Inflates the safe_period_frament layout and returns it as the fragment's view after running
 * findView, method and initView in that order, all three with empty bodies. Clicks delivered to
 * onClick only read the clicked view's id and change nothing.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruffian.library.widget.RTextView;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;

public class Safe_period_Fragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private RTextView tv_login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.safe_period_frament, container, false);
        findView();
        method();
        initView();
        return view;
    }

    private void method() {

    }

    private void findView() {

    }

    private void initView() {

    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


}
