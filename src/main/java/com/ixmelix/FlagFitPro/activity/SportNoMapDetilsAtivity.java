/*
 * Shows the summary of one finished workout without a map. The caller passes a workout as JSON,
 * but initData reads only its sports type. It then loads the stored user's workouts for
 * CalendarUtil's current calendar and displays the first record of that type: it toggles the step
 * and count rows, shows distance in kilometres or miles, and fills the duration, start time,
 * calorie and heart rows. The activity registers with EventBus in init and unregisters in
 * onDestroy, and a "sport_refresh" message reruns initData. The more button shares llParent when
 * the network is available.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.sport.Utils;
import com.ixmelix.FlagFitPro.sport.util.SportUtil;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.CustomShareUtils;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.ItemHistoryView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportNoMapDetilsAtivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.iv_right_refresh)
    public ImageView iv_right_refresh;
    @BindView(R.id.iv_right_more)
    public ImageView iv_right_more;
    @BindView(R.id.txtDistance)
    public TextView txtDistance;
    @BindView(R.id.txtUnit)
    public TextView txtUnit;
    @BindView(R.id.txtTime)
    public TextView txtTime;
    @BindView(R.id.itemDuration)
    public ItemHistoryView itemDuration;
    @BindView(R.id.itemalo)
    public ItemHistoryView itemalo;
    @BindView(R.id.topContent)
    public LinearLayout topContent;
    @BindView(R.id.itemPingjunPeisu)
    public ItemHistoryView itemPingjunPeisu;
    @BindView(R.id.itemHighPeisu)
    public ItemHistoryView itemHighPeisu;
    @BindView(R.id.itemLowestPeisu)
    public ItemHistoryView itemLowestPeisu;
    @BindView(R.id.llPeisu)
    public LinearLayout llPeisu;
    @BindView(R.id.llParent)
    public LinearLayout llParent;
    @BindView(R.id.item_step)
    public ItemHistoryView item_step;
    @BindView(R.id.item_nubmer)
    public ItemHistoryView item_nubmer;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity; json must be a SportBean serialised by Gson.
     */
    public static void openActivity(Context context, String json) {
        Intent intent = new Intent(context, SportNoMapDetilsAtivity.class);
        intent.putExtra("json",json);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_no_map_detils;
    }

    @Override
    public void init() {
        // Registers before initData runs, so a sport_refresh posted while the screen is open
        // triggers a redraw.
        EventBus.getDefault().register(this);
        iv_right_more.setVisibility(View.VISIBLE);
        iv_right_more.setImageResource(R.drawable.ic_weather);
        initData();
    }

    private void initData() {
        String json = getIntent().getStringExtra("json");
        // Only the sports type of this parsed bean is used; the distance, time and other values
        // shown come from the database record.
        SportBean sportBeanOne = new Gson().fromJson(json, SportBean.class);
        String user_email = PrefUtils.getString(this, "user_email", "user@mail.example");
        List<SportBean> sportBeans =DBManager.getInstance(this).querySportList(CalendarUtil.getCurCalendar(), user_email);
        // If there are no stored workouts, or none of the requested type, the method returns and
        // the views keep what they last showed, which also applies when it reruns on refresh.
        if (sportBeans.size() == 0) return;
        SportBean sportBean=null;
        // Takes the first record of the matching type in list order, so when two workouts of the
        // same type are stored, the one listed earlier is shown.
        for (SportBean bean:sportBeans){
             if (bean.getSports_type()==sportBeanOne.getSports_type()){
                 sportBean = bean;
                 break;
             }
        }
        if (null==sportBean){
            return;
        }
        MyApplication.LogE("运动结束后的数据"+new Gson().toJson(sportBeans));
        tv_title.setText(StringUtil.getInstance().getStringResources(SportUtil.getTitleId(sportBean.getSports_type())));
        // 类型3显示次数
        if (sportBean.getSports_type().intValue() == 3) {
            // The two checks run in sequence, so type 3 ends with only the count row, types 21 and
            // 8 with only the step row, and any other type hides both rows.
            item_nubmer.setVisibility(View.VISIBLE);
            item_step.setVisibility(View.GONE);
        } else {
            item_nubmer.setVisibility(View.GONE);
        }

        // 类型21、8显示步数
        if (sportBean.getSports_type().intValue() == 21 || sportBean.getSports_type().intValue() == 8) {
            item_step.setVisibility(View.VISIBLE);
            item_nubmer.setVisibility(View.GONE);
        } else {
            item_step.setVisibility(View.GONE);
        }
        //公制
        if (PrefUtils.getBoolean(this, "height_Metric_system", true)) {
            // Metric path divides the stored distance by 1000 and prints it unrounded; for example
            // 2500 becomes "2.5" with the kilometre unit.
            txtDistance.setText("" + sportBean.getDistance().floatValue() / 1000f);
            txtUnit.setText("" + getString(R.string.kilometre));
        } else {
            // Imperial path converts the same kilometre figure with km2yl and formats it with
            // formatSimpleData before showing the mile unit.
            txtDistance.setText("" + Utils.formatSimpleData(Utils.km2yl(sportBean.getDistance().floatValue() / 1000f)));
            txtUnit.setText("" + getString(R.string.mile));
        }

        item_nubmer.setValue(sportBean.getCount() + "");
        item_step.setValue(sportBean.getStep() + "");

        itemDuration.setValue(Utils.secToDetailHMS(sportBean.getDuration()));
        txtTime.setText(CalendarUtil.displayDateTimeSecond(sportBean.getStartDate()));
        itemalo.setValue(sportBean.getCalories() + "");
        // The three pace-named rows receive heart values: itemPingjunPeisu gets getHeart,
        // itemHighPeisu the maximum heart and itemLowestPeisu the minimum heart.
        itemPingjunPeisu.setValue(sportBean.getHeart() + "");
        itemHighPeisu.setValue(sportBean.getSport_max_heart() + "");
        itemLowestPeisu.setValue(sportBean.getSport_min_heart() + "");

    }

    /**
     * Left empty, so this screen does not react to the state values passed here.
     */
    @Override
    public void getBleState(int state) {
    }

    @OnClick({R.id.iv_back, R.id.iv_right_more})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_more:
                // Sharing requires the network; without it a toast reports that the network is
                // disabled and nothing is shared.
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    CustomShareUtils.getInstance(this).shareApk(llParent);
                } else {
                    ToastUtils.show(StringUtil.getInstance().getStringResources(R.string.network_disable));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so EventBus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread because initData writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("sport_refresh")) {
            MyApplication.LogE("没地图运动详情界面");
            initData();
        }
    }
}
