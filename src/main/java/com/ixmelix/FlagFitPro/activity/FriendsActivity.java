/*
 * Hosts the friends web page in a WebView and links it to native screens. On init a background
 * task checks the stored login state, the link reported by getBleClient and network connectivity.
 * It then either loads the URL from WebUtil or shows a failure panel whose text and button follow
 * the shared webStatus code. Page scripts reach the activity through the JavaScriptinterface
 * registered as "android"; its callbacks post messages to mHandler, which updates the title bar,
 * starts QR scanning or runs a friend-cancel task. The header type from the page is kept in
 * backType and decides whether back walks the page history or closes the activity, and a
 * "web_token_update_success" broadcast or the reload button fetches a new web token and reruns the
 * load task.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixmelix.FlagFitPro.Friends.FriendsHttpPostUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.WebTokenBean;
import com.ixmelix.FlagFitPro.dialog.NoTitleDoubleDialog;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.RSAUtils;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.opupwindow.CounselingScreenPopupWindow;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.UtePermissionsUtils;
import com.ixmelix.FlagFitPro.view.WebViewScroll;
import com.ixmelix.FlagFitPro.web.JavaScriptinterface;
import com.ixmelix.FlagFitPro.web.WebUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements FriendsLoadPageListener so the JavaScriptinterface set up in init can pass page
 * events here. onUpdateHeader, OnToScanQRCode and OnCancelFriends only post a message to mHandler.
 * getBleState does nothing, and OnFinishFriendsActivity finishes at once.
 */
public class FriendsActivity extends BaseActivity implements JavaScriptinterface.FriendsLoadPageListener {
    /**
     * Single action button on the failure panel; both its label and what a click does depend on
     * webStatus (login, bind device, open network or reload).
     */
    @BindView(R.id.studio_button)
    public Button studio_button;
    /**
     * Set to GONE whenever the failure panel rl_failed_to_load is shown; pressBackBtn treats GONE
     * as having no page history to walk.
     */
    @BindView(R.id.webview)
    public WebViewScroll mWebView;
    @BindView(R.id.iv_right_more)
    public AppCompatImageView iv_right_more;
    @BindView(R.id.iv_back)
    public AppCompatImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_done)
    public TextView tv_done;
    @BindView(R.id.friends_refresh)
    public AppCompatImageView friends_refresh;
    @BindView(R.id.friends_settings)
    public AppCompatImageView friends_settings;
    @BindView(R.id.webview_progressBar)
    public ProgressBar webview_progressBar;
    @BindView(R.id.failed_to_load)
    public TextView failed_to_load;
    @BindView(R.id.loading_failure_cause)
    public TextView loading_failure_cause;
    @BindView(R.id.rl_failed_to_load)
    public RelativeLayout rl_failed_to_load;

    /**
     * 通知web平台更新token
     */
    private final int WEB_TOKEN_UPDATE_SUCCESS_MSG = 1;
    /**
     * 更新header
     */
    private final int UPDATE_HEADER_MSG = 2;
    /**
     * 去扫描二维码
     */
    private final int TO_SCAN_QR_CODE_MSG = 3;
    /**
     * 取消好友
     */
    private final int CANCEL_FRIENDS_MSG = 4;
    private WebUtil mWebUtil;
    /**
     * Starts empty and is replaced on each onUpdateHeader call. The settings icon passes it into
     * the page's load('friendsetting', ...) call, so before any header update that call gets an
     * empty key.
     */
    private String mFuserkey = "";
    /**
     * Host of the URL last loaded by aysncTaskinitViewPage; null until a load gets a non-empty
     * URL. While it is null every link is sent out of the WebView, and refresh does not bring the
     * WebView back.
     */
    private String mFriendsHost;
    /**
     * Header type last reported by the page. It stays -1 until then, and pressBackBtn's default
     * branch maps -1 to finish.
     */
    private int backType = -1;
    /**
     * 扫描二维码的请求码
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Extra key the scanner's result is read from; the same literal names the extra passed on to
     * ScanResultsActivity.
     */
    public static final String DECODED_CONTENT_KEY = "codedContent";

    /**
     * 0 正常
     * <p>
     * 1.未登录
     * 2.未连接
     * 3.网络未开启
     * 4.其他原因加载失败
     */
    int webStatus = 0;

    @Override
    public int getLayoutID() {
        return R.layout.activity_friend;
    }

    @Override
    public void init() {
        friends_refresh.setVisibility(View.VISIBLE);
        // Must exist before the load task runs, because doInBackground asks it for the page URL.
        mWebUtil = new WebUtil(this);
        // Paired with unRegisterReceiverMethod in onDestroy; unregistering a receiver that was
        // never registered throws, so the two calls must stay balanced.
        registerReceiverMethod();
        // JavaScript must stay enabled for the page to reach the "android" interface and for the
        // javascript: calls goHistory, reloadIndex and load(...) made from this activity to run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        // LOAD_NO_CACHE together with clearCache below makes each load go to the network instead
        // of reusing stored page content.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.clearCache(true);
        mWebView.clearHistory();
        JavaScriptinterface scriptinterface = new JavaScriptinterface(this, mWebView);
        // Exposes scriptinterface to scripts in the loaded page under the name "android"; the same
        // name is what page code uses to call back into the listeners set below.
        mWebView.addJavascriptInterface(scriptinterface, "android");
        //两个接口
        scriptinterface.setFriendsLoadPageListener(this);
        // This listener only logs. The token refresh that actually reloads the page comes from the
        // broadcast handled by mReceiver.
        scriptinterface.setUpdateWebTokenListener(new JavaScriptinterface.UpdateWebTokenListener() {
            @Override
            public void onUpdateWebToken(String openid) {
                MyApplication.LogE("回调更新webtoken接口 openid =" + openid);
            }

            @Override
            public void getTodayDatas(String result) {
            }
        });

        // Runs the login, connection and network checks off the main thread; onPostExecute then
        // either loads the page or shows the failure panel.
        aysncTaskinitViewPage aysncTaskinitViewPage = new aysncTaskinitViewPage();
        aysncTaskinitViewPage.execute(0);


        // Called after execute, yet the clients are always in place before loadUrl. onPostExecute
        // runs on the main thread, so it cannot start until init has returned.
        setWebViewClient();
    }

    /**
     * Installs the client that routes links and reports errors, and a chrome client that drives
     * the progress bar.
     */
    private void setWebViewClient() {
        //监听
        mWebView.setWebViewClient(new MessageWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value re-shows a hidden bar and sets its
                // progress, so a later load, such as a refresh, brings the bar back.
                if (newProgress == 100) {
                    webview_progressBar.setVisibility(View.GONE);
                } else {
                    if (webview_progressBar.getVisibility() == View.GONE) {
                        webview_progressBar.setVisibility(View.VISIBLE);
                    }
                    webview_progressBar.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * Keeps navigation on the friends host inside the WebView and hands every other link to other
     * apps; on load errors it fills in the failure panel.
     */
    private class MessageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // Both branches return true, so the WebView never navigates on its own. Same-host
            // links are loaded explicitly with loadUrl, and all others go to an ACTION_VIEW
            // intent.
            if (isFriendsPage(uri)) {
                view.loadUrl(url);
                return true;
            }
            try {
                // A tel: link or a link to another host opens whatever app handles ACTION_VIEW. If
                // no app does, the exception is printed and the link is dropped.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * True only for http or https, in any letter case, with a host equal to mFriendsHost
         * ignoring case. A null host, a null mFriendsHost or any other scheme gives false.
         */
        private boolean isFriendsPage(Uri uri) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            return mFriendsHost != null && host != null
                    && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && host.equalsIgnoreCase(mFriendsHost);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The page is hidden and the panel shown before the reason is worked out, so a failure
            // message appears even when every check passes.
            mWebView.setVisibility(View.GONE);
            rl_failed_to_load.setVisibility(View.VISIBLE);
            MyApplication.LogE("MessageWebViewClient onReceivedError errorCode =" + errorCode);
            // Repeats the checks of aysncTaskinitViewPage in order and stops at the first failure:
            // not logged in (1), not connected (2), no network (3). If all pass, webStatus stays 0
            // and the last branch makes it 4, with an empty reason and a reload button.
            webStatus = 0;
            // A stored "login_status" of 9, which is also the value returned when the key is
            // missing, counts as logged out.
            if (PrefUtils.getInt(FriendsActivity.this, "login_status", 9) != 9) {
                if (MyApplication.getBleClient().isConnected()) {
                    boolean networkAvailable = isNetworkAvailable(FriendsActivity.this);
                    if (!networkAvailable) {
                        webStatus = 3;
                    }
                } else {
                    webStatus = 2;
                }
            } else {
                webStatus = 1;
            }

            if (webStatus == 1) {
                loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_login));
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.login));
            } else if (webStatus == 2) {
                loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_bind));
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.bind_device));
            } else if (webStatus == 3) {
                loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_network));
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
            } else {
                webStatus = 4;
                loading_failure_cause.setText("");
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.reload));
            }
        }
    }

    /**
     * 检查登录、设备连接和网络状态，然后加载好友页面
     */
    private class aysncTaskinitViewPage extends AsyncTask<Integer, Integer, String> {
        /**
         * Result of this task instance; it stays null unless all three checks passed and
         * getUrlForFriends was reached.
         */
        String url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Reset first so a status from an earlier run cannot survive. For example, logged in
            // and connected with no network leaves webStatus at 3 and url null.
            webStatus = 0;
            long timeStart = System.currentTimeMillis();
            if (PrefUtils.getInt(FriendsActivity.this, "login_status", 9) != 9) {
                if (MyApplication.getBleClient().isConnected()) {
                    boolean networkAvailable = isNetworkAvailable(FriendsActivity.this);
                    if (networkAvailable) {
                        MyApplication.LogE("doInBackground");
                        url = mWebUtil.getUrlForFriends();
                    } else {
                        webStatus = 3;
                    }
                } else {
                    webStatus = 2;
                }
            } else {
                webStatus = 1;
            }
            MyApplication.LogE(" 耗时" + (System.currentTimeMillis() - timeStart) + " 豪秒");
            return "0";
        }

        @Override
        protected void onPostExecute(String flag) {
            super.onPostExecute(flag);
            MyApplication.LogE(" webStatus =" + webStatus + ",url =" + url);
            // A null or empty url means either a failed check or an empty result from
            // getUrlForFriends. In the second case webStatus is still 0 and becomes 4, so the
            // button offers a reload.
            if (url == null || url.equals("")) {
                mWebView.setVisibility(View.GONE);
                rl_failed_to_load.setVisibility(View.VISIBLE);
                if (webStatus == 1) {
                    loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_login));
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.login));
                } else if (webStatus == 2) {
                    loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_bind));
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.bind_device));
                } else if (webStatus == 3) {
                    loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_network));
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
                } else {
                    webStatus = 4;
                    loading_failure_cause.setText("");
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.reload));
                }
                return;
            }
            MyApplication.LogE(" 加载网页 url =" + url);
            // The host is recorded before loading so shouldOverrideUrlLoading can keep same-host
            // links inside and refresh can re-show the WebView.
            mFriendsHost = Uri.parse(url).getHost();
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(url);
            rl_failed_to_load.setVisibility(View.GONE);
        }
    }

    /**
     * 判断网络是否可用
     * 首先获取系统连接服务中所有可用的连接，如果networkinfo[]不为0，遍历其中的几种状态是否存在connected即可。
     */
    private boolean isNetworkAvailable(Context context) {
        // Any connected entry counts, whatever its type. A missing service, a null array or an
        // empty array all give false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            //获取所有网络连接的信息
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) { //通过循环将网络信息逐个取出来
                for (int i = 0; i < networkInfo.length; i++) {
                    //判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 注册广播
     */
    private void registerReceiverMethod() {
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is listened for; mReceiver compares against the same literal.
        intentFilter.addAction("web_token_update_success");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 注销广播
     */
    private void unRegisterReceiverMethod() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Request a new web token, store it and reload the page
     */
    private void getWebTokenID2() {
        // Nothing reruns unless the response has flag 1 and a non-null ret. Otherwise the failure
        // panel stays as it was.
        Service.getApiManager("POST")
                .getWebToken(ApiManager.getWebTokenData())
                .enqueue(new CBImpl<WebTokenBean>() {
            @Override
            protected void success(WebTokenBean webTokenBean) {
                if (1 == webTokenBean.getFlag() && null != webTokenBean.getRet()) {
                    // The token is stored under "user_token" before the rerun. A new task object
                    // is created because an AsyncTask instance can be executed only once.
                    PrefUtils.putString(FriendsActivity.this, "user_token", webTokenBean.getRet().getWeb_token());
                    //获取新token后,重新加载
                    aysncTaskinitViewPage aysncTaskinitViewPage = new aysncTaskinitViewPage();
                    aysncTaskinitViewPage.execute(0);
                }
            }
        });
    }

    /**
     * Forwards the broadcast to mHandler instead of acting here, so the token fetch starts from
     * the same handler case the reload button uses.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("web_token_update_success")) {
                mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
            }
        }
    };

    //接受activity结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码回调
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra(DECODED_CONTENT_KEY);
                    MyApplication.LogE("解码结果： \n" + content);
                    try {
                        // The scanned text is decrypted with RSAUtils.decryptByPublicKey. Only
                        // output that contains the "UTEFriend" marker is treated as a friend code,
                        // so other QR codes are ignored silently.
                        String decryptByPublicKey = RSAUtils.decryptByPublicKey(content);
                        MyApplication.LogE("扫描成功,解密 =" + decryptByPublicKey);
                        if (decryptByPublicKey != null && decryptByPublicKey.contains("UTEFriend")) {
                            MyApplication.LogE("扫描成功,二维码符合要求，不是别的二维码");
                            // The marker is stripped and the rest is parsed as JSON. Invalid JSON
                            // or a missing "userkey" throws, and the exception is only printed, so
                            // the user sees nothing.
                            String mjs = decryptByPublicKey.replace("UTEFriend", "");
                            JSONObject jsonObject = new JSONObject(mjs);
                            String userKey = jsonObject.getString("userkey");//同意添加好友
                            MyApplication.LogE("userkey=" + userKey);
                            Intent intent = new Intent(this, ScanResultsActivity.class);
                            intent.putExtra("codedContent", userKey);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // android 物理back
    @Override
    public void onBackPressed() {
        // Hardware back shares pressBackBtn with the title-bar back icon.
        pressBackBtn();
    }

    private void pressBackBtn() {
        // While the failure panel is showing there is no page history to walk, so back closes the
        // activity.
        if (mWebView.getVisibility() == View.GONE) {
            finish();
            return;
        }
        // Types 0, 1, 2, 5 and 6 ask the page to step back through its own history via
        // goHistory(). Types 3 and 4, and any other value including the initial -1, finish the
        // activity.
        switch (backType) {
            case 0:
                mWebView.loadUrl("javascript:goHistory()");
                break;
            case 1:
                mWebView.loadUrl("javascript:goHistory()");
                break;
            case 2:
                mWebView.loadUrl("javascript:goHistory()");
                break;
            case 3:
                finish();
                break;
            case 4:
                finish();
                break;
            case 5:
                mWebView.loadUrl("javascript:goHistory()");
                break;
            case 6:
                mWebView.loadUrl("javascript:goHistory()");
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 跳转到Qr_code_Activity扫描二维码
     */
    private void toScanQRCode() {
        // Reached only once camera permission is known, either from the handler's check or from
        // the permission callback. The result returns to onActivityResult under REQUEST_CODE_SCAN.
        Intent intent = new Intent(this, Qr_code_Activity.class);
        intent.putExtra("QRCodeScanScanType", 1);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private void cancelFriends(String friendsID) {
        // Runs the cancel request off the main thread; the request is sent only if the same login,
        // connection and network checks pass.
        AsyncTask<String, Integer, Integer> task = new aysncTaskCancelFriends();
        task.execute(friendsID);
    }

    private class aysncTaskCancelFriends extends AsyncTask<String, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Also overwrites the shared webStatus, so a cancel changes what a later studio_button
            // click does.
            webStatus = 0;
            int flag = 0;
            long timeStart = System.currentTimeMillis();
            if (PrefUtils.getInt(FriendsActivity.this, "login_status", 9) != 9) {
                if (MyApplication.getBleClient().isConnected()) {
                    boolean networkAvailable = isNetworkAvailable(FriendsActivity.this);
                    if (networkAvailable) {
                        String friendsID = params[0];
                        MyApplication.LogE("aysncTaskCancelFriends doInBackground   friendsID =" + friendsID);
                        // The flag stays 0 whenever a check fails, so onPostExecute does nothing
                        // in that case.
                        flag = FriendsHttpPostUtils.getInstance(FriendsActivity.this).cancelFriends(friendsID);
                    } else {
                        webStatus = 3;
                    }
                } else {
                    webStatus = 2;
                }
            } else {
                webStatus = 1;
            }
            MyApplication.LogE(" 耗时" + (System.currentTimeMillis() - timeStart) + " 豪秒");
            return flag;
        }

        @Override
        protected void onPostExecute(Integer flag) {
            super.onPostExecute(flag);
            MyApplication.LogE(" aysncTaskCancelFriends webStatus =" + webStatus + ",flag =" + flag);
            // Only flag 1 makes the page reload its index through reloadIndex(); any other value
            // leaves the page unchanged.
            if (flag == 1) {
                mWebView.loadUrl("javascript:reloadIndex()");
            }
        }
    }

    /**
     * 设置屏幕的透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backGroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; for example 0.5 shows it at half opacity
        // and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onUpdateHeader(String mTitle, int backType, String fuserkey) {
        // The key is stored directly, while the title travels as obj and the type as arg1;
        // updateHeader runs later on mHandler's thread and reads the key from the field.
        mFuserkey = fuserkey;
        Message message = new Message();
        message.what = UPDATE_HEADER_MSG;
        message.arg1 = backType;
        message.obj = mTitle;
        mHandler.sendMessage(message);
    }

    @Override
    public void OnToScanQRCode() {
        // Only posts; the camera permission is checked in mHandler before any scan starts.
        Message message1 = new Message();
        message1.what = TO_SCAN_QR_CODE_MSG;
        mHandler.sendMessage(message1);
    }

    @Override
    public void getBleState(int bleState) {

    }

    @Override
    public void OnCancelFriends(String fuserkey) {
        // The page's key travels in the message to cancelFriends.
        Message cancel = new Message();
        cancel.what = CANCEL_FRIENDS_MSG;
        cancel.obj = fuserkey;
        mHandler.sendMessage(cancel);
    }

    @Override
    public void OnFinishFriendsActivity() {
        // Closes directly, without going through the handler.
        finish();
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to that thread's looper and every case below runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //收到webtoken更新广播后重新获取token
                case WEB_TOKEN_UPDATE_SUCCESS_MSG:
                    getWebTokenID2();
                    break;
                //更新header
                case UPDATE_HEADER_MSG:
                    updateHeader((String) msg.obj, msg.arg1, mFuserkey);
                    break;
                case TO_SCAN_QR_CODE_MSG:
                    // Without camera permission, a type-66 dialog explains why, and confirming it
                    // requests the permission.
                    if (UtePermissionsUtils.getInstance().checkPermissionCamera(FriendsActivity.this)) {
                        toScanQRCode();
                    } else {
                        showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_camera), 66);
                    }
                    break;
                case CANCEL_FRIENDS_MSG:
                    cancelFriends((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * 根据js传入的类型更新标题栏
     */
    private void updateHeader(String mTitle, int mType, String mFuserkey) {
        MyApplication.LogE("js传下的，在此更新标题 onUpdateHeader title =" + mTitle + ",type =" + mType);
        backType = mType;
        tv_title.setText(mTitle);
        // The title is always set and backType always stored. Type 0 hides all three right-side
        // controls; 1 to 4 hide done and settings and show iv_right_more with the more icon; 5
        // shows only tv_done; 6 shows only friends_settings; values outside 0–6 leave the controls
        // as they were.
        switch (mType) {
            case 0:
                //此时网页打开头部状态
                MyApplication.LogE("00more_options =" + iv_right_more.getVisibility() + ",tv_done =" + tv_done.getVisibility());
                if (iv_right_more.getVisibility() == View.VISIBLE) {
                    iv_right_more.setVisibility(View.INVISIBLE);
                }
                if (tv_done.getVisibility() == View.VISIBLE) {
                    tv_done.setVisibility(View.INVISIBLE);
                }
                if (friends_settings.getVisibility() == View.VISIBLE) {
                    friends_settings.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                MyApplication.LogE("11more_options =" + iv_right_more.getVisibility() + ",tv_done =" + tv_done.getVisibility());
                //此时网页打开头部状态
                if (tv_done.getVisibility() == View.VISIBLE) {
                    tv_done.setVisibility(View.INVISIBLE);
                }
                if (friends_settings.getVisibility() == View.VISIBLE) {
                    friends_settings.setVisibility(View.INVISIBLE);
                }
                if (iv_right_more.getVisibility() == View.INVISIBLE || iv_right_more.getVisibility() == View.GONE) {
                    iv_right_more.setVisibility(View.VISIBLE);
                }
                iv_right_more.setImageResource(R.drawable.icon_right_more);
                break;
            case 2:
                MyApplication.LogE("22more_options =" + iv_right_more.getVisibility() + ",tv_done =" + tv_done.getVisibility());
                //此时网页打开头部状态
                if (tv_done.getVisibility() == View.VISIBLE) {
                    tv_done.setVisibility(View.INVISIBLE);
                }
                if (friends_settings.getVisibility() == View.VISIBLE) {
                    friends_settings.setVisibility(View.INVISIBLE);
                }
                if (iv_right_more.getVisibility() == View.INVISIBLE || iv_right_more.getVisibility() == View.GONE) {
                    iv_right_more.setVisibility(View.VISIBLE);
                }
                iv_right_more.setImageResource(R.drawable.icon_right_more);
                break;
            case 3:
                MyApplication.LogE("33more_options =" + iv_right_more.getVisibility() + ",tv_done =" + tv_done.getVisibility());
                //此时网页打开头部状态
                if (tv_done.getVisibility() == View.VISIBLE) {
                    tv_done.setVisibility(View.INVISIBLE);
                }
                if (friends_settings.getVisibility() == View.VISIBLE) {
                    friends_settings.setVisibility(View.INVISIBLE);
                }
                if (iv_right_more.getVisibility() == View.INVISIBLE || iv_right_more.getVisibility() == View.GONE) {
                    iv_right_more.setVisibility(View.VISIBLE);
                }
                iv_right_more.setImageResource(R.drawable.icon_right_more);
                break;
            case 4:
                MyApplication.LogE("44more_options =" + iv_right_more.getVisibility() + ",tv_done =" + tv_done.getVisibility());
                //此时网页打开头部状态
                if (tv_done.getVisibility() == View.VISIBLE) {
                    tv_done.setVisibility(View.INVISIBLE);
                }
                if (friends_settings.getVisibility() == View.VISIBLE) {
                    friends_settings.setVisibility(View.INVISIBLE);
                }
                if (iv_right_more.getVisibility() == View.INVISIBLE || iv_right_more.getVisibility() == View.GONE) {
                    iv_right_more.setVisibility(View.VISIBLE);
                }
                iv_right_more.setImageResource(R.drawable.icon_right_more);
                break;
            case 5:
                MyApplication.LogE("55more_options =" + iv_right_more.getVisibility() + ",tv_done =" + tv_done.getVisibility());
                //此时网页打开头部状态
                if (tv_done.getVisibility() == View.INVISIBLE || tv_done.getVisibility() == View.GONE) {
                    tv_done.setVisibility(View.VISIBLE);
                }
                if (iv_right_more.getVisibility() == View.VISIBLE) {
                    iv_right_more.setVisibility(View.INVISIBLE);
                }
                if (friends_settings.getVisibility() == View.VISIBLE) {
                    friends_settings.setVisibility(View.INVISIBLE);
                }
                break;
            case 6:
                MyApplication.LogE("66more_options =" + iv_right_more.getVisibility() + ",tv_done =" + tv_done.getVisibility());
                if (friends_settings.getVisibility() == View.INVISIBLE || friends_settings.getVisibility() == View.GONE) {
                    friends_settings.setVisibility(View.VISIBLE);
                }
                //此时网页打开头部状态
                if (tv_done.getVisibility() == View.VISIBLE) {
                    tv_done.setVisibility(View.INVISIBLE);
                }
                if (iv_right_more.getVisibility() == View.VISIBLE) {
                    iv_right_more.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in init, then strips the listed interface names from the
        // WebView.
        unRegisterReceiverMethod();
        removeJavascriptInterfaceMethd();
    }

    private void removeJavascriptInterfaceMethd() {
        if (mWebView != null) {
            // Removes "searchBoxJavaBridge_", "accessibility" and "accessibilityTraversal" by
            // name, and only if the WebView exists.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void pup_pu() {
        //更多选项弹窗
        CounselingScreenPopupWindow screenPopupWindow = new CounselingScreenPopupWindow(this, new BaseListener() {
            @Override
            public void onSuccess(int flag) {
                super.onSuccess(flag);
                switch (flag) {
                    case 1:
                        MyApplication.LogE("layout_business_card");
                        mWebView.loadUrl("javascript:load('mycard')");
                        break;
                    case 2:
                        MyApplication.LogE("layout_add_friends");
                        Message message1 = new Message();
                        message1.what = TO_SCAN_QR_CODE_MSG;
                        mHandler.sendMessage(message1);
                        break;
                    case 3:
                        MyApplication.LogE("layout_message");
                        mWebView.loadUrl("javascript:load('message')");
                        break;
                }
            }
        });
        // The popup drops from iv_right_more, offset by that view's own width and height.
        screenPopupWindow.showAsDropDown(iv_right_more, iv_right_more.getWidth(), iv_right_more.getHeight(), 0);
    }

    @OnClick({R.id.friends_refresh, R.id.friends_settings, R.id.iv_back, R.id.iv_right_more, R.id.studio_button})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.friends_refresh:
                // After an error the panel hides the WebView. If a page URL was loaded before,
                // refresh shows the WebView again; otherwise it only reloads the hidden view.
                if (mFriendsHost != null) {
                    mWebView.setVisibility(View.VISIBLE);
                    rl_failed_to_load.setVisibility(View.GONE);
                }
                mWebView.reload();
                break;
            case R.id.friends_settings:
                // Passes the key from the latest header update into the page's load function; the
                // key is empty until an update arrives.
                mWebView.loadUrl("javascript:load('friendsetting','" + mFuserkey + "')");
                break;
            case R.id.iv_back:
                pressBackBtn();
                break;
            case R.id.iv_right_more:
                pup_pu();
                break;
            case R.id.studio_button:
                // Acts on the reason left by the last check. 1 opens LoginActivity, 2 opens
                // ConnDeviceActivity, sends "switch_to_smartplay_action_dizo" and finishes, and 3
                // opens wireless settings; 0 or 4 falls through to the reload path.
                if (webStatus == 1) {
                    Intent intentLogin = new Intent(FriendsActivity.this, LoginActivity.class);
                    startActivity(intentLogin);
                    return;
                }
                if (webStatus == 2) {
                    //连接手环
                    Intent conn = new Intent(FriendsActivity.this, ConnDeviceActivity.class);
                    conn.putExtra("web_bind_device_key", 1);
                    startActivity(conn);
                    sendBroadcast(new Intent("switch_to_smartplay_action_dizo"));
                    finish();
                    return;
                }
                if (webStatus == 3) {
                    //打开手机网络
                    Intent intent;
                    // Above API level 10 the public wireless settings action is used; older levels
                    // name the settings component directly. Both forms add FLAG_ACTIVITY_NEW_TASK.
                    if (Build.VERSION.SDK_INT > 10) {
                        intent = new Intent(
                                android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent();
                        intent.setClassName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                    return;
                }
                // Reload reuses the token path. With a network, WEB_TOKEN_UPDATE_SUCCESS_MSG makes
                // mHandler fetch a token and rerun the load task; without one, only a toast
                // appears.
                boolean networkAvailable = isNetworkAvailable(this);
                if (networkAvailable) {
                    mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
                } else {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.network_disable));
                }
                break;
        }
    }

    /**
     * 显示提示对话框，type为66时点击确定后申请相机权限
     */
    private void showNormalDialog(String msg, final int type) {
        final NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 66) {
                    // Requests CAMERA through XXPermissions. The scan starts only if every
                    // requested permission was granted, and a permanent denial opens the app's
                    // permission settings page instead.
                    XXPermissions.with(FriendsActivity.this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        //调用打开相机的方法，扫描二维码
                                        toScanQRCode();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {

                                    if (never) {
                                        MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(FriendsActivity.this, permissions);
                                    } else {
                                        MyApplication.LogE("onDenied: 权限获取失败");
                                    }
                                }
                            });
                }
                // The dialog is dismissed right after the click for any type; for type 66 the
                // permission request has already started.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

        builder.setMessage(msg);

        // For type 66, updateMessage receives the permission dialog's confirm and cancel texts
        // along with msg.
        if (type == 66) {
            builder.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm),
                    StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), msg);
        }
    }
}
