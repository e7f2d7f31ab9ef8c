/*
 * Activity that only inflates the activity_two layout and has no other behaviour.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmelix.FlagFitPro.R;

public class Two_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
    }
}
