/*
 * Email sign-up screen with a verification code. Tapping the code button validates the email, then
 * isUser asks the server whether the user exists; only flag -9 continues to sendCode, which on
 * success starts a 60-second MyCountDownTimer that keeps the button unclickable. Tapping register
 * validates the inputs, then calls check_email_code; on flag 1 it saves the email and password to
 * preferences and posts a "register" MessageEvent on EventBus. One loading dialog spans each
 * request chain and is dismissed on the success and error paths. onDestroyView cancels the timer
 * so it stops updating the button.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.GuideActivity;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.ObjBaseBean;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.AppError;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.utils.HttpUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.RegularVerificationUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

//注册
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private RTextView tv_get_code;
    private REditText et_code;
    private TextView tv_register;
    private EditText user_phone, et_passwords;
    private android.widget.ImageView iv_imageView, iv_close_eyes, iv_password, iv_code;
    /**
     * Set to true when a code request starts, and back to false when the countdown finishes.
     */
    private Boolean isClickValite = false;
    /**
     * True while the password is masked; each tap on the eye icon flips it.
     */
    private boolean eye = true;
    /**
     * etPhone holds the email typed into user_phone, checked with checkEmail. register, isUser,
     * sendCode and passwordLogin all share these three values.
     */
    private String etPhone, passwords, code;
    private int retcode;
    private RTextView tv_login;
    private MyCountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.registerfragment, container, false);
        findView();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view goes away, so onTick and onFinish no longer touch tv_get_code
        // afterwards. Nulling it means a recreated view starts without a timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        tv_get_code.setOnClickListener(this);
        user_phone.setOnClickListener(this);
        et_passwords.setOnClickListener(this);
        et_code.setOnClickListener(this);
        iv_close_eyes.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        // Each focus listener switches its field's hint colour and leading icon between a
        // highlighted variant while focused and a plain one otherwise.
        user_phone.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (hasFocus) {
                    user_phone.setHintTextColor(Color.parseColor("#4199B1"));
                    iv_imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_number_assistant));
                } else {
                    user_phone.setHintTextColor(Color.parseColor("#898c8f"));
                    iv_imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_number));
                }

            }
        });

        et_passwords.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (hasFocus) {
                    et_passwords.setHintTextColor(Color.parseColor("#4199B1"));
                    iv_password.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_assistant));
                } else {
                    et_passwords.setHintTextColor(Color.parseColor("#898c8f"));
                    iv_password.setImageDrawable(getResources().getDrawable(R.drawable.ic_password));
                }

            }
        });
        et_code.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (hasFocus) {
                    et_code.setHintTextColor(Color.parseColor("#4199B1"));
                    iv_code.setImageDrawable(getResources().getDrawable(R.drawable.ic_code_one));
                } else {
                    et_code.setHintTextColor(Color.parseColor("#898c8f"));
                    iv_code.setImageDrawable(getResources().getDrawable(R.drawable.ic_code));
                }

            }
        });
    }

    private void findView() {
        tv_get_code = (RTextView) view.findViewById(R.id.tv_get_code);
        tv_register = (TextView) view.findViewById(R.id.tv_register);
        iv_code = (ImageView) view.findViewById(R.id.iv_code);
        et_code = (REditText) view.findViewById(R.id.et_code);
        user_phone = (EditText) view.findViewById(R.id.user_phone);
        et_passwords = (EditText) view.findViewById(R.id.et_passwords);
        iv_imageView = (android.widget.ImageView) view.findViewById(R.id.iv_imageView);
        iv_password = (ImageView) view.findViewById(R.id.iv_password);
        iv_close_eyes = (ImageView) view.findViewById(R.id.iv_close_eyes);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_get_code:
                // The button is recoloured on tap even if validation then fails; only onFinish
                // restores the plain colour.
                tv_get_code.setTextColor(Color.parseColor("#4199B1"));
                isUser();
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.iv_close_eyes:
                // Starting from true (masked), each tap switches between plain-text display and
                // masking and swaps the eye icon to match.
                if (eye) {
                    iv_close_eyes.setImageResource(R.drawable.ic_with_eyes_open);
                    et_passwords.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_passwords.setSelection(et_passwords.getText().length());// 将EditText的光标设置到当前文本最后
                    eye = false;
                } else {
                    iv_close_eyes.setImageResource(R.drawable.ic_close_eyes);
                    et_passwords.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_passwords.setSelection(et_passwords.getText().length());// 将EditText的光标设置到当前文本最后
                    eye = true;
                }
                break;

        }
    }

    /**
     * 注册
     */
    private void register() {
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // network, empty email, email format, empty code, then empty password.
        if (!HttpUtil.isConnected(getContext())) {
            Toast.makeText(getContext(), StringUtil.getInstance().getStringResources(R.string.network_disable), Toast.LENGTH_SHORT).show();
            return;
        }
        etPhone = user_phone.getText().toString();
        passwords = et_passwords.getText().toString();
        code = et_code.getText().toString();
        if (etPhone.isEmpty()) {
            ToastUtils.showShort(R.string.import_mailbox);
            return;
        }
        if (!RegularVerificationUtils.checkEmail(etPhone)) {
            ToastUtils.showShort(getResources().getString(R.string.fb_content_4));
            return;
        }

        if (code.isEmpty()) {
            Toast.makeText(getActivity(), R.string.import_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (passwords.isEmpty()) {
            Toast.makeText(getActivity(), R.string.import_passwords, Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays until success or error dismisses it.
        showLoadingDialog(getContext(), StringUtil.getInstance().getStringResources(R.string.in_registering));
        Service.getApiManager("POST").check_email_code(ApiManager.getRegisterData(etPhone, code, passwords)).enqueue(new CBImpl<ObjBaseBean>() {
            @Override
            protected void success(ObjBaseBean data) {
                dismissLoadingDialog();
                // Only flag 1 counts as success. It stores the email and password under user_email
                // and user_password and posts "register"; no screen change happens here. Any other
                // flag shows the multiple_registration message.
                if (data.getFlag() == 1) {
                    PrefUtils.putString(getContext(), "user_email", etPhone);

                    PrefUtils.putString(getContext(), "user_password", passwords);

                    EventBus.getDefault().post(new MessageEvent("register"));
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.multiple_registration));
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                dismissLoadingDialog();
                MyApplication.LogE("HTTP_error--" + error.toString());
            }
        });
    }

    /**
     * 密码登录
     */
    private void passwordLogin() {
        // Logs in with the current etPhone and passwords, so those fields must already be
        // assigned. On flag 1 it records login status 7 in both PrefUtils and MySPUtil, opens
        // GuideActivity and finishes the host activity; otherwise it shows login_fail.
        Service.getApiManager("POST").Passwords_LOGIN(ApiManager.getPasswordData(etPhone, passwords)).enqueue(new CBImpl<ObjBaseBean>() {
            @Override
            protected void success(ObjBaseBean data) {

                if (data.getFlag() == 1) {
                    PrefUtils.putInt(getContext(), "login_status", 7);
                    MySPUtil.getInstance().setLoginStatus(7);
                    startActivity(new Intent(getActivity(), GuideActivity.class));
                    getActivity().finish();
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.Account_registration_succeeded));
                } else {
                        ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.login_fail));
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyApplication.LogE("HTTP_error--" + error.toString());
            }
        });
    }

    /***
     * 用户是否存在
     */
    private void isUser() {
        // Runs the same network, empty and format checks as register, but for the email only.
        if (!HttpUtil.isConnected(getContext())) {
            Toast.makeText(getContext(), StringUtil.getInstance().getStringResources(R.string.network_disable), Toast.LENGTH_SHORT).show();
            return;
        }
        etPhone = user_phone.getText().toString();
        if (etPhone.isEmpty()) {
            ToastUtils.showShort(R.string.import_mailbox);
            return;
        }
        if (!RegularVerificationUtils.checkEmail(etPhone)) {
            ToastUtils.showShort(getResources().getString(R.string.fb_content_4));
            return;
        }
        showLoadingDialog(getContext(), StringUtil.getInstance().getStringResources(R.string.in_getcode));
        // Set before the request is sent. Only onFinish clears it, so it stays true after a failed
        // request.
        isClickValite = true;
        Service.getApiManager("POST").issetUser(ApiManager.getMapUserData(etPhone)).enqueue(new CBImpl<ObjBaseBean>() {
            @Override
            protected void success(ObjBaseBean data) {

                // Flag 1 shows mailbox_string and stops. Flag -9 hands over to sendCode with the
                // loading dialog still open, and sendCode closes it. Any other flag just closes
                // the dialog.
                if (data.getFlag() == 1) {
                    ToastUtils.showShort(getResources().getString(R.string.mailbox_string));
                    dismissLoadingDialog();
                } else if (data.getFlag() == -9) {
                    sendCode();
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyApplication.LogE("HTTP_error--" + error.toString());
                dismissLoadingDialog();
            }
        });
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        // This early return also dismisses the dialog opened by isUser, since no request follows.
        if (!HttpUtil.isConnected(getContext())) {
            Toast.makeText(getContext(), StringUtil.getInstance().getStringResources(R.string.network_disable), Toast.LENGTH_SHORT).show();
            dismissLoadingDialog();
            return;
        }
        // The code request sends the email with an empty second value.
        Service.getApiManager("POST").verifLogin(ApiManager.getMapData(etPhone, "")).enqueue(new CBImpl<ObjBaseBean>() {
            @Override
            protected void success(ObjBaseBean data) {

                // On flag 1 the countdown starts: 60000 ms with 1000 ms ticks gives roughly sixty
                // label updates. Otherwise the server's message is shown. The dialog is closed in
                // both cases.
                if (data.getFlag() == 1) {
                    // 验证码倒计时

                    timer = new MyCountDownTimer(60000, 1000);
                    timer.start();
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.send_succeed));
                } else {
                    ToastUtils.showShort(data.getMsg());

                }
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyApplication.LogE("HTTP_error--" + error.toString());
                dismissLoadingDialog();

            }
        });
    }

    // 发送验证码倒计时
    private class MyCountDownTimer extends CountDownTimer {
        // 控制时间(总的时间啊，还有间隔时间)
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 计时过程
        @Override
        public void onTick(long l) {// 参数是剩余时间
            // Clickability is cleared on every tick, so the button stays disabled for the whole
            // countdown. The label shows whole seconds left; for example, 42500 ms remaining gives
            // 42.
            tv_get_code.setClickable(false);
            tv_get_code.setText(l / 1000 + "秒后获取");
        }

        // 计时完毕的方法
        @Override
        public void onFinish() {
            // Restores the label, clickability, request flag and plain colour so another code can
            // be requested.
            tv_get_code.setText("重新获取");
            tv_get_code.setClickable(true);// 重新获得点击
            isClickValite = false;
            tv_get_code.setTextColor(Color.parseColor("#898c8f"));

        }
    }
}
