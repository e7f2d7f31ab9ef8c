/*
 * Inflates the registration layout. init calls byid, whose body is empty, and the Bluetooth-state
 * callback does nothing.
 */
package com.ixmelix.FlagFitPro.activity;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

    @Override
    public void init() {
        byid();
    }

    private void byid() {
    }

    @Override
    public void getBleState(int state) {
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_register;
    }
}
