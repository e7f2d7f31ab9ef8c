/*
 * Shows a weekly training-plan screen. It loads the first saved training setup from the database
 * and turns its weekday bitmask into a per-day cycle array. From that it computes the total
 * planned days, the steps in the shown week and the days that reached the step goal. A nine-page
 * pager holds one page per weekday plus an extra page at each end. Swipes are counted in pageCount
 * as days back from today, and the end pages are remapped to Saturday or Sunday so browsing wraps
 * across weeks. Each selection is applied 50 ms later by a Runnable that moves the pager,
 * refreshes the week strip, pushes that day's steps to its fragment and sets which scroll
 * directions stay open.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.TrainPlanFragAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.TrainingDoneStep;
import com.ixmelix.FlagFitPro.bean.TrainingStepInfo;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.TrainDataBase;
import com.ixmelix.FlagFitPro.fragment.FragmentPlanEighth;
import com.ixmelix.FlagFitPro.fragment.FragmentPlanFri;
import com.ixmelix.FlagFitPro.fragment.FragmentPlanMon;
import com.ixmelix.FlagFitPro.fragment.FragmentPlanSat;
import com.ixmelix.FlagFitPro.fragment.FragmentPlanSun;
import com.ixmelix.FlagFitPro.fragment.FragmentPlanThu;
import com.ixmelix.FlagFitPro.fragment.FragmentPlanTue;
import com.ixmelix.FlagFitPro.fragment.FragmentPlanWed;
import com.ixmelix.FlagFitPro.fragment.FragmentPlanZero;
import com.ixmelix.FlagFitPro.sport.util.PedometerUtils;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TrainUtil;
import com.ixmelix.FlagFitPro.view.CircularProgressView;
import com.ixmelix.FlagFitPro.view.NoScrollViewPager;
import com.yc.utesdk.ble.open.DeviceMode;

import java.util.ArrayList;
import java.util.List;

public class TrainScheduleActivity extends BaseActivity {

    @BindView(R.id.total_progressview)
    CircularProgressView total_progress;
    @BindView(R.id.total_step_progressview)
    CircularProgressView total_step_progress;
    @BindView(R.id.done_progressview)
    CircularProgressView done_progress;
    @BindView(R.id.iv_back)
    public AppCompatImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_right)
    public AppCompatImageView iv_right;
    @BindView(R.id.total_day)
    public TextView total_day;
    @BindView(R.id.total_step)
    public TextView total_step;
    @BindView(R.id.done_day)
    public TextView done_day;

    @BindView(R.id.month)
    public TextView month;
    @BindView(R.id.friday_calendar)
    public TextView friday_calendar;
    @BindView(R.id.thursday_calendar)
    public TextView thursday_calendar;
    @BindView(R.id.wednesday_calendar)
    public TextView wednesday_calendar;
    @BindView(R.id.tuesday_calendar)
    public TextView tuesday_calendar;
    @BindView(R.id.monday_calendar)
    public TextView monday_calendar;
    @BindView(R.id.sunday_calendar)
    public TextView sunday_calendar;
    @BindView(R.id.saturday_calendar)
    public TextView saturday_calendar;
    @BindView(R.id.iv_friday)
    public ImageView iv_friday;
    @BindView(R.id.iv_thursday)
    public ImageView iv_thursday;
    @BindView(R.id.iv_wednesday)
    public ImageView iv_wednesday;
    @BindView(R.id.iv_tuesday)
    public ImageView iv_tuesday;
    @BindView(R.id.iv_monday)
    public ImageView iv_monday;
    @BindView(R.id.iv_sunday)
    public ImageView iv_sunday;
    @BindView(R.id.iv_saturday)
    public ImageView iv_saturday;
    @BindView(R.id.friday_done_point)
    public ImageView friday_done_point;
    @BindView(R.id.thursday_done_point)
    public ImageView thursday_done_point;
    @BindView(R.id.wednesday_done_point)
    public ImageView wednesday_done_point;
    @BindView(R.id.tuesday_done_point)
    public ImageView tuesday_done_point;
    @BindView(R.id.monday_done_point)
    public ImageView monday_done_point;
    @BindView(R.id.sunday_done_point)
    public ImageView sunday_done_point;
    @BindView(R.id.saturday_done_point)
    public ImageView saturday_done_point;
    @BindView(R.id.ll_date)
    public LinearLayout ll_date;
    @BindView(R.id.ll_week)
    public LinearLayout ll_week;
    @BindView(R.id.main_tab)
    public TabLayout mTab;
    @BindView(R.id.main_viewpager)
    public NoScrollViewPager mViewPager;

    private FragmentPlanZero mFragmentZero;
    private FragmentPlanSun mFragmentSun;
    private FragmentPlanMon mFragmentMon;
    private FragmentPlanTue mFragmentTue;
    private FragmentPlanWed mFragmentWed;
    private FragmentPlanThu mFragmentThu;
    private FragmentPlanFri mFragmentFri;
    private FragmentPlanSat mFragmentSat;
    private FragmentPlanEighth mFragmentEighth;
    private TrainPlanFragAdapter mAdapter;
    private List<String> titleList;
    private ArrayList<Fragment> fragments;
    private  boolean isScrolled = true;
    /**
     * Last selected page index; onPageSelected compares the new index with it to tell a move to a
     * lower index (an earlier day) from a move to a higher one (a later day).
     */
    private int mLastLocation = 10;//总共9页
    /**
     * Page the delayed Runnable jumps to; for the two end pages it holds the remapped weekday
     * page, not the raw swipe target.
     */
    private int realLocation = 4;//跳到中间
    /**
     * 1 for Sunday up to 7 for Saturday (see the comment in updateWeekDoneDaySteps); it equals the
     * pager index of that day's fragment and is read from cycleByte at 7 - dayOfWeek.
     */
    private int dayOfWeek;//当前星期几
    /**
     * How many days the shown page lies before today: 0 is today, and onPageSelected resets any
     * negative value to 0.
     */
    private int pageCount =0;
    /**
     * Value of pageCount before the latest swipe; upDateWeek compares the two to see which way a
     * week boundary was crossed.
     */
    private int lastPageCount =0;
    private String trainingStratCalendar = "";
    private int trainingStartTime =0;
    private int trainingWeek =0;
    /**
     * Daily step goal. 5000 stays only when no training row exists, and step counts are divided by
     * it in changeTrainingRestDay.
     */
    private int trainingStepGoal =5000;

    private int trainingOpenRemind=1;//是否开启训练提醒
    private int trainingRemindTime=1260;//训练提醒时间

    private final int DELAY_UPDATE_TODAY_UI = 1;

    private PedometerUtils mPedometerSettings;
    /**
     * Training flag per weekday, where 1 marks a training day. upDateWeek pairs index i with the
     * i-th cell, so index 0 is Saturday and index 6 is Sunday, and a day with dayOfWeek d is read
     * at 7 - d.
     */
    private byte[] cycleByte = new byte[7];
    private boolean isMetriceUnit= true;//是否是公制
    private final String gang ="-";
    /**
     * The image and text cell lists run Saturday first to Sunday last, matching cycleByte;
     * donePointIVArray runs Sunday first so it can be indexed by dayOfWeek - 1.
     */
    private List<ImageView> calendarIVArray = new ArrayList<>();
    private List<TextView> calendarTVArray = new ArrayList<>();
    private List<ImageView>  donePointIVArray= new ArrayList<>();
    
    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_training_schedule;
    }

    @Override
    public void init() {
        initView();
    }
    /**
     * Fills the training settings first, because cycleByte and the step list built here are read
     * by every later update, including the pager set up at the end.
     */
    private void initView(){
        mPedometerSettings = PedometerUtils.getInstance(this);
        isMetriceUnit = mPedometerSettings.isMetrice();
        // Only the first row is used; with an empty list every training field keeps its default.
        List<TrainDataBase> Trainlist = DBManager.getInstance(this).queryTrainList();
        if (Trainlist.size() != 0) {
            TrainDataBase train=Trainlist.get(0);
            if (train != null) {
                trainingStratCalendar = train.getCalendar();
                trainingStartTime = train.getTraining_start_time();
                trainingWeek = train.getTraining_week();
                trainingStepGoal = train.getTraining_step_goal();
                trainingOpenRemind = train.getTraining_open_remind();
                trainingRemindTime = train.getTraining_remind_time();


            }
        }
        // The bitmask goes to TrainUtil in binary-string form, and its result replaces the default
        // seven-entry cycleByte.
        String trainingWeekS = Integer.toBinaryString(trainingWeek);
        MyApplication.LogE("trainingWeek =" + trainingWeek + ",HTB =" + trainingWeekS);
        cycleByte = TrainUtil.byte2String(trainingWeekS);
        // Added Saturday to Sunday so each cell's index lines up with the same index of cycleByte.
        calendarTVArray.add(saturday_calendar);
        calendarTVArray.add(friday_calendar);
        calendarTVArray.add(thursday_calendar);
        calendarTVArray.add(wednesday_calendar);
        calendarTVArray.add(tuesday_calendar);
        calendarTVArray.add(monday_calendar);
        calendarTVArray.add(sunday_calendar);

        calendarIVArray.add(iv_saturday);
        calendarIVArray.add(iv_friday);
        calendarIVArray.add(iv_thursday);
        calendarIVArray.add(iv_wednesday);
        calendarIVArray.add(iv_tuesday);
        calendarIVArray.add(iv_monday);
        calendarIVArray.add(iv_sunday);

        // Added Sunday to Saturday, the reverse of the two lists above, to match the dayOfWeek - 1
        // index used when marking done days.
        donePointIVArray.add(sunday_done_point);
        donePointIVArray.add(monday_done_point);
        donePointIVArray.add(tuesday_done_point);
        donePointIVArray.add(wednesday_done_point);
        donePointIVArray.add(thursday_done_point);
        donePointIVArray.add(friday_done_point);
        donePointIVArray.add(saturday_done_point);


        //total_day

        updateTotalDayCount();


        //完成总步数和天数
        getTrainingAllStepsData();

        // done_day counts every loaded day that met the goal, while total_step later shows only
        // the steps of the displayed week.
        TrainingDoneStep done = getTrainingDoneStep();
        if (done!=null) {
            done_day.setText(""+done.getTrainingDoneDay());

        }
        // Fragments and adapter are built in the background task; the pager, tabs and first page
        // are wired in its onPostExecute.
        new aysncTaskinitViewPage().execute();


        

    }



    /**
     * Adds up every loaded day's steps and counts the days at or above the goal. For example,
     * steps 6000, 4000 and 5000 with goal 5000 give 15000 steps and 2 done days.
     */
    private TrainingDoneStep getTrainingDoneStep() {
        if (TrainingAllStepsList == null) {
            return null;
        }
        int trainingDoneDay = 0;
        int trainingDoneAllStep = 0;
        for (int i = 0; i < TrainingAllStepsList.size(); i++) {
            int totalSteps = TrainingAllStepsList.get(i).getTotalSteps();
            trainingDoneAllStep += totalSteps;
            if (totalSteps >= trainingStepGoal) {
                trainingDoneDay++;
            }

        }
        return new TrainingDoneStep(trainingDoneAllStep, trainingDoneDay);


    }

    private void updateTotalDayCount() {
        int trainDay = 0;
        int totalSets = 0;
        try {
            // Any exception leaves trainDay at 0, and a negative result is shown as 0 too.
            trainDay = TrainUtil.cycleDaysCount(trainingStratCalendar, CalendarUtil.getCalendar(), cycleByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (trainDay < 0) {
            trainDay = 0;
        }
        total_day.setText("" + (trainDay));

        for (int i = 0; i < cycleByte.length; i++) {
            int rightDay = cycleByte[i];
            if (rightDay == 1) {
                totalSets += 1;
            }
        }
        // Share of the cycle that is training days. For example, 3 flags set out of 7 gives 3 / 7
        // * 100 = 42.86, rounded to 43.
        int progress = Math.round(((float) totalSets / cycleByte.length) * 100);
        total_progress.setProgress(progress);
    }

    /**
     * Page order is the extra first page, Sunday to Saturday, then the extra last page, so each
     * weekday's page index equals its dayOfWeek. The two end pages exist only to be remapped in
     * onPageSelected.
     */
    private void initViewPage() {
        titleList = new ArrayList<>();

        // One empty title per page, so the tabs carry no text.
        for (int i = 0; i < 9; i++) {
            titleList.add("");
        }
        fragments = new ArrayList<>();
        mFragmentZero = FragmentPlanZero.getInstance();
        mFragmentSun = FragmentPlanSun.getInstance();
        mFragmentMon = FragmentPlanMon.getInstance();
        mFragmentTue = FragmentPlanTue.getInstance();
        mFragmentWed = FragmentPlanWed.getInstance();
        mFragmentThu = FragmentPlanThu.getInstance();
        mFragmentFri = FragmentPlanFri.getInstance();
        mFragmentSat = FragmentPlanSat.getInstance();
        mFragmentEighth = FragmentPlanEighth.getInstance();


        fragments.add(mFragmentZero);
        fragments.add(mFragmentSun);
        fragments.add(mFragmentMon);
        fragments.add(mFragmentTue);
        fragments.add(mFragmentWed);
        fragments.add(mFragmentThu);
        fragments.add(mFragmentFri);
        fragments.add(mFragmentSat);
        fragments.add(mFragmentEighth);

        mAdapter = new TrainPlanFragAdapter(getSupportFragmentManager(), fragments, titleList);
    }


    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case DELAY_UPDATE_TODAY_UI:
                    String calendar = CalendarUtil.getCalendar();
                    //更新今天训练UI
                    boolean isTrainDay = false;
                    // Reads today's flag at 7 - dayOfWeek. The from value 3 only shows up in the
                    // log inside changeTrainingRestDay.
                    isTrainDay = cycleByte[7 - dayOfWeek] == 1;
                    changeTrainingRestDay(3, calendar, dayOfWeek, isTrainDay);



                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Applies a selection made in onPageSelected. It shows page i for the date pageCount days
     * before today, refreshes the week strip and that day's fragment, then sets the allowed scroll
     * directions based on where the date falls against the training start.
     */
    private void setCurrentItem(int i) {
        String calendar = CalendarUtil.getCalendar(-pageCount);

        // Result 1 means the shown date is after the training start, 0 means the same day, and
        // anything else means before it.
        int isBigger = CalendarUtil.isDateOneBigger(calendar, trainingStratCalendar);
        MyApplication.LogE("现在的日期 =" + calendar + ",训练开始的日期calendar =" + trainingStratCalendar + ",isBigger =" + isBigger);
        //判断滑动到的日期是否跟训练开始的日期比较
        if (isBigger == 1) {
            // Jumps without animation; isScrolled is still false, so onPageSelected only records
            // the index and does not count this jump as a swipe.
            mViewPager.setCurrentItem(i, false);
            int j = CalendarUtil.getDayOfWeek(calendar);
            upDateWeek(calendar, -pageCount, j, false);


            MyApplication.LogE("现在的日期比训练开始日期大,滑动到的页面 location =" + i + ",calendar =" + calendar + ",dayOfWeek =" + j);
            // from is 1 here and 2 in the start-date branch; it only labels log output.
            changeTrainingRestDay(1, calendar, j, cycleByte[7 - j] == 1);
            mViewPager.setCanScrollToLeftRight();


        } else if (isBigger == 0) {
            mViewPager.setCurrentItem(i, false);
            int j = CalendarUtil.getDayOfWeek(calendar);
            upDateWeek(calendar, -pageCount, j, false);


            MyApplication.LogE("现在的日期比训练开始日期大,滑动到的页面 location =" + i + ",calendar =" + calendar + ",dayOfWeek =" + j);
            changeTrainingRestDay(2, calendar, j, cycleByte[7 - j] == 1);

            MyApplication.LogE("现在的日期跟训练开始日期相等");
            // On the start date one direction is blocked; if today is also the start date, both
            // are blocked, leaving a single viewable day.
            mViewPager.setNoScrollToRight(true);
            int inban = CalendarUtil.isDateOneBigger(CalendarUtil.getCalendar(), trainingStratCalendar);
            if (inban == 0) {
                MyApplication.LogE("今天的日期跟训练开始日期相等，则不能左滑和右滑");
                mViewPager.setNoScrollToLeftRight();
            }


        } else {
            MyApplication.LogE("现在的日期比训练开始日期小");
            // A date before the start is neither shown nor refreshed; only the scroll direction is
            // limited.
            mViewPager.setNoScrollToRight(true);

        }
        // pageCount 0 is today, so one direction is blocked to keep future days out of reach. The
        // start-date check repeats because the before-start branch above skips it.
        if (pageCount == 0) {
            mViewPager.setNoScrollToLeft(true);
            MyApplication.LogE("pageCount==0,setNoScrollToLeft");
            int inban = CalendarUtil.isDateOneBigger(CalendarUtil.getCalendar(), trainingStratCalendar);
            if (inban == 0) {
                MyApplication.LogE("今天的日期跟训练开始日期相等，则不能左滑和右滑");
                mViewPager.setNoScrollToLeftRight();
            }
        }


        // Re-arms onPageSelected for the next real swipe once the jump is done.
        isScrolled = true;

    }

    /**
     * padding is -pageCount, the day offset of the shown date from today, passed on to
     * updateCalendar. isInit is true only for the first call from onPostExecute.
     */
    private void upDateWeek(String theCalendar, int padding, int dayOfWeek, boolean isInit) {
        boolean isWeekSame = CalendarUtil.isWeekSame(trainingStratCalendar, theCalendar);
        MyApplication.LogE("padding=" + padding + ",dayOfWeek =" + dayOfWeek + ",theCalendar ="
                        + theCalendar + ",训练开始calendar ="
                        + trainingStratCalendar + ",是否是同一周:" + isWeekSame
        );
        //根据周期要训练的日期
        for (int i = 0; i < cycleByte.length; i++) {
            MyApplication.LogE("cycleByte[" + i + "] =" + cycleByte[i]);
            // Training days get the filled border and white text; rest days get the plain border
            // and the home color.
            if (cycleByte[i] == 1) {
                calendarIVArray.get(i).setImageResource(R.drawable.ic_border_width_one);
                calendarTVArray.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                calendarIVArray.get(i).setImageResource(R.drawable.ic_border_width);
                calendarTVArray.get(i).setTextColor(getResources().getColor(R.color.home_color));
            }


        }

        //如果训练开始跟theCalendar是同一周，则将错过的训练日期设置灰色
        if (isWeekSame) {

            // Greys out the days before the start day in the start week. For example, a Wednesday
            // start (4) runs j = 1, 2, 3 and greys cells 6, 5, 4, which are Sunday, Monday and
            // Tuesday.
            int trainStartCalendarDayOfWeek = CalendarUtil.getDayOfWeek(trainingStratCalendar);
            MyApplication.LogE("trainStartCalendarDayOfWeek =" + trainStartCalendarDayOfWeek);
            for (int j = 1; j < trainStartCalendarDayOfWeek; j++) {
                MyApplication.LogE("7-j =" + (7 - j) + ",j =" + j);
                calendarIVArray.get(7 - j).setImageResource(R.drawable.ic_border_width);
                calendarTVArray.get(7 - j).setTextColor(getResources().getColor(R.color.home_color));
            }


        }


        // Only an 8-character date updates the label: characters 0-4 and 4-6 joined by "-", in
        // swapped order when the unit setting is not metric.
        if (theCalendar != null && theCalendar.length() == 8) {
            if (isMetriceUnit) {
                month.setText(theCalendar.substring(0, 4) + gang + theCalendar.substring(4, 6));
            } else {
                month.setText(theCalendar.substring(4, 6) + gang + theCalendar.substring(0, 4));
            }

        }


        //更新日期UI
        if (isInit && dayOfWeek != 1 || isInit && dayOfWeek != 7) {
            updateCalendar(dayOfWeek, padding);
        }
        // Afterwards dates refresh only on a week change. Reaching Sunday with a smaller pageCount
        // means a move forward from the previous week's Saturday; reaching Saturday with a larger
        // one means a move back from Sunday.
        if (dayOfWeek == 1) {
            if (pageCount < lastPageCount) {

                updateCalendar(dayOfWeek, padding);

            }
        } else if (dayOfWeek == 7) {
            if (pageCount > lastPageCount) {
                updateCalendar(dayOfWeek, padding);
            }
        }


    }

    /**
     * Looks up the date's step record and sends the result to the fragment for dayOfWeek. Steps,
     * distance and progress stay 0 on a rest day or when no record matches.
     */
    private void changeTrainingRestDay(int from, String calendar, int dayOfWeek, boolean isTrainDay) {
        //更新步数,是否跑步功能
        boolean isSprot = DeviceMode.isHasFunction_1(256);
        int goalProgress = 0;
        int totalSteps = 0;
        float distance = 0;
        if (isTrainDay) {

            TrainingStepInfo info = getTrainingDayStepInfo(calendar);

            if (info != null) {
                if (isSprot) {
                    // Run and walk steps get distances from separate calculateDistance calls with
                    // different second arguments, then both are summed.
                    int runSteps = info.getRunSteps();
                    int walkSteps = info.getWalkSteps();
                    float runDistance = mPedometerSettings.calculateDistance(runSteps, 2);
                    mPedometerSettings.calculateCalories(runSteps, 2);

                    float walkDistance = mPedometerSettings.calculateDistance(walkSteps, 1);
                    mPedometerSettings.calculateCalories(walkSteps, 1);
                    distance = runDistance + walkDistance;
                    totalSteps = runSteps + walkSteps;


                } else {
                    totalSteps = info.getTotalSteps();
                    distance = mPedometerSettings.calculateDistance(totalSteps, 1);
                    mPedometerSettings.calculateCalories(totalSteps, 1);
                }
                // Integer percentage capped at 100. For example, 3200 steps with goal 5000 gives
                // 64, and 7500 steps gives 150, which becomes 100.
                goalProgress = totalSteps * 100 / trainingStepGoal;

                if (goalProgress > 100) {
                    goalProgress = 100;
                }
                MyApplication.LogE("更新每天UI totalSteps =" + totalSteps + ",distance =" + distance + ",goalProgress =" + goalProgress + ":" + from);

            } else {
                MyApplication.LogE("更新每天UI info =null,totalSteps" + 0 + ",distance =" + distance + ",goalProgress =" + 0 + ":" + from);

            }


        }


        // Rest days only switch the fragment to its rest state; step data is pushed only on
        // training days.
        switch (dayOfWeek) {
            case 1:
                mFragmentSun.changeTrainingRestDay(isTrainDay);
                if (isTrainDay) {
                    mFragmentSun.updateTrainingStepData(totalSteps, distance, goalProgress);
                }
                break;
            case 2:
                mFragmentMon.changeTrainingRestDay(isTrainDay);
                if (isTrainDay) {
                    mFragmentMon.updateTrainingStepData(totalSteps, distance, goalProgress);
                }
                break;
            case 3:
                mFragmentTue.changeTrainingRestDay(isTrainDay);
                if (isTrainDay) {
                    mFragmentTue.updateTrainingStepData(totalSteps, distance, goalProgress);
                }
                break;

            case 4:
                mFragmentWed.changeTrainingRestDay(isTrainDay);
                if (isTrainDay) {
                    mFragmentWed.updateTrainingStepData(totalSteps, distance, goalProgress);
                }
                break;
            case 5:
                mFragmentThu.changeTrainingRestDay(isTrainDay);
                if (isTrainDay) {
                    mFragmentThu.updateTrainingStepData(totalSteps, distance, goalProgress);
                }
                break;

            case 6:
                mFragmentFri.changeTrainingRestDay(isTrainDay);
                if (isTrainDay) {
                    mFragmentFri.updateTrainingStepData(totalSteps, distance, goalProgress);
                }
                break;
            case 7:
                mFragmentSat.changeTrainingRestDay(isTrainDay);
                if (isTrainDay) {
                    mFragmentSat.updateTrainingStepData(totalSteps, distance, goalProgress);
                }
                break;
        }

    }

    /**
     * Linear search returning the first record whose date string equals calendar; null when the
     * list is unset or nothing matches.
     */
    private TrainingStepInfo getTrainingDayStepInfo(String calendar) {
        if (TrainingAllStepsList == null) {
            return null;
        }
        for (int i = 0; i < TrainingAllStepsList.size(); i++) {
            TrainingStepInfo info = TrainingAllStepsList.get(i);
            String swipCalendar = info.getCalendar();
            if (swipCalendar.equals(calendar)) {


                return info;
            }

        }
        return null;
    }

    /**
     * Writes the day-of-month of each cell, Saturday first, using the offset 7 - i - dayOfWeek +
     * padding. For example, Sunday (1) with padding -7 gives -1 for Saturday and -7 for Sunday,
     * the same week as the date 7 days back.
     */
    private void updateCalendar(int dayOfWeek, int padding) {
        MyApplication.LogE("更新本周日期 dayOfWeek =" + dayOfWeek + ",padding =" + padding);
        String calendar = "";
        for (int i = 0; i < calendarTVArray.size(); i++) {
            calendar = CalendarUtil.getCalendar(7 - i - dayOfWeek + padding);
            MyApplication.LogE("更新本周日期 calendar =" + calendar);

            calendarTVArray.get(i).setText(calendar.substring(6, 8));

        }

        // After the loop, calendar holds the Sunday cell's date (i = 6), which selects the week to
        // total.
        updateWeekDoneDaySteps(calendar);




    }

    /**
     * Totals the shown week's steps into total_step and shows a done point on each day that
     * reached the goal; an empty or null week shows 0 and hides all points.
     */
    private void updateWeekDoneDaySteps(String calendar) {
        List<TrainingStepInfo> weekStepList = getTrainingWeekStepInfo(calendar);
        byte[] weekDone = new byte[7];

        int trainingDoneStep = 0;
        if (weekStepList != null && weekStepList.size() > 0) {
            MyApplication.LogE("本周list.size() =" + weekStepList.size());
            for (int i = 0; i < weekStepList.size(); i++) {
                TrainingStepInfo info = weekStepList.get(i);
                String infoCalendar = info.getCalendar();
                int totalSteps = info.getTotalSteps();
                if (totalSteps >= trainingStepGoal) {

                    weekDone[CalendarUtil.getDayOfWeek(infoCalendar) - 1] = 1;//减1，数组从0开始，星期天默认是1的下标要改为0
                }
                trainingDoneStep += totalSteps;
                MyApplication.LogE("本周calendar =" + infoCalendar + ",totalSteps =" + totalSteps + ",weekTotalSteps =" + trainingDoneStep);


            }

        }

        // Weekly total, unlike done_day, which counts across all loaded days.
        total_step.setText("" + trainingDoneStep);
        for (int i = 0; i < weekDone.length; i++) {
            MyApplication.LogE("更新本周日期 weekDoneDays[" + i + "] = " + weekDone[i]);
            if (weekDone[i] == 1) {
                donePointIVArray.get(i).setVisibility(View.VISIBLE);
            } else {
                donePointIVArray.get(i).setVisibility(View.INVISIBLE);
            }

        }


    }

    /**
     * Returns the records in the same week as theCalendar, in list order; empty when none match,
     * null when the list is unset.
     */
    private List<TrainingStepInfo> getTrainingWeekStepInfo(String theCalendar) {
        if (TrainingAllStepsList == null) {
            return null;
        }
        List<TrainingStepInfo> weekStepList = new ArrayList<>();
        for (int i = 0; i < TrainingAllStepsList.size(); i++) {
            TrainingStepInfo info = TrainingAllStepsList.get(i);
            String calendar = info.getCalendar();
            boolean isWeekSame = CalendarUtil.isWeekSame(calendar, theCalendar);//判断每一天日期是否是同一周
            MyApplication.LogE("获取本周数据 calendar =" + calendar + ",TheCalendar =" + theCalendar + ",isWeekSame =" + isWeekSame);
            if (isWeekSame) {
                weekStepList.add(info);

            }

        }


        return weekStepList;
    }

    /**
     * Every step record for the training period; null until getTrainingAllStepsData runs.
     */
    private List<TrainingStepInfo> TrainingAllStepsList=null;
    private void getTrainingAllStepsData() {

        // Built from the start date, the start time and the weekday cycle, so the settings above
        // must be loaded first.
        TrainingAllStepsList = TrainUtil.getInstance(this).getTrainingAllStepsData(trainingStratCalendar, trainingStartTime, cycleByte);


        Gson gson = new Gson();
        MyApplication.LogE("TrainingAllStepsList =" + gson.toJson(TrainingAllStepsList));
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onBindClick(View view) {
        // Back closes the screen; the right icon opens the training settings screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                TrainSetActivity.openActivity(this);
                break;




        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen when this flag is set, and also when it was never stored, since it
        // defaults to true.
        boolean isDeleteTrainUser = PrefUtils.getBoolean(MyApplication.getcontext(), "user_train_DELTE", true);
        if (isDeleteTrainUser) {
            finish();

        }
    }

    /**
     * Turns page selections into day offsets and wraps the end pages, then applies the result
     * after a 50 ms delay.
     */
    private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Stops the parent from taking the touch events while the pager is moving.
            mViewPager.getParent().requestDisallowInterceptTouchEvent(true);//拦截事件传递到ScrollView
            // False while a jump is pending, so the programmatic setCurrentItem in setCurrentItem
            // is not read as another swipe.
            if (isScrolled) {
                lastPageCount = pageCount;

                // A lower index means an earlier day, so pageCount grows; a higher index means a
                // later day, so it shrinks.
                if (mLastLocation > i) {//左滑

                    pageCount++;

                } else if (mLastLocation < i) {//右滑

                    pageCount--;
                }
                MyApplication.LogE("location=" + i + ",stepPageCount =" + pageCount);
                //首尾两页跳转到对应的星期页，实现循环左右滑动
                if (i == 0) {
                    // For example, swiping from Sunday (1) to page 0 shows Saturday (7) one day
                    // earlier; likewise page 8 maps to Sunday (1).
                    i = fragments.size() - 2;   //将最后一页数值赋值给第一页显示
                } else if (i == fragments.size() - 1 && pageCount != 0) {
                    i = 1;   //将第一页数值赋值给最后一页显示
                }
                isScrolled = false;
                // A swipe past today, such as from today's page toward a later day, gives -1. It
                // is reset to 0 and returns to today's page.
                if (pageCount < 0) {
                    pageCount = 0;
                    i = dayOfWeek;
                }
                realLocation = i;
                MyApplication.LogE("realLocation=" + realLocation);
                //延迟执行
                mHandler.postDelayed(mRunnable, 50);

            }

            // Holds the remapped index, so the next comparison starts from the page actually
            // shown.
            mLastLocation = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }


    }

    //延迟刷新UI
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(realLocation);
            // Drops any other queued copy of this Runnable, so one pending jump is applied at most
            // once.
            mHandler.removeCallbacks(mRunnable);

        }

    };
    /**
     * Builds the pages in doInBackground and wires the pager on the main thread in onPostExecute;
     * it is started once, from initView.
     */
    private class aysncTaskinitViewPage extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            long time = System.currentTimeMillis();
            initViewPage();

            Long haoshi = System.currentTimeMillis() - time;
            MyApplication.LogE("initViewPage  耗时"+haoshi+" 豪秒");
            return "0";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The listener is set before the adapter and first page, so the first selection also
            // passes through it.
            mViewPager.setOnPageChangeListener(new MyVPageChangeListener());
            mTab.setTabMode(TabLayout.MODE_FIXED);
            mTab.setClickable(false);//禁止点击
            for (int i = 0; i < titleList.size(); i++) {
                mTab.addTab(mTab.newTab().setText(titleList.get(i)));
            }
            mTab.setupWithViewPager(mViewPager);
            mViewPager.setAdapter(mAdapter);
            // Today's weekday also serves as today's page index.
            dayOfWeek = CalendarUtil.getDayOfWeek(CalendarUtil.getCalendar(0));
            // Equals the first target page, so the first selection changes neither way and
            // pageCount stays 0.
            mLastLocation = dayOfWeek;
            MyApplication.LogE("dayOfWeek =" + dayOfWeek);
            mViewPager.setCurrentItem(dayOfWeek, false);//默认显示本周
            // isInit true makes upDateWeek fill in this week's dates whatever weekday today is.
            upDateWeek(CalendarUtil.getCalendar(0), -pageCount, dayOfWeek, true);


        }
    }





}
