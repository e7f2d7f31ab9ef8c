/*
 * Entry screen where tapping the QR label opens WechatQrcodeActivity only when the network is
 * available and the Bluetooth client reports a connection; otherwise it shows a notice that
 * dismisses itself. init creates and registers the IWXAPI client, then runs findView, initView and
 * initEvent in that order. The order matters because the other two steps use the views that
 * findView assigns. This activity is the click listener for both the back icon and the QR label,
 * and onClick tells them apart by view id.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.dialog.CustomAutoQuitDialog;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

/**
 * 微信接入
 */
public class WechatAccessActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_title;
    private ImageView iv_back;//返回
    /**
     * Created in init only while still null, so a repeated init does not create or register a
     * second client.
     */
    private IWXAPI api;
    private TextView  tv_qrcode ;

    //    --------- 接口----------------------------------------------
    @Override
    public int getLayoutID() {
        return R.layout.activity_wechat_access_one;
    }

    @Override
    public void init() {
        if (api == null)
        {
            api = WXAPIFactory.createWXAPI(WechatAccessActivity.this,
                    "WECHAT_APP_ID_PLACEHOLDER",
                    false);
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        }
        findView();
        initView();
        initEvent();
    }

    private void initView() {
        tv_title.setText(R.string.WeChat_access);
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_qrcode.setOnClickListener(this);
    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        tv_qrcode = findViewById(R.id.tv_qrcode);
        tv_title = findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_qrcode:
                // The network is checked before the Bluetooth link, so with both down the
                // no-network message (state 3) is the one shown.
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    if (MyApplication.getBleClient().isConnected()) {
                        Intent intent=new Intent(WechatAccessActivity.this,WechatQrcodeActivity.class);
                        startActivity(intent);
                    } else {
                        showAlphaDismissDialog(1);
                    }
                }else {
                    showAlphaDismissDialog(3);
                }
                break;
        }
    }

    /**
     * 显示动态提示框 （提示完成后自动消失）
     */
    private void showAlphaDismissDialog(int state) {
        // The dialog is shown first and its message is set afterwards; a state that matches no
        // case below leaves the message unset here.
        CustomAutoQuitDialog.Builder b = new CustomAutoQuitDialog.Builder(WechatAccessActivity.this);
        b.create().show();
        switch (state) {
            case 3:    //无网络
                b.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 1:    //未连接蓝牙
                int connectingState = GlobalVariable.CONNECTION_STATUS;
                // A CONNECTION_STATUS of 1 gives the "connecting" message; any other value gives
                // the "not connected" message.
                if(connectingState==1) {
                    b.setMessage(StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting));
                } else {
                    b.setMessage(StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                }
                break;
            case 18:    //未安装微信
                // Joins two string resources with a single space between them.
                b.setMessage(StringUtil.getInstance().getStringResources(R.string.please_install)+" "+StringUtil.getInstance().getStringResources(R.string.wechat));
                break;
            case 4:    //後臺同步中
                b.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
        }
    }

    @Override
    public void getBleState(int bleState) {

    }
}
