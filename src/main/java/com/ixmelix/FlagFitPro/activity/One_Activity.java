/*
 * Plain AppCompat screen that only inflates the activity_one layout when created, without the
 * BaseActivity hooks used by the other screens.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmelix.FlagFitPro.R;

public class One_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one);
    }
}
