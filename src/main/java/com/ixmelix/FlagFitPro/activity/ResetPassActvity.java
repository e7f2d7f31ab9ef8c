/*
 * Final step of a password reset. The email and code arrive as intent extras set by openActivity.
 * The two password fields must be filled and equal, and then email, code and new password are
 * posted through check_email_code. A response flag of 1 stores the new password under
 * "user_password" and closes the screen. Any other flag shows an error toast and leaves the screen
 * open. A loading dialog covers the request and is dismissed on both success and error.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.ObjBaseBean;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.AppError;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

/**
 * function: 重置密码
 */
public class ResetPassActvity extends BaseActivity {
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
    @BindView(R.id.et_new_passwords)
    public EditText et_new_passwords;
    @BindView(R.id.et_passwords)
    public EditText et_passwords;
    @BindView(R.id.button_yes)
    public TextView button_yes;

    /**
     * Read from the intent in init. Both are null if the activity is started without openActivity,
     * and are then sent as they are.
     */
    private String email;
    private String code;

    /**
     * Entry point that puts the extras init reads back under the keys "email" and "code".
     */
    public static void openActivity(Context context, String email, String code) {
        Intent intent = new Intent(context, ResetPassActvity.class);
        intent.putExtra("email", email);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.reset_str_password));
        email = getIntent().getStringExtra("email");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_reset_passwords;
    }

    @Override
    public void getBleState(int state) {
    }

    @OnClick({R.id.iv_back, R.id.button_yes})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_yes:
                retrieve_password();
                break;
        }
    }

    /**
     * 更改密码
     */
    private void retrieve_password() {
        String new_passwords = et_new_passwords.getText().toString();
        String confirmPassword = et_passwords.getText().toString();
        // Checks run in order and stop at the first failure, so a mismatch such as "abc" against
        // "abd" is only reported once both fields are filled.
        if (new_passwords.isEmpty()) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.new_password));
            return;
        }
        if (confirmPassword.isEmpty()) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.new_password_one));
            return;
        }
        if (!new_passwords.equals(confirmPassword)) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.are_inconsistent));
            return;
        }

        showLoadingDialog(this, StringUtil.getInstance().getStringResources(R.string.in_updata));
        // The request carries email, code and new password together, so the server checks the code
        // and sets the password in a single call.
        Service.getApiManager("POST")
                .check_email_code(ApiManager.getRegisterData(email, code, new_passwords))
                .enqueue(new CBImpl<ObjBaseBean>() {
                    @Override
                    protected void success(ObjBaseBean bean) {
                        dismissLoadingDialog();
                        if (bean.getFlag() == 1) {
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.change_password_succeed));
                            // Stores the password locally so it matches the new one after a
                            // successful reset.
                            PrefUtils.putString(ResetPassActvity.this, "user_password", new_passwords);
                            finish();
                        } else {
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.incorrectness));
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        // The base error handling runs first, and then the loading dialog is
                        // dismissed so the screen is usable again.
                        super.error(e);
                        dismissLoadingDialog();
                    }
                });

    }
}
