/*
 * About screen showing the app version, a back button, a version row that asks the server whether
 * an update exists, and a log-share entry that stays hidden until a run of rapid logo taps reveals
 * it. init wires the views, texts and click handlers in that order, and onClick sends each tap
 * either to the update request, the tap counter or a screen change. The revealed state lives in a
 * static flag, so it survives leaving and reopening this screen for as long as the process lives.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.ObjBaseBean;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.AppError;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.utils.AnimationUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.Date;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private RelativeLayout rl_version_number;
    private TextView tv_version_number;
    private ImageView ic_logo;
    private RelativeLayout rl_share_log;
    private View view_line;
    private int clickCounts = 0;
    private long currentTime;
    /**
     * Static, so once set by the tap sequence it stays true for every later instance in the same
     * process; nothing here resets it to false.
     */
    private static boolean isShareLogVisibility;

    @Override
    public int getLayoutID() {
        return R.layout.activity_as_regards;
    }

    @Override
    public void init() {
        // findView must run first because initView and initEvent dereference the fields it
        // assigns.
        findView();
        initView();
        initEvent();
    }


    private void initView() {
        tv_title.setText(getString(R.string.aas_regardss_regards));
    }


    private void initEvent() {
        rl_share_log.setOnClickListener(this);
        ic_logo.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_version_number.setOnClickListener(this);
        rl_version_number.setOnClickListener(this);
    }

    private void findView() {
        view_line = findViewById(R.id.view_line);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_version_number = findViewById(R.id.tv_version_number);
        rl_version_number = findViewById(R.id.rl_version_number);
        ic_logo = findViewById(R.id.ic_logo);
        rl_share_log = findViewById(R.id.rl_share_log);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String date = sdf.format(new Date());
        String appVersionName = AnimationUtils.getAppVersionName(this);
        tv_version_number.setText("V" + appVersionName);
        // Restores the log-share row on reopening if an earlier instance already revealed it.
        if (isShareLogVisibility) {
            view_line.setVisibility(View.VISIBLE);
            rl_share_log.setVisibility(View.VISIBLE);
        } else {
            rl_share_log.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_logo:
                // Once revealed, further logo taps are ignored, so the tap counter stops changing.
                if (isShareLogVisibility)
                    return;
                updateShareLogVisibility();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_version_number:
            // The row and the text inside it both start the same update check.
            case R.id.tv_version_number:
                updateAPK();
                break;

            case R.id.rl_share_log:
                startActivity(new Intent(this, LogShareActivity.class));
                break;

            default:


        }
    }

    private void updateAPK() {
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showLoadingDialog(this, StringUtils.getString(R.string.update_string));
        Service.getApiAPKManager("POST").getAPPUpdate(ApiManager.getAPk())

                .enqueue(new CBImpl<ObjBaseBean>() {
                    @Override
                    protected void success(ObjBaseBean response) {
                        dismissLoadingDialog();
                        // A flag above 0 does nothing here, and only -1 shows the already-latest
                        // toast; any other value just closes the dialog.
                        if (response.getFlag() > 0) {

                        } else if (response.getFlag() == -1) {
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.alread_latest_version));
                        }
                    }

                    @Override
                    protected void error(AppError err) {
                        // Runs the base error handling before closing the dialog.
                        super.error(err);
                        dismissLoadingDialog();
                    }
                });
    }

    // Ten quick taps on the logo (each within 500 ms) reveal the log-share entry
    private void updateShareLogVisibility() {
        // The first tap only starts the timer, and each later tap is timed from the tap before it,
        // not from the first. With taps at 0, 300, 600 ms and so on, the first sets the time and
        // the next ten each add one, so the eleventh tap reaches 10. A gap of 500 ms or more
        // resets the count to 0.
        if (currentTime == 0) {
            currentTime = System.currentTimeMillis();
            clickCounts = 0;
        } else if (System.currentTimeMillis() - currentTime < 500) {
            ++clickCounts;
            if (clickCounts >= 10) {
                isShareLogVisibility = true;
                view_line.setVisibility(View.VISIBLE);
                rl_share_log.setVisibility(View.VISIBLE);
                // After revealing, the count restarts, but later logo taps return early in onClick
                // anyway.
                currentTime = System.currentTimeMillis();
                clickCounts = 0;
            } else currentTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            clickCounts = 0;
        }
    }

    @Override
    public void getBleState(int state) {

    }
}
