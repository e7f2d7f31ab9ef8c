/*
 * Builds the "mine" tab: a profile header whose name and avatar depend on the saved login state,
 * today's step target, and menu rows that each open another activity. onCreateView inflates the
 * layout, registers on EventBus, looks up the views, shows or hides rows by system language and
 * device capability, wires the click handlers and fills the header. onResume re-reads the step
 * target and header from preferences each time the fragment returns to view. An "account_zhuxiao"
 * EventBus message triggers the same header refresh. The header refresh sets logging_status, and
 * onClick reads it, so the user row acts on the login state from the most recent refresh.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.language.MultiLanguages;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.FriendsActivity;
import com.ixmelix.FlagFitPro.activity.GoalSettingActivity;
import com.ixmelix.FlagFitPro.activity.ObjectiveActivity;
import com.ixmelix.FlagFitPro.activity.PersonalInfoActivity;
import com.ixmelix.FlagFitPro.activity.SettingActivity;
import com.ixmelix.FlagFitPro.activity.StepTargetActivity;
import com.ixmelix.FlagFitPro.activity.ThirdServiceActivity;
import com.ixmelix.FlagFitPro.activity.TrainScheduleActivity;
import com.ixmelix.FlagFitPro.activity.WebviewActivity;
import com.ixmelix.FlagFitPro.activity.WeekRecordsActivity;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.utils.GetBitmapFromFile;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.CircleImageView;
import com.yc.utesdk.ble.open.DeviceMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private LinearLayout user_layout, ll_tarstep, ll_train, ll_setting, ll_service, ll_week, ll_friend, ll_help, ll_goal_set;
    private CircleImageView iv_head;
    private ImageView iv_right_back;
    private TextView tv_the_era, tv_id, tv_log_out, tv_target_step;
    private String name;
    /**
     * logging_status is cached from the "isLogin" preference by isLogging_status and read by
     * onClick to decide whether the user row opens the profile screen or only shows a toast.
     */
    private boolean logging_status, head_portrait, logo_head;
    private int id;
    private int imgIndex;
    private int stepsPlan_one;
    private String string_id;
    private List<Integer> drawableList = new ArrayList<>(Arrays.asList(R.mipmap.head8, R.mipmap.head7, R.mipmap.head3,
            R.mipmap.head2, R.mipmap.head1, R.mipmap.head4, R.mipmap.head5,
            R.mipmap.head6));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // The isRegistered guard matters because onCreateView can run again for the same instance
        // when the view is recreated without onDestroy, and EventBus throws if a subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // findView must run first, because initData and initEvent dereference the view fields it
        // assigns.
        findView();
        initData();
        initEvent();
        return view;
    }

    private void initData() {
        // Uses the system language, not the app's chosen language, and matches on the language
        // code only, so both simplified and traditional Chinese locales show the friend row.
        if (MultiLanguages.getSystemLanguage().getLanguage().contains(Locale.CHINESE.getLanguage())) {
            ll_friend.setVisibility(View.VISIBLE);
        } else {

            ll_friend.setVisibility(View.GONE);
        }
        // 设备支持该功能时才显示目标设置入口
        if (DeviceMode.isHasFunction_5(2097152)) {
            ll_goal_set.setVisibility(View.VISIBLE);
        } else {
            ll_goal_set.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The target is stored as a string and shown verbatim, falling back to "2000" when nothing
        // has been saved yet.
        String target = PrefUtils.getString(getContext(), "user_TodayStepsTarget", "2000");
        tv_target_step.setText(target);
        // Refreshing here lets profile or login changes made in activities launched from this tab
        // show on return; on first display the header is filled twice, once from initEvent and
        // once here.
        initHeader();
    }

    private void initHeader() {
        isLogging_status();
    }

    /**
     * 给view添加事件
     */
    private void initEvent() {
        user_layout.setOnClickListener(this);
        ll_tarstep.setOnClickListener(this);
        ll_train.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_service.setOnClickListener(this);
        ll_week.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_goal_set.setOnClickListener(this);
        //这里在创建View时先根据登录状态选择头像，并且显示用户名
        isLogging_status();
    }


    /**
     * Reads the login flag, gender and nickname from preferences on every call, so it can be rerun
     * at any time to resync the header. The logged-out branch resets the avatar to a generic icon
     * and hides the ID and log-out views.
     */
    public void isLogging_status() {
        //从SP中获取登陆状态
        logging_status = PrefUtils.getBoolean(getContext(), "isLogin", false);
        head_portrait = PrefUtils.getBoolean(getContext(), "user_gender", true);
        name = PrefUtils.getString(getContext(), "user_nickname", "");
        //如果为true,显示名字和头像，如果为false，名字为请登录，隐藏ID，默认头像
        if (logging_status) {
            tv_the_era.setText(name);

            upDateHeadPortrait();
        } else {
            iv_head.setImageResource(R.drawable.ic_head);

            tv_the_era.setText(R.string.please_log_in);
            tv_id.setVisibility(View.GONE);
            tv_log_out.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the avatar source. A non-empty "user_headurl" with any pictype other than 1 is loaded
     * remotely; otherwise the local file is tried only when pictype is 1, and every other case
     * shows a gender default. Example: headurl "" and pictype 3 (the default) skips the file and
     * shows the male or female default.
     */
    private void upDateHeadPortrait() {
        String headurl = PrefUtils.getString(getContext(), "user_headurl", "");

        int pictype = PrefUtils.getInt(getContext(), "pictype_profile", 3);
        MyApplication.LogE("个人界面-- profile   " + pictype);
        MyApplication.LogE("个人界面-- iv_head   " + headurl);
        if (TextUtils.isEmpty(headurl) || pictype == 1) {
            // The file sits at a fixed name in the app's external Pictures directory, so the local
            // avatar is always read from this one path.
            String path = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_flagfit.jpg";
            File file = new File(path);
            if (PrefUtils.getInt(getContext(), "pictype_profile", 3) == 1) {
                Bitmap btm = null;
                try {
                    // Decodes the file scaled to 200 by 200. A null result, such as when the file
                    // does not exist, and any thrown exception both fall back to the gender
                    // default below.
                    btm = GetBitmapFromFile.getBitmapFromFile(file, 200, 200, getContext());
                    MyApplication.LogE("个人界面--btm" + btm);
                    if (btm == null) {
                        // Here a missing "user_gender" preference means the female image, because
                        // the default passed is false.
                        if (PrefUtils.getBoolean(getContext(), "user_gender", false)) {
                            iv_head.setImageResource(R.drawable.head_portrait_default_male);
                        } else {
                            iv_head.setImageResource(R.drawable.head_portrait_default_female);

                        }
                    } else {
                        iv_head.setImageBitmap(btm);
                    }

                } catch (Exception e) {
                    if (PrefUtils.getBoolean(getContext(), "user_gender", false)) {
                        iv_head.setImageResource(R.drawable.head_portrait_default_male);
                    } else {
                        iv_head.setImageResource(R.drawable.head_portrait_default_female);

                    }
                }
            } else {
                if (PrefUtils.getBoolean(getContext(), "user_gender", false)) {
                    iv_head.setImageResource(R.drawable.head_portrait_default_male);
                } else {
                    iv_head.setImageResource(R.drawable.head_portrait_default_female);

                }
            }
        } else {
            // Both caches are skipped, so every refresh fetches the URL again and a new picture
            // stored under the same URL appears instead of a cached copy.
            Glide.with(this)
                    .load(headurl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_head);

        }
    }
    /**
     * 找控件
     */
    private void findView() {
        user_layout = view.findViewById(R.id.user_layout);
        iv_head = view.findViewById(R.id.iv_head);
        iv_right_back = view.findViewById(R.id.iv_right_back);
        ll_tarstep = view.findViewById(R.id.ll_tarstep);
        ll_train = view.findViewById(R.id.ll_train);
        ll_setting = view.findViewById(R.id.ll_setting);
        ll_service = view.findViewById(R.id.ll_service);
        ll_week = view.findViewById(R.id.ll_week);
        ll_friend = view.findViewById(R.id.ll_friend);
        ll_help = view.findViewById(R.id.ll_help);
        tv_the_era = view.findViewById(R.id.tv_The_Era);
        tv_id = view.findViewById(R.id.tv_ID);
        tv_log_out = view.findViewById(R.id.tv_log_out);
        ll_goal_set = view.findViewById(R.id.ll_goal_set);
        tv_target_step = view.findViewById(R.id.tv_target_step);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.user_layout:
                // Uses the cached flag from the last header refresh rather than re-reading
                // preferences at click time.
                if (logging_status == true) {
                    startActivity(new Intent(requireActivity(), PersonalInfoActivity.class));
                } else {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.please_log_in));
                }
                break;
            case R.id.ll_tarstep:
                startActivity(new Intent(requireActivity(), StepTargetActivity.class));
                break;
            case R.id.ll_goal_set:
                startActivity(new Intent(requireActivity(), GoalSettingActivity.class));
                break;
            case R.id.ll_train:
                // A non-empty training list in the database opens the schedule and first clears
                // the "user_train_DELTE" flag; an empty list opens ObjectiveActivity instead.
                int size = DBManager.getInstance(getContext()).queryTrainList().size();
                if (size != 0) {
                    PrefUtils.putBoolean(MyApplication.getcontext(), "user_train_DELTE", false);
                    startActivity(new Intent(requireActivity(), TrainScheduleActivity.class));
                } else {
                    startActivity(new Intent(requireActivity(), ObjectiveActivity.class));

                }
                break;
            case R.id.ll_setting:
                startActivity(new Intent(requireActivity(), SettingActivity.class));
                break;
            case R.id.ll_service:
                startActivity(new Intent(requireActivity(), ThirdServiceActivity.class));
                break;
            case R.id.ll_week:
                startActivity(new Intent(requireActivity(), WeekRecordsActivity.class));
                break;
            case R.id.ll_friend:
                startActivity(new Intent(requireActivity(), FriendsActivity.class));
                break;
            case R.id.ll_help:
                // Opens the web view with the argument 3, which WebviewActivity uses to choose its
                // content.
                WebviewActivity.openActivity(getContext(),3);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, pairing with the registration done in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the view updates in
     * isLogging_status are allowed even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        // Only the "account_zhuxiao" message refreshes the header; every other message is ignored.
        if (event.getMessage().equals("account_zhuxiao")) {
            MyApplication.LogE("刷新我的---");
            isLogging_status();
        }
    }





}
