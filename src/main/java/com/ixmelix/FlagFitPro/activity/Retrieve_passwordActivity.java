/*
 * First step of password recovery. The user enters an email, asks the server for a verification
 * code, then moves to ResetPassActvity with the email and code. get_code checks the network and
 * email format, marks the code as requested and posts the request. When the server returns flag 1,
 * a 60-second countdown disables the button and clears the requested mark when it ends.
 * retrieve_password repeats the checks, requires that mark and a non-empty code, and hands both
 * values on without checking the code here.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.ObjBaseBean;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.AppError;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.utils.HttpUtil;
import com.ixmelix.FlagFitPro.utils.RegularVerificationUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

public class Retrieve_passwordActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private EditText et_mailbox;
    private TextView tv_get_code;
    private TextView tv_retrieve_password;
    private ImageView iv_close_eyes;
    private EditText et_code;
    private EditText et_new_passwords;
    private EditText et_passwords;
    private String mailbox;
    private String code;
    private String new_passwords;
    //是否已请求验证码，倒计时结束后重置
    private Boolean isClickValite = false;
    private EditText et_new_passwords1;
    //查看密码开关
    private boolean eye = true;
    private String passwords;
    private String retcode;
    /**
     * Created for each successful code request and cancelled in onDestroy. This stops its
     * callbacks from touching views after the screen is gone.
     */
    private MyCountDownTimer timer;

    @Override
    public void init() {
        // byid has to come first because initView attaches listeners to the views it finds.
        byid();
        initView();
    }

    private void initView() {
        tv_title.setText("找回密码");
        tv_retrieve_password.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
    }

    private void byid() {
        tv_title = findViewById(R.id.tv_title);
        et_mailbox = findViewById(R.id.et_mailbox);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_retrieve_password = findViewById(R.id.tv_retrieve_password);
        et_new_passwords = findViewById(R.id.et_new_passwords);
    }


    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_retrieve_password;
    }

    /**
     * The activity is the click listener for only the get-code and retrieve views. Other ids fall
     * through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code://获取验证码
                get_code();
                break;
            case R.id.tv_retrieve_password://找回密码
                retrieve_password();
                //跳转到设置新密码页面
                break;
        }
    }

    /**
     * 找回密码
     */
    private void retrieve_password() {
        // The checks run in order: network, empty email, email format, code requested, code
        // entered. The first failure shows a toast and returns.
        if (!HttpUtil.isConnected(this)) {
            Toast.makeText(this, StringUtil.getInstance().getStringResources(R.string.network_disable), Toast.LENGTH_SHORT).show();
            return;
        }

        mailbox = et_mailbox.getText().toString();
        code = et_code.getText().toString();

        if (mailbox.isEmpty()) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.import_mailbox));
            return;
        }


        if (!RegularVerificationUtils.checkEmail(mailbox)) {
            ToastUtils.showShort(getResources().getString(R.string.fb_content_4));
            return;
        }

        // The code must have been requested within the current 60-second window. Once the
        // countdown ends, onFinish clears the mark and a new request is needed.
        if (!isClickValite) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.please_get_code));
            return;

        }
        if (code.isEmpty()) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.import_code));
            return;
        }


        // The email and code are forwarded as typed. Finishing removes this step from the back
        // stack, so back from the reset screen skips it.
        ResetPassActvity.openActivity(this,mailbox,code);
        finish();

    }

    /**
     * 获取验证码
     */
    private void get_code() {
        if (!HttpUtil.isConnected(this)) {
            Toast.makeText(this, StringUtil.getInstance().getStringResources(R.string.network_disable), Toast.LENGTH_SHORT).show();
            return;
        }

        mailbox = et_mailbox.getText().toString();
        if (mailbox.isEmpty()) {
            // This toast takes the string resource id directly, while the other checks resolve the
            // text through StringUtil first.
            Toast.makeText(this, R.string.import_mailbox, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!RegularVerificationUtils.checkEmail(mailbox)) {
            ToastUtils.showShort(getResources().getString(R.string.fb_content_4));
            return;
        }


        //发送Post请求
        isClickValite = true;
        showLoadingDialog(this, StringUtil.getInstance().getStringResources(R.string.in_getcode));


        //请求服务器发送验证码

        Service.getApiManager("POST").verifLogin(ApiManager.getMapData(mailbox, "")).enqueue(
                new CBImpl<ObjBaseBean>() {
                    @Override
                    protected void success(ObjBaseBean obj) {
                        //请求成功
                        dismissLoadingDialog();

                        // Flag 1 means the code was sent and starts a 60-second countdown that
                        // ticks every second. Any other flag shows the server's message, and no
                        // countdown starts.
                        if (obj.getFlag() == 1) {
                            timer = new MyCountDownTimer(60 * 1000, 1000);
                            timer.start();
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.send_succeed));
                        } else {
                            ToastUtils.showShort(obj.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        // On a network error, nothing starts the countdown, so the get-code button
                        // stays clickable.
                        super.error(e);
                        MyApplication.LogE("HTTP_error--" + e.toString());
                        dismissLoadingDialog();
                    }
                }
        );


    }


    @Override
    protected void onDestroy() {
        // timer stays null if no request ever succeeded, hence the check.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 倒计时获取验证码
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            //防止计时过程中重复点击
            tv_get_code.setClickable(false);
            // Integer division truncates. For example, 42500 ms remaining shows "42秒后获取".
            tv_get_code.setText(l / 1000 + "秒后获取");

        }

        @Override
        public void onFinish() {
            // Restores the label, re-enables the button and clears isClickValite. A code obtained
            // before this point can no longer be used to proceed.
            tv_get_code.setText("重新获取");
            //重新给Button设置文字
            tv_get_code.setClickable(true);
            //设置可点击
            isClickValite = false;
        }
    }

}
