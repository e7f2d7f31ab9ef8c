/*
 * Builds a grid of sport modes that the user can start, and opens the workout screen for the one
 * tapped. init runs findView, initData, initView and initEvent in that order. The views are found
 * first. The shared sportManagerBeans list is then filled from DeviceMode checks, and only after
 * that is the list handed to the adapter. When the BLE client reports no connection, at most three
 * sports can appear; when it is connected, up to twenty-five can appear. A tap on a tile stores a
 * sport-status preference and passes that tile's bean to SportActivity.
 */
package com.ixmelix.FlagFitPro.activity.sport;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.SportActivity;
import com.ixmelix.FlagFitPro.adapter.SpaceItemDecoration;
import com.ixmelix.FlagFitPro.adapter.SportManagerAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.DeviceMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen holding the sport grid; it also acts as the click listener for its back button.
 */
public class SportManagerActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back;
    private RecyclerView recyclerView;

    /**
     * Filled once by initData and passed by reference to the adapter in initView. The order of
     * additions is the order of tiles in the grid.
     */
    private List<SportManagerBean> sportManagerBeans = new ArrayList<>();


    @Override
    public int getLayoutID() {
        return R.layout.activity_sport_manager;
    }

    @Override
    public void init() {
        // Order matters: initView gives sportManagerBeans to the adapter, so initData must fill it
        // first. initEvent also needs iv_back, which findView has already set.
        findView();
        initData();
        initView();
        initEvent();
    }


    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initData() {
        // The disconnected branch offers only fitness walking, running and riding, each still
        // gated on its own DeviceMode check. Walking comes first here but ninth in the connected
        // list, so the same sport sits at a different grid position depending on connection state.
        if (!MyApplication.getBleClient().isConnected()) { //没连接数据的状态
            if (DeviceMode.isHasFunction_3(262144)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.fitness_walking));
                bean.setIcon(R.drawable.ic_sport_walking_one);
                // Type 9 here matches the fitness-walking type in the connected branch, so the
                // bean passed to SportActivity carries the same fields for this sport either way.
                bean.setType(9);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_1(256)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.running));
                bean.setIcon(R.drawable.ic_running_outside_one);
                bean.setType(1);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_2(256)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.riding));
                bean.setIcon(R.drawable.ic_riding_one);
                bean.setType(2);
                sportManagerBeans.add(bean);
            }

        } else {



            // In the connected branch each block adds one sport only when its check passes. Types
            // run from 1 to 25 in the order tested. If every check passes, the grid holds 25
            // tiles; if none pass, the list stays empty and the grid shows nothing.
            if (DeviceMode.isHasFunction_1(256)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.running));
                bean.setIcon(R.drawable.ic_running_outside_one);
                bean.setType(1);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_2(256)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.riding));
                bean.setIcon(R.drawable.ic_riding_one);
                bean.setType(2);
                sportManagerBeans.add(bean);
            }
            // isHasFunction_1 and isHasFunction_2 are both called with 256, for running and
            // riding. The method group picks the capability as much as the argument does, so
            // copying a block means keeping both the same.
            if (DeviceMode.isHasFunction_1(16384)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.rope_skipping));
                bean.setIcon(R.drawable.ic_rope_skipping_one);
                bean.setType(3);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_1(16)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.swim));
                bean.setIcon(R.drawable.ic_swim_one);
                bean.setType(4);
                sportManagerBeans.add(bean);
            }

            if (DeviceMode.isHasFunction_2(1024)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.badminton));
                bean.setIcon(R.drawable.ic_badminton_one);
                bean.setType(5);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_2(512)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.table_tennis));
                bean.setIcon(R.drawable.ic_table_tennis_one);
                bean.setType(6);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_2(2048)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.tennis));
                bean.setIcon(R.drawable.ic_tennis_one);
                bean.setType(7);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_3(131072)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.mountain_climbing));
                bean.setIcon(R.drawable.ic_mountain_climbing_one);
                bean.setType(8);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_3(262144)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.fitness_walking));
                bean.setIcon(R.drawable.ic_sport_walking_one);
                bean.setType(9);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_3(524288)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.basketball));
                bean.setIcon(R.drawable.ic_basketbal_one);
                bean.setType(10);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_3(2097152)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.football));
                bean.setIcon(R.drawable.ic_football_one);
                bean.setType(11);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_3(4194304)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.baseball));
                bean.setIcon(R.drawable.ic_baseball_one);
                bean.setType(12);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_3(8388608)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.volleyball));
                bean.setIcon(R.drawable.ic_volleyball_one);
                bean.setType(13);
                sportManagerBeans.add(bean);
            }

            // The isHasFunction_4 checks are not tested in ascending argument order. The grid
            // follows the code order, so lie_supine (argument 2, type 20) and treadmill (argument
            // 1, type 21) appear after yoga (argument 128, type 19).
            if (DeviceMode.isHasFunction_4(4)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.cricket));
                bean.setIcon(R.drawable.ic_cricket_one);
                bean.setType(14);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_4(8)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.rugby));
                bean.setIcon(R.drawable.ic_rugby_one);
                bean.setType(15);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_4(16)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.hockey));
                bean.setIcon(R.drawable.ic_hockey_one);
                bean.setType(16);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_4(32)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.dance));
                bean.setIcon(R.drawable.ic_dance_one);
                bean.setType(17);
                sportManagerBeans.add(bean);
            }

            if (DeviceMode.isHasFunction_4(64)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.spinning));
                bean.setIcon(R.drawable.ic_spinning_one);
                bean.setType(18);
                sportManagerBeans.add(bean);
            }

            if (DeviceMode.isHasFunction_4(128)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.yoga));
                bean.setIcon(R.drawable.ic_yoga_one);
                bean.setType(19);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_4(2)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.lie_supine));
                bean.setIcon(R.drawable.ic_lie_supine_one);
                bean.setType(20);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_4(1)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.treadmill));
                bean.setIcon(R.drawable.ic_lndoor_run_one);
                bean.setType(21);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_4(256)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.gymnastics));
                bean.setIcon(R.drawable.ic_gymnastics_one);
                bean.setType(22);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_4(512)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.rowing));
                bean.setIcon(R.drawable.ic_rowing_one);
                bean.setType(23);
                sportManagerBeans.add(bean);
            }
            if (DeviceMode.isHasFunction_4(1024)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.jumping_jack));
                bean.setIcon(R.drawable.ic_jumping_jack_one);
                bean.setType(24);
                sportManagerBeans.add(bean);
            }
            // Free training is tested last and gets the highest type, 25. A new sport appended
            // after it would need type 26 to keep types in list order.
            if (DeviceMode.isHasFunction_4(2097152)) {
                SportManagerBean bean = new SportManagerBean();
                bean.setName(StringUtil.getInstance().getStringResources(R.string.Free_training));
                bean.setIcon(R.drawable.ic_free_training_one);
                bean.setType(25);
                sportManagerBeans.add(bean);
            }

        }
    }

    private void initView() {
        // Four columns per row. With all 25 connected sports that gives six full rows of four plus
        // a seventh row holding one tile; the three disconnected sports fill part of a single row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // The adapter receives the same list object that initData filled, so its data is exactly
        // sportManagerBeans in insertion order.
        SportManagerAdapter adapter = new SportManagerAdapter(this, sportManagerBeans);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets SPORT_STATUS to true on every tap, before SportActivity is launched.
                // Nothing in this class sets it back to false.
                PrefUtils.putBoolean(SportManagerActivity.this, GlobalVariable.SPORT_STATUS, true);
                Intent intent = new Intent(SportManagerActivity.this, SportActivity.class);
                // The bean is read from the adapter's data at the tapped position, which is the
                // list built in initData. SportActivity has to read it back under the key "data".
                intent.putExtra("data", (SportManagerBean) adapter.getData().get(position));
                ActivityUtils.startActivity(intent);
            }
        });

    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
    }

    /**
     * BLE state changes are ignored here. The list is built once in init and is not rebuilt if the
     * connection changes while this screen is open.
     */
    @Override
    public void getBleState(int stateCode) {

    }

    @Override
    public void onClick(View v) {
        // Only iv_back is given this listener in initEvent; tapping it finishes the screen and
        // returns to the one below.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
