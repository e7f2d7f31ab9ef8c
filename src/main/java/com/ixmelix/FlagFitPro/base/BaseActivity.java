/*
 * Base for screens that inflates the subclass layout, binds views, takes the shared UteBleClient,
 * styles the status bar, wires a back button and registers with the application, then hands off to
 * init. Subclasses must supply the layout id, init and getBleState. It also keeps one loading
 * dialog at a time and holds on to the creation bundle for later reads.
 */
package com.ixmelix.FlagFitPro.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.yc.utesdk.ble.open.UteBleClient;

public abstract class BaseActivity extends AppCompatActivity {
    private String TAG = "BaseActivity";
    public UteBleClient muteBleClient;
    private QMUITipDialog qmuiTipDialog;
    private Bundle saveInstanceState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        // Binding must follow setContentView, since ButterKnife looks up views in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        muteBleClient= MyApplication.getBleClient();
        saveInstanceState = savedInstanceState;
        setBarTool();
        // setBackUp needs the layout in place to find iv_back, and init runs only after the
        // client, bundle and bar styling are set, so subclasses can use them.
        setBackUp();
        init();
        MyApplication.getInstance().addActivity(this);
    }

    public abstract int getLayoutID();


    public abstract void init();


    public void showLoadingDialog(Context mContext, String str){
        // Each call builds a new dialog, so isShowing is always false here; any earlier one is
        // dismissed first.
        dismissLoadingDialog();
        qmuiTipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(str).create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    public boolean getShowDialog() {
        return qmuiTipDialog.isShowing();
    }

    public void dismissLoadingDialog() {
        if(qmuiTipDialog != null && qmuiTipDialog.isShowing()){
            // The dialog is left alone once the activity is destroyed or finishing.
            if (isValidAcitivty()) {
                qmuiTipDialog.dismiss();
            }

        }
    }

    /*页面是否可见*/
    private boolean isValidAcitivty(){
        return !isDestroyed() && !isFinishing();
    }

    /*非竖屏时取消屏幕方向限制*/
    @Override
    protected void onResume() {
        super.onResume();
        int orientation = getRequestedOrientation();
        // Any requested orientation other than portrait is cleared to unspecified on resume;
        // portrait stays locked.
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private void setBarTool(){
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    public void setBackUp(){
        View back = findViewById(R.id.iv_back);
        // A layout without an iv_back view gets no back handler.
        if (back!=null){
            back.setOnClickListener(v -> finish());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*获取设备的状态*/
    public abstract void getBleState(int state);

    public Bundle getSaveInstanceState() {
        return saveInstanceState;
    }
}
