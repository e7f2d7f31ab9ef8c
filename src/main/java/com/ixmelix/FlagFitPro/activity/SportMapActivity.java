/*
 * Runs the map screen for a workout that a band and a GPS service track together.
 * AdmapLocationService sends GPS fixes to onLocationChanged, and the band's Bluetooth callback
 * sends live data and control events, which are posted to the handler as messages 0 to 3. A
 * one-second Rx tick derives steps, calories and pace, and the Chronometer tick counts
 * durationTime and pushes sportsModeControlInfo to the band. Distance, steps, durationTime,
 * isRunningState and sportsRealDataInfo are shared across these paths. Ending a run saves only at
 * 60 seconds and 0.1 km or more, and the screen closes when a "sport_refresh" event arrives as
 * message 112.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.GPSData;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.database.Entity.SportGPSBean;
import com.ixmelix.FlagFitPro.dialog.Android10AccessBackgroundDialog;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.dialog.OpenGpsDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.sport.SimpleExoPlayerListener;
import com.ixmelix.FlagFitPro.sport.Utils;
import com.ixmelix.FlagFitPro.sport.service.AdmapLocationService;
import com.ixmelix.FlagFitPro.sport.util.AudioManagerUtil;
import com.ixmelix.FlagFitPro.sport.util.Config;
import com.ixmelix.FlagFitPro.sport.util.PedometerUtils;
import com.ixmelix.FlagFitPro.sport.util.SportUtil;
import com.ixmelix.FlagFitPro.sport.util.VoiceUtil;
import com.ixmelix.FlagFitPro.utils.AllDatasyncMangagement;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.utils.UnitUtils;
import com.ixmelix.FlagFitPro.utils.UtePermissionsUtils;
import com.ixmelix.FlagFitPro.view.CustomSlideToUnlockView;
import com.ixmelix.FlagFitPro.view.LongClickProgressView;
import com.yc.utesdk.bean.SportsModeControlInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import com.yc.utesdk.ble.open.DeviceMode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the location service's LocateUpdate listener, so GPS fixes arrive in onLocationChanged,
 * and as the map's LocationSource, whose activate and deactivate hold the map's listener.
 */
public class SportMapActivity extends AppCompatActivity implements AdmapLocationService.LocateUpdate, LocationSource {
    /**
     * The map view gets onCreate, onResume, onPause, onSaveInstanceState and onDestroy forwarded
     * from the matching activity callbacks, and the map draws nothing correctly without them.
     */
    @BindView(R.id.map)
    public MapView mMapView;
    @BindView(R.id.textview1)
    public TextView textview1;
    @BindView(R.id.textView101)
    public TextView textView101;
    @BindView(R.id.textView102)
    public TextView textView102;
    @BindView(R.id.textView103)
    public TextView textView103;
    @BindView(R.id.textView104)
    public TextView textView104;
    @BindView(R.id.pace_tv_nomap)
    public TextView pace_tv_nomap;
    @BindView(R.id.textView105)
    public TextView textView105;
    @BindView(R.id.textView106)
    public TextView textView106;
    @BindView(R.id.linearLayout7)
    public LinearLayout linearLayout7;
    /**
     * A finished long press on this view locks the screen by hiding key_layout and showing the
     * slide-to-unlock bar.
     */
    @BindView(R.id.progressView)
    public LongClickProgressView progressView;
    @BindView(R.id.progressview_unlock)
    public LongClickProgressView progressview_unlock;
    @BindView(R.id.tv_large_calorie)
    public TextView tv_large_calorie;
    @BindView(R.id.tv_times_min)
    public TextView tv_times_min;
    @BindView(R.id.tv_result)
    public TextView tv_result;
    @BindView(R.id.textView107)
    public TextView textView107;
    /**
     * Pause and resume toggle. Its checked state is copied into isLongClick and picks the icon
     * shown.
     */
    @BindView(R.id.iv_pause_sport)
    public CheckBox iv_pause_sport;
    /**
     * A finished long press here ends the workout by pausing the clock and asking through
     * showFinishDialog whether to stop.
     */
    @BindView(R.id.iv_end_sport)
    public LongClickProgressView iv_end_sport;
    @BindView(R.id.iv_expand_collapse)
    public ImageView iv_expand_collapse;
    @BindView(R.id.ll_expand)
    public LinearLayout ll_expand;
    /**
     * The chronometer is used only for its one-second tick callback, and updateChrometerTime
     * rewrites its text from durationTime on each tick.
     */
    @BindView(R.id.chronometer)
    public Chronometer chronometer;
    @BindView(R.id.linearLayout8)
    public LinearLayout linearLayout8;

    @BindView(R.id.cl_sport_layout)
    RelativeLayout cl_sport_layout;

    @BindView(R.id.llHaveGoal)
    LinearLayout llHaveGoal;
    @BindView(R.id.txtGoals)
    TextView txtGoals;
    @BindView(R.id.txtFinishProgress)
    TextView txtFinishProgress;


    /**
     * Sliding this bar to the end undoes the lock that the progressView long press applied.
     */
    @BindView(R.id.slide_to_unlock)
    CustomSlideToUnlockView slideToUnlockView;
    /**
     * Holds the pause, end and lock controls, and is hidden while the screen is locked.
     */
    @BindView(R.id.key_layout)
    RelativeLayout key_layout;


    /**
     * Created in the constructor on the thread that builds the activity, so every message runs on
     * the main looper. Band callbacks go through it before they touch views or the clock.
     */
    private Handler handler;
    SportBean sportBean = new SportBean();
    private VoiceUtil mVoiceUtil;

    private long recordingTIme;
    /**
     * Guards startClock and stopClock, so a second start or stop in a row does nothing.
     */
    private boolean isStartClock;
    /**
     * Holds the pause CheckBox state. A CompoundButton toggles before its click listener runs, so
     * onBindClick sees true right after the user asks to pause.
     */
    private boolean isLongClick = false;
    private boolean isLock = false;

    private SportManagerBean sportManagerBean;
    private SimpleExoPlayer player;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener mListener;

    PolylineOptions polylineOptions;

    /**
     * miss counts tick seconds while running, and duration copies it to feed the pace formula.
     */
    int duration;
    int miss;
    private int hour;
    private int minute;
    private int second;

    /**
     * Total route distance in metres, as last reported by the location service.
     */
    private float distanceRatim = 0f;
    private float caloriesRatim = 0f;//热量消耗
    /**
     * Minutes per kilometre, set by the Rx tick. For example, 600 s over 1500 m gives 10 / 1.5,
     * about 6.67.
     */
    private float paceRatim = 0;//配速数值
    private int sportsCount = 0;
    /**
     * Set once in init and saved as the record's start date.
     */
    private String startTime;//开始时间(年月日时分秒)
    private String endTime;
    /**
     * Set true whenever the workout resumes, so startClock plays the continue prompt and resumes
     * the location service. The calorie goal check also reads it, and voicePlayer(7) clears it.
     */
    private boolean isContinue = false;


    private boolean isWater = false;
    /**
     * Average speed in km/h from onLocationChanged, also sent to the band as pace.
     */
    private float verSpeed = 0f;//速度数值
    private float realSpeed = 0f;//实时的速度
    /**
     * Calories exactly as the band reports them, shown in tv_large_calorie.
     */
    private float calories = 0f;//实时的卡路里
    /**
     * Heart rate, written by both the band callback and the GPS fix, whichever arrives last.
     */
    private Integer ratimeHeart = 0;
    /**
     * Displayed and saved step count. The band callback writes the raw value here, and the Rx tick
     * then replaces it with the baseline-adjusted value.
     */
    private Integer RatimStep = 0;


    List<GPSData> gpsDataList = new ArrayList<>();
    /**
     * Holds the Rx tick subscription, which is cleared in onDestroy so the tick stops with the
     * screen.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * One object sent to the band. onLocationChanged fills distance, pace and calories, and
     * updateChrometerTime fills the duration and sends it each second. The pause and continue
     * commands also carry it.
     */
    private SportsModeControlInfo sportsModeControlInfo = new SportsModeControlInfo();
    /**
     * Set to RUNNING_START by startClock and RUNNING_PAUSE by stopClock. The Rx tick skips its
     * work unless the state is running.
     */
    int isRunningState = Config.RUNNING_START;//运动状态

    /**
     * Handler message codes. The band callback sends the same values as literals: 0 pause, 1
     * continue, 2 finish, 3 real data.
     */
    private final int handlePause = 0;
    private final int handleContinue = 1;
    private final int handleFinish = 2;
    private final int handleRealData = 3;

    /**
     * Copied from sportManagerBean in onCreate. It selects the calorie formula and the voice clip,
     * and is saved as the record's sport type.
     */
    private Integer sport_type;
    /**
     * Stays null until onServiceConnected, and every use except saveSportData checks for null
     * first.
     */
    AdmapLocationService admapLocationService;

    /**
     * Goal kind from preferences. 0 means no goal, 2 a distance in metres, 3 a time in seconds and
     * 4 calories. targetValue is read in that unit.
     */
    Integer targetType = 0;
    Integer targetValue = 0;

    /**
     * The latest band data packet. It is null until the first callback, and until then goal
     * progress shows 0%.
     */
    private SportsRealDataInfo sportsRealDataInfo;


    /**
     * The handler is built here rather than in onCreate, so it exists before any band callback can
     * post to it.
     */
    public SportMapActivity() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes 0 to 3 are handled by the switch, and 112 is checked separately below.
                // That lets a save-completion message share the same handler.
                switch (msg.what) {
                    case handlePause://暂停
                        stopClock();
                        break;
                    case handleContinue://继续

                        isContinue = true;
                        startClock();
                        break;
                    case handleFinish://结束

                        // The finish prompt plays first. Then the save rule applies: second, which
                        // equals durationTime, must be at least 60, and distance rounded to two
                        // decimals of a km must be at least 0.1. For example, 50 m gives 0.05 and
                        // is dropped, while 1200 m gives 1.2 and is saved.
                        voicePlayer(2);
                        Float.compare(distanceRatim, 0.1f);
                        if (second >= 60 && !(TempratureUtils.getInstance().roundingToFloat(2, distanceRatim / 1000) < 0.1f)) {
                            saveSportData();
                        } else {
                            // 时间或距离太短，不保存
                            PrefUtils.putBoolean(SportMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                            // When the run is not saved, clearing SPORT_STATUS before finishing
                            // keeps the app from treating a workout as still active.
                            finish();
                        }

                        break;
                    case handleRealData://实时数据

                        // The band reports metres. For example, 2350 becomes 2.35 km before
                        // rounding for display.
                        float dis = sportsRealDataInfo.getDistance() / 1000f;


                        // The "height_Metric_system" preference, which defaults to metric, chooses
                        // kilometres or miles for every distance shown here.
                        if (PrefUtils.getBoolean(SportMapActivity.this, "height_Metric_system", true)) {   //米制  公里

                            textView101.setText(TempratureUtils.getInstance().roundingToFloat(2, dis) + "");

                        } else {   //英里

                            // Converts to miles before rounding, so the two decimals shown refer
                            // to miles.
                            float myldistance = UnitUtils.kmToMale(dis);

                            textView101.setText(TempratureUtils.getInstance().roundingToFloat(2, myldistance) + "");
                        }


                        // Calories come from the band packet's value, stored in calories, and not
                        // from the GPS-based caloriesRatim that gets saved.
                        tv_large_calorie.setText(UnitUtils.formatSimpleData(calories));//热量

                        // The step view shows the raw band count from the packet, not the
                        // baseline-adjusted RatimStep.
                        int step =  sportsRealDataInfo.getStepCount();   //这是真步数
                        textView103.setText(step+"");//步数

                        int heart = sportsRealDataInfo.getCurrentHeartRate();
                        tv_times_min.setText(heart+"");//心率

                        pace_tv_nomap.setText(Utils.getItemValue(sportsRealDataInfo,3));//配速

                        // Refreshes distance and calorie goal progress with the packet just
                        // stored, which can trigger a goal voice prompt.
                        targData();

                        break;
                }
                // Posted by reUserUi on a "sport_refresh" event, with the sportBean JSON in
                // msg.obj. It ends the saving flow that saveSportData started.
                if (msg.what == 112) {
                    String samHKTrainingSessionsList = (String) msg.obj;

                    dismissLoadingDialog();
                    // By operator precedence, types 1 and 2 always open the detail screen, while
                    // type 9 opens it only when the saved GPS JSON is non-empty.
                    if (sportBean.getSports_type() == 1 || sportBean.getSports_type() == 2 || sportBean.getSports_type() == 9 && !TextUtils.isEmpty(sportBean.getGpsDataList())) {//跑步，徒步，骑车
                        SportMapDetilsActivity.openActivity(SportMapActivity.this, samHKTrainingSessionsList);
                    }

                    // The status flag is cleared and the activity finished whether or not the
                    // detail screen opened.
                    PrefUtils.putBoolean(SportMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                    finish();
                }

            }
        };
    }

    /**
     * The order matters here. The content view comes before ButterKnife binds views, EventBus
     * registers before any events, and the map gets onCreate before init calls getMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_map);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);
        // The map must receive the saved state before getMap is first called in initMap.
        mMapView.onCreate(savedInstanceState);

        // init reads the "data" extra into sportManagerBean, which the next line needs, so an
        // intent without it cannot start this screen.
        init();

        sport_type = sportManagerBean.getType();

        // Device feature flags, read once. The Rx tick uses them to choose between
        // raw-minus-baseline steps and the band's count as given.
        isSupHeadSet = DeviceMode.isHasFunction_4(32768);
        isSupMltipleSportMode = DeviceMode.isHasFunction_3(1);

        // Binding starts the location service. The connection callback then registers this
        // activity for fixes and starts recording.
        if (admapLocationService == null) {
            bindService(new Intent(this, AdmapLocationService.class), mServiceConnection, Context.BIND_AUTO_CREATE); //绑定服务
        }

        // Fires after 3 seconds, then every second, on RxJava's computation scheduler. observeOn
        // moves each tick to the main thread, which serialises it with the handler and views.
        compositeDisposable.add(Flowable.interval(3, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()) // 在 UI 线程处理回调

                .subscribe((aLong -> {

                    MyApplication.LogE(" 运动界面计时器 isRunningState=" + isRunningState + ",isOnDestroy=" + "," +
                            "手环当前的运动状态=" + GlobalVariable.multipleSportSwitchStatus);

                    // While paused or stopped the tick returns at once, so miss, pace and step
                    // baselines freeze until startClock sets RUNNING_START again.
                    if (isRunningState == Config.RUNNING_PAUSE || isRunningState == Config.RUNNING_STOP) {
                        return;
                    }

                    // miss counts active tick seconds apart from durationTime. Pace uses miss,
                    // while the saved duration uses durationTime.
                    miss++;
                    duration = miss;
                    // Keeps the service's copy of the record, start time, elapsed seconds and
                    // distance current on each active second.
                    if (admapLocationService != null) {
                        admapLocationService.setExerciseInfo(sportBean, startTime, miss, distanceRatim);
                    }

                    duration = miss;
                    Integer heart = ratimeHeart;

                    // 首次步数超过 15 时作为初始步数
                    if (lastStep == 0 && initStep == 0){
                        if (RatimStep > 15){
                            initStep = RatimStep;
                        }
                    }

                    // lastStep is set on every active tick. Once any nonzero count has been seen,
                    // the baseline check above stops running, so a baseline is only taken if an
                    // early count is above 15.
                    lastStep = RatimStep;

                    // The baseline is subtracted when the headset flag is set or multi-sport mode
                    // is absent. For example, a baseline of 20 and a band count of 120 give 100.
                    // RatimStep is recomputed from rawStep, the last raw device count that
                    // onMultiSportsRealData stores.
                    if (isSupHeadSet) {
                        RatimStep = rawStep - initStep;
                    } else {
                        if (isSupMltipleSportMode) {
                            RatimStep = RatimStep;

                        } else {
                            RatimStep = rawStep - initStep;
                        }
                    }


                    // Clamps a negative result to zero. For example, a raw count of 10 against a
                    // baseline of 20 gives -10, which shows and saves as 0.
                    if (RatimStep <= 0) {
                        RatimStep = 0;
                    }
                    // The tick recomputes calories from the full distance at one decimal. This
                    // replaces the value set in onLocationChanged; whichever runs last sets
                    // caloriesRatim.
                    caloriesRatim = TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext())
                            .calculateCaloriesForMapDistance((int) distanceRatim, sport_type));


                    if (heart > 0) {//才刷新
                        ratimeHeart = heart;

                    }

                    // Skips pace at zero distance, which avoids dividing by zero before the first
                    // GPS distance arrives.
                    if (distanceRatim != 0) {
                        paceRatim = (float) duration / 60 / (distanceRatim / 1000f);
                    }

                })));

        //切换单位显示
        if (PrefUtils.getBoolean(this, "height_Metric_system", true)) {   //米制  公里

            textview1.setText("" + getString(R.string.kilometre));

        } else {

            textview1.setText("" + getString(R.string.mile));

        }

        // The goal comes from preferences once here, and targData runs at once so the goal panel
        // is right before any band data.
        targetType = PrefUtils.getInt(this, "sport_targ_type", 0);
        targetValue = PrefUtils.getInt(this, "sport_targ_value", 0);
        targData();
    }

    //目标
    private void targData() {

        // Only distance (2) and calorie (4) goals are drawn here. Time goals (3) are handled each
        // second in updateChrometerTime, since their progress depends on durationTime.
        boolean isMI = PrefUtils.getBoolean(this, "height_Metric_system", true);

        // Goals show only for sport types 1, 2 and 9, and the panel is hidden for others.
        if (sportManagerBean.getType() == 1 || sportManagerBean.getType() == 2 || sportManagerBean.getType() == 9) {
            if (targetType != 0) {
                llHaveGoal.setVisibility(View.VISIBLE);
                if (targetType == 2) {

                    if (isMI) { //千米
                        // Integer division drops the fraction. For example, a 5500 m target shows
                        // as 5 km.
                        txtGoals.setText((targetValue / 1000) + getString(R.string.kilometre));
                    } else {    //英里
                        txtGoals.setText(Utils.formatSimpleData(Utils.km2yl(targetValue / 1000f)) + getString(R.string.mile));
                        textview1.setText(""+getString(R.string.mile));
                    }

                    int txtProgress = 0;
                    if (sportsRealDataInfo != null) {
                        // Progress is band distance times 100 over the target, capped at 100. For
                        // example, 2500 m of 5000 m gives 50%.
                        txtProgress = Math.min((int) (sportsRealDataInfo.getDistance() * 100 / (float)targetValue), 100);
                        txtFinishProgress.setText(txtProgress + "%");
                    } else {
                        txtFinishProgress.setText("0%");
                    }

                    // The distance prompt plays only once, because voicePlayer(5) clears
                    // isDistance.
                    if (txtProgress == 100) {
                        if (isDistance) {
                            voicePlayer(5);
                        }
                    }
                } else if (targetType == 4) {
                    txtGoals.setText(targetValue + getString(R.string.calorie));
                    int txtProgress = 0;
                    if (sportsRealDataInfo != null) {
                        // Same formula for calories. For example, 150 of a 300 calorie target
                        // gives 50%, and anything past the target stays at 100%.
                        txtProgress = Math.min((int) (sportsRealDataInfo.getCalories()*100 / (float)targetValue), 100);
                        txtFinishProgress.setText(txtProgress + "%");
                    } else {
                        txtFinishProgress.setText("0%");
                    }

                    if (txtProgress == 100) {
                        // The calorie prompt is gated by isContinue, which voicePlayer(7) clears,
                        // so it fires at most once until the next resume sets isContinue again.
                        if (isContinue) {
                            voicePlayer(7);
                        }
                    }
                }
            } else {
                llHaveGoal.setVisibility(View.GONE);
            }
        } else {
            llHaveGoal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation, GPSData gpsData, float totalDistance) {
        // Called by AdmapLocationService for each fix. totalDistance is the service's total
        // distance in metres, and gpsData carries speed and heart for this fix.
        MyApplication.LogE(" onLocationChanged distance : " + totalDistance + " gpsData: " + new Gson().toJson(gpsData) + " ");


        // The distance is stored before the zero check, so the Rx tick and the save path always
        // see the service's latest total.
        distanceRatim = totalDistance;
        MyApplication.LogE("onLocationChanged--- 公里数据---" + distanceRatim);

        // At zero distance nothing else updates, so speed, calories, band fields and the route
        // line wait for the first movement.
        if (totalDistance != 0) {

            // This is speed in km/h from the total distance over elapsed seconds. For example,
            // 1500 m in 600 s gives 1.5 / (600/3600) = 9. verSpeed holds the latest such value
            // and is sent to the band as pace.
            float peed = totalDistance / 1000 / ((float) second / 3600);
            verSpeed = peed;

            MyApplication.LogE("onLocationChanged--- second ---" + second);
            MyApplication.LogE("onLocationChanged--- peed---" + peed);
            MyApplication.LogE("onLocationChanged--- verSpeed ---" + verSpeed);


            // realSpeed holds this fix's speed, and maxSpeed only goes up, keeping the largest
            // speed seen this run.
            realSpeed = gpsData.speed;
            if (maxSpeed < gpsData.speed) {
                maxSpeed = gpsData.speed;
            }

            // Overwrites the heart rate from the band with the one carried in the GPS record.
            ratimeHeart = gpsData.heart;

            maxSpeed = maxSpeed;

            // Calories are derived from whole metres of distance and the sport type, then rounded
            // to one decimal.
            float value1 = PedometerUtils.getInstance(getApplicationContext())
                    .calculateCaloriesForMapDistance((int) totalDistance,sportManagerBean.getType());
            caloriesRatim = TempratureUtils.getInstance().roundingToFloat(1, value1);

            MyApplication.LogE(" 定位中的卡路里：" + verSpeed);
            // These band fields are not sent here. They go out with the duration on the next
            // chronometer tick.
            sportsModeControlInfo.setSportsDistance(distanceRatim);//里程
            sportsModeControlInfo.setSportsPace(verSpeed);//配速
            sportsModeControlInfo.setSportsCalories((int) caloriesRatim);//卡路路里

            // Stats above are updated for every fix, while the code below only decides whether to
            // draw.
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            MyApplication.LogE(" lastLan：" + lastLan);

            // Drift filter: a fix less than 2 m from the last drawn point returns before drawing.
            // For example, a 1.5 m jump is ignored, while a 3 m move extends the line.
            if (lastLan != null) { //处理 GPS飘逸问题
                double td = SportUtil.getMetreDistances(lastLan, latLng);
                MyApplication.LogE(" td =" + td);
                if (td < 2) {
                    return;
                }

            }

            // Each accepted fix adds a new polyline to the map from the current options, so the
            // route is built from many short lines.
            polylineOptions.add(latLng);
            aMap.addPolyline(polylineOptions);//添加折线到地图
            //清除多余的 点  每次移除index为 0，确保只有两个点被保留
            if (polylineOptions.getPoints().size() > 2) {
                polylineOptions.getPoints().remove(0);
            }

            if (lastLan != null &&
                    (latLng.latitude == lastLan.latitude &&
                            latLng.longitude == lastLan.longitude)) { //用户没有移动，
                MyApplication.LogE(" 不画线：");
            } else { //画线

                MyApplication.LogE(" 开始画线：");
                // lastLan becomes the reference point for the next drift check and the next
                // segment.
                lastLan = latLng;
            }


        }


    }


    /**
     * Sets up the screen in a fixed order: intent data and map, location permission and GPS check,
     * band callback, clock start and start time, then the listeners for lock, end, tick, pause and
     * unlock.
     */
    private void init() {

        mVoiceUtil = VoiceUtil.getInstance(this); //语音管理器

        // The workout settings passed by the launching screen. The type, goal checks and the stop
        // command all read them.
        sportManagerBean = (SportManagerBean) getIntent().getSerializableExtra("data");
        mVoiceUtil = VoiceUtil.getInstance(this);
        // initMap needs the map view already bound and given onCreate, which onCreate does before
        // calling init.
        initMap();

        //后台定位权限
        String[] locationPermissions = UtePermissionsUtils.getInstance().locationPermissionsBackground();

        // RxPermissions emits one Boolean, true only when every requested location permission is
        // granted.
        RxPermissions rxPermissions = new RxPermissions(SportMapActivity.this);
        rxPermissions.request(locationPermissions)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // From API 29 a granted foreground permission is enough to go on to the
                        // GPS check. A denied request still shows the background-location dialog,
                        // which leads to app settings.
                        if (Build.VERSION.SDK_INT >= 29) {
                            boolean permissionLocationForeground = UtePermissionsUtils.getInstance().checkPermissionLocationForeground(SportMapActivity.this);
                            if (aBoolean || permissionLocationForeground) {
                                isGpsOpen();
                            }

                            if (!aBoolean) {
                                showmAndroid10AccessBackgroundDialog();

                            }
                        } else {
                            if (aBoolean) {
                                isGpsOpen();
                            }
                        }
                    }
                });

        // The band callback is registered only when the Bluetooth service exists, and onDestroy
        // swaps it for an empty listener.
        ServiceUtils serviceUtils = ServiceUtils.getInstance(MyApplication.getcontext());
        BluetoothLeService service = serviceUtils.getService();
        if (service != null) {
            service.setMySimpleCallbackListener(new MySimpleCallbackListener() {

                @Override
                public void onMultiSportsStatus(boolean isSuccess, int type, int status) {
                    MySimpleCallbackListener.super.onMultiSportsStatus(isSuccess, type, status);
                    MyApplication.LogE("运动控制-- " + isSuccess + type);
                    if (isSuccess) {
                        // Only confirmed status changes act: 0 ends (message 2), 2 pauses (0) and
                        // 3 continues (1). Starts and real-time status are only logged.
                        switch (type) {
                            case 0:
                                MyApplication.LogE("结束");
                                handler.sendEmptyMessage(2);
                                break;
                            case 1:
                                MyApplication.LogE("开始");
                                break;
                            case 2:
                                MyApplication.LogE("暂停");
                                handler.sendEmptyMessage(0);
                                break;
                            case 3:
                                MyApplication.LogE("继续");
                                handler.sendEmptyMessage(1);
                                break;
                            case 4:
                                MyApplication.LogE("实时");
                                break;

                        }
                    }
                }

                @Override
                public void onMultiSportsRealData(SportsRealDataInfo realDataInfo) {
                    MySimpleCallbackListener.super.onMultiSportsRealData(realDataInfo);
                    MyApplication.LogE("运动过程中，设备端实时返回数据:" + new Gson().toJson(realDataInfo));
                    // Saves the packet for the handler and goal checks. rawStep keeps the
                    // untouched count, because the Rx tick overwrites RatimStep with the adjusted
                    // value.
                    sportsRealDataInfo = realDataInfo;
                    RatimStep = realDataInfo.getStepCount();
                    rawStep = RatimStep;
                    ratimeHeart = realDataInfo.getCurrentHeartRate();
                    calories = realDataInfo.getCalories();

                    // Message 3 redraws distance, calories, steps, heart rate, pace and goals on
                    // the main looper.
                    handler.sendEmptyMessage(3);


                }

                @Override
                public void onSportStatusChange(int type, int time) {
                    MySimpleCallbackListener.super.onSportStatusChange(type, time);
                    MyApplication.LogE("运动过程中，设备端主动上报回调:  type  = " + type + "   timeInterval = " + time);
                }

                @Override
                public void onSportsLocation(boolean isStart, int errorCode) {
                    MySimpleCallbackListener.super.onSportsLocation(isStart, errorCode);
                    MyApplication.LogE("运动过程中，设备端主动上报回调:  result  = " + isStart + "   type = " + errorCode);
                }
            });
        }

        // isContinue is still false here, so the first start plays no continue prompt and does not
        // call continueRecord.
        startClock();
        //运动开始时间
        startTime = CalendarUtil.getCurrentSeconds();

        // The lock needs a completed long press. onProgress and onCancel do nothing, so a short
        // press changes nothing.
        progressView.setOnLongClickStateListener(new LongClickProgressView.OnLongClickStateListener() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onFinish(View v) {
                key_layout.setVisibility(View.GONE);
                slideToUnlockView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {

            }
        });

        // Ending needs a completed long press. The clock is paused first, so time stops while the
        // dialog is open.
        iv_end_sport.setOnLongClickStateListener(new LongClickProgressView.OnLongClickStateListener() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onFinish(View v) {

                stopClock();
                MyApplication.LogE("结束运动--- 公里数据---" + distanceRatim);

                // The same 60-second and 0.1 km rule as handleFinish picks the dialog text. flag
                // is false when the run is too short to save.
                if (second >= 60 && !(TempratureUtils.getInstance().roundingToFloat(2, distanceRatim / 1000) < 0.1f)) {
                    //弹窗是否保存这次运动记录
                    showFinishDialog(true);
                } else {
                    // 时间或距离太短
                    showFinishDialog(false);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        // Each one-second tick runs updateChrometerTime, which increments durationTime, rewrites
        // the displayed time and sends data to the band.
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                updateChrometerTime();
            }
        });

        // Only icon and isLongClick change here. The actual pause or resume happens in
        // onBindClick.
        iv_pause_sport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                isLongClick = isCheck;
                if (isCheck) {
                    iv_pause_sport.setBackgroundResource(R.drawable.ic_begin);
                } else {
                    iv_pause_sport.setBackgroundResource(R.drawable.ic_end);
                }
            }
        });

        // Unlocking restores the controls and resets the slider, so the next lock starts from a
        // fresh bar.
        slideToUnlockView.setmCallBack(new CustomSlideToUnlockView.CallBack() {
            @Override
            public void onSlide(int value) {

            }

            @Override
            public void onUnlocked() {
                // Reverses what the progressView long press did.
                key_layout.setVisibility(View.VISIBLE);
                slideToUnlockView.setVisibility(View.GONE);
                slideToUnlockView.resetView();
            }


        });

    }

    private void isGpsOpen() {
        // Only when the GPS provider is off does it show a type 1 dialog, whose confirm button
        // goes on to initGPS.
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showOpenGpsDialog(1, StringUtil.getInstance().getStringResources(R.string.gps_notstart) + StringUtil.getInstance().getStringResources(R.string.gps_open));
            //GPS 未开启
        }
    }

    // 跳转到GPS配置界面
    private void initGPS() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Opens the system location settings when GPS is still off; once it is on, a type 2
            // dialog says so.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0); //此为设置完成后返回到获取界面
        } else {
            showOpenGpsDialog(2, StringUtil.getInstance().getStringResources(R.string.gps_open_had));
        }
    }

    private OpenGpsDialog.Builder openGpsDialogBuilder = null;

    /**
     * Only one GPS dialog is kept at a time; any visible one is dismissed before a new one is
     * built. Nothing is shown while finishing.
     */
    private void showOpenGpsDialog(int openType, String message) {
        if (isFinishing()) {
            return;
        }
        if (openGpsDialogBuilder != null && openGpsDialogBuilder.isShowing()) {
            openGpsDialogBuilder.dismissDialog();
        }
        openGpsDialogBuilder = new OpenGpsDialog.Builder(this);
        openGpsDialogBuilder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Only type 1 dialogs lead on to initGPS, while type 2 just closes.
                if (openType == 1) {
                    SportMapActivity.this.initGPS();
                }
            }
        });
        openGpsDialogBuilder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }

        });


        openGpsDialogBuilder.create().show();
        // The message is set after the dialog is created and shown.
        openGpsDialogBuilder.updateMessage(message);

    }

    private void initMap() {


        if (aMap == null) {
            // getMap runs only while aMap is null, so later calls reuse the same map.
            aMap = mMapView.getMap();
        }

        // Route line style: width 16 and an opaque green ARGB colour. onLocationChanged adds
        // points to this object.
        polylineOptions = new PolylineOptions().width(16).color(0xff0ed06d);
        //设置定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆形的填充颜色的方法。

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // A fixed zoom of 17 keeps the view close enough to follow the route at walking or running
        // scale.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
    }


    /**
     * With the band connected, pause and resume go to the band as commands, and the clock changes
     * only when onMultiSportsStatus confirms. Offline, the clock changes directly.
     */
    @OnClick({R.id.ll_expand, R.id.iv_pause_sport})
    public void onBindClick(View view) {

        switch (view.getId()) {
            case R.id.iv_pause_sport:
                // Nothing happens while a data sync is running, and a toast tells the user why.
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }

                if (isLongClick) {//跑步状态，暂停
                    if (MyApplication.getBleClient().isConnected()) {//连接  暂停
                        MyApplication.getBleConnection().pauseSports(sportsModeControlInfo);
                    } else {
                        stopClock();
                    }
                } else { //暂停状态，继续跑步.
                    if (MyApplication.getBleClient().isConnected()) {
                        MyApplication.getBleConnection().continueSports(sportsModeControlInfo);
                    } else {
                        isContinue = true;
                        startClock();
                    }
                }

                break;
            case R.id.ll_expand:
                // The arrow is rotated from the visibility before the toggle, so a panel being
                // hidden gets 180 degrees.
                if (cl_sport_layout.getVisibility() == View.VISIBLE) {
                    view.setRotation(180);
                } else {
                    view.setRotation(0);

                }
                cl_sport_layout.setVisibility(cl_sport_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                break;
        }
    }

    public void startClock() {
        if (!isStartClock) {
            // Shows durationTime before starting, so a resumed run continues from its saved
            // seconds rather than zero.
            chronometer.setText(FormatMiss(durationTime));
            chronometer.start();
            isStartClock = true;
            isRunningState = Config.RUNNING_START;

            // Only a resume plays the continue prompt, resets the icon and tells the service to
            // resume.
            if (isContinue) {
                iv_pause_sport.setBackgroundResource(R.drawable.ic_end);
                voicePlayer(1);
                if (admapLocationService != null) {
                    admapLocationService.continueRecord();//继续
                }
            }
        }

    }

    public void stopClock() {
        // The guard makes repeat stops no-ops, so the pause prompt and pauseRecord happen once per
        // pause.
        if (isStartClock) {
            chronometer.stop();
            // Milliseconds since the chronometer base, including sleep time, since elapsedRealtime
            // counts it.
            recordingTIme = SystemClock.elapsedRealtime() - chronometer.getBase();//获得从系统开机到现在的毫秒数包括手机睡眠(Sleep)的时间,

            isStartClock = false;
            isRunningState = Config.RUNNING_PAUSE;
            iv_pause_sport.setBackgroundResource(R.drawable.ic_begin);
            voicePlayer(0);
            if (admapLocationService != null) {
                admapLocationService.pauseRecord();//暂停
            }
        }
    }

    /**
     * Turns seconds into zero-padded H:M:S. For example, 3725 gives "01:02:05", and hours past 99
     * print in full, as 360000 gives "100:00:00".
     */
    public static String FormatMiss(long seconds) {
        String hour = (seconds / 3600) > 9 ? (seconds / 3600) + "" : "0" + (seconds / 3600);
        String minute = (seconds % 3600) / 60 > 9 ? (seconds % 3600) / 60 + "" : "0" + (seconds % 3600) / 60;
        String second = (seconds % 3600) % 60 > 9 ? (seconds % 3600) % 60 + "" : "0" + (seconds % 3600) % 60;
        return hour + ":" + minute + ":" + second;
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map's location listener is held between activate and deactivate.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }


    /**
     * The step baseline taken by the Rx tick from the first count above 15, subtracted when steps
     * are adjusted.
     */
    int initStep;
    int initCalories;
    float initDistance;
    /**
     * Voice prompt codes passed to voicePlayer, matching the literals used at the call sites.
     */
    private final int playerPauseType = 0;//暂停语音
    private final int playerContinueType = 1;//恢复语音
    private final int playerFinishType = 2;//结束的语音

    private final int playerDistanceType = 5;//距离的语音
    private final int playerTimeType = 6;//计时的语音

    private final int playerCalorieType = 7;//热量的语音


    /**
     * One ExoPlayer is created lazily and reused. Each call builds a clip list by locale and
     * prompt type, and preparing it replaces any prompt still playing.
     */
    private void voicePlayer(int type) {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
            player.addListener(new SimpleExoPlayerListener());
        }

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
        List<MediaSource> mediaSourceList = new ArrayList<>();
        mediaSourceList.clear();

        // Chinese clips play for any locale whose language contains "zh", and English clips for
        // every other locale.
        String cn = getResources().getConfiguration().locale.getLanguage();
        if (cn.contains("zh")) {

            switch (type) {
                case playerPauseType: //暂停
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_pause));
                    break;
                case playerContinueType: //继续
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_continue));
                    break;
                case playerFinishType: //结束
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_finish));
                    break;
                // Plays the intro clip, then a sport phrase, the band distance in km spoken digit
                // by digit, and the unit. sportsRealDataInfo must be non-null, which targData's
                // call ensures.
                case playerDistanceType:  //距离声音播放
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.start_voice_play));

                    // Type 1 uses the ride clip, and types other than 1 and 8 use the run clip.
                    int id = R.raw.sport_run_for;
                    if (sport_type == 1) { //骑行
                        id = R.raw.sport_ride_for;
                    } else if (sport_type == 8) {
                        sport_type = R.raw.sport_walk_for;
                        id = 0;
                    } else {
                        id = R.raw.sport_run_for;
                    }

                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, id));

                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, Utils.formatSimpleData(sportsRealDataInfo.getDistance() / 1000f)));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.kilometer));

                    // Clearing isDistance stops targData from asking for the distance prompt again
                    // this run.
                    isDistance = false;//如果达成一次以后不再检测
                    break;
                case playerTimeType:

                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.spend_time));
                    // Hours are spoken from 3600 on. At 3725 this gives 1 hour, 2 minutes and 5
                    // seconds, and exactly 3600 gives 1 hour, 0 minutes and 0 seconds.
                    if (durationTime >= 3600) {//小时
                        mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, (durationTime / 3600) + ""));
                        mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.hour));
                    }

                    // Minutes and seconds are always spoken. For example, 45 s becomes 0 minutes
                    // and 45 seconds.
                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, (durationTime % 3600) / 60 + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute));

                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, durationTime % 60 + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second));
                    isTime = false;//如果达成一次以后不再检测
                    break;
                case playerCalorieType: //热量
                    // This case adds no clip. It only clears isContinue, so the player prepares an
                    // empty list.
                    isContinue = false; //触发过一次就不在检测
                    break;
            }
        } else {

            switch (type) {
                case playerPauseType: //暂停
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_pause_en));
                    break;
                case playerContinueType: //继续
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_continue_en));
                    break;
                case playerFinishType: //结束
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_finish_en));
                    break;
                case playerDistanceType:  //距离声音播放 walk
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.start_voice_play));
                    // The English distance prompt uses the same walk phrase for every sport type.
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_walk_for_en));

                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, Utils.formatSimpleData(sportsRealDataInfo.getDistance() / 1000f)));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.kilometer_en));

                    isDistance = false;//如果达成一次以后不再检测
                    break;
                case playerTimeType:

                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.spend_time_en));
                    if (durationTime >= 3600) {//小时
                        mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, (durationTime / 3600) + ""));
                        mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.hour_en));
                    }

                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, (durationTime % 3600) / 60 + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute_en));

                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, durationTime % 60 + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second_en));
                    isTime = false;//如果达成一次以后不再检测
                    break;
                case playerCalorieType: //热量
                    isContinue = false; //触发过一次就不在检测
                    break;
            }

        }

        // Joins the clips in order so the prompt plays as one sequence.
        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
        mediaSource.addMediaSources(mediaSourceList);
        // Playback starts at once after prepare, since setPlayWhenReady is true.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);//自动播放 真
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();

    }


    /**
     * Releases what this screen holds: the map, the player, audio focus, the status flag,
     * EventBus, the band callback, the service binding and the Rx tick.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();

        if (player != null) {
            player.release();
        }

        // Audio focus is given up after the player is released, so no prompt can still be playing.
        AudioManagerUtil.getInstance(MyApplication.getcontext()).abandonAudioFocus();
        PrefUtils.putBoolean(this, GlobalVariable.SPORT_STATUS, false);
        EventBus.getDefault().unregister(this);

        BluetoothLeService bleService = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
        if (bleService != null) {
            // Swaps in an empty listener so band callbacks stop reaching this destroyed activity
            // and its views.
            bleService.setMySimpleCallbackListener(emptyCallbackListener());
        }

        // Unbinds only after the service has connected. If the screen closes before the binding
        // completes, unbindService is not called.
        if (admapLocationService != null) {
            unbindService(mServiceConnection);
        }
        if (compositeDisposable != null) {
            // Clearing stops the Rx tick, which would otherwise keep firing after the views are
            // gone.
            compositeDisposable.clear();
        }
    }

    /**
     * The anonymous class overrides nothing, so every callback runs the interface's default
     * methods.
     */
    private static MySimpleCallbackListener emptyCallbackListener() {
        return new MySimpleCallbackListener() {
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * The map needs the saved state so it can restore itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {

        // On a "connect" event with the band disconnected, the clock pauses and the user chooses
        // to continue or leave.
        if (event.getMessage().equals("connect")) {//连接
            if (!MyApplication.getBleClient().isConnected()) {//断开
                stopClock();
                showBlueDisconDialog();
            }
        } else if (event.getMessage().equals("sport_refresh")) {//运动刷新

            // Sends the current record as JSON through message 112, which closes the screen and
            // may open the detail view.
            String result = new Gson().toJson(sportBean);
            Message message = new Message();
            message.obj = result;
            message.what = 112;
            handler.sendMessage(message);
        }

    }

    public void showBlueDisconDialog() {
        // Shows nothing unless SPORT_STATUS is true.
        if (!PrefUtils.getBoolean(this, GlobalVariable.SPORT_STATUS, false)) {
            return;
        }

        MyApplication.getBleConnection().pauseSports(sportsModeControlInfo);

        ConFirmDialog confirmDialog = new ConFirmDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String result) {
                super.onSuccess(dialog, result);
                // "1" resumes locally by setting isContinue before startClock, so the continue
                // prompt plays. "2" clears the status and closes without saving.
                switch (result) {
                    case "1":
                        isContinue = true;
                        startClock();
                        dialog.dismiss();
                        break;
                    case "2":

                        dialog.dismiss();
                        PrefUtils.putBoolean(SportMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                        finish();
                        break;
                }
            }
        });

        confirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.blue_statu));
        confirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.device_out_sync));
        confirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny));
        confirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are));

        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.show();

    }


    /**
     * Confirm sends stopSports to the band. When the run can be saved, the screen stays open,
     * since saving happens only in handleFinish after the band's end event. A run that is too
     * short finishes at once.
     */
    public void showFinishDialog(boolean flag) { //结束弹框
        if (!PrefUtils.getBoolean(this, GlobalVariable.SPORT_STATUS, false)) {
            return;
        }

        ConFirmDialog confirmDialog = new ConFirmDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String result) {
                super.onSuccess(dialog, result);
                switch (result) {
                    case "1":
                        // The stop command goes out in both cases, so the band's session ends even
                        // when the run is not saved.
                        MyApplication.getBleConnection().stopSports(sportManagerBean.getType());//发命令
                        dialog.dismiss();
                        if (!flag) { //不需要保存
                            PrefUtils.putBoolean(SportMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                            finish();
                        }


                        break;
                    case "2":

                        // Declining only closes the dialog. The clock stays paused from the long
                        // press until the user resumes.
                        dialog.dismiss();


                        break;
                }
            }
        });

        confirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.sport_title));


        if (flag) {
            confirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.End_this_activity));
            confirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny));
            confirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are));

        } else {
            confirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.running_distance_is_too_short));
            confirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny));
            confirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are));

        }

        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.show();
    }

    /**
     * 保存记录
     */

    private void saveSportData() {

        // Copies this run's totals into sportBean and inserts a separate GPS row when segments
        // exist. It then stores the JSON and hands the record to AllDatasyncMangagement. It does
        // not close the screen; message 112 does.
        showLoadingDialog(SportMapActivity.this, StringUtil.getInstance().getStringResources(R.string.Loading));
        // A login_status of 9 stores the guest account (the user_email GuideActivity keeps for a
        // guest) instead of the saved email.
        if (PrefUtils.getInt(MyApplication.getcontext(), "login_status", 0) == 9) {
            sportBean.setAccount("guest@mail.example");

        } else {
            // Other accounts use the stored "user_email" preference.
            String userId = PrefUtils.getString(SportMapActivity.this, "user_email", "demo.user@example.com");
            sportBean.setAccount(userId);
        }

        // The end time is taken at save, so any paused time is included between start and end
        // dates, while duration counts active seconds only.
        sportBean.setStartDate(startTime);
        endTime = CalendarUtil.getCurrentSeconds();
        sportBean.setEndDate(endTime);
        sportBean.setCalendar(CalendarUtil.getCurCalendar());

        // Saves the baseline-adjusted step count from the Rx tick.
        sportBean.setStep(RatimStep);

        sportBean.setDistance(distanceRatim);//距离
        sportBean.setCalories(caloriesRatim);//cal热量

        // Heart statistics are worked out by SportUtil from sportBean and then written back into
        // it.
        int average = SportUtil.getVerHear(sportBean);//平均心率
        int max = SportUtil.getMaxHear(sportBean);//最大心率
        int min = SportUtil.getMinHear(sportBean);//最小心率
        sportBean.setHeart(average);//平均心率
        sportBean.setSport_max_heart(max);//最大心率
        sportBean.setSport_min_heart(min);//最小心率

        sportBean.setCount(sportsCount);
        // Duration is the count of chronometer ticks, which advance only while the clock runs.
        sportBean.setDuration(durationTime);//持续时长 秒。
        sportBean.setSports_type(sport_type);
        sportBean.setPace(paceRatim); //配速
        sportBean.setMap_type(1);

        // Needs the bound service; the route comes back as a list of segments.
        List<List<GPSData>> data = admapLocationService.getGpsListData();
        sportBean.setGpsDataList(new Gson().toJson(data));//gps 数据 -
        MyApplication.LogE("地图运动--- GPSData---" + new Gson().toJson(data));

        // The GPS table gets a row only when at least one segment exists, but the main record
        // always keeps the JSON.
        if (data != null && data.size() != 0) {
            SportGPSBean sportGPSData = new SportGPSBean();
            sportGPSData.setAccount(sportBean.getAccount());

            sportGPSData.setCalendar(sportBean.getCalendar());
            sportGPSData.setSports_type(sportBean.getSports_type());
            sportGPSData.setStartDate(sportBean.getStartDate());
            sportGPSData.setEndDate(sportBean.getEndDate());
            sportGPSData.setHeart(sportBean.getHeart());
            sportGPSData.setStep(sportBean.getStep());
            sportGPSData.setGpsDataList(new Gson().toJson(data));//gps 数据 -
            DBManager.getInstance(this).insertSportGPSData(sportGPSData);

        }

        // The same JSON is stored through MySPUtil, and reUserUi later passes it on.
        String result = new Gson().toJson(sportBean);

        MySPUtil.getInstance().setSportMapData(result);

        //上报运动数据
        AllDatasyncMangagement.getInstance().SportListData(sportBean);


    }


    /**
     * 主要针对安卓10
     * 使用说明   显示定位权限的Android10后台定位设置权限弹窗
     */
    private Android10AccessBackgroundDialog.Builder mAndroid10AccessBackgroundDialog = null;

    /**
     * Shows nothing while finishing, and replaces any visible copy so only one is on screen.
     */
    private void showmAndroid10AccessBackgroundDialog() {
        if (isFinishing()) {
            return;
        }
        // Dismisses the earlier builder's dialog so repeated denials do not stack dialogs.
        if (mAndroid10AccessBackgroundDialog != null && mAndroid10AccessBackgroundDialog.isShowing()) {
            mAndroid10AccessBackgroundDialog.dismissDialog();
        }
        mAndroid10AccessBackgroundDialog = new Android10AccessBackgroundDialog.Builder(this);
        mAndroid10AccessBackgroundDialog.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                goToSystemPermission();
            }

        });

        mAndroid10AccessBackgroundDialog.create().show();

    }

    /**
     * 主要针对安卓10
     * 使用说明  跳转系统自身授权页面
     */
    private void goToSystemPermission() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings page open as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);

    }

    /**
     * Both flags are set in onCreate from device feature bits and read by the Rx tick's step
     * logic.
     */
    private boolean isSupHeadSet;
    private boolean isSupMltipleSportMode;

    /**
     * lastStep holds the previous tick's count, which the baseline check uses. rawStep holds the
     * band's last raw count.
     */
    int lastStep;
    int rawStep;
    /**
     * Null until the first drawn fix, so that fix skips the drift check and starts the line.
     */
    LatLng lastLan = null;
    /**
     * The largest GPS speed seen this run, which only increases.
     */
    float maxSpeed = 0f;


    /**
     * The empty override disables Back, so the screen closes only through the end or disconnect
     * dialogs or a save.
     */
    @Override
    public void onBackPressed() { //禁止返回键

    }

    /**
     * When the service connects, this activity registers for fixes and recording starts. On
     * disconnect the reference is cleared, so null checks skip service calls.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MyApplication.LogE(" onServiceConnected....");
            // Casting the binder requires a local bind to AdmapLocationService, as onCreate does.
            admapLocationService = ((AdmapLocationService.LocaticeServiceBinder) service).getService();
            admapLocationService.setLocateUpdateListen(SportMapActivity.this);
            admapLocationService.startRecord();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the reference null, the Rx tick and clock stop sending updates to the service.
            admapLocationService = null;
            MyApplication.LogE(" onServiceDisconnected....");
        }
    };


    /**
     * One-shot flags for the time and distance prompts, cleared by voicePlayer when each prompt
     * plays.
     */
    private boolean isTime = true;//时间多久后的剪话
    private boolean isDistance = true;//距离多少后的剪话
    private boolean isCalorie = true;//热量多少后的剪话


    /**
     * Active seconds, counted once per chronometer tick. Ticks stop while the chronometer is
     * stopped, so pauses are not counted.
     */
    private Integer durationTime = 0;

    /**
     * Runs each second while the clock runs. It counts a second, redraws the time, and sends
     * sportsModeControlInfo to the band. It then updates a time goal.
     */
    private void updateChrometerTime() {
        String time = chronometer.getText().toString();
        String[] split = time.split(":");
        hour = Integer.parseInt(split[0]) * 60 * 60;
        minute = Integer.parseInt(split[1]) * 60 + hour;
        // The total parsed from the text is replaced two lines later. second ends equal to
        // durationTime, and the finish checks compare it with 60.
        second = minute + Integer.parseInt(split[2]);

        durationTime = durationTime + 1;
        second = durationTime;
        String s = FormatMiss(durationTime);
        chronometer.setText(s);
        MyApplication.LogE("hour  前  = " +  durationTime);

        sportsModeControlInfo.setSportsDurationTime(durationTime);
        sportsModeControlInfo.setGPSModes(true);//GPS 模式，有效
        // The band gets the full control info each second, including distance, pace and calories
        // from the last GPS fix.
        MyApplication.getBleConnection().sendSportsDataToBle(sportsModeControlInfo);

        // Reads the goal type fresh from preferences each tick instead of using the field.
        Integer targetType = PrefUtils.getInt(SportMapActivity.this, "sport_targ_type", 0);
        if (sportManagerBean.getType() == 1 || sportManagerBean.getType() == 2 || sportManagerBean.getType() == 9) {
            if (targetType != 0) {
                llHaveGoal.setVisibility(View.VISIBLE);
                if (targetType == 3) {
                    txtGoals.setText(Utils.secToDetailHMS(targetValue));

                    int txtProgress = 0;
                    if (sportsRealDataInfo != null) {
                        // Time progress is durationTime times 100 over the target in seconds,
                        // capped at 100. For example, 900 of 1800 s gives 50%. It stays 0% until a
                        // band packet has arrived.
                        txtProgress = Math.min((int) ((durationTime * 100) / (float)targetValue), 100);
                        txtFinishProgress.setText(txtProgress + "%");
                    } else {
                        txtFinishProgress.setText("0%");
                    }

                    if (txtProgress == 100) {
                        if (isTime) {
                            voicePlayer(6);
                        }

                    }
                }

            } else {
                llHaveGoal.setVisibility(View.GONE);
            }
        }

    }

    private QMUITipDialog qmuiTipDialog;

    public void showLoadingDialog(Context context, String message) {
        // A new dialog is built on every call, replacing the previous reference.
        qmuiTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(1)
                .setTipWord(message)
                .create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    /**
     * Only valid after showLoadingDialog has created the dialog.
     */
    public boolean getShowDialog() {
        return qmuiTipDialog.isShowing();
    }

    public void dismissLoadingDialog() {
        // Safe to call when no dialog was ever created or it is already hidden.
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
    }

}
