/*
 * SMS reminder toggle screen. The switch starts from the "openSmsReminder" preference, default
 * false, and every change of its checked state writes the preference back and updates the status
 * text. A main-thread handler reacts to two message codes. Success shows a success tip and makes
 * the connected device vibrate. Fail shows a failure tip and unchecks the switch. The back icon
 * finishes the screen.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;

/**
 * 短信提醒设置
 * 
 */

public class SMSRemindActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    //开关控件
    private Switch st_sms;
    //开提示
    private TextView tv_been_open;
    //Switch开关状态
    private boolean openSmsReminder;
    private SharedPreferences sp;
    private UteBleClient mUteBleClient;
    private UteBleConnection mUteBleConnection;
    /**
     * These are the what codes the handler switches on. Messages with any other code are ignored.
     */
    private final int Success = 0;
    private final int fail = 1;
    private TipsDialog tipsDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread. That is why handleMessage can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:

                    showTipsDialog(R.mipmap.icon_sucess,getString(R.string.diaolg_success));

                    // Uses the connection stored in initView, so a Success message must arrive
                    // after init has run.
                    mUteBleConnection.makeDeviceVibration(5);
                    break;

                case fail:
                    showTipsDialog(R.mipmap.icon_fail, getString(R.string.diaolg_fail));
                    // Unchecking fires the checked-change listener. That listener saves false to
                    // the preference and switches the text to the not-open string.
                    st_sms.setChecked(false);
                    break;


            }
        }
    };


    @Override
    public void init() {
        findView();
        initView();
        initEvent();
    }


    /**
     * This runs after findView has attached the checked-change listener. The setChecked call below
     * therefore saves the value back and sets the text whenever it differs from the switch's
     * initial state.
     */
    private void initView() {
        tv_title.setText(R.string.note);
        openSmsReminder = PrefUtils.getBoolean(this,"openSmsReminder",false);
        st_sms.setChecked(openSmsReminder);
        // This overwrites whatever text the listener just set. Note that it uses the Ha_been_open
        // and Ha_been_close resources, while the listener uses Has_been_open and not_open.
        tv_been_open.setText(getString( openSmsReminder?R.string.Ha_been_open:R.string.Ha_been_close));

        mUteBleClient= MyApplication.getBleClient();
        mUteBleConnection = mUteBleClient.getUteBleConnection();

    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        // The switch also gets this click listener, but onClick has no case for it. Toggling is
        // handled only by the checked-change listener.
        st_sms.setOnClickListener(this);
    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        st_sms = findViewById(R.id.st_sms);
        tv_been_open= findViewById(R.id.tv_been_open);

        st_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //保存switch开关状态
                PrefUtils.putBoolean( SMSRemindActivity.this,"openSmsReminder",isChecked);
                if (isChecked){
                    tv_been_open.setText(StringUtil.getInstance().getStringResources(R.string.Has_been_open));
                }else  {
                    tv_been_open.setText(StringUtil.getInstance().getStringResources(R.string.not_open));
                }

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds a new non-cancelable, centred TipsDialog on every call, with the given icon and
     * message. closeDialog is called right after show.
     */
    private void showTipsDialog(int id, String msg) {
        tipsDialog = new TipsDialog(SMSRemindActivity.this, null);
        tipsDialog.setImage(id);
        tipsDialog.setMessage(msg);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelable(false);
        tipsDialog.getWindow().setGravity(Gravity.CENTER);
        tipsDialog.show();
        tipsDialog.closeDialog();
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_sms_alert;
    }
}
