/*
 * Inflates the menstrual_period_frament layout and runs the same findView, method, initView
 * sequence as the other fragments; all three steps, and the click handler, are currently empty.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RTextView;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;

public class Menstrual_period_Fragment extends BaseFragment implements View.OnClickListener{

    private RTextView tv_login;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.menstrual_period_frament,container,false);
        findView();
        method();
        initView();
        return view;
    }

    private void initView() {

    }

    private void method() {

    }

    private void findView() {

    }

    /**
     * The switch has no cases, so a click on any view does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
