/*
 * Hosts three watch-face fragments in a swipeable pager with matching tabs, and relays watch-face
 * customisation events from the BLE connection. findView registers the customisation listener and
 * obtains the fragment instances. initData then puts those instances in the pager list, and
 * initView builds the tab titles and the adapter. Status and progress events are passed to a
 * static WatchListener set through setWatchListener, and the BLE listener is removed in onDestroy.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.SportsDetailsFragAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.fragment.DialCenterFragment;
import com.ixmelix.FlagFitPro.fragment.MyDialFragment;
import com.ixmelix.FlagFitPro.fragment.WatchFaceCustomFragment;
import com.ixmelix.FlagFitPro.listener.WatchListener;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.listener.WatchFaceCustomListener;

import java.util.ArrayList;
import java.util.List;

public class DialCenterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager main_viewpager;
    private TextView tv_edit;
    private boolean isEdit = true;

    private List<String> dialTabs = new ArrayList<>();

    private TabLayout mTab;
    DialCenterFragment dialCenterFragment;
    MyDialFragment myDialFragment;
    WatchFaceCustomFragment watchFaceCustomFragment;

    /**
     * Each event is forwarded only when a WatchListener has been set; otherwise it is dropped.
     */
    WatchFaceCustomListener mWatchFaceCustomListener = new WatchFaceCustomListener() {
        @Override
        public void onWatchFaceCustomStatus(int status) {
            if (null != watchListener) {
                watchListener.onWatchFaceCustomStatus(status);
            }
        }

        @Override
        public void onWatchFaceCustomProgress(int progress) {
            if (null != watchListener) {
                watchListener.onWatchFaceCustomProgress(progress);
            }
        }
    };

    /**
     * Static, so one listener is shared by every instance of this screen and stays set after it
     * closes until setWatchListener is called again.
     */
    private static WatchListener watchListener;

    public static void setWatchListener(WatchListener watchListenern) {
        watchListener = watchListenern;
    }

    @Override
    public void init() {
        findView();
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        fragments.add(dialCenterFragment);
        fragments.add(myDialFragment);
        fragments.add(watchFaceCustomFragment);
    }

    private void initView() {
        dialTabs.add(StringUtil.getInstance().getStringResources(R.string.Center_dial));
        dialTabs.add(StringUtil.getInstance().getStringResources(R.string.I_dial));
        dialTabs.add(StringUtil.getInstance().getStringResources(R.string.Custom_dial));
        for (int i = 0; i < dialTabs.size(); i++) {
            mTab.addTab(mTab.newTab().setText(dialTabs.get(i)));
        }
        // With the three titles added above the tabs are always fixed-width; scrolling mode
        // applies only above four.
        if (dialTabs.size() > 4) {
            mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTab.setTabMode(TabLayout.MODE_FIXED);
        }
        SportsDetailsFragAdapter adapter = new SportsDetailsFragAdapter(getSupportFragmentManager(), fragments, dialTabs);
        main_viewpager.setAdapter(adapter);
        // Ties the tabs to the pager so selecting a tab and swiping pages stay in step.
        mTab.setupWithViewPager(main_viewpager);
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
    }

    private void findView() {
        // Registered before any view lookup, so events can arrive as soon as the screen starts.
        MyApplication.getBleConnection().setWatchFaceCustomListener(mWatchFaceCustomListener);
        dialCenterFragment = DialCenterFragment.getInstance();
        myDialFragment = MyDialFragment.getInstance();
        watchFaceCustomFragment = WatchFaceCustomFragment.getInstance();
        main_viewpager = findViewById(R.id.main_viewpager);
        mTab = findViewById(R.id.tablayout);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        iv_back = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Only flips isEdit.
                isEdit = !isEdit;
                break;
        }
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_dial_one;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.LogE("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.LogE("onResume");
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from the shared BLE connection so no events reach this screen after
        // it is destroyed.
        MyApplication.getBleConnection().setWatchFaceCustomListener(null);
        super.onDestroy();
        MyApplication.LogE("onDestroy");
    }
}
