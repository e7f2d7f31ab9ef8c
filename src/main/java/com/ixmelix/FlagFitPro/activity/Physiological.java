/*
 * Activity that shows a month calendar of predicted menstrual and fertile days and can push the
 * cycle settings to a Bluetooth device. setMenstualCalenar reads the stored start date, duration
 * and period from preferences. It picks the cycle start that falls in today's month and calls
 * setData. setData builds the menstrual and fertile day lists for the month held in viewCalendar
 * and hands them to MenstruationMonthDateView. The arrow buttons move viewCalendar by a month and
 * reuse the previous and next cycle starts that setData left in fields. Status text and the
 * selected-date label are updated through Handler messages, so they change after the current call
 * returns.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.dialog.CustomAutoQuitDialog;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.MenstruationMonthDateView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Physiological extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Menstruation";

    private ImageView back,setting;
    private Context mContext;
    /**
     * Mirrors the switch's checked state; the checked-change listener updates it, and
     * setPhysiologicalPeriod sends it to the device.
     */
    private boolean switch_status = true;
    private LinearLayout bomt_layout;
    private int duration=5;//经期持续天数
    private int period=28;//经期周期
    private TextView tv_selete_menstrual,tv_selete_calendar;
    private Button btn_back_today;
    /**
     * All of these are yyyymmdd strings. curMenstrualCalendar is the cycle start that setData
     * centres on. setData sets the previous and next ones, and the arrow buttons then make one of
     * them the new centre. viewCalendar is the first argument of every month test in setData, so
     * it decides which month gets marked.
     */
    private String lastMonthMenstrualCalendar,curMenstrualCalendar,nextMonthMenstrualCalendar,viewCalendar;//上一次月经来潮的时间，用于计算此后月经每次来潮的日期
    /**
     * Today as yyyymmdd, set in setMenstualCalenar; it classifies today's status and tells a tap
     * on today apart from a tap on another day.
     */
    private String currCalendar;
    /**
     * The configured start as yyyymmdd; setData drops any marked day earlier than this, so no
     * prediction appears before the start.
     */
    private String startTimeSp;
    private Switch physiological_switch;



    /**
     * Both lists hold yyyymmdd strings for the viewed month only; setData replaces them with new
     * lists on every call.
     */
    private List<String> menstrualList = new ArrayList<>();//月经期
    private List<String> ovulateList  = new ArrayList<>();//易孕期

    /**
     * Message codes handled by mHandler; the status codes rewrite the status text, 5 and 6 show or
     * hide the back-to-today button, and 7 carries a yyyymmdd string in obj.
     */
    private final int MENSTTUAL_DAY_MSG = 1;//月经期的一天
    private final int FORECAST_MENSTTUAL_DAY_MSG = 2;//预计月经期的一天
    private final int OVULATE_DAY_MSG = 3;//易孕期
    private final int SAFE_DAY_MSG = 4;//安全期
    private final int SELETE_OTHER_DAY_MSG = 5;//选择其他日期
    private final int SELETE_TODAY_MSG = 6;//选择了今天
    private final int SHOW_SELETE_CALENDAR_MSG = 7;//选中的日期

    private ImageView iv_left,iv_right;
    private MenstruationMonthDateView menstruationMonthDateView;
    private TextView tv_date,tv_week;

    @Override
    public int getLayoutID() {
        return R.layout.activity_physiological;
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void init() {
        mContext = getApplicationContext();

        // Raising the flag makes the next onResume run setMenstualCalenar and recolour the
        // calendar.
        GlobalVariable.isMenstruationChange = true;
        // These defaults only keep the fields non-empty until setMenstualCalenar overwrites them
        // from preferences.
        if (TextUtils.isEmpty(curMenstrualCalendar)){
            curMenstrualCalendar = CalendarUtil.getCalendar();
        }
        if (TextUtils.isEmpty(startTimeSp)){
            startTimeSp = CalendarUtil.getCalendar();
        }
        if (TextUtils.isEmpty(lastMonthMenstrualCalendar)){
            lastMonthMenstrualCalendar = CalendarUtil.getDateStr(CalendarUtil.getCalendar(),-period);
        }
        if (TextUtils.isEmpty(nextMonthMenstrualCalendar)){
            nextMonthMenstrualCalendar = CalendarUtil.getDateStr(CalendarUtil.getCalendar(),period);
        }
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        menstruationMonthDateView = findViewById(R.id.monthDateView);
        tv_date = findViewById(R.id.date_text);
        tv_week = findViewById(R.id.week_text);

        setting = findViewById(R.id.setting);setting.setOnClickListener(this);
        back = findViewById(R.id.back); back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);

        btn_back_today = findViewById(R.id.btn_back_today);btn_back_today.setOnClickListener(this);
        bomt_layout = findViewById(R.id.bomt_layout);
        tv_selete_menstrual = findViewById(R.id.tv_selete_menstrual);
        tv_selete_calendar = findViewById(R.id.tv_selete_calendar);
        physiological_switch = findViewById(R.id.physiological_switch);
        physiological_switch.setOnClickListener(this);
        // Clicking a Switch toggles it before its click listener runs, so this listener stores the
        // new state before onClick reads the preference back.
        physiological_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch_status = isChecked;
                PrefUtils.putBoolean(Physiological.this, "physiological_switch_sp", switch_status);
            }
        });
        // The stored switch state, defaulting to on, picks between the coloured and the plain
        // calendar; setChecked also fires the listener above when the state changes.
        if (PrefUtils.getBoolean(this,"physiological_switch_sp",true)){
            physiological_switch.setChecked(true);
            //显示生理周期：红色背景
            menstruationMonthDateView.setData();
        }else {
            physiological_switch.setChecked(false);
            //不显示生理周期：白色背景
            menstruationMonthDateView.setCliner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG,"onResume isMenstruationChange ="+GlobalVariable.isMenstruationChange);
        // The flag is cleared before recomputing, so the calculation runs once per change, for
        // example after returning from the settings screen.
        if (GlobalVariable.isMenstruationChange){//判断数据是否发生改变
            GlobalVariable.isMenstruationChange = false;
            setMenstualCalenar();
            isShowPhysiologicalCycle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set on exit so the next opening of this screen starts with a full recalculation.
        GlobalVariable.isMenstruationChange = true;
    }

    @Override
    public void onClick(View v) {
        boolean isConnect = MyApplication.getBleClient().isConnected();
        // This local shadows the field. It is read from the preference the checked-change listener
        // has already written, so it already holds the new switch state.
        boolean switch_status = PrefUtils.getBoolean(this,"physiological_switch_sp",true);
        switch (v.getId()) {
            case R.id.setting:
                startActivity(new Intent(this,PhysiologicalSetting.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_left:
                // The view moves one month back first, then viewCalendar follows. The previous
                // cycle start saved by the last setData becomes the centre, so the marks match the
                // newly shown month.
                menstruationMonthDateView.onLeftClick();
                if (!TextUtils.isEmpty(viewCalendar)){
                    viewCalendar = CalendarUtil.getMonthAgo(viewCalendar,-1);
                }
                curMenstrualCalendar = lastMonthMenstrualCalendar;
                setData();
                btn_back_today.setVisibility(View.VISIBLE);
                isShowPhysiologicalCycle();
                break;
            case R.id.iv_right:
                menstruationMonthDateView.onRightClick();
                if (!TextUtils.isEmpty(viewCalendar)){
                    viewCalendar = CalendarUtil.getMonthAgo(viewCalendar,1);
                }
                // Mirror of the left arrow. The next cycle start becomes the centre and setData
                // then refreshes both neighbour starts for the following move.
                curMenstrualCalendar = nextMonthMenstrualCalendar;
                setData();
                btn_back_today.setVisibility(View.VISIBLE);
                isShowPhysiologicalCycle();
                break;
            case R.id.btn_back_today://点击返回
                // The view returns to today and setMenstualCalenar resets viewCalendar to today,
                // so the view and the lists agree on the month again.
                menstruationMonthDateView.setTodayToView();
                setMenstualCalenar();
                btn_back_today.setVisibility(View.GONE);
                isShowPhysiologicalCycle();
                break;
            case R.id.physiological_switch:
                // Without a connection, only the "not connected" dialog appears. The new switch
                // state is still stored by the checked-change listener, but the calendar colours
                // are not reapplied in this branch.
                if (isConnect) {
                    setMenstualCalenar();
                    if (switch_status){
                        //显示生理周期：红色背景
                        menstruationMonthDateView.setData();
                    }else {
                        //不显示生理周期：白色背景
                        menstruationMonthDateView.setCliner();
                    }
                    // Any exception from sending is swallowed, and the success dialog is then
                    // skipped, because it comes after the send.
                    try {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            setPhysiologicalPeriod();
                        }
                        showAlphaDismissDialog(28);
                    } catch (Exception e) {
                    }
                }else {
                    showAlphaDismissDialog(1);
                }
                break;
            default:
                break;
        }
    }

    // 生理周期同步
    private void setPhysiologicalPeriod() {
        // Builds the start date sent to the device. A stored "physiolog_cycle_time" is used as is;
        // otherwise the date comes from the separate year, month and day keys.
        String time_year_sp = "";//yyyymmdd类型字符串
        String time = PrefUtils.getString(this, "physiolog_cycle_time", "");
        if(TextUtils.isEmpty(time)){
            Calendar calendar = Calendar.getInstance();

            String year = String.valueOf(calendar.get(Calendar.YEAR));//年
            int month = calendar.get(Calendar.MONTH); // 月
            String sel_year = PrefUtils.getString(this, "menstruation_start_time_year_sp", year);//获取选中的日期需要
            String sel_month = PrefUtils.getString(this, "menstruation_start_time_month_sp", String.valueOf(month));
            String sel_day = PrefUtils.getString(this, "menstruation_start_time_day_sp", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));//日
            String s_month = "";
            String s_day = "";
            // The stored month is zero-based, so it is raised by one and padded: "2" gives "03"
            // and "11" gives "12". The day is padded the same way: "7" gives "07".
            if(Integer.valueOf(sel_month)+1 < 10){
                s_month = "0"+ (Integer.valueOf(sel_month)+1);
            }else {
                s_month = Integer.valueOf(sel_month)+1+"";
            }
            if(Integer.valueOf(sel_day) < 10){
                s_day = "0"+ Integer.valueOf(sel_day);
            }else {
                s_day = Integer.valueOf(sel_day) +"";
            }
            // Parsing the year through Integer.valueOf drops any leading zeros; a non-numeric
            // stored value throws NumberFormatException.
            time_year_sp = Integer.valueOf(sel_year) + s_month + s_day;//时间转成yyyymmdd类型字符串
        }else {
            time_year_sp = time;
        }
        //        经期持续时间(默认5天)
        String during_str = PrefUtils.getString(this, "menstruation_duration_sp", "5");
//        经期周期(默认28天)
        String period_str = PrefUtils.getString(this, "menstruation_period_sp", "28");
        // Both values must parse as integers; otherwise NumberFormatException reaches onClick's
        // catch and nothing is sent.
        int during = Integer.valueOf(during_str);
        int cycle = Integer.valueOf(period_str);
        // Sends the switch state, the yyyymmdd start, the menstrual length in days and the cycle
        // length in days.
        MyApplication.getBleConnection().femaleMenstrualCycle(switch_status,time_year_sp,during,cycle);
    }

    /**
     * Stores today shifted by addDay as separate year, month and day preferences, and returns
     * CalendarUtil's display form of the same day. The month is saved zero-based, so "09" is
     * stored as "8", matching how Calendar.MONTH and the readers of this key count months.
     */
    private String displayDateFormat(int addDay) {//根据输入的参数添加对应的天数到今天
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date());
        nowCalendar.add(Calendar.DATE, addDay);
        Date startTime = nowCalendar.getTime();
        String timeNow = CalendarUtil.displayDateFormat(addDay);
        String year_time = new SimpleDateFormat("yyyy", Locale.US).format(startTime);
        String month_time = new SimpleDateFormat("MM", Locale.US).format(startTime);
        String days_time = new SimpleDateFormat("dd", Locale.US).format(startTime);
        PrefUtils.putString(this,"menstruation_start_time_year_sp",year_time);
        PrefUtils.putString(this,"menstruation_start_time_month_sp",(Integer.valueOf(month_time)-1)+"");
        PrefUtils.putString(this,"menstruation_start_time_day_sp",days_time);
        return timeNow;
    }

    /**
     * Recomputes everything from preferences with today as the viewed month. It sets duration and
     * period, startTimeSp, currCalendar, viewCalendar and curMenstrualCalendar, then setData fills
     * the lists and the handler shows today's status and date.
     */
    private void setMenstualCalenar(){
        Calendar calendar = Calendar.getInstance();

        String year = String.valueOf(calendar.get(Calendar.YEAR));//年
        int month = calendar.get(Calendar.MONTH); // 月
        // Only without a stored start is today taken: displayDateFormat also overwrites the stored
        // year, month and day keys that the watch is sent.
        String start_time = PrefUtils.getString(this,"menstruation_start_time_sp", "");//经期开始的时间
        if (TextUtils.isEmpty(start_time)) start_time = displayDateFormat(0);
        String during_str = PrefUtils.getString(this,"menstruation_duration_sp", "5");//经期持续天数(月经的天数)
        String period_str = PrefUtils.getString(this,"menstruation_period_sp", "28");//经期周期
        String sel_year = PrefUtils.getString(this,"menstruation_start_time_year_sp", year);//从前设置页传过来的年
        String sel_month = PrefUtils.getString(this,"menstruation_start_time_month_sp", String.valueOf(month));//从前设置页传过来的月
        String sel_day = PrefUtils.getString(this,"menstruation_start_time_day_sp", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));//从前设置页传过来的日

        // Stored strings must be integers. A period of zero would make the division below throw
        // ArithmeticException, so period must be positive.
        duration = Integer.valueOf(during_str);
        period = Integer.valueOf(period_str);

        int y = Integer.valueOf(sel_year);//设置的年

        int m = Integer.valueOf(sel_month);//月份
        int d = Integer.valueOf(sel_day);//日
        String s_year = String.valueOf(y);
        String s_month = "";
        String s_day = "";
        if((m+1) < 10){
            s_month = "0"+ (m+1);
        }else {
            s_month = (m+1)+"";
        }
        if(d < 10){
            s_day = "0"+ d;
        }else {
            s_day = d +"";
        }
        // If the stored start cannot be turned into yyyymmdd, the method returns early and leaves
        // the lists, labels and viewed month as they were.
        startTimeSp = CalendarUtil.getTimeYearStr(start_time);//设置的日期（yyyymmdd）
        if (startTimeSp == null || startTimeSp.length() < 1)
        {
            return;
        }
        LogUtils.d("startTimeSp=" + startTimeSp);

        // Resetting the viewed month to today keeps it in step with setTodayToView on the calendar
        // widget.
        viewCalendar = currCalendar = CalendarUtil.getCalendar();//获取今天
        LogUtils.d("viewCalendar=" + viewCalendar);

        // The gap in days from the start to today is divided by the cycle length to count whole
        // cycles. With a gap of 60 and period 28, lateTime is 2. That gives curStr = start+56,
        // lateStr = start+28 and aftStr = start+84.
        int interval = CalendarUtil.getGapCount(startTimeSp, currCalendar);
        int lateTime = interval/period;//经历的周期
        String lateStr = CalendarUtil.getDateStr(startTimeSp,period*(lateTime - 1));//上一次的经期
        String aftStr = CalendarUtil.getDateStr(startTimeSp,period*(lateTime + 1));//下一次的经期
        String curStr = CalendarUtil.getDateStr(startTimeSp,period*lateTime);
        // The first candidate that lies in today's month becomes the centre, checked in the order
        // current, start, previous, next. If none matches, the configured start is used.
        if (monthIsSame(currCalendar,curStr)){
            curMenstrualCalendar = curStr;
        }else if (monthIsSame(currCalendar,startTimeSp)){//设置的经期月份是当前月
            curMenstrualCalendar = startTimeSp;
        }else if (monthIsSame(currCalendar,lateStr)){
            curMenstrualCalendar = lateStr;
        }else if (monthIsSame(currCalendar,aftStr)){
            curMenstrualCalendar = aftStr;
        }else {
            curMenstrualCalendar = startTimeSp;
        }
        setData();

        // Today's status is decided from the lists just rebuilt, with menstrual taking precedence
        // over fertile.
        if (menstrualList.contains(currCalendar)){
            mHandler.sendEmptyMessage(MENSTTUAL_DAY_MSG);
        }else if (ovulateList.contains(currCalendar)){
            mHandler.sendEmptyMessage(OVULATE_DAY_MSG);
        }else {
            mHandler.sendEmptyMessage(SAFE_DAY_MSG);
        }
        // A fresh Message carries today's yyyymmdd in obj so the handler can format it as a date
        // with weekday.
        Message message = new Message();//显示选中的日期yyyymmdd
        message.what = SHOW_SELETE_CALENDAR_MSG;
        message.obj = currCalendar;
        mHandler.sendMessage(message);
    }

    /**
     * Rebuilds the marks for viewCalendar's month around curMenstrualCalendar. It also sets the
     * previous and next cycle starts used by the arrow buttons, then registers the tap callback on
     * the calendar view.
     */
    private void setData() {
        menstrualList = new ArrayList<>();
        ovulateList  = new ArrayList<>();

        // Each period runs from its start to start + duration - 1; with duration 5, a start on day
        // 28 of a month ends on day 32, that is, in the next month.
        String lastStr = CalendarUtil.getDateStr(curMenstrualCalendar,-period);//上一次经期的时间
        String aftStr = CalendarUtil.getDateStr(curMenstrualCalendar,period);//下一次经期的时间
        String curDuringStr =  CalendarUtil.getDateStr(curMenstrualCalendar,duration-1);//本次月经经历的几天
        boolean isCurMonSame = monthIsSame(viewCalendar,curMenstrualCalendar);
        boolean isDuringSame = monthIsSame(viewCalendar,curDuringStr);
        // When the centre cycle touches the viewed month, a neighbour start that lies in the same
        // month is pushed one more period away. With period 21, a start on day 2 has its next
        // start on day 23, so the next start stored becomes day 44. Each arrow press then leaves
        // the current month.
        if (isCurMonSame || isDuringSame){//本月
            boolean isLastMonSame = monthIsSame(viewCalendar,lastStr);
            if (isLastMonSame){
                lastMonthMenstrualCalendar = CalendarUtil.getDateStr(lastStr,-period);
            }else {
                lastMonthMenstrualCalendar = lastStr;
            }
            boolean isAftMonthSame = monthIsSame(viewCalendar,aftStr);
            if (isAftMonthSame){
                nextMonthMenstrualCalendar =  CalendarUtil.getDateStr(aftStr,period);
            }else {
                nextMonthMenstrualCalendar = aftStr;
            }
        }else {//不是本月
            // When the centre falls outside the viewed month, it is kept as the previous start if
            // it lies in the month before the view, and as the next start otherwise.
            if (!TextUtils.isEmpty(viewCalendar)){
                if (monthIsSame(CalendarUtil.getMonthAgo(viewCalendar,-1),curMenstrualCalendar)){
                    lastMonthMenstrualCalendar = curMenstrualCalendar;
                }else {
                    nextMonthMenstrualCalendar = curMenstrualCalendar;
                }
            }
        }
        String lastDuringStr =  CalendarUtil.getDateStr(lastStr,duration-1);//上次月经经历的几天
        String aftDuringStr =  CalendarUtil.getDateStr(aftStr,duration-1);//下次月经经历的几天
        // A period is marked when its first or its last day lies in the viewed month. All its days
        // are then added, including those spilling into the adjacent month.
        if (monthIsSame(viewCalendar,curMenstrualCalendar) || monthIsSame(viewCalendar,curDuringStr)){
            for (int i = 0; i < duration; i++) {
                String menstrual = CalendarUtil.getDateStr(curMenstrualCalendar,i);
                int menstruals = Integer.valueOf(menstrual);
                int startsTime = Integer.valueOf(startTimeSp);
                // The yyyymmdd strings all have eight digits, so comparing them as integers orders
                // them by date.
                if (menstruals >= startsTime){//只保留设置的开始日期及之后的日期
                    menstrualList.add(menstrual);
                }
            }
        }
        if (monthIsSame(viewCalendar,lastStr) || monthIsSame(viewCalendar,lastDuringStr)){
            for (int i = 0; i < duration; i++) {
                String menstrual = CalendarUtil.getDateStr(lastStr,i);
                int menstruals = Integer.valueOf(menstrual);
                int startsTime = Integer.valueOf(startTimeSp);
                if (menstruals >= startsTime){//只保留设置的开始日期及之后的日期
                    menstrualList.add(menstrual);
                }
            }
        }
        if (monthIsSame(viewCalendar,aftStr) || monthIsSame(viewCalendar,aftDuringStr)){
            for (int i = 0; i < duration; i++) {
                String menstrual = CalendarUtil.getDateStr(aftStr,i);
                int menstruals = Integer.valueOf(menstrual);
                int startsTime = Integer.valueOf(startTimeSp);
                if (menstruals >= startsTime){//只保留设置的开始日期及之后的日期
                    menstrualList.add(menstrual);
                }
            }
        }

        //排卵期（易孕期）
        //易孕期：排卵日前5天至后4天，共10天
        String curTimeOvulate = CalendarUtil.getDateStr(curMenstrualCalendar,-14);//月经来潮前14天为排卵日
        // With a period starting on day X, ovulation is day X-14. The ten fertile days run from
        // X-19 to X-10 inclusive.
        String curOvulate = CalendarUtil.getDateStr(curTimeOvulate,-5);//易孕期第一天
        String curOvulateStr = CalendarUtil.getDateStr(curTimeOvulate,4);
        if (monthIsSame(viewCalendar,curOvulate) || monthIsSame(viewCalendar,curOvulateStr)){
            for (int i = 0; i < 10; i++) {
                String ovulate = CalendarUtil.getDateStr(curOvulate,i);
                int ovulates = Integer.valueOf(ovulate);
                int startsTime = Integer.valueOf(startTimeSp);
                if (ovulates >= startsTime){//只保留设置的开始日期及之后的日期
                    ovulateList.add(ovulate);
                }
            }
        }

        // The same fertile window is computed for the previous and the next cycle, so a month with
        // more than one window shows all of them.
        String lastTimeOvulate = CalendarUtil.getDateStr(lastStr,-14);
        String lastOvulate = CalendarUtil.getDateStr(lastTimeOvulate,-5);
        String lastOvulateStr = CalendarUtil.getDateStr(lastTimeOvulate,4);
        if (monthIsSame(viewCalendar,lastOvulate) || monthIsSame(viewCalendar,lastOvulateStr)){
            for (int i = 0; i < 10; i++) {
                String ovulate = CalendarUtil.getDateStr(lastOvulate,i);
                int ovulates = Integer.valueOf(ovulate);
                int startsTime = Integer.valueOf(startTimeSp);
                if (ovulates >= startsTime){//只保留设置的开始日期及之后的日期
                    ovulateList.add(ovulate);
                }
            }
        }

        String aftTimeOvulate = CalendarUtil.getDateStr(aftStr,-14);
        String aftOvulate = CalendarUtil.getDateStr(aftTimeOvulate,-5);
        String aftOvulateStr = CalendarUtil.getDateStr(aftTimeOvulate,4);
        if (monthIsSame(viewCalendar,aftOvulate) || monthIsSame(viewCalendar,aftOvulateStr)){
            for (int i = 0; i < 10; i++) {
                String ovulate = CalendarUtil.getDateStr(aftOvulate,i);
                int ovulates = Integer.valueOf(ovulate);
                int startsTime = Integer.valueOf(startTimeSp);
                if (ovulates >= startsTime){//只保留设置的开始日期及之后的日期
                    ovulateList.add(ovulate);
                }
            }
        }
        // The view gets the new lists each time; the tap callback below reads the fields, so it
        // always classifies against the latest lists.
        menstruationMonthDateView.setTextView(tv_date,tv_week);
        menstruationMonthDateView.setMenstruationPeriodList(menstrualList);
        menstruationMonthDateView.setOvulatePeriodList(ovulateList);
        menstruationMonthDateView.setDateClick(new MenstruationMonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                // A selected day of 0 means no real day was picked, so the tap is ignored.
                if (menstruationMonthDateView.getmSelDay() == 0){
                    return;
                }
                int y = menstruationMonthDateView.getmSelYear();
                // The view's month is zero-based, hence the +1 before padding to two digits.
                int m = menstruationMonthDateView.getmSelMonth()+1;
                int d = menstruationMonthDateView.getmSelDay();
                LogUtils.i(TAG,"点击了：" + y+""+m+""+d);
                String oneDayCalendar = "";
                String m_str = "";
                String d_str = "";
                if (m < 10){
                    m_str = "0"+ m;
                }else {
                    m_str = m + "";
                }
                if (d < 10){
                    d_str = "0"+ d;
                }else {
                    d_str = d + "";
                }
                oneDayCalendar = y+m_str+d_str;
                // Only an eight-digit result, a four-digit year plus padded month and day, is
                // looked up in the yyyymmdd lists.
                if (oneDayCalendar.length() == 8){
                    int distanceDay = CalendarUtil.getDayDistance(CalendarUtil.getCalendar(0),oneDayCalendar);
                    LogUtils.i(TAG,"距离天数distanceDay=" + distanceDay + ",oneDayCalendar=" + oneDayCalendar + ",今天=" + CalendarUtil.getCalendar(0));
                    // Three messages follow, handled in the order sent: the status text, then the
                    // back-to-today button's visibility, then the selected date label.
                    if (menstrualList.contains(oneDayCalendar)){
                        int seleDatTime = Integer.valueOf(oneDayCalendar);
                        int currs = Integer.valueOf(currCalendar);
                        mHandler.sendEmptyMessage(MENSTTUAL_DAY_MSG);
                    }else if (ovulateList.contains(oneDayCalendar)){
                        mHandler.sendEmptyMessage(OVULATE_DAY_MSG);
                    }else {
                        mHandler.sendEmptyMessage(SAFE_DAY_MSG);
                    }
                    if (oneDayCalendar.equals(currCalendar)){
                        mHandler.sendEmptyMessage(SELETE_TODAY_MSG);
                    }else {
                        mHandler.sendEmptyMessage(SELETE_OTHER_DAY_MSG);
                    }
                    Message message = new Message();//显示选中的日期yyyymmdd
                    message.what = SHOW_SELETE_CALENDAR_MSG;
                    message.obj = oneDayCalendar;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Expects yyyymmdd strings and compares the year and month digits (index 0 to 5), so the same
     * month of different years does not count as the same. False is returned only
     * when both are empty.
     */
    private boolean monthIsSame(String time1,String time2){//判断两个时间是否为同一个月
        if (TextUtils.isEmpty(time1) && TextUtils.isEmpty(time2)){
            return false;
        }
        // If only one argument is null or shorter than six characters, substring throws instead of
        // returning false.
        String month1 = time1.substring(0,6);
        String month2 = time2.substring(0,6);
        return month1.equals(month2);
    }

    /**
     * Created with the no-argument constructor during activity construction, so messages run on
     * the main thread's looper after the sending code returns.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This default text is overwritten by each status case and not used by the button and
            // date cases.
            String str = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'" + StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'";
            switch (msg.what){
                case MENSTTUAL_DAY_MSG:
                    str = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'" + StringUtil.getInstance().getStringResources(R.string.PhysiologicalMenstruation) + "'";
                    tv_selete_menstrual.setText(str);
                    break;
                case FORECAST_MENSTTUAL_DAY_MSG:
                    str = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'" + StringUtil.getInstance().getStringResources(R.string.PhysiologicalMenstruation) + "'";
                    tv_selete_menstrual.setText(str);
                    break;
                case OVULATE_DAY_MSG:
                    str = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'" + StringUtil.getInstance().getStringResources(R.string.PhysiologicalOvulation) + "'";
                    tv_selete_menstrual.setText(str);
                    break;
                case SAFE_DAY_MSG:
                    str = StringUtil.getInstance().getStringResources(R.string.PhysiologicalPredictionOn) + "'" + StringUtil.getInstance().getStringResources(R.string.PhysiologicalSafe) + "'";
                    tv_selete_menstrual.setText(str);
                    break;
                case SELETE_OTHER_DAY_MSG:
                    btn_back_today.setVisibility(View.VISIBLE);
                    break;
                case SELETE_TODAY_MSG:
                    btn_back_today.setVisibility(View.GONE);
                    break;
                case SHOW_SELETE_CALENDAR_MSG:
                    // The date label expects a yyyymmdd string in obj, as both senders supply.
                    String selectedDate = (String) msg.obj;
                    tv_selete_calendar.setText(CalendarUtil.displayDateWeekFormat(selectedDate));
                    break;
            }
        }
    };

    /**
     * Shows the auto-dismissing dialog for a numeric code. This screen uses 1 for "not connected"
     * and 28 for a checkmark-only success. Code 28 is the only one given a 500 animation duration.
     */
    private void showAlphaDismissDialog(int num) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (num == 28) {
            builder.setAnimDuration(500);
        }
        CustomAutoQuitDialog dialog = builder.create();
        dialog.show();
        switch (num) {
            case 1:// 蓝牙未连接
                // Code 1 shows the "connecting" text when CONNECTION_STATUS is 1, and the "not
                // connected" text otherwise.
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 4:// 后台同步数据
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:// 提示信息：设置成功
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 21:// 检测中
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;

            default:
                break;
        }
    }

    /**
     * Reapplies the coloured or plain calendar from the stored switch state, defaulting to on;
     * called after the marks or the viewed month change.
     */
    private void isShowPhysiologicalCycle() {//判断是否要显示生理周期
        if (PrefUtils.getBoolean(this,"physiological_switch_sp",true)){
            //显示生理周期：红色背景
            menstruationMonthDateView.setData();
        }else {
            //不显示生理周期：白色背景
            menstruationMonthDateView.setCliner();
        }
    }
}
