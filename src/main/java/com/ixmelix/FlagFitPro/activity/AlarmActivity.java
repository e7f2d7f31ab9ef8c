/*
 * Shows the watch's alarm list and keeps it in step with the device over BLE, in one of two modes
 * picked once by a device feature check. In label-alarm mode the list is filled by a device query
 * that a listener answers. Otherwise the list is read from a JSON string in preferences under
 * "my_alarm" and written back there on add, delete, finishing an edit and leaving. Every screen
 * action works on the one list, alarmDataBeans, which the adapter shows, and comitData sends that
 * list to the watch. Editing an entry goes through AlarmDetailActivity, and its result replaces
 * the entry that has the same alarm id.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.AlarmCycleAdapter;
import com.ixmelix.FlagFitPro.adapter.Alarm_adapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.AlarmClockBean;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.bean.AlarmClockInfo;
import com.yc.utesdk.bean.LabelAlarmClockInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.listener.DeviceAlarmListener;
import com.yc.utesdk.listener.DeviceLabelAlarmListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 闹钟
 */
public class AlarmActivity extends BaseActivity
        implements View.OnClickListener {

    private ImageView iv_back, iv_right;
    private TextView tv_title;
    private RecyclerView rv_main;
    private RecyclerView mRecyclerView;
    private TextView tv_no_alarm;
    private TextView tv_edit;//编辑闹钟
    private UteBleClient mutebleClient;
    private Alarm_adapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private TipsDialog tipsDialog;
    private final List<String> alarmFunctions = new ArrayList<>();
    private final List<Integer> alarmFunctionDatas = new ArrayList<>();
    /**
     * The shared list behind the adapter. Add, edit, switch and delete all change it, and
     * comitData and the preference saves read it.
     */
    private List<AlarmClockBean> alarmDataBeans = new ArrayList<>();
    private boolean isLabelAlarmClock;//是否支持标签闹钟
    /**
     * Only addAlarmData reads and writes this field. It ends one above the highest renumbered id
     * and becomes the new alarm's id.
     */
    private int alarmId = 0;//闹钟的索引

    @Override
    public int getLayoutID() {
        return R.layout.activity_smart_alarm_clock;
    }

    /**
     * findView must run first, because initView may fill the adapter and toggle the empty-state
     * views that findView looks up. initEvent builds the tips dialog that the edit button later
     * shows.
     */
    @Override
    public void init() {
        findView();
        initView();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        tv_title.setText(getString(R.string.alarm_clock));
        iv_right.setImageResource(R.mipmap.icon_title_add);
        iv_right.setVisibility(View.VISIBLE);
        //先查询是否支持标签闹钟
        isLabelAlarmClock = DeviceMode.isHasFunction_6(131072);
        MyApplication.LogE("是否支持标签闹钟-- " + isLabelAlarmClock);
        if (isLabelAlarmClock) {
            //查询设备标签闹钟
            MyApplication.getBleConnection().queryDeviceLabelAlarmClock();
            MyApplication.getBleConnection().setDeviceLabelAlarmListener(new DeviceLabelAlarmListener() {
                @Override
                public void onDeviceLabelAlarmStatus(boolean isSuccess, int status) {
                    // Only a failed call with status 2 is shown to the user; successes and other
                    // failures produce nothing here.
                    if (!isSuccess){
                        if (status == 2) {
                            //状态码是查询，则提示
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.alarm_query));
                        }
                    }
                }

                @Override
                public void onQueryDeviceLabelAlarmSuccess(List<LabelAlarmClockInfo> list) {
                    // 查询设备的标签闹钟成功
                    for (LabelAlarmClockInfo info : list) {
                        // Each device alarm becomes a bean marked as a label alarm and is appended
                        // to whatever the list already holds.
                        AlarmClockBean bean = new AlarmClockBean();
                        bean.setAlarmId(info.getAlarmId());
                        bean.setAlarmHour(info.getAlarmHour());
                        bean.setAlarmMinute(info.getAlarmMinute());
                        bean.setAlarmCycle(info.getAlarmCycle());
                        bean.setAlarmStatus(info.getAlarmStatus());
                        bean.setAlarmShakeCount(info.getAlarmShakeCount());
                        bean.setLableAlarmClock(true);
                        bean.setShakeLevel(info.getShakeLevel());
                        if (isLabelAlarmClock){
                            bean.setAlarmDescription( info.getAlarmDescription());
                            bean.setAlarmTimeStamp(info.getAlarmTimeStamp());
                        }
                        alarmDataBeans.add(bean);
                    }
                    // The count decides whether the empty-state text or the edit button shows; the
                    // same check follows each later change to the list.
                    if (alarmDataBeans.size() != 0) {
                        tv_no_alarm.setVisibility(View.GONE);
                        tv_edit.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_alarm.setVisibility(View.VISIBLE);
                        tv_edit.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Ordinary mode sends no query to the device here, so the stored JSON is the only
            // source, and the listener below only logs the outcome of each send.
            getAlarmJsonData(); // 从本地JSON获取普通闹钟数据
            MyApplication.getBleConnection().setDeviceAlarmListener(new DeviceAlarmListener() {
                @Override
                public void onDeviceAlarmStatus(boolean isSuccess, int status) {
                    MyApplication.LogE("闹钟设置--" + isSuccess);
                }
            });

        }
    }

    /**
     * 获取闹钟的本地存储
     */
    private void getAlarmJsonData() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<AlarmClockBean>>() {
        }.getType();
        String alarmJson = PrefUtils.getString(AlarmActivity.this, "my_alarm", "");
        // Gson builds new bean objects, so this replaces the list reference. The adapter receives
        // it only through setNewData in the branch below, and missing or empty data leaves a fresh
        // empty list with the views untouched.
        alarmDataBeans = gson.fromJson(alarmJson, type);
        if (null == alarmDataBeans || alarmDataBeans.size() == 0) {
            alarmDataBeans = new ArrayList<>();
        } else {
            adapter.setNewData(alarmDataBeans);
            adapter.notifyDataSetChanged();
            if (alarmDataBeans.size() != 0) {
                tv_no_alarm.setVisibility(View.GONE);
                tv_edit.setVisibility(View.VISIBLE);
            } else {
                tv_no_alarm.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
            }
        }
    }

    private void initEvent() {
        // This builds the dialog once and keeps it hidden; its success text is shown while an edit
        // is being finished.
        showTipsDialog(R.mipmap.icon_sucess, getString(R.string.diaolg_success));

        iv_back.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current text holds the edit state: "edit" means browsing and
                // "accomplish" means edit mode, and the item click listener tests the same text.
                if (tv_edit.getText().toString().equals(StringUtil.getInstance().getStringResources(R.string.edit))) {
                    adapter.setIsEdit(true);
                    tv_edit.setText(StringUtil.getInstance().getStringResources(R.string.accomplish));
                } else {
                    // Finishing needs a live connection. Without one, a toast appears and the
                    // screen stays in edit mode.
                    if (MyApplication.getBleClient().isConnected()) {
                        tipsDialog.show();
                        // The send and the save run one second later on the timer's thread, and
                        // then the timer cancels itself. The lines after schedule run at once, so
                        // the button text and edit mode revert and the dialog closes before the
                        // send happens.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                comitData();
                                if (!isLabelAlarmClock) {
                                    MyApplication.LogE("闹钟保存数据--" + new Gson().toJson(alarmDataBeans));
                                    PrefUtils.putString(AlarmActivity.this, "my_alarm", new Gson().toJson(alarmDataBeans));
                                }
                                timer.cancel();
                            }
                        }, 1000);
                        tv_edit.setText(StringUtil.getInstance().getStringResources(R.string.edit));
                        adapter.setIsEdit(false);
                        tipsDialog.closeDialog();
                    } else {
                        ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
                    }
                }
            }
        });
    }

    /**
     * The dialog is built only on the first call, and later calls ignore the image and message. It
     * cannot be dismissed by touch or by the back key.
     */
    private void showTipsDialog(int res, String connecting) {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this, null);
            tipsDialog.setImage(res);
            tipsDialog.setMessage(connecting);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setCancelable(false);
            tipsDialog.getWindow().setGravity(Gravity.CENTER);
        }
        // Leaves the dialog hidden until the edit flow calls show.
        tipsDialog.closeDialog();
    }


    @Override
    public void getBleState(int state) {
    }

    @Override
    protected void onDestroy() {
        tipsDialog = null;
        super.onDestroy();
    }

    private void findView() {
        // Looks up the views and wires the list with its three listeners; the adapter and views
        // must exist before initView runs.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_main);
        tv_no_alarm = (TextView) findViewById(R.id.tv_no_alarm);
        tv_edit = (TextView) findViewById(R.id.tv_edit);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter gets the list object held at this moment. Loading and adding later hand it
        // the current list through setNewData.
        adapter = new Alarm_adapter(this, alarmDataBeans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the detail screen only in edit mode. Request code 88 is the one
                // onActivityResult checks.
                if (tv_edit.getText().toString().equals(StringUtil.getInstance().getStringResources(R.string.accomplish))) {
                    Intent mIntent = new Intent(AlarmActivity.this, AlarmDetailActivity.class);
                    mIntent.putExtra("alarm", (Serializable) alarmDataBeans.get(position));
                    startActivityForResult(mIntent, 88);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Deleting from the row asks for confirmation first, through showRecoveryDialog.
                if (id == R.id.item_alarm_del) {
                    AlarmClockBean bean = alarmDataBeans.get(position);
                    showRecoveryDialog(bean);
                }
            }
        });
        adapter.setCheckedChangedListener(new AlarmCycleAdapter.CheckedChangedListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                // A switch change sets status 1 for on or 0 for off and goes to the watch at once
                // through comitData, which sends every alarm, not only this one. In ordinary mode
                // the preference copy is updated only by a later save.
                if (isChecked) {
                    alarmDataBeans.get(position).setAlarmStatus(1);
                } else {
                    alarmDataBeans.get(position).setAlarmStatus(0);
                }
                comitData();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ordinary alarms are saved to preferences when leaving by the back key. Label alarms are
        // never stored locally.
        if (!isLabelAlarmClock) {
            MyApplication.LogE("闹钟保存数据--" + new Gson().toJson(alarmDataBeans));
            PrefUtils.putString(this, "my_alarm", new Gson().toJson(alarmDataBeans));
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) { //返回
            // The title-bar back button saves the same way as onBackPressed before finishing.
            if (!isLabelAlarmClock) {
                MyApplication.LogE("闹钟保存数据--" + new Gson().toJson(alarmDataBeans));
                PrefUtils.putString(this, "my_alarm", new Gson().toJson(alarmDataBeans));
            }
            finish();
        } else if (id == R.id.iv_right) {//新增闹钟
            addAlarmData();
        }
    }

    private void comitData() {
        // Converts every alarm on screen into the SDK's info objects. Label mode collects them and
        // sends the whole list in one call after the loop. Ordinary mode sends one call per alarm
        // inside the loop, so an empty list sends nothing in that mode.
        List<LabelAlarmClockInfo> labelAlarmClockInfos = new ArrayList<>();
        for (AlarmClockBean alarm : alarmDataBeans) {

            if (isLabelAlarmClock) {
                LabelAlarmClockInfo labelAlarmClockInfo = new LabelAlarmClockInfo();
                labelAlarmClockInfo.setAlarmId(alarm.getAlarmId());
                labelAlarmClockInfo.setAlarmStatus(alarm.getAlarmStatus());
                labelAlarmClockInfo.setAlarmCycle(alarm.getAlarmCycle());
                labelAlarmClockInfo.setAlarmHour(alarm.getAlarmHour());
                labelAlarmClockInfo.setAlarmMinute(alarm.getAlarmMinute());
                labelAlarmClockInfo.setAlarmShakeCount(alarm.getAlarmShakeCount());
                // The shake level and description sent to the device are fixed values here, not
                // the bean's own.
                labelAlarmClockInfo.setShakeLevel(3);
                labelAlarmClockInfo.setAlarmDescription("闹钟");
                labelAlarmClockInfos.add(labelAlarmClockInfo);
            } else {
                AlarmClockInfo mAlarmClockInfo = new AlarmClockInfo();
                mAlarmClockInfo.setAlarmId(alarm.getAlarmId());
                mAlarmClockInfo.setAlarmStatus(alarm.getAlarmStatus());
                mAlarmClockInfo.setAlarmHour(alarm.getAlarmHour());
                mAlarmClockInfo.setAlarmMinute(alarm.getAlarmMinute());
                mAlarmClockInfo.setAlarmCycle(alarm.getAlarmCycle());
                mAlarmClockInfo.setAlarmShakeCount(alarm.getAlarmShakeCount());
                MyApplication.LogE("普通闹钟数据--- " + new Gson().toJson(mAlarmClockInfo));
                MyApplication.getBleConnection().setDeviceAlarmClock(mAlarmClockInfo);
            }
        }
        if (isLabelAlarmClock) {
            MyApplication.getBleConnection().setDeviceLabelAlarmClock(labelAlarmClockInfos);
        }
    }

    /**
     * Builds the new alarm from the list on screen, which holds edits and switches not yet stored
     * and, for label alarms, the alarms read from the device. The screen list is then replaced by
     * that list plus the new entry.
     */
    private void addAlarmData() {
        // The copy is shallow, so the renumbering below changes the same beans that alarmDataBeans
        // holds.
        List<AlarmClockBean> oldAddDataBeans = new ArrayList<>(alarmDataBeans);
        MyApplication.LogE("添加数据--- " + new Gson().toJson(oldAddDataBeans));
        if (oldAddDataBeans.size() == 0) {
            alarmId = 0;
        } else {
            // At most three alarms are allowed; a list of three or more refuses the add.
            if (oldAddDataBeans.size() >= 3) {
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.max_alarm));
                return;
            }
        }
        if (oldAddDataBeans != null) {
            // Ids are rewritten to 1..n in list order, and the loop after it leaves alarmId at the
            // last one, n. Example: ids 4 and 9 become 1 and 2, so the new alarm gets 3.
            for (int i = 0; i < oldAddDataBeans.size(); i++) {
                oldAddDataBeans.get(i).setAlarmId(i + 1);
            }
            MyApplication.LogE("添加数据--- " + new Gson().toJson(oldAddDataBeans));
            for (AlarmClockBean bean : oldAddDataBeans) {
                int id = bean.getAlarmId();
                alarmId = id;
            }
        }
        //设置新增数据
        alarmId++;
        AlarmClockBean bean = new AlarmClockBean();
        bean.setAlarmId(alarmId);
        //判断是否为24小时
        SimpleDateFormat mFormat = new SimpleDateFormat("HH", Locale.getDefault());
        if (DateFormat.is24HourFormat(this)) {
            bean.setMoringText("");
        } else {
            // In 12-hour mode, the current AM/PM marker from the default locale is compared with
            // the app's forenoon and post-meridiem strings.
            SimpleDateFormat mAMPMFormat = new SimpleDateFormat("aa", Locale.getDefault());
            if (mAMPMFormat.format(new Date()).contains(StringUtil.getInstance().getStringResources(R.string.forenoon))) {
                bean.setMoringText(StringUtil.getInstance().getStringResources(R.string.forenoon));
            } else if (mAMPMFormat.format(new Date()).contains(StringUtil.getInstance().getStringResources(R.string.post_meridiem))) {
                bean.setMoringText(StringUtil.getInstance().getStringResources(R.string.post_meridiem));
            }
        }
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // The hour is 0 to 23 either way, as the watch takes it and as an edited alarm comes back;
        // in 12-hour mode the half of the day is also kept in moringText. If the locale's marker
        // matches neither resource string, moringText is left unset.
        int hour = Integer.parseInt(mFormat.format(new Date()));
        int minute = Integer.parseInt(mSimpleDateFormat.format(new Date()));
        bean.setAlarmHour(hour);
        bean.setAlarmMinute(minute);
        // A new alarm starts switched off (status 0), uses cycle value 127 with the every-day
        // label, and has a shake count of 5. Label alarms also get shake level 3 and the default
        // label description.
        bean.setAlarmCycle(127);
        bean.setAlarmStatus(0);
        bean.setAlarmShakeCount(5);
        bean.setAlarmCycleString(StringUtil.getInstance().getStringResources(R.string.every_day));
        if (isLabelAlarmClock) {
            bean.setLableAlarmClock(isLabelAlarmClock);
            bean.setShakeLevel(3);
            bean.setAlarmDescription(getString(R.string.label_alarm_clock));
        } else {
            bean.setLableAlarmClock(isLabelAlarmClock);
        }
        oldAddDataBeans.add(bean);
        // The existing list object is cleared and refilled rather than replaced, so every holder
        // of alarmDataBeans sees the new contents.
        alarmDataBeans.clear();
        alarmDataBeans.addAll(oldAddDataBeans);
        adapter.setNewData(alarmDataBeans);
        adapter.notifyDataSetChanged();
        if (alarmDataBeans.size() != 0) {
            tv_no_alarm.setVisibility(View.GONE);
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_no_alarm.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
        }
        MyApplication.LogE("闹钟数据-- " + new Gson().toJson(alarmDataBeans));
        // Ordinary alarms are saved at once, but the new alarm reaches the watch only on a later
        // comitData.
        if (!isLabelAlarmClock) {
            PrefUtils.putString(this, "my_alarm", new Gson().toJson(alarmDataBeans));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 88 from the item click with RESULT_OK is handled; other results are ignored.
        if (requestCode == 88 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                AlarmClockBean alarm = (AlarmClockBean) data.getSerializableExtra("alarmBean");
                //返回数据为12小时格制式
                if (alarm.getMoringText().equals(StringUtil.getInstance().getStringResources(R.string.post_meridiem))) {
                    //如果为下午
                    String timeStr = alarm.getAlarmHour() + ":" +
                            (Alarm_adapter.getNumDigit(alarm.getAlarmMinute()) == 2 ?
                                    alarm.getAlarmMinute() : "0" + alarm.getAlarmMinute()) + "PM";
                    // For an afternoon alarm, the hour and minute are rebuilt as text and parsed
                    // with an English "h:mma" pattern. The minute gets a leading 0 unless
                    // getNumDigit reports 2. Example: hour 7 and minute 5 give "7:05PM", which
                    // becomes 19:05. A string the formatter rejects throws and is caught, leaving
                    // the values as returned, and below API 26 nothing is converted.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("h:mma", Locale.ENGLISH);
                            LocalTime time = LocalTime.parse(timeStr, formatter);
                            // 现在 time 变量中包含转换后的24小时格制式时间
                            MyApplication.LogE("Time: " + time);
                            int hour = time.getHour();
                            int minute = time.getMinute();
                            alarm.setAlarmHour(hour);
                            alarm.setAlarmMinute(minute);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The returned bean is a new object, so it is matched by alarm id and takes the
                // place of each entry with that id.
                for (int i = 0; i < alarmDataBeans.size(); i++) {
                    if (alarmDataBeans.get(i).getAlarmId() == alarm.getAlarmId()) {
                        alarmDataBeans.set(i, alarm);
                    }
                }
                adapter.notifyDataSetChanged();
                MyApplication.LogE("编辑后的数据adfdf---" + new Gson().toJson(alarmDataBeans));
                // Because the returned bean now sits in the list, deletAlarm removes that same
                // object.
                if (alarm.isDeleteAlarm()) {
                    //如果是要进行删除操作
                    deletAlarm(alarm);
                }
            }

        }
    }

    public void showRecoveryDialog(final AlarmClockBean alarmClockBean) {
        ConFirmDialog mConFirmDialog = new ConFirmDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String tag) {
                super.onSuccess(dialog, tag);
                // Tag "1" deletes and dismisses, tag "2" only dismisses, and other tags do
                // nothing. The dialog cannot be cancelled by touch or back, so closing it takes
                // one of these two.
                switch (tag) {
                    case "1":
                        deletAlarm(alarmClockBean);
                        dialog.dismiss();
                        break;
                    case "2":
                        dialog.dismiss();
                        break;
                }
            }
        });
        mConFirmDialog.setCanceledOnTouchOutside(false);
        mConFirmDialog.setCancelable(false);
        mConFirmDialog.setTilestr(getString(R.string.alarm_clock));
        mConFirmDialog.setTile(getString(R.string.alarm_str));
        mConFirmDialog.getWindow().setGravity(Gravity.CENTER);
        mConFirmDialog.show();
    }

    private void deletAlarm(AlarmClockBean alarm) {
        // The order matters: the alarm is switched off and the list, still holding it, is sent
        // before the alarm leaves the list, so the watch receives it as off. Nothing more is sent
        // after the removal.
        alarm.setAlarmStatus(0);//给状态设置为关闭状态
        comitData();//删除数据，再提交一遍数据
        alarmDataBeans.remove(alarm);
        adapter.notifyDataSetChanged();
        // Only ordinary mode rewrites the preference copy. In label mode the deletion reaches the
        // device only through the send above.
        if (!isLabelAlarmClock) {
            PrefUtils.putString(this, "my_alarm", new Gson().toJson(alarmDataBeans));
        }
        if (alarmDataBeans.size() != 0) {
            tv_no_alarm.setVisibility(View.GONE);
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_no_alarm.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
        }
    }
}
