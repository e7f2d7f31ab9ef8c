/*
 * Screen with a back button and one row that shares the SDK's log. Tapping the row shows a loading
 * dialog, turns log printing on and calls LogShareUtils.shareLog one second later. The dialog is
 * dismissed after seven seconds, no matter how sharing went. Each delay runs on its own Timer, and
 * each task cancels its own Timer after it runs once.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.log.LogShareUtils;
import com.yc.utesdk.log.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LogShareActivity extends BaseActivity {

    private TextView tv_title;

    private ImageView iv_back;

    private RelativeLayout all_log;

    @Override
    public int getLayoutID() {
        return R.layout.activity_log_share;
    }



    @Override
    public void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back);

        all_log = (RelativeLayout) findViewById(R.id.all_log);

        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_title.setText(getString(R.string.share_log_title));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        all_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoadingDialog(LogShareActivity.this, StringUtil.getInstance().getStringResources(R.string.Loading));

                Timer t = new Timer();

                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Printing is turned on just before sharing and stays on afterwards.
                        LogUtils.setPrintEnable(true);
                        // Runs on the Timer's background thread, not the main thread.
                        LogShareUtils.getInstance().shareLog(LogShareActivity.this);
                        t.cancel();
                    }
                }, 1000);


                // This dismissal does not wait for shareLog: at 7000 ms it fires whether sharing
                // ended early or is still running.
                Timer fsdf = new Timer();
                fsdf.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        fsdf.cancel();
                    }
                }, 7000);

            }
        });
    }

    /**
     * Bluetooth state changes are ignored on this screen.
     */
    @Override
    public void getBleState(int state) {

    }



}
