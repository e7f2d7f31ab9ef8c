/*
 * Shows the start screen for one sport type, taken from the "data" intent extra, along with
 * today's saved totals for that type, and starts a session from it. init reads the extra, shows
 * the pace, distance and target sections only for types 1, 2 and 9, then queries the database for
 * today's records and fills in steps, session count, calories and distance. Tapping go checks
 * location permission, calls startSports on the app's BLE connection and hands off to
 * CountDownActivity; without permission a confirm dialog offers to request it. onRestart shows a
 * saved distance, minute or calorie value from the "user" preferences in tv_distance.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.sport.Utils;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.utils.UtePermissionsUtils;

import java.util.List;

public class SportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;


    @BindView(R.id.sport_title)
    public TextView sport_title;

    @BindView(R.id.relativeLayout10)
    public RelativeLayout relativeLayout10;


    @BindView(R.id.textView24)
    public TextView textView24;

    @BindView(R.id.textView27)
    public TextView textView27;

    @BindView(R.id.linearLayout4)
    public LinearLayout linearLayout4;

    @BindView(R.id.tv_quotation_mark)
    public TextView tv_quotation_mark;

    @BindView(R.id.tv_distance)
    public TextView tv_distance;


    @BindView(R.id.ll_target)
    public LinearLayout ll_target;

    @BindView(R.id.iv_go)
    public ImageView iv_go;

    @BindView(R.id.peisu_layout)
    LinearLayout peisu_layout;

    @BindView(R.id.gongli_layout)
    LinearLayout gongli_layout;

    @BindView(R.id.step_tv)
    TextView step_tv;

    @BindView(R.id.kaluli_tv)
    TextView kaluli_tv;

    @BindView(R.id.cishu_tv)
    TextView cishu_tv;

    private boolean log_out;
    /**
     * Passed as the second argument of startSports each time a session starts; nothing in this
     * class changes it from 1.
     */
    private Integer interval = 1;
    private String mac;

    private SportManagerBean sportManagerBean;
    /**
     * Time in milliseconds of the last go tap that got past the debounce; it starts at 0, so the
     * first tap always passes.
     */
    private long oldClickTime;

    @Override
    public void init() {
        // Every later step reads sportManagerBean, so the activity must be started with a
        // SportManagerBean under "data".
        sportManagerBean = (SportManagerBean) getIntent().getSerializableExtra("data");
        findView();
        initEvent();

        // Types 1, 2 and 9 show the pace, distance and target sections, and every other type hides
        // all three.
        if (sportManagerBean.getType() == 1 ||
                sportManagerBean.getType() == 2 ||
                sportManagerBean.getType() == 9) {

            if ((sportManagerBean.getType() == 8 || sportManagerBean.getType() == 21)) {
                ll_target.setVisibility(View.GONE);
            }
            peisu_layout.setVisibility(View.VISIBLE);
            gongli_layout.setVisibility(View.VISIBLE);
            ll_target.setVisibility(View.VISIBLE);
        } else {
            ll_target.setVisibility(View.GONE);
            peisu_layout.setVisibility(View.GONE);
            gongli_layout.setVisibility(View.GONE);
        }

        // Records are filtered by the current calendar day, the email stored under "user_email"
        // (or the given fallback when none is saved) and this sport type.
        String userEmail = PrefUtils.getString(this, "user_email", "user@mail.example");
        List<SportBean> userSportList = DBManager.getInstance(this).querySportList(CalendarUtil.getCurCalendar(), userEmail, sportManagerBean.getType());
        // With no records today the counters keep whatever the layout shows, and the distance unit
        // label is not set.
        if (userSportList.size() == 0) return;

        // The count is made a double only so it can go through the same rounding helper as
        // calories.
        double cishu_num = (double) userSportList.size();

        // Distance and calories are summed as floats widened to double; the distance total is
        // divided by 1000 below, so a stored total of 2500 displays as 2.5 in kilometre mode.
        double g = (double) userSportList.stream().mapToDouble(b -> b.getDistance().floatValue()).sum();
        double k = (double) userSportList.stream().mapToDouble(b -> b.getCalories().floatValue()).sum();

        int stepCount = 0;
        // Steps are summed as ints, and the running total is logged after each record.
        for (SportBean entry : userSportList) {
            stepCount = stepCount + entry.getStep();
            MyApplication.LogE("总的步数 ---  " + stepCount);
        }

        // Appending "" turns the int into a String, because setText(int) would treat the number as
        // a string resource id.
        step_tv.setText(stepCount + "");
        cishu_tv.setText(TempratureUtils.getInstance().roundingToFloat(0, cishu_num) + "");
        kaluli_tv.setText(TempratureUtils.getInstance().roundingToFloat(0, k) + "");

        //设置公里、英里
        if (PrefUtils.getBoolean(this, "height_Metric_system", true)) {
            textView24.setText(Utils.formatSimpleData((float) (g / 1000.00)));
            textView27.setText(StringUtil.getInstance().getStringResources(R.string.kilometre));

        } else {
            textView24.setText(Utils.formatSimpleData(Utils.km2yl((float) (g / 1000.00))));
            textView27.setText(StringUtil.getInstance().getStringResources(R.string.mile));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_sport_walking;
    }

    @Override
    public void getBleState(int state) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_distance.getLayoutParams();
        // These margins are raw pixels, 8 on the left and right, not dp.
        layoutParams.setMargins(8, 0, 8, 0);
        tv_distance.setLayoutParams(layoutParams);

        tv_distance.setVisibility(View.VISIBLE);
        // These values come from the "user" preferences and its own "Metric_system" key, separate
        // from the "height_Metric_system" flag read in init.
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        boolean Metric_system = sharedPreferences.getBoolean("Metric_system", true);
        float distance = sharedPreferences.getFloat("distance", 0);
        float minute = sharedPreferences.getFloat("minute", 0);
        float kilocalorie = sharedPreferences.getFloat("kilocalorie", 0);

        // Each nonzero value overwrites the text set before it, so calories win over minutes and
        // minutes win over distance; when all three are 0 the text is left unchanged, but the view
        // is still made visible.
        if (distance != 0) {
            if (Metric_system) {//公制
                tv_distance.setText(distance + getString(R.string.kilometre));
            } else {
                tv_distance.setText(distance + getString(R.string.mile));
            }
        }
        if (minute != 0) {
            tv_distance.setText(minute + getString(R.string.Minutes));
        }
        if (kilocalorie != 0) {
            tv_distance.setText(kilocalorie + getString(R.string.large_calorie));
        }

    }

    private void findView() {
        sport_title.setText(sportManagerBean.getName());

    }

    /**
     * This is the shared handler for the back, go and target views, wired up by the generated
     * binding.
     */
    @OnClick({R.id.iv_back, R.id.iv_go, R.id.ll_target})
    public void onBindClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_go:

                //校验权限
                if (UtePermissionsUtils.getInstance().checkPermissionLocationSprotForeground(this)) {


                    // The tapped view's screen position is read before the debounce check, so its
                    // centre can be passed to the countdown screen.
                    int[] locations = new int[2];
                    view.getLocationOnScreen(locations);
                    long l = System.currentTimeMillis();
                    // A tap within 500 ms of the last accepted tap is dropped: a tap at 1400 after
                    // one accepted at 1000 returns here, and nothing starts.
                    if (l - oldClickTime <= 500) return;
                    oldClickTime = l;

                    //运动开始
                    MyApplication.getBleConnection().startSports(sportManagerBean.getType(), interval);
                    // Resets the stored "sport_targ_type" to 0 each time a session starts from
                    // this screen.
                    PrefUtils.putInt(this, "sport_targ_type", 0);
                    intent = new Intent(this, CountDownActivity.class);
                    // Passes the centre of the go button in screen pixels; a view at (100, 200)
                    // that is 60 by 40 sends x = 130 and y = 220.
                    intent.putExtra("x", locations[0] + view.getWidth() / 2);
                    intent.putExtra("y", locations[1] + view.getHeight() / 2);
                    intent.putExtra("data", sportManagerBean);
                    startActivity(intent);
                    // Finishing removes this screen, so pressing back from the countdown does not
                    // return here.
                    finish();
                } else {
                    showPermissionDialog();
                }
                break;

            case R.id.ll_target:
                // The target screen receives the same sport bean while this activity stays alive,
                // so onRestart runs when the user comes back.
                intent = new Intent(this, SportTargetSetActivity.class);
                intent.putExtra("data", sportManagerBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a confirm dialog whose listener receives "1" or "2": "1" requests fine, coarse and
     * background location through XXPermissions, and "2" only closes the dialog.
     */
    private void showPermissionDialog() {

        ConFirmDialog confimDialog = new ConFirmDialog(SportActivity.this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String message) {
                super.onSuccess(dialog, message);
                switch (message) {
                    case "1":
                        XXPermissions.with(SportActivity.this)
                                .permission("android.permission.ACCESS_FINE_LOCATION")
                                .permission("android.permission.ACCESS_COARSE_LOCATION")
                                .permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // A permanent denial opens the app's system permission
                                        // settings for the denied permissions; any other denial is
                                        // only logged.
                                        if (never) {
                                            MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(SportActivity.this, permissions);
                                        } else {
                                            MyApplication.LogE("onDenied: 权限获取失败");
                                        }
                                    }
                                });

                        // The dialog closes as soon as the request is issued, without waiting for
                        // the callback.
                        dialog.dismiss();
                        break;
                    case "2":
                        dialog.dismiss();
                        break;
                }
            }
        });
        confimDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.quanxian_title));
        confimDialog.setTile(StringUtil.getInstance().getStringResources(R.string.android10_request_access_background_location));
        confimDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.butongyi_string));
        confimDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.tongyi_string));
        // Outside taps and the back key cannot close the dialog, so only its own buttons end it.
        confimDialog.setCanceledOnTouchOutside(false);
        confimDialog.setCancelable(false);
        confimDialog.getWindow().setGravity(Gravity.CENTER);
        confimDialog.show();

    }

    private void initEvent() {
    }
}
