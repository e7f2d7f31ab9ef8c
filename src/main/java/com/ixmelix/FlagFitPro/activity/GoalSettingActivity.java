/*
 * Lets the user pick daily calorie and distance targets on ruler views, shows the distance unit
 * chosen in a preference, and sends both targets to the connected device on save. The values start
 * from stored preferences, follow the rulers as they scroll, and are stored again on save. The
 * device reports each target write to a listener registered in init and removed in onDestroy. The
 * distance result goes through a main-thread Handler that closes the loading dialog and shows a
 * success or failure tip.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.widget.RulerView;
import com.yc.utesdk.bean.ActivityTimeInfo;
import com.yc.utesdk.bean.StandingTimeInfo;
import com.yc.utesdk.listener.TodayTargetListener;

import java.util.List;

//目标设置【步数，卡路里，距离】
public class GoalSettingActivity extends BaseActivity {

    @BindView(R.id.step_scaleview)
    public RulerView step_scaleview;
    @BindView(R.id.calorie_scaleview)
    public RulerView calorie_scaleview;
    @BindView(R.id.distance_scaleview)
    public RulerView distance_scaleview;

    @BindView(R.id.step_tv_today)
    public TextView step_tv_today;
    @BindView(R.id.calorie_tv_today)
    public TextView calorie_tv_today;
    @BindView(R.id.distance_tv_today)
    public TextView distance_tv_today;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tv_head)
    public TextView tv_head;
    @BindView(R.id.unit_tv)
    public TextView unit_tv;
    @BindView(R.id.iv_save)
    public ImageView iv_save;
    @BindView(R.id.textView9)
    public TextView textView9;

    private int stepVuale = 0;
    /**
     * Hold the ruler values between scrolling and saving; they stay 0 until init loads the stored
     * targets.
     */
    private int calorieVuale = 0;
    private int distanceVuale = 0;
    private TipsDialog tipsDialog;

    @Override
    public void init() {
        // Metric is used when the "height_Metric_system" preference is absent; only the unit label
        // changes, and the stored distance number is not converted.
        if (PrefUtils.getBoolean(this, "height_Metric_system", true))
            unit_tv.setText(""+getString(R.string.kilometre));
        else
            unit_tv.setText(""+getString(R.string.mile));

        // The type 5 result reaches the handler, success or failure, which closes the loading
        // dialog opened on save. A successful type 3 result is only logged.
        MyApplication.getBleConnection().setTodayTargetListener(new TodayTargetListener() {
            @Override
            public void onTodayTargetStatus(boolean isSuccess, int type) {
                if (isSuccess) {
                    switch (type) {
                        case 3:
                            MyApplication.LogE("卡路里设置成功");
                            break;
                        case 5:
                            handler.sendEmptyMessage(Success);
                            break;
                    }
                } else if (type == 5) {
                    handler.sendEmptyMessage(fail);
                }
            }

            @Override
            public void onStandingTimeSyncing() {

            }

            @Override
            public void onStandingTimeSyncSuccess(List<StandingTimeInfo> list) {
            }

            @Override
            public void onStandingTimeSyncFail() {
            }

            @Override
            public void onActivityTimeSyncing() {

            }

            @Override
            public void onActivityTimeSyncSuccess(List<ActivityTimeInfo> list) {
            }

            @Override
            public void onActivityTimeSyncFail() {
            }

        });


        // Defaults are 1000 for calories and 10 for distance when nothing has been saved; the
        // label and the ruler are set from the same value so they agree.
        calorieVuale = PrefUtils.getInt(this, "user_TodayCaloriesTarget", 1000);
        calorie_tv_today.setText("" + calorieVuale);
        calorie_scaleview.setCurrentValue(calorieVuale);//设置当前值
        calorie_scaleview.setScrollingListener(new RulerView.OnRulerViewScrollListener<String>() {
            @Override
            public void onChanged(RulerView view, String oldValue, String newValue) {
                calorie_tv_today.setText("" + newValue);
                // The ruler reports text, and Integer.parseInt turns it into the number sent on
                // save, so a label that is not a whole number would throw NumberFormatException
                // here.
                calorieVuale = Integer.parseInt(newValue);
            }

            @Override
            public void onScrollingStarted(RulerView view) {

            }

            @Override
            public void onScrollingFinished(RulerView view) {

            }
        });


        distanceVuale = PrefUtils.getInt(this, "user_TodayDistanceTarget", 10);
        distance_tv_today.setText("" + distanceVuale);
        distance_scaleview.setCurrentValue(distanceVuale);
        distance_scaleview.setScrollingListener(new RulerView.OnRulerViewScrollListener<String>() {
            @Override
            public void onChanged(RulerView view, String oldValue, String newValue) {
                distance_tv_today.setText("" + newValue);
                distanceVuale = Integer.parseInt(newValue);
            }

            @Override
            public void onScrollingStarted(RulerView view) {
            }

            @Override
            public void onScrollingFinished(RulerView view) {

            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_goal_setting;
    }

    /**
     * ButterKnife binds this method to the two IDs listed, so no other view reaches the switch.
     */
    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                doFinish();
                break;
        }
    }


    /**
     * Works only with a live connection; otherwise it shows a toast and neither sends nor stores
     * anything.
     */
    private void doFinish() {
        if (MyApplication.getBleClient().isConnected()) {
            showLoadingDialog(this, StringUtil.getInstance().getStringResources(R.string.loading));
            // The calorie target goes out as type 3 first, and both values are stored right away,
            // before any device result, so the preferences change even if a write later fails.
            MyApplication.getBleConnection().setTodayTarget(3, true, calorieVuale);
            //保存表
            PrefUtils.putInt(this, "user_TodayCaloriesTarget", calorieVuale);
            PrefUtils.putInt(this, "user_TodayDistanceTarget", distanceVuale);

            //延时添加
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MyApplication.getBleConnection().setTodayTarget(5, true, distanceVuale);//距离
                }
            }, 1000); //1000毫秒（1秒）后执行
        } else
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
    }

    private final int Success = 0;
    private final int fail = 1;
    /**
     * Built on the main thread, so results posted by the listener are handled there, where the
     * dialogs can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    showTipsDialog(R.mipmap.icon_sucess, getString(R.string.diaolg_success));
                    dismissLoadingDialog();
                    break;
                case fail:
                    showTipsDialog(R.mipmap.icon_fail, getString(R.string.diaolg_fail));
                    dismissLoadingDialog();
                    break;

            }

        }
    };

    @Override
    public void getBleState(int state) {
    }

    @Override
    protected void onDestroy() {
        // Detaches this screen from the shared connection so it gets no target results after it is
        // destroyed.
        MyApplication.getBleConnection().setTodayTargetListener(null);
        super.onDestroy();
    }

    //提示设置成功/失败
    private void showTipsDialog(int image, String message) {
        // Each call builds a fresh centered TipsDialog that neither a touch outside nor the back
        // key can cancel, then passes this activity to closeDialogAndActivty.
        tipsDialog = new TipsDialog(this, null);
        tipsDialog.setImage(image);
        tipsDialog.setMessage(message);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelable(false);
        tipsDialog.getWindow().setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        tipsDialog.show();
        tipsDialog.closeDialogAndActivty(this);
    }
}
