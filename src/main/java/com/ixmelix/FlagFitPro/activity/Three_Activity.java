/*
 * Bare activity that only inflates the activity_three layout in onCreate and adds no behaviour.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmelix.FlagFitPro.R;

public class Three_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three);
    }
}
