/*
 * Shows a popup built from the dialog_test layout. initView adds nothing beyond the base setup,
 * and the stored context and listener are not read here.
 */
package com.ixmelix.FlagFitPro.opupwindow;

import android.content.Context;
import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.listener.BaseListener;

/**
 * 泡泡窗口
 */
public class TestPopupWindow extends BasePopupWindow {

    private Context mcontext;
    private BaseListener listener;

    public TestPopupWindow(Context context, BaseListener listener) {
        super(context, R.layout.dialog_test);
        mcontext = context;
        this.listener = listener;
    }

    @Override
    protected void initView(View mMenuView) {
        super.initView(mMenuView);
    }
}
