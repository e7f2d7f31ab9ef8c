/*
 * Displays a static screen by inflating the activity_cover layout in onCreate; it keeps no state
 * and handles no input.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmelix.FlagFitPro.R;

public class Cover_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);

    }
}
