/*
 * Inflates the ovulatory-period layout and returns it. The setup calls findView, method and
 * initView run in that order, but their bodies are empty, and the click handler only reads the
 * clicked view's id.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruffian.library.widget.RTextView;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;

public class Ovulatory_period_Fragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private RTextView tv_login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ovulatory_period__frament, container, false);
        findView();
        method();
        initView();
        return view;
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void initView() {

    }

    private void findView() {}

    private void method() {
    }

}
