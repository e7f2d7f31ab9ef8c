/*
 * Running-detail screen that extends AppCompatActivity directly rather than BaseActivity. Its
 * onCreate only sets the activity_running_particulars layout.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmelix.FlagFitPro.R;

/**
 * 跑步的详细信息
 * 
 */

public class Running_particulars_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_particulars);



    }
}
