/*
 * Screen that lists BleDevice entries in a RecyclerView and checks on opening that location is
 * switched on. init() records the instance in example and calls byid(), which binds views and
 * click handlers, runs the location check, and attaches Connecting_device_Adapter to the
 * bleDevices list. Back closes the screen, help opens Privacy_policyActivity and closes this one,
 * and refresh shows a toast.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.Connecting_device_Adapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.GpsUtil;
import com.ixmelix.FlagFitPro.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接设备
 */
public class Connecting_deviceActivity extends BaseActivity implements View.OnClickListener  {
    /**
     * Points at the most recent instance, set in init() and cleared in onDestroy() when that
     * instance is destroyed.
     */
    public static Connecting_deviceActivity example;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;

    private ImageView iv_back;
    private Intent intent;
    private TextView tvare_the_search;
    private TextView tvequipment;
    private TextView tv_help;
    private ImageView iv_refresh;
    private LoadingDialog loadingDialog;
    /**
     * Backing list handed to the adapter in byid(); the adapter gets this same list object, not a
     * new one.
     */
    private  List<BleDevice> bleDevices = new ArrayList<>();
    private Connecting_device_Adapter adapter;
    private final String TAG =this.getClass().getSimpleName();
    @Override
    public int getLayoutID() {
        return R.layout.activity_connecting_device;
    }

    @Override
    public void init() {
        // Set before byid(), so the static reference exists even when the location check closes
        // the screen at once.
        example=this;
        byid();
    }

    @Override
    public void getBleState(int state) {

    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Only clears the reference if it still points here, so destroying an older instance does
        // not wipe a newer one that has already replaced it.
        if (example == this) {
            example = null;
        }
        super.onDestroy();
    }

    private void byid() {
        iv_back = findViewById(R.id.iv_back);
        tvare_the_search = findViewById(R.id.tvare_the_search);
        tvequipment=findViewById(R.id.tvequipment);
        mRecyclerView=findViewById(R.id.rv_main);
        tv_help=findViewById(R.id.tv_help);
        iv_refresh=findViewById(R.id.iv_refresh);
        iv_back.setOnClickListener(this);
        tv_help.setOnClickListener(this);
        // If location is off this calls finish(), but finish() only schedules closing, so the rest
        // of byid() still runs and the list and listeners are set up anyway.
        location();
        scanning_equipment();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new Connecting_device_Adapter(this, bleDevices);
        adapter.setOnItemClickListener(new Connecting_device_Adapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(adapter);

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh gives feedback only through this toast; it does not touch bleDevices or
                // the adapter here.
                Toast.makeText(Connecting_deviceActivity.this, R.string.Refresh_the_success, Toast.LENGTH_LONG).show();
            }
        });


    }
    //定位
    private void location() {
        // When GpsUtil reports location as off, openGPS is asked to turn it on and this screen
        // closes instead of waiting for the result.
        boolean oPen = GpsUtil.isOPen(this);
        if (!oPen) {
            GpsUtil.openGPS(this);
            finish();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_help:
                Intent intent=new Intent(this, Privacy_policyActivity.class);
                startActivity(intent);
                // Closing this screen after starting the help page means back from there does not
                // return here.
                finish();
                break;

        }
    }

private void scanning_equipment() {
    }
}
