/*
 * Walks a new user through six screens in turn (nickname, gender, height, weight, birth year and
 * month, daily step goal), with type holding the index of the visible one. nextUpdataUi moves
 * forward one screen and doFinish moves back one. doFinish is reached from both the back arrow and
 * the system back key. Both swap which layout is visible and reset the title and button text. The
 * gender choice and every ruler write their value to preferences as soon as they change. Only the
 * nickname, saved when leaving the first screen, and the step goal, saved on the last press, are
 * stored at a screen change. The last press marks the user logged in, filling in guest details
 * when login_status reads 9, and opens MainActivity.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.NumericWheelAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.listener.OnMyWheelChangedListener;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.utils.UnitUtils;
import com.ixmelix.FlagFitPro.view.MyWheelView;
import com.ixmelix.FlagFitPro.view.ScaleViewHorizontal;
import com.ixmelix.FlagFitPro.view.ScaleViewHorizontalDecimal;
import com.ixmelix.FlagFitPro.view.ScaleViewVertical;
import com.ixmelix.FlagFitPro.view.ScaleViewVerticalFt;

import java.util.Calendar;

public class GuideActivity extends BaseActivity{

    @BindView(R.id.title_name_tv)
    public TextView title_name_tv;
    @BindView(R.id.back_guide)
    public ImageView iv_back;
    @BindView(R.id.tv_next_step)
    public TextView tv_next_step;

    @BindView(R.id.guide_layout_0)
    public RelativeLayout guide_layout_0;
    @BindView(R.id.guide_layout_1)
    public RelativeLayout guide_layout_1;
    @BindView(R.id.guide_layout_2)
    public RelativeLayout guide_layout_2;
    @BindView(R.id.guide_layout_3)
    public RelativeLayout guide_layout_3;
    @BindView(R.id.guide_layout_4)
    public RelativeLayout guide_layout_4;
    @BindView(R.id.nickname_layout)
    public RelativeLayout nickname_layout;


    /**
     * Index of the visible screen: 0 nickname, 1 gender, 2 height, 3 weight, 4 age, 5 step goal.
     * Only nextUpdataUi and doFinish change it, one step at a time.
     */
    private int type=0;

    @BindView(R.id.guide_female)
    public ImageView guide_female;
    @BindView(R.id.guide_male)
    public ImageView guide_male;
    @BindView(R.id.tv_male)
    public TextView tv_male;
    @BindView(R.id.tv_female)
    public TextView tv_female;
    /**
     * True means male. initView resets it to true and stores it under user_gender, so a user who
     * never taps a figure is saved as male.
     */
    private boolean currentGender = true;

    @BindView(R.id.tv_height)
    public TextView tv_height;
    @BindView(R.id.tv_weight)
    public TextView tv_weight;
    @BindView(R.id.switch_height_unit)
    public TextView switch_height_unit;
    @BindView(R.id.switch_weight_unit)
    public TextView switch_weight_unit;
    /**
     * The three weight fields track the two rulers. mWeight is the whole part, mWeightDecimal the
     * tenths, and mTotalWeight their sum, which either ruler's callback recomputes before storing
     * it.
     */
    private float mTotalWeight=60;
    private float mWeight=60;
    private float mWeightDecimal=0;

    @BindView(R.id.tv_weight_decimal)
    public TextView tv_weight_decimal;
    @BindView(R.id.switch_weight_unit_decimal)
    public TextView switch_weight_unit_decimal;
    @BindView(R.id.tv_weight_unit_decimal)
    public TextView tv_weight_unit_decimal;
    @BindView(R.id.rl_decimal_part)
    public RelativeLayout rl_decimal_part;
    @BindView(R.id.rl_integer_part)
    public RelativeLayout rl_integer_part;

    @BindView(R.id.rl_weight)
    public RelativeLayout rl_weight;
    @BindView(R.id.rl_weight_decimal)
    public RelativeLayout rl_weight_decimal;

    @BindView(R.id.tv_weight_unit)
    public TextView tv_weight_unit;
    @BindView(R.id.et_nickname)
    public EditText et_nickname;


    /**
     * weightMetric selects which range the weight callbacks clamp to and whether the total is
     * converted before it is stored.
     */
    private boolean weightMetric = true;
    private boolean heightMetric = true;

    @BindView(R.id.scale_hor_age)
    public ScaleViewHorizontal scale_hor_age;                  //年龄
    @BindView(R.id.rl_age)
    public RelativeLayout rl_age;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_age_unit)
    public TextView tv_age_unit;
    @BindView(R.id.please_select_age)
    public TextView please_select_age;

    @BindView(R.id.scale_hor_age_month)
    public ScaleViewHorizontalDecimal scale_hor_age_month;    //月份
    @BindView(R.id.rl_age_month)
    public RelativeLayout rl_age_month;
    @BindView(R.id.tv_age_month)
    public TextView tv_age_month;
    @BindView(R.id.tv_age_unit_month)
    public TextView tv_age_unit_month;
    @BindView(R.id.rl_month_part)
    public RelativeLayout rl_month_part;

    @BindView(R.id.scale_hor_weight)
    public ScaleViewHorizontal scale_hor_weight;          //体重
    @BindView(R.id.scale_hor_weight_decimal)
    public ScaleViewHorizontalDecimal scale_hor_weight_decimal;             //体重小数

    @BindView(R.id.scale_ver)
    public ScaleViewVertical scale_ver;                        //身高
    @BindView(R.id.scale_ver_ft)
    public ScaleViewVerticalFt scale_ver_ft;
    @BindView(R.id.rl_ruler)
    public RelativeLayout rl_ruler;
    @BindView(R.id.rl_ver_ruler)
    public RelativeLayout rl_ver_ruler;
    @BindView(R.id.rl_value)
    public RelativeLayout rl_value;
    @BindView(R.id.ll_ruler)
    public LinearLayout ll_ruler;
    @BindView(R.id.tv_height_unit)
    public TextView tv_height_unit;
    @BindView(R.id.please_select_weight)
    public TextView please_select_weight;
    @BindView(R.id.please_select_gender)
    public TextView please_select_gender;
    @BindView(R.id.please_select_height)
    public TextView please_select_height;
    @BindView(R.id.tv_step_goal_describe)
    public TextView tv_step_goal_describe;


    private boolean isFromSplash=false;
    /**
     * A gender tap stores the choice at once and swaps both figures' backgrounds and both labels'
     * colours, so only the chosen one looks pressed.
     */
    @OnClick({R.id.back_guide,R.id.guide_female,R.id.guide_male,R.id.tv_next_step})
    void onBindClick(View view){
        switch (view.getId()){
            case R.id.back_guide:
                doFinish();
                break;
            case R.id.guide_female:
                currentGender=false;

                PrefUtils.putBoolean(this,"user_gender",currentGender);
                guide_female.setBackgroundResource(R.drawable.guide_female_press);
                guide_male.setBackgroundResource(R.drawable.guide_male_run);
                tv_male.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_female.setTextColor(ContextCompat.getColor(this, R.color.guide_female));
                break;
            case R.id.guide_male:
                currentGender=true;
                PrefUtils.putBoolean(this,"user_gender",currentGender);
                guide_male.setBackgroundResource(R.drawable.guide_male_press);
                guide_female.setBackgroundResource(R.drawable.guide_female);
                tv_male.setTextColor(ContextCompat.getColor(this, R.color.home_color));
                tv_female.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.tv_next_step:
                nextUpdataUi();
                break;
        }
    }

    /**
     * Keeps the wheel's index each time it changes. The final screen turns this index, not a step
     * count, into the target.
     */
    private OnMyWheelChangedListener changedListener = new OnMyWheelChangedListener() {
        @Override
        public void onChanged(MyWheelView wheel, int oldIndex, int newIndex) {
            newValue = newIndex;
        }
    };

    /**
     * Wheel index of the step goal. initView seeds it from the saved target because the changing
     * listener is attached only after the wheel's start position is set.
     */
    private int newValue;

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    public void init() {
        initView();
    }

    private final int MAX_HEIGHT = 241;
    private final int MIN_HEIGHT = 91;

    private final int MAX_AGE = 100;
    private final int MIN_AGE = 3;

    /**
     * Weight limits in kilograms and in pounds; the weight callback clamps to one pair depending
     * on weightMetric.
     */
    private final int MAX_WEIGHT = 200;
    private final int MIN_WEIGHT = 20;

    private final int MAX_WEIGHT_LBS = 570;
    private final int MIN_WEIGHT_LBS = 40;

    /**
     * Bounds handed to the goal wheel's adapter; initWheel applies the saved position only when
     * its max equals MAX_TASK.
     */
    private final int MAX_TASK = 1100;
    private final int MIN_TASK = 1000;

    /**
     * Step size of the goal wheel: the target is scale times the wheel index plus MIN_TASK. Inside
     * the ruler callbacks below, a parameter also named scale hides this field.
     */
    private int scale=1000;
    @BindView(R.id.passw_1)
    public MyWheelView passw_1;
    /**
     * Sets the starting state of every screen and wires each ruler to write preferences while it
     * scrolls. Runs once from init and reads the saved weight, age, month and step target, so
     * earlier values reappear.
     */
    private void initView() {
        // Spaces are rejected as they enter the nickname field; the length is checked only when
        // leaving the first screen.
        et_nickname.setFilters(new InputFilter[]{new SpaceFilter()});
        currentGender = true;
        PrefUtils.putBoolean(this, "user_gender", currentGender);
        guide_male.setBackgroundResource(R.drawable.guide_male_press);
        guide_female.setBackgroundResource(R.drawable.guide_female);
        tv_male.setTextColor(ContextCompat.getColor(this, R.color.home_color));
        tv_female.setTextColor(ContextCompat.getColor(this, R.color.white));

        // In centimetres the ruler value is shown and stored unchanged as user_height.
        scale_ver.setOnScrollListener_Ver(new ScaleViewVertical.OnScrollListener_Ver() {
            @Override
            public void onScaleScroll(int scale) {
                MyApplication.LogE("scale--ver=" + scale);
                tv_height.setText(""+scale);
                PrefUtils.putInt(GuideActivity.this, "user_height", scale);
            }
        });

        // In feet the ruler value becomes a feet'inches" label. The label is then split at its '
        // and " marks and passed to UnitUtils.footToCm, and the result is stored under the same
        // key the metric ruler uses.
        scale_ver_ft.setOnScrollListener_VerFt(new ScaleViewVerticalFt.OnScrollListener_VerFt() {
            @Override
            public void onScaleScroll(int scale) {
                String ft = numToFt(scale);
                MyApplication.LogE("scale--ver--ft=" +scale + ",ft=" + ft);
                tv_height.setText(ft);
                // For the label 4'6", a is "4" and b is "6".
                String a=ft.substring(0,ft.indexOf("'"));
                String b=ft.substring(ft.indexOf("'")+1,ft.indexOf("\""));

                int firstHeight= UnitUtils.footToCm(a,b);
                PrefUtils.putInt(GuideActivity.this, "user_height", firstHeight);
            }
        });

        float savedWeight = PrefUtils.getFloat(this, "user_Weight");

        // Splits the saved weight between the two rulers: 65.4 puts 65 on the whole ruler, and its
        // fraction, rounded to one place as 0.4, puts the decimal ruler at 4.
        mWeight = (int) savedWeight;
        scale_hor_weight.setCountScale((int)mWeight, MIN_WEIGHT, MAX_WEIGHT,2);
        scale_hor_weight.setOnScrollListener(new ScaleViewHorizontal.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {

                // Clamps to the current unit's range before use: 215 in kilograms becomes 200, and
                // 30 in pounds becomes 40.
                if (weightMetric) {
                    scale = Math.max(Math.min(scale, MAX_WEIGHT), MIN_WEIGHT);
                } else {
                    scale = Math.max(Math.min(scale, MAX_WEIGHT_LBS), MIN_WEIGHT_LBS);
                }
                tv_weight.setText(String.valueOf(scale));
                mWeight = scale;

                // Moving either ruler rebuilds the total from both parts, so the stored value
                // always includes the other ruler's current part. Outside metric mode the total
                // goes through UnitUtils.poundToKgFloat first.
                mTotalWeight = mWeight + mWeightDecimal;
                if (weightMetric) {
                    PrefUtils.putFloat(GuideActivity.this,"user_Weight",mTotalWeight);
                }else{
                    PrefUtils.putFloat(GuideActivity.this,"user_Weight",UnitUtils.poundToKgFloat(mTotalWeight));
                }
            }
        });


        // 体重小数点
        mWeightDecimal = TempratureUtils.getInstance().roundingToFloat(1, savedWeight - (int) savedWeight);
        scale_hor_weight_decimal.setHasDecimal(true);
        scale_hor_weight_decimal.setCountScale((int) (mWeightDecimal * 10),0,9);
        scale_hor_weight_decimal.setOnScrollListener(new ScaleViewHorizontalDecimal.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                tv_weight_decimal.setText("0." + scale);
                // A decimal ruler at 7 gives 0.7, so a whole part of 65 stores 65.7 in metric
                // mode.
                mWeightDecimal = ((float)scale)/10;
                mTotalWeight = mWeight + mWeightDecimal;

                if (weightMetric) {
                    PrefUtils.putFloat(GuideActivity.this,"user_Weight",mTotalWeight);
                }else{
                    PrefUtils.putFloat(GuideActivity.this,"user_Weight",UnitUtils.poundToKgFloat(mTotalWeight));
                }
            }
        });

        int maxYerar = getCurrentYear()-3;
        int minYerar = getCurrentYear()- 100;


        // 年份范围按整十对齐
        int minMath=  minYerar % 10;
        // A minimum ending in 4 drops by 4.
        minYerar -= minMath;

        // A maximum already on a multiple of ten stays put; one ending in 7 rises by 3.
        if(maxYerar%10!=0){
            maxYerar += (10-maxYerar%10);
        }

        // The ruler opens at the birth year implied by the saved age. Its ends were widened, so
        // the callback clamps back to the real limits.
        scale_hor_age.setCountScale(ageToYear(),minYerar,maxYerar,1);
        scale_hor_age.setOnScrollListener(new ScaleViewHorizontal.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                MyApplication.LogE("scale_hor_age--scale="+scale);

                // Years beyond the widened ends are pulled back, so the stored age stays between 3
                // and 100.
                if(scale<getCurrentYear()-100){
                    scale=getCurrentYear()-100;
                }

                if(scale>getCurrentYear()-3){
                    scale=getCurrentYear()-3;
                }

                tv_age.setText(String.valueOf(scale));

                // Stores the age as now minus the ruler year, and 220 minus that age under
                // user_24rateTime; a year giving age 30 stores 190.
                PrefUtils.putInt(GuideActivity.this, "user_age",yearToAge(scale));
                PrefUtils.putInt(GuideActivity.this, "user_24rateTime",220-yearToAge(scale));
            }
        });



        // The saved month defaults to 0, below the ruler's 1 to 12 range; the callback clamps
        // every reported value into that range before showing and storing it.
        int ageMonth = PrefUtils.getInt(this, "user_AgeMonth",0);

        scale_hor_age_month.setHasDecimal(false);
        scale_hor_age_month.setCountScale(ageMonth ,1,12);
        scale_hor_age_month.setOnScrollListener(new ScaleViewHorizontalDecimal.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                if(scale<1){
                    scale=1;
                }else if(scale>12){
                    scale=12;
                }

                tv_age_month.setText(String.valueOf(scale));


                PrefUtils.putInt(GuideActivity.this, "user_AgeMonth",scale);
            }
        });

        // Until a ruler is moved its label shows the value it starts at. The height ruler reports
        // its value each time it is drawn.
        tv_weight.setText(String.valueOf(scale_hor_weight.getValue()));
        tv_weight_decimal.setText("0." + scale_hor_weight_decimal.getValue());
        tv_age.setText(String.valueOf(scale_hor_age.getValue()));
        tv_age_month.setText(String.valueOf(scale_hor_age_month.getValue()));

        //设置步数目标
        DisplayMetrics metrics = new DisplayMetrics();
        // The goal wheel receives the screen's display metrics before its adapter is set.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        passw_1.setCurrentPixel(metrics);
        passw_1.setVisibleItems(5);
        passw_1.setValueTextColor(getResources().getColor(R.color.home_color));

        // With no positive saved target, default step and calorie goals are written now, so they
        // exist even if the user leaves before finishing.
        int todaystepsTarget= PrefUtils.getInt(this, "user_todaystepsTargetInt",0);

        if(todaystepsTarget<=0){
            PrefUtils.putString(this,"user_TodayStepsTarget","8000");
            PrefUtils.putInt(this,"user_TodayCaloriesTarget",50);
            todaystepsTarget=8000;
        }

        // This uses integer division on the saved target. With no saved target, the 8000
        // default gives (8000-1000)/1000 = 7.
        newValue=((int)(todaystepsTarget-1000))/scale;

        initWheel(MIN_TASK,MAX_TASK);
    }

    /**
     * Builds the goal wheel's adapter and moves the wheel to the saved target's index; for the
     * 8000 default that is index 7. It re-reads the same key and repeats initView's default, so
     * both compute the same index.
     */
    private void initWheel(int min, int max) {
        passw_1.setAdapter(new NumericWheelAdapter(this, min, max, scale));

        int todaystepsTarget= PrefUtils.getInt(this, "user_todaystepsTargetInt",0);

        if(todaystepsTarget<=0){
                PrefUtils.putString(this,"user_TodayStepsTarget","8000");
                PrefUtils.putInt(this,"user_TodayCaloriesTarget",50);
                todaystepsTarget=8000;
        }
        // The saved position is applied only for the max that initView passes.
        if(max==MAX_TASK){
            passw_1.setCurrentItem( ((int)(todaystepsTarget-1000))/scale);
        }

        passw_1.addChangingListener(changedListener);
        // Cyclic wrapping lets the wheel scroll past its last entry back to its first.
        passw_1.setCyclic(true);
        passw_1.setInterpolator(new AnticipateOvershootInterpolator());
    }



    /**
     * Maps a feet ruler value to a feet'inches" label, with 20 as 2 feet 0 inches. For 50: 30
     * remains past 20, which is 2 more feet and 6 inches, giving 4'6".
     */
    private String numToFt(int num) {
        int a = (num-20) % 12;
        int b = (num-20) / 12;
        String c;
        c=String.valueOf(b+2) + "'" + a + "\"";
        MyApplication.LogE("a="+a+",b="+b+",c="+c);
        return c;
    }


    /**
     * Inverse of numToFt: 4'6" gives (4-2)*12+6+20 = 50. Both the ' and " marks must be present,
     * or substring throws.
     */
    private int ftToNum(String ft) {
        String a=ft.substring(0,ft.indexOf("'"));
        String b=ft.substring(ft.indexOf("'")+1,ft.indexOf("\""));
        int c = (Integer.valueOf(a)-2)*12+Integer.valueOf(b)+20;
        MyApplication.LogE("***a="+a+",b="+b+",c="+c);
        return c;
    }

    /**
     * Age is the difference in calendar years alone; the birth month plays no part.
     */
    private int  yearToAge(int year) {
        int nowyear=getCurrentYear();
        int age=nowyear-year;
        MyApplication.LogE("age="+age+",nowyear="+nowyear+",rulerYear="+year);
        return age;
    }

    private int getCurrentYear(){
        Calendar calendar=Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     * Turns the saved age into a birth year for the ruler's start. With no saved age, the default
     * 0 is clamped up to 3, so the ruler opens three years before the current year.
     */
    private int ageToYear(){
        int age= PrefUtils.getInt(this, "user_age",0);
        //限制在3岁到100岁
        age=Math.max(Math.min(age, 100), 3);
        int year=0;
        int nowyear=getCurrentYear();
        year=nowyear-age;
        MyApplication.LogE("year="+year+",nowyear="+nowyear+",age="+age);
        return year;
    }

    /**
     * The system back key steps back through the screens like the arrow; only the nickname screen
     * closes the activity.
     */
    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * For types 1 to 5 this undoes one nextUpdataUi step, restoring the previous layout, title and
     * button text. Leaving the goal screen also replaces the button's finish text.
     */
    private void doFinish() {
        switch (type){
            case 0:
                finish();
                break;
            case 1:
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.info_nickname));
                nickname_layout.setVisibility(View.VISIBLE);
                guide_layout_0.setVisibility(View.GONE);
                tv_next_step.setText(StringUtil.getInstance().getStringResources(R.string.info_next));
                type=0;
                break;
            case 2:
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.personage_gender));
                guide_layout_1.setVisibility(View.GONE);
                guide_layout_0.setVisibility(View.VISIBLE);
                tv_next_step.setText(StringUtil.getInstance().getStringResources(R.string.info_next));
                type=1;
                break;
            case 3:
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.personage_height));
                guide_layout_2.setVisibility(View.GONE);
                guide_layout_1.setVisibility(View.VISIBLE);
                tv_next_step.setText(StringUtil.getInstance().getStringResources(R.string.info_next));
                type=2;
                break;
            case 4:
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.personage_weight));

                guide_layout_2.setVisibility(View.VISIBLE);
                guide_layout_3.setVisibility(View.GONE);
                tv_next_step.setText(StringUtil.getInstance().getStringResources(R.string.info_next));
                type=3;
                break;
            case 5:
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.personage_age));

                guide_layout_3.setVisibility(View.VISIBLE);
                guide_layout_4.setVisibility(View.GONE);
                tv_next_step.setText(StringUtil.getInstance().getStringResources(R.string.info_next));
                type=4;
                break;
        }
    }

    //下一步
    private void nextUpdataUi() {
        switch (type){
            case 0:
                // The nickname must be 2 to 12 characters after the filter has removed spaces; an
                // empty field gets its own message.
                String nickName = et_nickname.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.app_user_name_null));
                    return;
                }
                if (nickName.length() < 2||nickName.length() > 12) {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.Please_enter_nickname));
                    return;
                }
                PrefUtils.putString(this, "user_nickname",nickName);
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.personage_gender));
                nickname_layout.setVisibility(View.GONE);
                guide_layout_0.setVisibility(View.VISIBLE);
                type=1;
                break;
            case 1:
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.personage_height));
                guide_layout_0.setVisibility(View.GONE);
                guide_layout_1.setVisibility(View.VISIBLE);
                type=2;
                break;
            case 2:
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.personage_weight));

                guide_layout_1.setVisibility(View.GONE);
                guide_layout_2.setVisibility(View.VISIBLE);
                type=3;
                break;
            case 3:
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.personage_age));

                guide_layout_2.setVisibility(View.GONE);
                guide_layout_3.setVisibility(View.VISIBLE);
                type=4;
                break;
            case 4:
                title_name_tv.setText(StringUtil.getInstance().getStringResources(R.string.The_target_number));

                guide_layout_3.setVisibility(View.GONE);
                guide_layout_4.setVisibility(View.VISIBLE);

                tv_next_step.setText(StringUtil.getInstance().getStringResources(R.string.press_to_finish));
                type=5;
                break;
            case 5:

                // Turns the wheel index into steps: index 7 gives 1000*7+1000 = 8000, stored as a
                // string.
                int todaystepsTarget=scale*newValue+MIN_TASK;
                PrefUtils.putString(GuideActivity.this,"user_TodayStepsTarget",
                        todaystepsTarget==0?"1000":String.valueOf(todaystepsTarget));

                // login_status defaults to 9, so a user with no saved status also gets the guest
                // address, written through PrefUtils and to the "user" preferences file, along
                // with an empty password.
                if(PrefUtils.getInt(this,"login_status",9)==9){
                    PrefUtils.putString(this,"user_email","guest@mail.example");
                    getSharedPreferences("user", MODE_PRIVATE).edit().putString("email", "guest@mail.example").apply();
                    PrefUtils.putString(this,"user_password","");
                    PrefUtils.putInt(this,"login_status",9);
                }

                // Marks setup as done. finish follows the start of MainActivity, so back from the
                // main screen does not return here.
                PrefUtils.putBoolean(this, "isLogin",true);

                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
                break;
        }
    }


    public class SpaceFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // This removes every space from an insertion. A pasted string containing spaces,
            // or a leading space typed alone, is handled by this same rule.
            String inserted = source.subSequence(start, end).toString();
            // Returning null tells the framework to keep the inserted text unchanged.
            if (inserted.contains(" ")) {
                return inserted.replace(" ", "");
            }
            return null;
        }

    }

}
