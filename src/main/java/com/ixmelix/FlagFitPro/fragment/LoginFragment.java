/*
 * Drives sign-in with an email and password: it shows a one-time consent dialog, refills saved
 * credentials when "remember password" is on, and sends the login request. The login reply is
 * decrypted with RSAUtils to get a user id, and only then is getUserInfo called. Its reply decides
 * whether profile fields are stored and MainActivity opens, or GuideActivity opens. Both paths
 * finish the hosting activity. The form values etPhone and passwords are read once per login tap
 * and reused by the later request, so the form is not read again mid-flow. State crosses app runs
 * through several SharedPreferences stores: SPUtils, the "remember_password" file, PrefUtils and
 * the "user" file.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ruffian.library.widget.RTextView;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.GuideActivity;
import com.ixmelix.FlagFitPro.activity.MainActivity;
import com.ixmelix.FlagFitPro.activity.Retrieve_passwordActivity;
import com.ixmelix.FlagFitPro.activity.WebviewActivity;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.ObjBaseBean;
import com.ixmelix.FlagFitPro.bean.UserInfoBean;
import com.ixmelix.FlagFitPro.bean.UserKeyIDBean;
import com.ixmelix.FlagFitPro.bean.WebTokenBean;
import com.ixmelix.FlagFitPro.dialog.AgreementDialog;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.AppError;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.utils.HttpUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.RSAUtils;
import com.ixmelix.FlagFitPro.utils.RegularVerificationUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_login,
            tv_the_user_agreement, tv_privacy_policy;
    private View view;
    private EditText user_phone, et_passwords;
    private ImageView iv_imageView, iv_password,wechat_iv;
    private RTextView tv_get_code;
    /**
     * Set only in checkLogin and read again by getUserInfo to send the request and to store the
     * credentials.
     */
    private String etPhone, passwords;
    private ImageView iv_close_eyes;
    private CheckBox cb_remember, check_ischecked;
    private String passwords_base, etPhone_base;
    private TextView tv_remember_password;
    private AgreementDialog agreemDialog;
    private RTextView tv_retrieve_password;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // findView must run right after inflation, because the consent dialog, method() and
        // initView() all use the widget fields it fills.
        view = inflater.inflate(R.layout.loginframent, container, false);
        findView();

        //在启动app的时候，就需要弹出一个对话框。给出用户提醒，确保用户阅读隐私政策，以及使用条款
        boolean agree = SPUtils.getInstance().getBoolean("agree",false);
        if (!agree){//如果用户没有阅读过，就要显示出来
            // The "agree" flag is written only by the dialog's positive button, so the dialog
            // comes back on every launch until it is accepted.
            agreement_dialog();
        }

        method();
        // method() runs before initView(), so the remember checkbox is ticked before its listener
        // is attached and the restore writes no preference.
        initView();
        return view;
    }

    private void agreement_dialog() {
        agreemDialog = new AgreementDialog(getActivity());
        // The dialog can't be dismissed by touching outside it or pressing back; the user must
        // choose one of the two buttons.
        agreemDialog.setCanceledOnTouchOutside(false);
        agreemDialog.setCancelable(false);
        agreemDialog.setOnClickBottomListener(new AgreementDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                SPUtils.getInstance().put("agree",true);
                agreemDialog.dismiss();
                Toast.makeText(getContext(), R.string.acknowledged, Toast.LENGTH_SHORT).show();
                // Ticking check_ischecked satisfies the agreement check in checkLogin, so the user
                // can log in without ticking it by hand.
                check_ischecked.setChecked(true);
            }
            @Override
            public void oncancelClick() {
                agreemDialog.dismiss();
                // Declining closes the whole hosting activity; the flag stays false, so the dialog
                // is shown again next time.
                getActivity().finish();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        if(agreemDialog!=null){
            // Dismissing here stops a dialog that is still showing from outliving the fragment's
            // window.
            agreemDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        tv_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        user_phone.setOnClickListener(this);
        et_passwords.setOnClickListener(this);
        tv_retrieve_password.setOnClickListener(this);
        tv_the_user_agreement.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        iv_close_eyes.setOnClickListener(this);
        wechat_iv.setOnClickListener(this);

        // Focus swaps the field's hint colour and its leading icon between an active and an idle
        // look; the password field below does the same.
        user_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) { // 判断是否获得了焦点
                if (hasFocus) {
                    user_phone.setHintTextColor(Color.parseColor("#4199B1"));
                    iv_imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_number_assistant)); // 获得了焦点，恢复图片
                } else {
                    user_phone.setHintTextColor(Color.parseColor("#898c8f"));
                    iv_imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_number)); // 失去了焦点，改变图片
                }
            }
        });

        et_passwords.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) { // 判断是否获得了焦点
                if (hasFocus) {
                    et_passwords.setHintTextColor(Color.parseColor("#4199B1"));
                    iv_password.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_password_assistant)); // 获得了焦点，恢复图片
                } else {
                    et_passwords.setHintTextColor(Color.parseColor("#898c8f"));
                    iv_password.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_password)); // 失去了焦点，改变图片
                }
            }
        });

        cb_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // The checkbox state goes to its own "remember_password" file. commit() writes it
                // before returning, so method() on a later launch reads the latest value.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("remember_password", Context.MODE_PRIVATE)
                        .edit();
                editor.putBoolean("remember_password", b);
                editor.commit();

                if (b) {
                    tv_remember_password.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv_remember_password.setTextColor(Color.parseColor("#AFB3C6"));
                }

            }
        });
    }

    private void method() {
        boolean isRemember = getActivity().getSharedPreferences("remember_password", Context.MODE_PRIVATE)
                .getBoolean("remember_password", false);
        //登录状态为9表示初次安装app，尚未登录过
        if (isRemember && PrefUtils.getInt(getContext(), "login_status", 9) != 9) {
            user_phone.setText(PrefUtils.getString(getContext(), "user_email", ""));
            // The saved password is the plain text that getUserInfo stored after a successful
            // login.
            et_passwords.setText(PrefUtils.getString(getContext(), "user_password", ""));
            cb_remember.setChecked(isRemember);
        }
    }

    /**
     * 绑定界面所有的控件
     */
    private void findView() {
        tv_login = view.findViewById(R.id.tv_login);//登录
        user_phone = view.findViewById(R.id.user_phone);//邮箱
        et_passwords = view.findViewById(R.id.et_passwords);//密码
        tv_get_code = view.findViewById(R.id.tv_get_code);
        iv_imageView = view.findViewById(R.id.iv_imageView);
        iv_password = view.findViewById(R.id.iv_password);
        tv_retrieve_password = view.findViewById(R.id.tv_retrieve_password);//找回密码
        tv_the_user_agreement = view.findViewById(R.id.tv_The_user_agreement);//用户条约
        tv_privacy_policy = view.findViewById(R.id.tv_privacy_policy);//隐私政策
        cb_remember = view.findViewById(R.id.cb_remember);//记住密码
        check_ischecked = view.findViewById(R.id.check_ischecked);//单选按钮
        iv_close_eyes = view.findViewById(R.id.iv_close_eyes);
        tv_remember_password = view.findViewById(R.id.tv_remember_password);
        wechat_iv = view.findViewById(R.id.wechat_iv);
    }

    /**
     * 界面所有的控件点击事件都监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.tv_login:
                // Any exception thrown while checkLogin runs on the UI thread is printed, not
                // passed on, so a bad tap does not crash the screen.
                try {
                    checkLogin();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            //找回密码
            case R.id.tv_retrieve_password:
                FragmentActivity activity = requireActivity();
                activity.startActivity(new Intent(getActivity(),Retrieve_passwordActivity.class));
                break;
            //用户条约
            case R.id.tv_The_user_agreement:
                WebviewActivity.openActivity(getContext(), 2);
                break;
            //隐私协议
            case R.id.tv_privacy_policy:
                WebviewActivity.openActivity(getContext(), 1);
                break;
            //微信登录
            case R.id.wechat_iv:
                ToastUtils.showShort("正在开发中");
                break;
                //关闭密码的眼睛
            case R.id.iv_close_eyes:
                // eye is true while the password is masked; each tap flips it and swaps between
                // the open and closed eye icons.
                if (eye) {
                    iv_close_eyes.setImageResource(R.drawable.ic_with_eyes_open);
                    et_passwords.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After the transformation method changes, the cursor is put back at the end
                    // of the text so typing continues where it stopped.
                    et_passwords.setSelection(et_passwords.getText().length());
                    eye = false;
                } else {
                    iv_close_eyes.setImageResource(R.drawable.ic_close_eyes);
                    et_passwords.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_passwords.setSelection(et_passwords.getText().length());
                    eye = true;
                }
                break;
        }
    }

    /**
     * 在点击login按钮的时候，需要先判断一波逻辑，邮箱的格式，密码错误等
     */
    private void checkLogin() {
        // The checks run in a fixed order and stop at the first failure, with one toast each:
        // network, empty email, email format, empty password, agreement box. No request is sent
        // unless all of them pass.
        if(HttpUtil.isConnected(getContext())){
            etPhone = user_phone.getText().toString();
            passwords = et_passwords.getText().toString();

            if (etPhone.isEmpty()) {
                ToastUtils.showShort(R.string.import_mailbox);
            } else {
                Boolean checkEmail = RegularVerificationUtils.checkEmail(etPhone);
                if (!checkEmail) {
                    ToastUtils.showShort(getResources().getString(R.string.fb_content_4));
                } else {
                    if (passwords.isEmpty()) {
                        ToastUtils.showShort(R.string.import_passwords);
                    } else {
                        if (!check_ischecked.isChecked()) {
                            ToastUtils.showShort(R.string.please_tick_your_choices);
                        } else {
                            //开启对话框
                            showLoadingDialog(getContext(),StringUtil.getInstance().getStringResources(R.string.signing_in));
                            // The status is set to 7 before the reply arrives, so even a failed
                            // attempt lets method() refill the form on the next launch.
                            PrefUtils.putInt(getContext(), "login_status", 7);
                            MySPUtil.getInstance().setLoginStatus(7);
                            Service.getApiThirdPartyManager("POST").Passwords_LOGIN(ApiManager.getPasswordData(etPhone, passwords))
                                    .enqueue(new CBImpl<ObjBaseBean>() {
                                        @Override
                                        protected void success(ObjBaseBean objBaseBean) {
                                            // A flag of 1 means success and continues to
                                            // getUserInfo; -3 shows the wrong-password message;
                                            // any other flag shows the server's own msg text.
                                            if (objBaseBean.getFlag() == 1) {
                                                //公钥解密Ret
                                                String decodeRet = RSAUtils.decryptByPublicKeyForSplit(objBaseBean.getRet());
                                                MyApplication.LogE("decodeRet--- "+decodeRet);
                                                Gson gson = new Gson();
                                                // A reply that does not decrypt gives "", which is refused here.
                                                UserKeyIDBean userKeyIDBean = decodeRet.isEmpty() ? null : gson.fromJson(decodeRet,UserKeyIDBean.class);
                                                if (userKeyIDBean == null) {
                                                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.login_fail));
                                                    dismissLoadingDialog();
                                                    return;
                                                }
                                                // The id is stored before the second request, so it
                                                // is kept even if getUserInfo later fails.
                                                PrefUtils.putString(getContext(),"user_id",userKeyIDBean.getId());
                                                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.login_successfully));
                                                // The loading dialog stays open here; it is
                                                // dismissed in getUserInfo's success or error
                                                // callback.
                                                getUserInfo();//获取用户数据
                                            } else if (objBaseBean.getFlag()==-3){
                                                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.user_password_error));
                                                dismissLoadingDialog();
                                            }else {
                                                ToastUtils.showShort(objBaseBean.getMsg());
                                                dismissLoadingDialog();
                                            }
                                        }
                                        @Override
                                        protected void error(AppError e) {
                                            super.error(e);
                                            MyApplication.LogE("HTTP_error--"+e.toString());
                                            // Every network failure closes the loading dialog; no
                                            // toast is shown here beyond whatever CBImpl.error
                                            // does.
                                            dismissLoadingDialog();
                                        }
                                    });
                        }
                    }
                }
            }
        }else {
            Toast.makeText(getContext(),StringUtil.getInstance().getStringResources(R.string.network_disable),Toast.LENGTH_SHORT).show();
        }
    }

    private void getUserInfo() {
        // This request resends the same email and password captured in checkLogin, not the user id
        // just stored.
        Service.getApiManager("POST").getUserInfo(ApiManager.getUserInfoData(etPhone, passwords))
                .enqueue(new CBImpl<UserInfoBean>() {
                    @Override
                    protected void success(UserInfoBean userInfoBean) {
                        dismissLoadingDialog();
                        // The loading dialog has already been closed above, so a flag other than 1
                        // only shows the failure toast and leaves the screen open.
                        if (userInfoBean.getFlag() == 1) {
                            //检查登录的用户信息是不是新用户
                            if (!etPhone.equals(userInfoBean.getRet().getNick())){
                                // The token request runs on its own and is not awaited; the
                                // activity may finish before its reply arrives.
                                getWebToken();
                                PrefUtils.putString(getContext(),"user_email",etPhone);
                                PrefUtils.putString(getContext(), "user_password", passwords);
                                PrefUtils.putBoolean(getContext(), "isLogin", true);
                                PrefUtils.putString(getContext(),"user_headurl",userInfoBean.getRet().getHeadurl());
                                PrefUtils.putString(getContext(), "user_nickname", userInfoBean.getRet().getNick());
                                // Gender is stored as a boolean: true only when sex equals "1",
                                // otherwise false.
                                if (userInfoBean.getRet().getSex().equals("1")) {
                                    PrefUtils.putBoolean(getContext(), "user_gender", true);
                                } else {
                                    PrefUtils.putBoolean(getContext(), "user_gender", false);
                                }
                                String target_steps = userInfoBean.getRet().getTarget_steps();
                                PrefUtils.putString(getContext(), "user_TodayStepsTarget", target_steps);
                                // Age and stature must be numeric strings, because Integer.valueOf
                                // throws on anything else. Weight must not be null, because
                                // floatValue is called on it.
                                PrefUtils.putInt(getContext(), "user_age", Integer.valueOf(userInfoBean.getRet().getAge()));
                                PrefUtils.putInt(getContext(), "user_height", Integer.valueOf(userInfoBean.getRet().getStature()));
                                PrefUtils.putFloat(getContext(), "user_Weight", userInfoBean.getRet().getWeight().floatValue());
                                PrefUtils.putString(getContext(),"user_headurl",userInfoBean.getRet().getHeadurl());
                                startActivity(new Intent(getContext(), MainActivity.class));
                            }else {
                                PrefUtils.putString(getContext(), "user_email", etPhone);
                                PrefUtils.putString(getContext(), "user_password", passwords);
                                PrefUtils.putBoolean(getContext(), "isLogin", true);
                                startActivity(new Intent(getContext(), GuideActivity.class));
                            }
                            // Login state and email are also written to a separate "user"
                            // preferences file. apply() writes it in the background.
                            getContext().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("login", true).putString("email", etPhone).apply();
                            // Both branches end by finishing the login activity, so back does not
                            // return to this screen.
                            getActivity().finish();
                        }else {
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.login_fail));
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApplication.LogE("HTTP_error--"+e.toString());
                        dismissLoadingDialog();
                    }
                });
    }

    private void getWebToken(){
        // The application context is taken now, while the fragment is still attached, so the
        // callback can write the token after getActivity().finish() has run.
        final Context appContext = getContext().getApplicationContext();
        Service.getApiManager("POST").getWebToken(ApiManager.getWebTokenData())
                .enqueue(new CBImpl<WebTokenBean>() {
                    @Override
                    protected void success(WebTokenBean webTokenBean) {
                        // The token is stored only when the flag is 1 and ret is present; other
                        // replies leave any earlier token in place.
                        if (webTokenBean.getFlag()==1&&webTokenBean.getRet()!=null){
                            PrefUtils.putString(appContext,"user_token",webTokenBean.getRet().getWeb_token());
                        }
                    }
                });
    }

    /**
     * Starts true to match the password field's masked state.
     */
    private boolean eye = true;
    /**
     * Reset to false when the countdown finishes.
     */
    private Boolean isClickValite = false;//是否已经点击验证码标志符
    private String retcode;
    private String code;
    private String public_exponent;
    private String modulus;
    private RSAPublicKey publicKey;
    private RSAPrivateKey privateKey;
    private String mi;
    private String private_exponent;
    private String mailbox;

    /**
     * 倒计时功能，验证码获取需要
     */
    private class MyCountDownTimer extends CountDownTimer {
        //构造方法
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Both arguments are in milliseconds: total duration and tick interval.
            super(millisInFuture, countDownInterval);
        }
        //每隔countDownInterval执行一次
        @Override
        public void onTick(long millisUntilFinished) {
            // The code button stays unclickable for each tick until onFinish turns it back on.
            tv_get_code.setClickable(false);
            // Integer division truncates, so 59,500 ms left shows as "59秒后获取".
            tv_get_code.setText(millisUntilFinished / 1000 + "秒后获取");
        }

        @Override
        public void onFinish() {
            tv_get_code.setText("重新获取");
            tv_get_code.setClickable(true);
            // Clearing the flag together with making the button clickable lets a new code be
            // requested.
            isClickValite = false;
        }
    }
}
