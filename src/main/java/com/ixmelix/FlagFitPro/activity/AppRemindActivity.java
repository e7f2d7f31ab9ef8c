/*
 * Shows the list of app notification reminders that the connected device can display, each row
 * with its saved on/off state. On init the views are looked up first. initView then gets the
 * shared BLE connection, attaches an adapter backed by appList, asks the device which reminders it
 * can display, registers the listener for the answer and loads one saved boolean per app from
 * PrefUtils. When the device answers true, onQueryRemindDisplay appends one AppRemindBean for each
 * reminder PushMessageUtil reports as displayable, using the loaded flag as its initial state. It
 * then messages the handler, which pushes appList into the adapter on the handler's thread.
 */
package com.ixmelix.FlagFitPro.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.AppRemindAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.AppRemindBean;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.CallSmsAppRemindListener;
import com.yc.utesdk.utils.open.PushMessageUtil;

import java.util.ArrayList;
import java.util.List;

public class AppRemindActivity extends BaseActivity implements  View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private Switch st_wechar;
    private Switch st_qq;
    private Switch st_facebook;
    private Switch st_twitter;
    private Switch st_whatsApp;
    private Switch st_messenger;
    private Switch st_hangouts;
    private Switch st_llNE;
    private Switch st_viber;
    private Switch st_snapchat;
    private Switch st_google;
    private Switch st_gmail;
    private Switch st_flickr;
    private Switch st_tumblr;
    private Switch st_pinterest;
    private Switch st_youTube;
    private Switch st_skype;
    private Switch st_lnstagram;
    private Switch st_kakao_talk;
    private Switch st_vk;
    private Switch st_linkedln;
    private Switch st_information;
    /**
     * Shared connection taken from MyApplication in initView, used both to send the display query
     * and to register the reply listener.
     */
    private UteBleConnection mUteBleConnection;
    /**
     * Saved per-app states, loaded in initView and read only while building rows in
     * onQueryRemindDisplay, where each becomes the initial state of its row.
     */
    private boolean isOther;
    private boolean isWechar;
    private boolean isQQ;
    private boolean isFacebook;
    private boolean isTwitter;
    private boolean isWhatsapp;
    private boolean isSkype;
    private boolean isMesseger;
    private boolean isHangouts;
    private boolean isLlne;
    private boolean isLinkedln;
    private boolean isLnstagram;
    private boolean isViber;
    private boolean isKakaotale;
    private boolean isVk;
    private boolean isSnapchat;
    private boolean isGoogle;
    private boolean isGmail;
    private boolean isFlickr;
    private boolean isTumblr;
    private boolean isPinterest;
    private boolean isYoutube;
    private RecyclerView app_recyclerview;
    private AppRemindAdapter appRemindAdapter;
    /**
     * Rows built by onQueryRemindDisplay; the same list object is given to the adapter constructor
     * and again through setNewData once it is filled.
     */
    private List<AppRemindBean> appList = new ArrayList<>();
    private SharedPreferences sp;
    /**
     * Message codes for handler; fail is matched but triggers no action.
     */
    private final int Success = 0;
    private final int fail = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    // appList is complete before Success is sent, so one setNewData plus
                    // notifyDataSetChanged redraws every row at once.
                    appRemindAdapter.setNewData(appList);
                    appRemindAdapter.notifyDataSetChanged();
                    break;
                case fail:
                    break;
            }

        }
    };

    @Override
    public void init() {
        sp = getSharedPreferences("user",Context.MODE_PRIVATE);
        // findView must run first: initView writes to tv_title and app_recyclerview and initEvent
        // attaches to iv_back, and all of them are null until looked up.
        findView();
        initView();
        initEvent();
    }

    /**
     * Empty, so connection state changes have no effect on this screen.
     */
    @Override
    public void getBleState(int state) {

    }

    private void initView() {
        tv_title.setText(R.string.app_remind);
        mUteBleConnection = MyApplication.getBleConnection();

        app_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the still-empty appList; rows appear only after the device
        // answers the query.
        appRemindAdapter = new AppRemindAdapter(this,appList);
        app_recyclerview.setAdapter(appRemindAdapter);
        if(DeviceMode.isHasFunction_5(2048)){
            MyApplication.LogE("设备支持的提醒");
        }
        // The answer is delivered to onQueryRemindDisplay of callSmsAppRemindListener, which is
        // registered on the next line.
        mUteBleConnection.queryDeviceRemindDisplay();
        mUteBleConnection.setCallSmsAppRemindListener(callSmsAppRemindListener);

        // Each flag is false when nothing is stored under its key; keys are case-sensitive, so
        // mixed forms such as "whatsApp", "Kakao_Talk", "VK" and "youTube" must match exactly
        // wherever they are written.
        isWechar = PrefUtils.getBoolean(this,"wechar",false);
        isQQ = PrefUtils.getBoolean(this,"qq",false);
        isFacebook = PrefUtils.getBoolean(this,"facebook",false);
        isTwitter = PrefUtils.getBoolean(this,"twitter",false);
        isWhatsapp = PrefUtils.getBoolean(this,"whatsApp",false);
        isSkype = PrefUtils.getBoolean(this,"skype",false);
        isMesseger = PrefUtils.getBoolean(this,"messenger",false);
        isHangouts = PrefUtils.getBoolean(this,"hangouts",false);
        isLlne = PrefUtils.getBoolean(this,"llNE",false);
        isLinkedln = PrefUtils.getBoolean(this,"linkedln",false);

        isLnstagram = PrefUtils.getBoolean(this,"lnstagram",false);
        isViber = PrefUtils.getBoolean(this,"viber",false);
        isKakaotale = PrefUtils.getBoolean(this,"Kakao_Talk",false);
        isVk = PrefUtils.getBoolean(this,"VK",false);
        isSnapchat = PrefUtils.getBoolean(this,"snapchat",false);

        isGoogle = PrefUtils.getBoolean(this,"google",false);
        isGmail = PrefUtils.getBoolean(this,"gmail",false);
        isFlickr = PrefUtils.getBoolean(this,"flickr",false);
        isTumblr = PrefUtils.getBoolean(this,"tumblr",false);

        isPinterest = PrefUtils.getBoolean(this,"pinterest",false);
        isYoutube = PrefUtils.getBoolean(this,"youTube",false);
        isOther = PrefUtils.getBoolean(this,"other",false);
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
    }


    private void findView() {
        app_recyclerview = (RecyclerView) this.findViewById(R.id.app_recyclerview);
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        st_wechar = (Switch) this.findViewById(R.id.st_wechat);
        st_qq = (Switch) this.findViewById(R.id.st_qq);
        st_facebook = (Switch) this.findViewById(R.id.st_facebook);
        st_twitter = (Switch) this.findViewById(R.id.st_twitter);
        st_whatsApp = (Switch) this.findViewById(R.id.st_WhatsApp);
        st_messenger = (Switch) this.findViewById(R.id.st_Messenger);
        st_hangouts = (Switch) this.findViewById(R.id.st_Hangouts);
        st_llNE = (Switch) this.findViewById(R.id.st_LlNE);
        st_viber = (Switch) this.findViewById(R.id.st_Viber);
        st_snapchat = (Switch) this.findViewById(R.id.st_Snapchat);
        st_google = (Switch) this.findViewById(R.id.st_Google);
        st_gmail = (Switch) this.findViewById(R.id.st_Gmail);
        st_flickr = (Switch) this.findViewById(R.id.st_Flickr);
        st_tumblr = (Switch) this.findViewById(R.id.st_Tumblr);
        st_pinterest = (Switch) this.findViewById(R.id.st_Pinterest);
        st_youTube = (Switch) this.findViewById(R.id.st_YouTube);
        st_skype = (Switch) this.findViewById(R.id.st_Skype);
        st_lnstagram = (Switch) this.findViewById(R.id.st_lnstagram);

        st_kakao_talk = (Switch) this.findViewById(R.id.st_Kakao_Talk);
        st_vk = (Switch) this.findViewById(R.id.st_VK);
        st_linkedln = (Switch) this.findViewById(R.id.st_Linkedln);
        st_information = (Switch) this.findViewById(R.id.st_information);

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_app_remind;
    }



    /**
     * Only the back arrow is registered with this listener, so any other id falls through and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Of the three callbacks, only the display-query result is handled; the call and SMS/app
     * status callbacks are left empty.
     */
    CallSmsAppRemindListener callSmsAppRemindListener = new CallSmsAppRemindListener() {
        @Override
        public void onCallRemindStatus(boolean b, int i) {

        }

        @Override
        public void onSmsAppRemindStatus(boolean b, int i) {

        }

        @Override
        public void onQueryRemindDisplay(boolean b) {
            // Build the list of apps whose reminders the device can display
            MyApplication.LogE("设备支持的提醒  == " + b);
            // A false answer adds no rows and sends no message, so the list stays empty.
            if(b){
                // Each check passes a different power of two to isPushMessageDisplay1 and, when it
                // returns true, appends that app's row. Rows appear in the order of these checks,
                // not in numeric order: Skype (1024) comes before Messenger (256), and the Other
                // row (16) comes last.
                if(PushMessageUtil.isPushMessageDisplay1(4)){
                    // Each row holds the localized name, the icon and the flag loaded in initView
                    // as its initial state.
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.wechat),R.drawable.ic_wechat,isWechar ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(2)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.qq_remind),R.drawable.ic_qq_two,isQQ ? true : false);
                    appList.add(appRemindBean);
                }
                if(PushMessageUtil.isPushMessageDisplay1(32)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.facebook_name),R.drawable.ic_facebook,isFacebook ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(64)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.twitter_name),R.drawable.ic_twitter,isTwitter ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(128)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.whatsApp_name),R.drawable.ic_whatsapp,isWhatsapp ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(1024)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.skype_name),R.drawable.ic_skype,isSkype ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(256)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.msessenger_name),R.drawable.ic_messenger,isMesseger ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(2048)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.hangouts_name),R.drawable.ic_hangouts,isHangouts ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(512)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.line_name),R.drawable.ic_line,isLlne ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(4096)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.linkedin_name),R.drawable.ic_linkedln,isLinkedln ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(8192)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.lnstagram_name),R.drawable.ic_lnstagram,isLnstagram ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(16384)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.viber_name),R.drawable.ic_viber,isViber ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(32768)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.Kakao_Talk_name),R.drawable.ic_kakao_talk,isKakaotale ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(65536)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.VK_name),R.drawable.ic_vk,isVk ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(131072)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.snapchat_name),R.drawable.ic_snapchat,isSnapchat ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(262144)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.google_name),R.drawable.ic_google,isGoogle ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(524288)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.gmail_name),R.drawable.ic_gmail,isGmail ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(1048576)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.flickr_name),R.drawable.ic_flickr,isFlickr ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(2097152)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.tumblr_name),R.drawable.ic_tumblr,isTumblr ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(4194304)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.pinterest_name),R.drawable.ic_pinterest,isPinterest ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(8388608)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.youTube_name),R.drawable.ic_youtube,isYoutube ? true : false);
                    appList.add(appRemindBean);
                }

                if(PushMessageUtil.isPushMessageDisplay1(16)){
                    AppRemindBean appRemindBean = new AppRemindBean(getString(R.string.Other_remind),R.drawable.ic_bell,isOther ? true : false);
                    appList.add(appRemindBean);
                }
                // Sent once after every check, so the adapter is refreshed a single time with the
                // complete list and the refresh runs on the handler's thread.
                handler.sendEmptyMessage(Success);
            }
        }
    };
}
