/*
 * Lets the user pick one sport target (mileage, time or calories) across three swipeable tabs and
 * send it to the connected band before a workout. findView reads the SportManagerBean passed in
 * the "data" extra and registers a status listener on the shared BLE connection. initData builds
 * the tabs and records which page is shown in position. Tapping save reads the current page's
 * fragment value, stores the type and value in preferences and sends them to the device. When the
 * connection reports the target as enabled, the listener starts the sport and hands the same bean
 * on to CountDownActivity.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.ViewPagerAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;
import com.ixmelix.FlagFitPro.fragment.CalorieFragment;
import com.ixmelix.FlagFitPro.fragment.Time_minFragment;
import com.ixmelix.FlagFitPro.fragment.ui.login.MileageFragment;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.listener.MultiSportTargetListener;

import java.util.ArrayList;
import java.util.List;

public class SportTargetSetActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tablayout;
    private ViewPager2 viewPager2;
    private TabLayoutMediator mediator;//将tablayout和viewpager2联动起来
    private String[] sport_target;
    private final List<Fragment> fragments= new ArrayList<Fragment>();
    private ImageView iv_save;
    MileageFragment mileageFragment;
    Time_minFragment time_minFragment;
    CalorieFragment calorieFragment;
    /**
     * Index of the tab last reported by the ViewPager2 callbacks; onClick uses it to choose which
     * fragment and type code to save.
     */
    private Integer position = 0;
    /**
     * Passed unchanged to startSports together with the sport type; nothing in this class changes
     * it from 1.
     */
    private Integer interval = 1;
    /**
     * Comes from the launching intent and is read for its type in startSports and forwarded to
     * CountDownActivity, so the launcher must put it under "data".
     */
    private SportManagerBean sportManagerBean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_sport_target_set;
    }

    @Override
    public void init() {
        findView();
        initData();
    }

    private void findView() {
        sportManagerBean = (SportManagerBean) getIntent().getSerializableExtra("data");
        tablayout= (TabLayout) findViewById(R.id.tablayout);
        viewPager2= (ViewPager2) findViewById(R.id.viewPager2);
        iv_save=(ImageView)findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);

        MyApplication.getBleConnection().setMultiSportTargetListener(
                new MultiSportTargetListener() {
                    @Override
                    public void onMultiSportTargetStatus(boolean isEnabled, int status) {
                        // Status reports with isEnabled false are ignored; an enabled target
                        // starts the sport only while the client is still connected.
                        if (isEnabled) {
                            if (MyApplication.getBleClient().isConnected()) {
                                MyApplication.getBleConnection().startSports(sportManagerBean.getType(),interval);
                                // The countdown screen receives the same bean, and this screen
                                // finishes so back navigation skips the target picker.
                                Intent intent = new Intent(SportTargetSetActivity.this, CountDownActivity.class);
                                intent.putExtra("data", sportManagerBean);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
                            }
                        }
                    }
                });
    }

    private void initData() {
        fragments.add(new MileageFragment());
        fragments.add(new Time_minFragment());
        fragments.add(new CalorieFragment());
        // Titles are listed in the same order as the fragments above, because onConfigureTab
        // indexes this array by tab position.
        sport_target = new String[]{getString(R.string.mileage), getString(R.string.time_min), getString(R.string.calorie)};
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, fragments);
        viewPager2.setAdapter(adapter);

        //tab和viewpager绑定在一起，进行联动
        mediator = new TabLayoutMediator(tablayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                SportTargetSetActivity.this.position=position;
                tab.setText(sport_target[position]);
            }
        });
        // attach() builds the tabs from the adapter's three pages and keeps them in step with
        // swipes; onDestroy detaches it again.
        mediator.attach();
        //设置页面回调的监听
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                SportTargetSetActivity.this.position=position;
                MyApplication.LogE("选中的--- "+SportTargetSetActivity.this.position);
                //位置回调
                if(position==0){
                    // Each branch caches the fragment for the selected page in its typed field so
                    // onClick can read its value; a field is set only once its page has been
                    // selected.
                    mileageFragment=(MileageFragment) fragments.get(position);
                }else if(position==1){
                    time_minFragment=(Time_minFragment)fragments.get(position);
                }else if(position==2){
                    calorieFragment=(CalorieFragment)fragments.get(position);
                }

            }
        });
    }

    @Override
    public void getBleState(int bleState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_save:
                // Saving needs a live connection because the target is pushed to the device in the
                // same step; otherwise only the not-connected toast is shown.
                if (MyApplication.getBleClient().isConnected()) {
                    int type = 0;
                    int target = 0;
                    // The page decides the type code sent to the device: page 0 (mileage) gives 2,
                    // page 1 (time) gives 3, page 2 (calories) gives 4. For example, on the
                    // calories tab with 300 picked, type 4 and target 300 are saved.
                    if (position == 0) {
                        type = 2;
                        target = mileageFragment.getTargetValue();
                        // A value of 0 counts as no selection, so a prompt is shown and the method
                        // returns before anything is saved or sent.
                        if(target==0){
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.picture_please_select));
                            return;
                        }
                    }else  if (position == 1) {
                        type = 3;
                        target = time_minFragment.getTargetValue();
                        if(target==0){
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.picture_please_select));
                            return;
                        }
                    }else  if (position == 2) {
                        type = 4;
                        target = calorieFragment.getTargetValue();
                        if(target==0){
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.picture_please_select));
                            return;
                        }
                    }
                    MyApplication.LogE("保存--选中的--- "+position);
                    // The chosen type and value are persisted under sport_targ_type and
                    // sport_targ_value, and the sport status flag is set to true before the device
                    // call.
                    PrefUtils.putInt(SportTargetSetActivity.this, "sport_targ_type", type);
                    PrefUtils.putInt(SportTargetSetActivity.this, "sport_targ_value", target);
                    PrefUtils.putBoolean(SportTargetSetActivity.this, GlobalVariable.SPORT_STATUS,  true);
                    // Sends the target with its enabled flag set; the listener registered in
                    // findView moves on to the countdown when the connection reports the target as
                    // enabled.
                    MyApplication.getBleConnection().setMultiSportTarget(type, true, target);
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.save_successfully));
                } else {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediator != null) {
            mediator.detach();
        }
        // Clearing the listener stops the shared connection from calling back into this finished
        // activity and starting a countdown from it.
        MyApplication.getBleConnection().setMultiSportTargetListener(null);
    }
}
