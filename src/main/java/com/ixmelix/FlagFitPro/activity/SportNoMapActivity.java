/*
 * Runs a workout screen for sports without a map, timing the session on a chronometer and showing
 * live figures sent by a connected wristband. The Bluetooth service callback set in init turns
 * device status changes and real-time data into handler messages, so pausing, resuming, refreshing
 * figures and finishing all happen on the main thread. Each chronometer tick counts one second and
 * sends the running totals back to the device. Ending takes a long press and a confirm dialog; a
 * long enough session is saved, and a later "sport_refresh" event opens the details screen and
 * closes this one. The SPORT_STATUS preference marks a session in progress, and onDestroy clears
 * it however the screen is left.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.sport.SimpleExoPlayerListener;
import com.ixmelix.FlagFitPro.sport.Utils;
import com.ixmelix.FlagFitPro.sport.util.AudioManagerUtil;
import com.ixmelix.FlagFitPro.sport.util.VoiceUtil;
import com.ixmelix.FlagFitPro.utils.AllDatasyncMangagement;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.utils.UnitUtils;
import com.ixmelix.FlagFitPro.view.CustomSlideToUnlockView;
import com.ixmelix.FlagFitPro.view.LongClickProgressView;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsModeControlInfo;
import com.yc.utesdk.bean.SportsModeInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import com.yc.utesdk.listener.MultiSportsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportNoMapActivity extends BaseActivity {
    /**
     * A single tap pauses the session like the pause button; a completed long press starts the end
     * flow.
     */
    @BindView(R.id.iv_end_sport)
    public LongClickProgressView iv_end_sport;
    @BindView(R.id.iv_start_sport)
    public ImageView iv_start_sport;
    @BindView(R.id.iv_pause_sport)
    public ImageView iv_pause_sport;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.sport_title)
    public TextView sport_title;
    @BindView(R.id.bu_pace_layout)
    LinearLayout bu_pace_layout;
    @BindView(R.id.rope_layout)
    LinearLayout rope_layout;
    @BindView(R.id.sport_step_layout)
    LinearLayout sport_step_layout;
    @BindView(R.id.rope_tv)
    TextView rope_tv;
    @BindView(R.id.sport_step_tv)
    TextView sport_step_tv;
    @BindView(R.id.sport_heart_tv)
    TextView sport_heart_tv;
    @BindView(R.id.distance_unit_naMap)
    TextView distance_unit_naMap;
    private ConFirmDialog conFirmDialog;
    @BindView(R.id.slide_to_unlock)
    CustomSlideToUnlockView slideToUnlockView;
    @BindView(R.id.key_layout)
    RelativeLayout key_layout;

    /**
     * Current heart rate for the record, taken from the last entry of heartList only when saving.
     */
    private Integer rate;
    /**
     * Latest step count from the device; stays null until the first real-time packet arrives.
     */
    private Integer step;
    /**
     * Holds the last status code the device reported (0 end, 1 start, 2 pause, 3 continue, 4 real
     * time), not the kind of sport; handleRealData refreshes the figures only while it is 3 or 4.
     */
    private int sportType = 0;
    private boolean isLongClick = false;
    /**
     * Kept in kilometres whatever unit is displayed, since the 0.1 minimum and the saved record
     * both use it.
     */
    private float distance = (float) 0.00;
    private float calories = (float) 0.00;
    private float pace = (float) 0.00;
    private int sportsCount = 0;
    /**
     * Seconds counted by chronometer ticks; it becomes the saved duration and is sent to the
     * device on every tick.
     */
    private Integer durationTime = 0;
    /**
     * Set before each resume so startClock announces "continued"; it is still false during the
     * first start in init, which stays silent.
     */
    private boolean isContinue = false;
    /**
     * Sport mode reported by the device and saved as the record's sports type; null until real
     * data arrives.
     */
    private Integer sport_type;

    /**
     * Only non-zero heart readings are added, so a missing reading never becomes the session
     * minimum.
     */
    private List<Integer> heartList = new ArrayList<>();
    private SportBean sportBean;
    private String startTime;
    private String endTime;
    private SportManagerBean sportManagerBean;
    /**
     * One shared object carries the running distance, calories, pace and duration; it is sent with
     * every pause, continue and tick so the device sees the current totals.
     */
    private SportsModeControlInfo sportsModeControlInfo = new SportsModeControlInfo();
    /**
     * Message codes for the handler below; code 112, posted by reUserUi, marks a saved record that
     * is ready to show.
     */
    private final int handlePause = 0;
    private final int handleContinue = 1;
    private final int handleFinish = 2;
    private final int handleRealData = 3;
    /**
     * Written by the device callback just before it posts handleRealData, so the handler always
     * reads the newest packet.
     */
    private SportsRealDataInfo sportsRealDataInfo;
    /**
     * Created during field setup, so it runs on the thread that builds the activity, the main
     * thread; device callbacks post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The device reported status 2.
                case handlePause:
                    stopClock();
                    break;
                case handleContinue:
                    isContinue = true;
                    startClock();
                    break;
                // Reached when the device reports status 0. For type 21 the record is saved only
                // when at least 60 seconds have passed and distance is not below 0.1 km. Other types
                // need 60 seconds and calories above 0. Otherwise the status flag is cleared and
                // the screen closes without saving.
                case handleFinish:
                    voicePlayer(playerFinishType);
                    MyApplication.LogE("结束运动---");
                    if (sportManagerBean.getType() == 21) {
                        int result = Float.compare(distance, (float) 0.1);
                        if (second >= 60) {
                            if (distance < 0.1) {
                                PrefUtils.putBoolean(SportNoMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                                SportNoMapActivity.this.finish();
                            } else {
                                saveSportData();
                            }
                        } else {
                            PrefUtils.putBoolean(SportNoMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                            SportNoMapActivity.this.finish();
                        }

                    } else {
                        int resultc = Float.compare(calories, (float) 0.1);
                        if (second >= 60) {
                            if (calories <= 0) {
                                PrefUtils.putBoolean(SportNoMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                                SportNoMapActivity.this.finish();
                            } else {
                                saveSportData();
                            }

                        } else {
                            PrefUtils.putBoolean(SportNoMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                            SportNoMapActivity.this.finish();
                        }
                    }

                    break;
                // While paused (status 2), or before status 3 or 4 has been seen, packets still
                // update step, heart list and control info, but the screen figures stay frozen.
                case handleRealData:
                    int tempHeart = sportsRealDataInfo.getCurrentHeartRate();
                    if (sportType == 2) {
                    } else if (sportType == 3 || sportType == 4) {
                        // The raw distance is divided by 1000 to give kilometres; a reading of
                        // 2350 becomes 2.35.
                        distance = (float) sportsRealDataInfo.getDistance() / 1000L;

                        if (PrefUtils.getBoolean(SportNoMapActivity.this, "height_Metric_system", true)) {
                            distance_unit_naMap.setText("" + getString(R.string.kilometre));
                            sport_distance_tv.setText("" + TempratureUtils.getInstance().roundingToFloat(2, distance));
                        } else {
                            distance_unit_naMap.setText("" + getString(R.string.mile));
                            // Only the shown figure is in miles; the distance field stays in
                            // kilometres for the minimum check and the saved record.
                            sport_distance_tv.setText("" + TempratureUtils.getInstance().roundingToFloat(2, UnitUtils.kmToMale(distance)));

                        }
                        rope_tv.setText("" + sportsRealDataInfo.getSportsCount());
                        sport_heart_tv.setText("" + tempHeart);
                        sport_step_tv.setText("" + String.valueOf(step));
                        MyApplication.LogE("配速--" + sportsRealDataInfo.getVerPace());
                        pace = (float) sportsRealDataInfo.getVerPace();
                        sport_pace_tv.setText(Utils.getItemValue(sportsRealDataInfo, 3));
                        sport_type = sportsRealDataInfo.getSportsMode();
                        sportsCount = sportsRealDataInfo.getSportsCount();
                        calories = (float) sportsRealDataInfo.getCalories();
                        calories_tv.setText(UnitUtils.formatSimpleData(calories));
                    }
                    break;
                // msg.obj carries the saved record as JSON; the details screen opens unless the
                // record's sports type is 1, 2 or 9, and the screen then closes either way.
                case 112:
                    String type = (String) msg.obj;
                    dismissLoadingDialog();
                    if (sportBean.getSports_type() != 1 && sportBean.getSports_type() != 2 && sportBean.getSports_type() != 9) {
                        SportNoMapDetilsAtivity.openActivity(MyApplication.getcontext(), type);
                    }
                    MyApplication.LogE("无地图的运动数据前---- " + type);
                    PrefUtils.putBoolean(SportNoMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                    SportNoMapActivity.this.finish();
                    break;
            }
        }
    };
    private int minute;
    private int hour;
    /**
     * After each tick this equals durationTime, and both minimum checks compare it with 60.
     */
    private int second;

    /**
     * Only the sync-success callback acts, logging the synced records as JSON; the others are
     * empty.
     */
    MultiSportsListener multiSportsListener = new MultiSportsListener() {
        @Override
        public void onMultiSportsStatus(boolean b, int i, int i1) {

        }

        @Override
        public void onMultiSportsRealData(SportsRealDataInfo sportsRealDataInfo) {

        }

        @Override
        public void onSportStatusChange(int i, int i1) {

        }

        @Override
        public void onMultiSportsSyncSuccess(List<SportsDataInfo> list) {
            MyApplication.LogE("同步完成，返回同步到的数据:" + new Gson().toJson(list));
        }

        @Override
        public void onMultiSportsSyncing() {

        }

        @Override
        public void onMultiSportsSyncFail() {

        }

        @Override
        public void onSportsLocation(boolean b, int i) {

        }

        @Override
        public void onQuerySportsModeList(boolean b, int i, int i1, List<SportsModeInfo> list) {

        }

        @Override
        public void onQuerySportsMode(boolean b, int i, int i1) {

        }

        @Override
        public void onSetSportsModeList(boolean b) {

        }
    };

    /**
     * When the band is connected only a command is sent; the clock changes later, when the device
     * confirms with status 2 or 3 through the handler. Offline, the clock is paused or resumed
     * directly.
     */
    @OnClick({2131297200, R.id.iv_pause_sport, R.id.iv_start_sport})
    public void onBindClick(View view) {// 暂停 0  继续 1
        switch (view.getId()) {
            case R.id.iv_start_sport: // 点击 继续  1   长按 结束 2
                if (MyApplication.getBleClient().isConnected()) {// 继续
                    MyApplication.getBleConnection().continueSports(sportsModeControlInfo);
                } else {
                    isContinue = true;
                    startClock();
                }
                break;
            case R.id.iv_pause_sport:// 暂停 0
                if (MyApplication.getBleClient().isConnected()) {
                    MyApplication.getBleConnection().pauseSports(sportsModeControlInfo);
                } else {
                    stopClock();
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_sport_no_map;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        sportManagerBean = (SportManagerBean) getIntent().getSerializableExtra("data");
        sport_title.setText(sportManagerBean.getName());
        mVoiceUtil = VoiceUtil.getInstance(this);
        // Type 3 shows the count row, and types 21 and 8 show the pace row.
        if (sportManagerBean.getType() == 3) {
            rope_layout.setVisibility(View.VISIBLE);
        } else {
            rope_layout.setVisibility(View.GONE);
        }
        if (sportManagerBean.getType() == 21 || sportManagerBean.getType() == 8) {
            bu_pace_layout.setVisibility(View.VISIBLE);
        } else {
            bu_pace_layout.setVisibility(View.GONE);

        }
        BluetoothLeService si = ServiceUtils.getInstance(MyApplication.getcontext()).getService();

        // With no service bound no device data arrives, but the clock still runs locally.
        if (si != null) {
            si.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                @Override
                public void onMultiSportsStatus(boolean isSuccess, int sportStatus, int sportsMode) {
                    MySimpleCallbackListener.super.onMultiSportsStatus(isSuccess, sportStatus, sportsMode);
                    MyApplication.LogE("运动控制-- " + isSuccess + sportStatus);
                    if (isSuccess) {
                        // The status is stored before the switch, so every code, including 1 and
                        // 4, becomes the gate for handleRealData.
                        sportType = sportStatus;
                        switch (sportStatus) {
                            case 0:
                                MyApplication.LogE("结束");
                                handler.sendEmptyMessage(handleFinish);
                                break;
                            case 1:
                                MyApplication.LogE("开始");
                                break;
                            case 2:
                                MyApplication.LogE("暂停");
                                handler.sendEmptyMessage(handlePause);
                                break;
                            case 3:
                                MyApplication.LogE("继续");
                                handler.sendEmptyMessage(handleContinue);
                                break;
                            case 4:
                                MyApplication.LogE("实时");
                                break;
                        }
                    }
                }

                @Override
                public void onMultiSportsRealData(SportsRealDataInfo sportsRealDataInfo) {
                    // Runs for every real-time packet from the device.
                    MySimpleCallbackListener.super.onMultiSportsRealData(sportsRealDataInfo);
                    MyApplication.LogE("运动过程中，设备端实时返回数据:" + new Gson().toJson(sportsRealDataInfo));
                    SportNoMapActivity.this.sportsRealDataInfo = sportsRealDataInfo;
                    step = sportsRealDataInfo.getStepCount();
                    if (sportsRealDataInfo.getCurrentHeartRate() != 0) {
                        heartList.add(sportsRealDataInfo.getCurrentHeartRate());
                    }
                    // Calories are truncated to an int here, so 12.7 is sent to the device as 12.
                    sportsModeControlInfo.setSportsDistance(sportsRealDataInfo.getDistance());
                    sportsModeControlInfo.setSportsCalories((int) sportsRealDataInfo.getCalories());
                    sportsModeControlInfo.setSportsPace(sportsRealDataInfo.getVerPace());
                    handler.sendEmptyMessage(handleRealData);
                }
            });
        }
        // Starts timing at once; startTime is taken just after as the record's start.
        startClock();
        startTime = CalendarUtil.getCurrentSeconds();
        // A completed long press on progressView hides the controls and shows the slide-to-unlock
        // bar, locking the screen against stray taps.
        progressView.setOnLongClickStateListener(new LongClickProgressView.OnLongClickStateListener() {
            @Override
            public void onFinish(View v) {
                key_layout.setVisibility(View.GONE);
                slideToUnlockView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onProgress(float progress) {

            }
        });
        iv_end_sport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getBleClient().isConnected()) {
                    MyApplication.getBleConnection().pauseSports(sportsModeControlInfo);
                } else {
                    stopClock();
                }
            }
        });
        // Ends the session after a completed long press on the end button.
        iv_end_sport.setOnLongClickStateListener(new LongClickProgressView.OnLongClickStateListener() {
            @Override
            public void onFinish(View v) {
                // Forcing the flag true makes stopClock run its body even when already paused, so
                // the chronometer stops, the pause clip plays and the buttons reset.
                isStartClock = true;
                MyApplication.LogE("结束运动---");
                stopClock();

                MyApplication.LogE("结束运动--- 卡路里数据---" + 0);
                // Uses the same limits as handleFinish to choose the dialog text; for example 0.08
                // km after 90 s under type 21 gets the "too short" version.
                if (sportManagerBean.getType() == 21) {
                    int result = Float.compare(distance, (float) 0.1);
                    if (second >= 60) {
                        if (distance < 0.1) {
                            showFinishDialog(false);
                        } else {
                            showFinishDialog(true);
                        }
                    } else {
                        showFinishDialog(false);
                    }

                } else {
                    int result = Float.compare(calories, (float) 0.1);
                    if (second >= 60) {
                        if (calories <= 0) {
                            showFinishDialog(false);
                        } else {
                            showFinishDialog(true);
                        }

                    } else {
                        showFinishDialog(false);
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onProgress(float progress) {

            }
        });

        // Fires once a second while the chronometer runs, driving durationTime.
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                updateChrometerTime();
            }
        });


        CustomSlideToUnlockView.CallBack callBack = new CustomSlideToUnlockView.CallBack() {
            @Override
            public void onSlide(int distance) {
            }

            // Sliding to the end restores the controls and resets the bar for the next lock.
            @Override
            public void onUnlocked() {
                key_layout.setVisibility(View.VISIBLE);
                slideToUnlockView.setVisibility(View.GONE);
                slideToUnlockView.resetView();
            }
        };
        slideToUnlockView.setmCallBack(callBack);
    }

    /**
     * Does nothing unless a session is in progress. On confirm it tells the device to stop; with
     * type true the screen stays open until the device answers with status 0, which runs
     * handleFinish and saves, while with false it clears the status and closes at once without
     * saving.
     */
    public void showFinishDialog(boolean type) {
        if (!PrefUtils.getBoolean(this, GlobalVariable.SPORT_STATUS, false)) {
            return;
        }
        ConFirmDialog dialog = new ConFirmDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String notice) {
                super.onSuccess(dialog, notice);
                switch (notice) {
                    case "1":
                        MyApplication.getBleConnection().stopSports(sportManagerBean.getType());
                        dialog.dismiss();
                        if (!type) {
                            PrefUtils.putBoolean(SportNoMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                            SportNoMapActivity.this.finish();
                        }
                        break;
                    case "2":// 取消
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.sport_title));
        // Only the message differs between the two cases; both show the same two buttons.
        if (type) {
            dialog.setTile(StringUtil.getInstance().getStringResources(R.string.End_this_activity));//确定结束运动?
            dialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny));// 取消
            dialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are));// 确认
        } else {
            dialog.setTile(StringUtil.getInstance().getStringResources(R.string.running_distance_is_too_short));//运动距离太短
            dialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny));// 取消
            dialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are));// 确认

        }
        // The dialog cannot be dismissed by tapping outside or pressing back, so one of its
        // buttons must be chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @BindView(R.id.chronometer)
    public Chronometer chronometer;
    @BindView(R.id.progressView)
    public LongClickProgressView progressView;
    @BindView(R.id.linearLayout4)
    public LinearLayout linearLayout4;
    @BindView(R.id.calories_tv)
    public TextView calories_tv;
    @BindView(R.id.sport_pace_tv)
    public TextView sport_pace_tv;
    @BindView(R.id.sport_distance_tv)
    public TextView sport_distance_tv;

    @BindView(R.id.relativeLayout10)
    public RelativeLayout relativeLayout10;


    private long recordingTIme;
    private boolean isStartClock;

    /**
     * Guarded by isStartClock so repeated calls do not reset the base. The base is set to now
     * minus recordingTIme so the count carries on; with 90000 ms recorded, the chronometer resumes
     * at 1:30.
     */
    public void startClock() {
        if (!isStartClock) {
            chronometer.setBase(SystemClock.elapsedRealtime() - recordingTIme);
            // The hour prefix is worked out only here, at start, from the time already recorded.
            int hour = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60 / 60);
            chronometer.setFormat("0" + hour + ":%s");
            chronometer.start();
            isStartClock = true;
            if (isContinue) {
                voicePlayer(playerContinueType);
            }

            iv_start_sport.setVisibility(View.GONE);
            iv_pause_sport.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Saves the elapsed milliseconds into recordingTIme so the next startClock resumes from the
     * same point.
     */
    public void stopClock() {
        if (isStartClock) {
            chronometer.stop();
            recordingTIme = SystemClock.elapsedRealtime() - chronometer.getBase();
            isStartClock = false;
            voicePlayer(playerPauseType);
            iv_pause_sport.setVisibility(View.GONE);
            iv_start_sport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats seconds as zero-padded hh:mm:ss; 3725 gives hour 1, remainder 125, minute 2, second
     * 5, so "01:02:05". Hours above 99 show every digit.
     */
    public static String FormatMiss(int times) {
        int hour = times / 3600;
        String hourStr = hour > 9 ? hour + "" : "0" + hour;
        int getTimes = times % 3600;
        int min = getTimes / 60;
        String minStr = min > 9 ? min + "" : "0" + min;
        int sec = getTimes % 60;
        String secStr = sec > 9 ? sec + "" : "0" + sec;
        return hourStr + ":" + minStr + ":" + secStr;
    }


    /**
     * durationTime grows by one on each tick instead of being read from the clock, and the
     * chronometer text is then replaced with FormatMiss of that count.
     */
    private void updateChrometerTime() {
        String data = chronometer.getText().toString();
        String[] timeData = data.split(":");
        hour = Integer.parseInt(timeData[0]) * 60 * 60;
        minute = Integer.parseInt(timeData[1]) * 60 + hour;
        second = Integer.parseInt(timeData[2]) + minute;
        System.out.println("hour  durationTime : " + durationTime);
        durationTime++;
        // second ends up as the tick count, so the 60-second minimum counts ticks, which exclude
        // paused time.
        second = durationTime;

        chronometer.setText("" + FormatMiss(durationTime));
        sportsModeControlInfo.setSportsDurationTime(durationTime);
        sportsModeControlInfo.setGPSModes(false);
        // Each tick pushes the totals to the device with GPS mode off.
        MyApplication.getBleConnection().sendSportsDataToBle(sportsModeControlInfo);

    }

    /**
     * Only acts during a session. It asks the device to pause, then lets the user resume local
     * timing with "1" or clear the status and close with "2".
     */
    public void showBlueDisconDialog() {


        if (!PrefUtils.getBoolean(this, GlobalVariable.SPORT_STATUS, false)) {
            return;
        }
        MyApplication.getBleConnection().pauseSports(sportsModeControlInfo);
        conFirmDialog = new ConFirmDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String notice) {
                super.onSuccess(dialog, notice);
                switch (notice) {
                    case "1":  //// 继续计时
                        startClock();
                        dialog.dismiss();
                        break;
                    case "2":// 取消计时
                        PrefUtils.putBoolean(SportNoMapActivity.this, GlobalVariable.SPORT_STATUS, false);
                        finish();
                        break;
                }

            }
        });
        conFirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.blue_statu));//设备断开
        conFirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.device_out_sync)); //     已从设备断开
        conFirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny)); //    取消
        conFirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are)); //     继续
        conFirmDialog.setCanceledOnTouchOutside(false);
        conFirmDialog.setCancelable(false);
        conFirmDialog.getWindow().setGravity(Gravity.CENTER);
        conFirmDialog.show();
    }

    /**
     * Left empty so the back key cannot leave a running session; leaving goes through the end flow
     * or a dialog.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Shows a loading dialog that stays up until case 112 in the handler dismisses it after a
     * "sport_refresh" event.
     */
    private void saveSportData() {
        showLoadingDialog(this, StringUtil.getInstance().getStringResources(R.string.Loading));//正在加载数据
        sportBean = new SportBean();
        String email = "";
        // A login status of 9 stores the record under the guest account GuideActivity keeps.
        if (PrefUtils.getInt(MyApplication.getcontext(), "login_status", 0) == 9) {
            sportBean.setAccount("guest@mail.example");
            email = "guest@mail.example";
        } else {
            email = PrefUtils.getString(SportNoMapActivity.this, "user_email", "guest@example.com");
            sportBean.setAccount(email);
        }
        sportBean.setStartDate(startTime);
        // The end time is taken when saving, which happens after the device has confirmed the end.
        endTime = CalendarUtil.getCurrentSeconds();
        sportBean.setEndDate(endTime);
        sportBean.setCalendar(CalendarUtil.getCurCalendar());
        sportBean.setStep(step);
        sportBean.setDistance(distance);
        sportBean.setCalories(calories);
        // no heart rate may have been reported during the session
        int max = heartList.isEmpty() ? 0 : Collections.max(heartList);
        int min = heartList.isEmpty() ? 0 : Collections.min(heartList);
        int avg = (int) heartList.stream().mapToDouble(a -> (double) a).summaryStatistics().getAverage();
        rate = heartList.isEmpty() ? 0 : heartList.get(heartList.size() - 1);// 当前心率
        sportBean.setHeart(rate);// current heart
        sportBean.setSport_max_heart(max);
        sportBean.setSport_min_heart(min);
        sportBean.setCount(sportsCount);
        // Duration is the tick count in seconds, so paused time is not included.
        sportBean.setDuration(durationTime);
        sportBean.setSports_type(sport_type);
        sportBean.setPace((float) pace);
        // Map type 0 and an empty GPS list mark the record as a session without a map.
        sportBean.setMap_type(0);
        sportBean.setGpsDataList("");

        AllDatasyncMangagement.getInstance().SportListData(sportBean);
    }

    // 音频
    private SimpleExoPlayer player;
    private VoiceUtil mVoiceUtil;
    private final int playerPauseType = 0;
    private final int playerContinueType = 1;
    private final int playerFinishType = 2;

    /**
     * Creates the player once and reuses it; each call prepares a new source, replacing any clip
     * already playing. A locale language containing "zh" picks the Chinese clips, and any other
     * picks the English ones; a type outside 0 to 2 adds no clip.
     */
    private void voicePlayer(int type) {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
            player.addListener(new SimpleExoPlayerListener());
        }
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                Util.getUserAgent(getApplicationContext(), "UcyPro"));
        List<MediaSource> mediaSources = new ArrayList<>();
        mediaSources.clear();
        if (this.getResources().getConfiguration().locale.getLanguage().contains("zh")) {
            switch (type) {
                case playerPauseType: //运动已暂停
                    mediaSources.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_pause));
                    break;
                case playerContinueType: //运动已继续
                    mediaSources.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_continue));
                    break;
                case playerFinishType: // 运动已结束
                    mediaSources.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_finish));
                    break;
            }
        } else {
            switch (type) {
                case playerPauseType: //运动已暂停
                    mediaSources.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_pause_en));
                    break;
                case playerContinueType: //运动已继续
                    mediaSources.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_continue_en));
                    break;
                case playerFinishType: // 运动已结束
                    mediaSources.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_finish_en));
                    break;
            }
        }

        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        concatenatingMediaSource.addMediaSources(mediaSources);
        player.prepare(concatenatingMediaSource);
        player.setPlayWhenReady(true);
    }

    /**
     * Detaches the callback so the Bluetooth service stops calling into this closed screen, and
     * always clears SPORT_STATUS.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (conFirmDialog != null) {
            conFirmDialog.dismiss();
        }
        if (player != null) {
            player.release();
        }
        AudioManagerUtil.getInstance(MyApplication.getcontext()).abandonAudioFocus();
        PrefUtils.putBoolean(this, GlobalVariable.SPORT_STATUS, false);
        BluetoothLeService si = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
        if (si != null) {
            si.setMySimpleCallbackListener(null);
        }
    }

    /**
     * Runs on the main thread. A "connect" event while the client is disconnected stops the clock
     * and asks the user what to do; "sport_refresh" serialises the saved record and posts message
     * 112 so the handler finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        if (event.getMessage().equals("connect")) {
            if (!MyApplication.getBleClient().isConnected()) {
                stopClock();
                showBlueDisconDialog();
            }
        } else if (event.getMessage().equals("sport_refresh")) {
            String data = new Gson().toJson(sportBean);
            Message message = new Message();
            message.obj = data;
            message.what = 112;
            handler.sendMessage(message);
        }
    }


    /**
     * Empty; connection changes reach this screen through the "connect" event instead.
     */
    @Override
    public void getBleState(int blueState) {

    }
}
