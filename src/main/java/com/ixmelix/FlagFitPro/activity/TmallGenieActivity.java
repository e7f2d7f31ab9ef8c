/*
 * Lets a logged-in user fetch a nickname and an ID through TmallGenieUtil, show them, and copy
 * either one to the clipboard. onResume calls initUI, which shows the nickname and ID saved in
 * preferences. When either is missing, or GlobalVariable.IS_TMALL_NICK_CHANGE is set, initUI
 * instead lets initBtnStatus label the action button by login and network state. Pressing that
 * button runs aysncTaskTmallGenieNick and, once it returns at least one entry,
 * aysncTaskTmallGenieID, with one progress dialog held across both. The static webStatus is
 * written by initBtnStatus and both tasks and read by the click handler, so the last writer
 * decides what the next click does.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.SingleUserInfo;
import com.ixmelix.FlagFitPro.dialog.CustomCardProgressDialog;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TmallGenieUtil;

import java.util.List;

public class TmallGenieActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back;
    private TextView tv_title;
    private TextView TmallNickName ,  TmallID  ;
    private LinearLayout llNickId ;
    private Button tmallBtn,TmallNickCopy , TmallIDCopy;
    boolean   isLogin = false ;
    private static int webStatus = 0 ;// 1：未登录，3：网络不可用，4：可获取
    private Context mContext;
    private String TmallGenieID = "";
    /**
     * Null whenever no dialog is showing; startProgressDialog and dismissProgressDialog use this
     * to keep at most one open.
     */
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog;

    /**
     * Message 0 is sent by aysncTaskTmallGenieID after its fetch and handled on the main thread.
     * It reads the ID from the "tmall_genie_id_sp" preference, not from the TmallGenieID field,
     * and hides the button only when that value is non-empty. It then re-runs initUI in every
     * case, so the saved values or the button state take over.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String tmallGenieID = PrefUtils.getString(TmallGenieActivity.this, "tmall_genie_id_sp", "");
                    if(tmallGenieID != null  && !tmallGenieID.equals("")) {
                        TmallID.setText(  tmallGenieID );
                        MyApplication.LogE("TmallGenieID ="+ tmallGenieID );
                        tmallBtn.setVisibility(View.INVISIBLE);
                    }
                    initUI();
            }

        }
    };


    @Override
    public int getLayoutID() {
        return R.layout.activity_tmall_genie;
    }

    @Override
    public void init() {
        // Read here and again before each fetch. The tasks use this snapshot, while
        // initBtnStatus reads "login_status".
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        mContext = getApplicationContext();
        mFindViewById();
    }


    private void mFindViewById() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tmallBtn = ((Button) findViewById(R.id.tmall_btn));
        llNickId = (LinearLayout) findViewById(R.id.ll_nick_id);
        TmallNickName = ((TextView) findViewById(R.id.Tmall_nick_name));
        TmallID = ((TextView) findViewById(R.id.Tmall_ID));
        TmallNickCopy = ((Button) findViewById(R.id.Tmall_nick_copy));
        TmallIDCopy = ((Button) findViewById(R.id.Tmall_ID_copy));

        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.Tmall_Genie));
        iv_back.setOnClickListener(this);
        tmallBtn.setOnClickListener(this);
        TmallNickCopy.setOnClickListener(this);
        TmallIDCopy.setOnClickListener(this);

    }

    /**
     * Saved values are shown only when the change flag is clear and both preferences are
     * non-empty. For example, a saved nickname with an empty ID falls back to initBtnStatus, which
     * leaves llNickId as the layout or an earlier fetch set it.
     */
    private void initUI () {
        if(GlobalVariable.IS_TMALL_NICK_CHANGE){
            initBtnStatus();

        }else{
            String user_nickname = PrefUtils.getString(this, "user_nickname", "");
            String tmall_genie_id = PrefUtils.getString(this, "tmall_genie_id_sp", "");
            if (user_nickname.equals("") || tmall_genie_id.equals("")) {
                initBtnStatus();
            }else{
                llNickId.setVisibility(View.VISIBLE);
                tmallBtn.setVisibility(View.INVISIBLE);
                TmallNickName.setText(user_nickname);
                TmallID.setText(tmall_genie_id);
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The button's meaning follows webStatus as last set: 1 opens login, 3 opens wireless
            // settings, and 0 or 4 start a fetch if the network is up.
            case R.id.tmall_btn:
                if(webStatus == 1)  {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }

                if(webStatus == 3)  { //打开网络设置
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    return;
                }

                if(NetworkUtils.getInstance().isNetworkAvailable()){//联网后获取昵称
                    // init runs once, so this re-read lets a login made after the screen opened
                    // reach the tasks.
                    isLogin = PrefUtils.getBoolean(this, "isLogin", false);
                    new aysncTaskTmallGenieNick().execute(0);
                }
                else{
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.network_disable),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case  R.id.Tmall_nick_copy:
                copyText(TmallNickName.getText().toString());
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.Tmall_Tip_8),
                        Toast.LENGTH_SHORT).show();
                break;
            case  R.id.Tmall_ID_copy:
                copyText(this.TmallID.getText().toString());
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.Tmall_Tip_8),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * A missing "login_status" (default 9) is treated the same as a stored 9, as logged out.
     * Otherwise, for example login_status 0 with a network, webStatus becomes 4 with the fetch
     * label; without a network it becomes 3 with the open-network label.
     */
    private void initBtnStatus(){
        int login_status = PrefUtils.getInt(this, "login_status", 9);
        if (login_status != 9) {//登录成功
            if (NetworkUtils.getInstance().isNetworkAvailable()) {//网络连接
                webStatus = 4;
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.Tmall_Tip_6));
            } else {//网络不连接
                webStatus = 3;
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
            }
        } else {//未登录
                webStatus = 1;
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.login));
        }
    }
    @Override
    public void getBleState(int state) {

    }

    /**
     * Second stage of a fetch, started only from aysncTaskTmallGenieNick's onPostExecute; it opens
     * no dialog itself but closes the one that stage opened.
     */
    private class aysncTaskTmallGenieID extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(Integer... integers) {
            webStatus = 0;
            long startTime = System.currentTimeMillis();
            if (isLogin) {//已经登录
                if (NetworkUtils.getInstance().isNetworkAvailable()) {//联网
                    // With the flag cleared, the handler's initUI call shows the saved values
                    // instead of the button, provided both preferences are filled.
                    GlobalVariable.IS_TMALL_NICK_CHANGE = false;
                    webStatus = 4;
                    TmallGenieID =  TmallGenieUtil.getInstance().getTmallGenieID();
                } else {//未联网
                    webStatus = 3;
                }
            } else {//未登录
                    webStatus = 1;

            }
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            MyApplication.LogE(" ID耗时" + totalTime + " 豪秒");
            return "0";
        }

        @Override
        protected void onPostExecute(String  result) {
            super.onPostExecute(result);
            MyApplication.LogE(" webStatus =" + webStatus + ",TmallGenieID ="+ TmallGenieID );
            // States 0 and 4 leave the button label as it was.
            if(webStatus == 1){//登录
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.login));
            }else if(webStatus == 3){//连接网络
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
            }

            // The handler runs this message only after onPostExecute returns, so the dialog is
            // already dismissed by then.
            mHandler.sendEmptyMessage(0);

            dismissProgressDialog();

        }
    }

    /**
     * First stage of a fetch: it opens the progress dialog and, on success, hands off to
     * aysncTaskTmallGenieID.
     */
    private class aysncTaskTmallGenieNick extends AsyncTask<Integer, Integer, String> {

        /**
         * Stays null when the user is logged out or offline, which skips the success branch in
         * onPostExecute.
         */
        List<SingleUserInfo> infos= null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startProgressDialog();
        }
        @Override
        protected String doInBackground(Integer... integers) {
            webStatus = 0;
            long startTime = System.currentTimeMillis();
            if (isLogin) {//已经登录
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    webStatus = 4;
                    infos = TmallGenieUtil.getInstance().getTmallGenieNick();
                } else {
                    webStatus = 3;
                }
            } else {//未登录
                webStatus = 1;

            }
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            MyApplication.LogE(" Nick耗时" + totalTime + " 豪秒");
            return "0";
        }

        @Override
        protected void onPostExecute(String  result) {
            super.onPostExecute(result);
            MyApplication.LogE(" webStatus =" + webStatus + ",infos =" + infos);
            if(webStatus == 1){//登录
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.login));
            }else if(webStatus == 3){//连接网络
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
            }
            //获取服务器昵称
            if (infos != null &&infos.size() >  0 ) {
                llNickId.setVisibility(View.VISIBLE);
                if( infos.get(infos.size() - 1).getNick() != null) {
                    TmallNickName.setText(infos.get(infos.size() - 1).getNick());
                } else {
                    TmallNickName.setText("");
                }
                MyApplication.LogE(" infos.size() =" + infos.size() + " ,getNick =" +  infos.get(infos.size() - 1).getNick());
                new aysncTaskTmallGenieID().execute(0);
                return;
            }

            dismissProgressDialog();

        }
    }

    /**
     * Builds and shows a dialog only when none is open, so a second click during a fetch does not
     * stack dialogs.
     */
    private void startProgressDialog(){
        if (mCustomCardProgressDialog == null){
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.Loading));
        }
    }
    /**
     * Nulling the builder lets the next startProgressDialog create a fresh dialog.
     */
    private void dismissProgressDialog(){
        if (mCustomCardProgressDialog != null){
            mCustomCardProgressDialog.dismissDialog();
            mCustomCardProgressDialog = null;
        }
    }

    /**
     * Replaces the primary clip with a plain-text clip labelled "text".
     */
    private void copyText(String txt) {
        ClipboardManager clipboard = (ClipboardManager)getSystemService( CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", txt);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * This runs on each resume, so returning from LoginActivity or network settings can change
     * what the screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initUI();
    }
}
