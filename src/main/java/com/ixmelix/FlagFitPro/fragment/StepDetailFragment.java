/*
 * Shows today's step target, distance and calories, combining band totals kept in preferences with
 * today's sport records from the database. initView sums the sport records into fields once in
 * onCreateView, and realStep adds those sums to the stored "distance" and "calories" values, so
 * initView must run before realStep gives combined figures. realStep runs again on each "Step"
 * MessageEvent, while subscribeStep rewrites only the distance text on real-time step messages,
 * reusing the distance and unit choice left by the last realStep. Distances are kilometres unless
 * the "height_Metric_system" preference is false, in which case they are converted to miles.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageBean;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.MessageSource;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.sport.util.PedometerUtils;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.utils.UnitUtils;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.utils.open.UteCalculator;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepDetailFragment extends BaseFragment {

    private View view;
    private TextView tv_target;
    private TextView tv_distance;
    private TextView tv_calorie;
    /**
     * UteCalculator helper taken from UteBleClient in findView; realStep uses it for
     * kilometre-to-mile conversion.
     */
    private UteCalculator mCalculator;
    private RecyclerView recyclerView;
    private PedometerUtils mPedometerSettings;
    private int step;
    /**
     * Latest displayed distance in km: the stored preference value plus sportDistance after a
     * connected realStep, and 0 after a disconnected one.
     */
    private float distance = 0;
    private float calorie = 0;
    /**
     * walkDistance and walkCalories are written only by updateView; the disconnected branches
     * display whatever they hold, which is 0 until then.
     */
    private float walkDistance = 0;
    private float walkCalories = 0;
    private boolean isMetriceUnit = true;
    /**
     * Sums of today's sport records, set in initView and added in realStep; sportDistance is in
     * kilometres.
     */
    private int sportStep = 0;
    private float sportDistance = 0;
    private float sportCalories = 0;
    private TextView tv_gongying;
    /**
     * Unit choice cached from the "height_Metric_system" preference by realStep and updateView,
     * and read by subscribeStep.
     */
    private boolean metric_system;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_detail_step, container, false);
        // Guarded because onStart registers too, and EventBus throws on a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // findView must precede initView, since realStep writes to the text views it binds;
        // initData only logs the query date.
        findView();
        initData();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void findView() {
        tv_target = view.findViewById(R.id.tv_target);
        tv_distance = view.findViewById(R.id.tv_distance);
        tv_calorie = view.findViewById(R.id.tv_calorie);
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_gongying = view.findViewById(R.id.tv_gongying);

        mPedometerSettings = PedometerUtils.getInstance(getContext());
        isMetriceUnit = mPedometerSettings.isMetrice();

        MyApplication.getBleClient();
        mCalculator = UteBleClient.getUteBleClient().getUteCalculator();//计算类
    }


    private void initData() {
        MyApplication.LogE("查询日期----" + CalendarUtil.getCurCalendar());

    }

    /**
     * Sport totals are reset before being summed, so a second call does not double them. It is
     * called only from onCreateView.
     */
    private void initView() {
        String user_email = PrefUtils.getString(getContext(), "user_email", "user@mail.example");
        //查询运动数据
        List<SportBean> sportBeans = DBManager.getInstance(getContext()).querySportList(CalendarUtil.getCurCalendar(),user_email);
        MyApplication.LogE("Home  sportBeans---- " + new Gson().toJson(sportBeans));
        sportStep = 0;
        sportDistance = 0;
        sportCalories = 0;
        // Distance is stored in metres and divided by 1000, so records of 800 m and 1700 m add up
        // to 2.5 km.
        if (sportBeans.size() != 0) {
            for (SportBean bean : sportBeans) {
                sportStep += bean.getStep();
                sportDistance += bean.getDistance() / 1000f; //米转千米
                sportCalories += bean.getCalories();
            }
        }
        // Needs the sums above, which it adds to the stored totals.
        realStep();
    }


    /**
     * @param bean 计步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeStep(MessageBean bean) {
        // Messages without a bundle are dropped before the step is read.
        if (bean == null || bean.getBundle() == null) {
            return;
        }
        int step = bean.getBundle().getInt("step", 0);
        MessageSource type = bean.getType();
        // Only non-zero real-time step messages act; the step value itself is not shown, only the
        // distance last computed by realStep.
        if (step != 0 && type == MessageSource.MSG_REAL_STEP) {
            //距离
            String gender = SPUtils.getInstance().getString("gender", "0");//性别
            String height = SPUtils.getInstance().getString("height", "0");//身高
            String weight = SPUtils.getInstance().getString("weight", "0");//体重
            boolean isMale = gender.equals("0");//男
            // The distance is saved as a two-decimal string in the default-locale format, so the
            // decimal separator may be a comma.
            SPUtils.getInstance().put("distance", String.format(Locale.getDefault(), "%.2f", distance));//存一份距离
            //公英制
            if (metric_system) {
                tv_distance.setText("" + TempratureUtils.getInstance().roundingToFloat(2, distance));
            } else {
                float mileDistance = UnitUtils.kmToMale(distance);
                tv_distance.setText("" + TempratureUtils.getInstance().roundingToFloat(2, mileDistance));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers again when the fragment restarts, skipping the call if onCreateView already
        // registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        // Reruns realStep with the sport sums from initView; they are not queried again here, so
        // records added later are not counted until the view is recreated.
        if (event.getMessage().equals("Step")) {
            //手环经过校验后，获取到界面需要的数据
            realStep();
            //状态栏通知的刷新
            getActivity().sendBroadcast(new Intent(GlobalVariable.SETP_NOTIFY));
        }
    }


    /**
     * 实时步数
     */
    private void realStep() {
        // When connected, the shown values are the stored band totals plus the sport sums; for
        // example, 2.5 km stored plus 1.2 km of sport gives 3.7 km.
        if (MyApplication.getBleClient().isConnected()) {
            step = PrefUtils.getInt(MyApplication.getcontext(), "step", 0);
            distance = PrefUtils.getFloat(MyApplication.getcontext(), "distance");
            calorie =PrefUtils.getFloat(MyApplication.getcontext(), "calories");
            MyApplication.LogE("实时步  distance ---- " + distance + "     calorie =  " + calorie);
            // The target preference is a string and must parse as an integer.
            int isNet = Integer.valueOf(PrefUtils.getString(getContext(), "user_TodayStepsTarget", "2000"));
            tv_target.setText(String.valueOf(isNet));
            distance += sportDistance;
            calorie += sportCalories;

            // Calories are passed to roundingToFloat with 0 digits; any exception from it is
            // logged and leaves the old text.
            try {
                tv_calorie.setText("" + TempratureUtils.getInstance().roundingToFloat(0, calorie));
            } catch (Exception e) {
                e.printStackTrace();
            }
            metric_system = PrefUtils.getBoolean(getContext(), "height_Metric_system", true);
            if (metric_system) {
                tv_distance.setText("" + TempratureUtils.getInstance().roundingToFloat(2, distance));
                tv_gongying.setText("" + getString(R.string.kilometre));
            } else {
                // Miles come from the calculator applied to the combined kilometre figure.
                float milometer = mCalculator.kilometerToMile(distance);
                tv_distance.setText("" + TempratureUtils.getInstance().roundingToFloat(2, milometer));
                tv_gongying.setText("" + getString(R.string.mile));
            }
        } else {
            // When disconnected, the target shows 0, and distance and calories come from
            // walkDistance and walkCalories with 1 digit; in imperial mode distance is now 0, so
            // the text is "0.0".
            step = 0;
            distance = 0;
            tv_target.setText(String.valueOf(0));
            metric_system = PrefUtils.getBoolean(getContext(), "height_Metric_system", true);
            if (metric_system) {
                tv_distance.setText("" + TempratureUtils.getInstance().roundingToFloat(1, walkDistance));
                tv_gongying.setText("" + getString(R.string.kilometre));
            } else {
                tv_distance.setText("" + distance);
                tv_gongying.setText("" + getString(R.string.mile));
            }
            tv_calorie.setText("" + TempratureUtils.getInstance().roundingToFloat(1, walkCalories));
        }
    }

    /**
     * Derives distance and calories from step counts with the calculator instead of the stored
     * values: mode 0 is passed for band steps and mode 1 for sport steps, and the two results are
     * added.
     */
    private void updateView() {
        step = PrefUtils.getInt(MyApplication.getcontext(), "step", 0);
        distance = PrefUtils.getFloat(MyApplication.getcontext(), "distance");
        calorie =PrefUtils.getFloat(MyApplication.getcontext(), "calories");
        int isNet = Integer.valueOf(PrefUtils.getString(getContext(), "user_TodayStepsTarget", "2000"));
        tv_target.setText(String.valueOf(isNet));
        if (MyApplication.getBleClient().isConnected()) {
            String user_email = PrefUtils.getString(getContext(), "user_email", "user@mail.example");
            //查询运动数据
            List<SportBean> sportBeans = DBManager.getInstance(getContext()).querySportList(CalendarUtil.getCurCalendar(),user_email);
            MyApplication.LogE("sportBeans---- " + new Gson().toJson(sportBeans));
            // These locals shadow the fields, so this path leaves the sums realStep uses
            // unchanged.
            int sportStep = 0;
            float sportCalorie = 0;
            float sportDistance = 0;
            if (sportBeans.size() != 0) {
                for (SportBean bean : sportBeans) {
                    sportStep += bean.getStep();
                    sportCalorie += bean.getCalories();
                    sportDistance += bean.getDistance() / 1000f; //米转千米
                }
            }
            UteCalculator uteCalculator = MyApplication.getBleClient().getUteCalculator();
            walkDistance = uteCalculator.calculateDistance(step, 0);
            float sportDis = uteCalculator.calculateDistance(sportStep, 1);
            walkDistance += sportDis;

            // Calories are summed the same way and shown with 0 digits; the stored calorie value
            // and sportCalorie are only logged.
            walkCalories = uteCalculator.calculateCalories(step, 0);
            float sportCal = uteCalculator.calculateCalories(sportStep, 1);
            walkCalories += sportCal;

            MyApplication.LogE("卡路里 =  calorie  ---- " + calorie + "   ----  sportCalorie " + sportCalorie + "    ---  walkCalories    ===  " + walkCalories);
            tv_calorie.setText("" + TempratureUtils.getInstance().roundingToFloat(0, walkCalories));

            // The kilometre total is shown directly or converted to miles with the same
            // calculator.
            metric_system = PrefUtils.getBoolean(getContext(), "height_Metric_system", true);
            if (metric_system) {
                tv_distance.setText("" + TempratureUtils.getInstance().roundingToFloat(2, walkDistance));
                tv_gongying.setText("" + getString(R.string.kilometre));
            } else {
                //公制换算成英制，千米换英里
                float milometer = uteCalculator.kilometerToMile(walkDistance);
                tv_distance.setText("" + TempratureUtils.getInstance().roundingToFloat(2, milometer));
                tv_gongying.setText("" + getString(R.string.mile));
            }
        } else {
            // Same disconnected display as in realStep; walkDistance keeps its last computed value
            // here.
            step = 0;
            distance = 0;
            tv_target.setText(String.valueOf(0));
            metric_system = PrefUtils.getBoolean(getContext(), "height_Metric_system", true);
            if (metric_system) {
                tv_distance.setText("" + TempratureUtils.getInstance().roundingToFloat(1, walkDistance));
                tv_gongying.setText("" + getString(R.string.kilometre));
            } else {
                tv_distance.setText("" + distance);
                tv_gongying.setText("" + getString(R.string.mile));
            }
            tv_calorie.setText("" + TempratureUtils.getInstance().roundingToFloat(1, walkCalories));
        }
    }
}
