/*
 * Shows a weekly sports-history web page in a WebView, or a failure panel whose message and button
 * text depend on why the page could not be shown. init sets up the WebView, its clients and a
 * JavaScript bridge, then runs aysncTaskinitViewPage, which checks login status, device connection
 * and network in that order before asking WebUtil for a URL. A broadcast, pull-to-refresh or the
 * reload button all post WEB_TOKEN_UPDATE_SUCCESS_MSG to mHandler, which requests a new web token
 * and, on success, stores it and reruns the same task. webStatus is written by the task and by the
 * error callback and read by the button handler, so the button's action follows the most recently
 * recorded failure cause.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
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
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.WebTokenBean;
import com.ixmelix.FlagFitPro.dialog.DateListener;
import com.ixmelix.FlagFitPro.dialog.WebCalendarDialog;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.utils.AppendTodayDatasUtil;
import com.ixmelix.FlagFitPro.utils.DateUtils;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.VpSwipeRefreshLayout;
import com.ixmelix.FlagFitPro.view.WebViewScroll;
import com.ixmelix.FlagFitPro.web.JavaScriptinterface;
import com.ixmelix.FlagFitPro.web.WebUtil;

/**
 * 运动历史记录web界面
 */
public class WeekRecordsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_title)//标题控件
    public RelativeLayout rl_title;
    @BindView(R.id.weekly_webview)
    public WebViewScroll mWebView;
    @BindView(R.id.back)//返回
    public ImageView back;
    @BindView(R.id.showDateDialog)//选择日期弹窗
    public ImageView showDateDialog;
    @BindView(R.id.webview_progressBar)
    public ProgressBar webview_progressBar;
    @BindView(R.id.failed_to_load)
    public TextView failed_to_load;//加载失败时显示的文案
    @BindView(R.id.loading_failure_cause)
    public TextView loading_failure_cause;//加载失败原因
    @BindView(R.id.studio_button)
    public Button studio_button;//开启网络或者重新加载
    @BindView(R.id.rl_failed_to_load)
    public RelativeLayout rl_failed_to_load;
    @BindView(R.id.swipe_container)
    public VpSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Message code posted when the page's bridge calls getTodayDatas; mHandler answers it by
     * pushing today's data into the page.
     */
    private final int UPDATE_TODAY_DATAS_MSG = 2;//上传当天数据消息
    private WebUtil mWebUtil;

    /**
     * Holds 0 when no failure has been recorded, and is reset to 0 at the start of every
     * background check. Value 4 is assigned when a failure matches none of causes 1 to 3.
     */
    int webStatus = 0;//1、用户未登录；2、用户未绑定设备;3、手机当前无网络;4、未连接到服务器
    WebCalendarDialog mWebCalendarDialog;//选择日历弹窗
    /**
     * Message code that makes mHandler request a new web token and reload the URL if the request
     * succeeds. It is sent by the broadcast receiver, by pull-to-refresh and by the reload button.
     */
    private final int WEB_TOKEN_UPDATE_SUCCESS_MSG = 1;//更新成功后刷新页面
    /**
     * Set in onPostExecute before each load. MessageWebViewClient keeps links whose host matches
     * it inside the WebView and sends all others out; while it is still null, every link goes out.
     */
    private String mPageHost;//当前加载页面的主机

    @Override
    public int getLayoutID() {
        return R.layout.activity_weekly;
    }


    /**
     * For studio_button the action follows webStatus: 1 opens login; 2 opens device connection,
     * broadcasts the switch and closes this page; 3 opens wireless settings. Any other value (0 or
     * 4) retries through a token refresh, but only when some network is connected; otherwise it
     * shows a toast.
     */
    @OnClick({R.id.back, R.id.showDateDialog, R.id.studio_button})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.showDateDialog://选择日期
                showCalendarDialog(view, GlobalVariable.rateDynamicPageCount);
                break;
            case R.id.studio_button:
                if (webStatus == 1) {//用户未登录
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                } else if (webStatus == 2) {//用户未连接设备
                    Intent intent1 = new Intent(this, ConnDeviceActivity.class);
                    intent1.putExtra("web_bind_device_key", 1);
                    startActivity(intent1);
                    //切换至智能界面
                    sendBroadcast(new Intent("switch_to_smartplay_action_dizo"));
                    // Finishing removes this page from the back stack, so going back from the
                    // device screen does not return to the failed page.
                    this.finish();
                } else if (webStatus == 3) {//手机无网
                    Intent intent = null;
                    // Newer systems get the generic settings action. Older ones name the settings
                    // component directly. Both intents add FLAG_ACTIVITY_NEW_TASK.
                    if (Build.VERSION.SDK_INT > 10) {
                        //3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);

                } else {
                    if (isNetworkAvailable(this)) {//有网络
                        mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
                    } else {
                        ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.network_disable));
                    }
                }
                break;
        }

    }


    /**
     * 获取所有日历选择事件
     */
    private class CustomOnDeteListener implements DateListener {
        @Override
        public void onDateChange(int year, int month, int day) {
            MyApplication.LogE("CustomOnDeteListener " + year + "-" + month + "-" + day + "传入js方法");
            // The month is lowered by one before the week number is computed; for example, a
            // listener call with month 3 reaches DateUtils as 2. The page's changeWeek function
            // then receives the year and that week number.
            int weekOfYear = DateUtils.getWeekOfYear(year, (month - 1), day);//当前为计算出来的周
            mWebView.loadUrl("javascript:changeWeek(" + year + "," + weekOfYear + ")");
        }
    }


    @Override
    public void init() {
        mWebUtil = new WebUtil(this);
        registerReceiverMethod();//注册广播
        setWebViewClient();
        mWebView = findViewById(R.id.weekly_webview);
        mWebView.setSwipeRefreshLayout(swipeRefreshLayout);
        // JavaScript is needed because the page is driven through javascript: URLs and the bridge.
        // Caching is switched off so that every load fetches the page again.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        initonRefresh();
        JavaScriptinterface javaScriptinterface = new JavaScriptinterface(this, mWebView);
        if (Build.VERSION.SDK_INT > 21) {
            // Compatibility mode lets the page load some insecure sub-resources, such as images,
            // on newer systems.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//适应https
        }
        mWebView.getSettings().setBlockNetworkImage(false); //解决图片不显示
        // Exposes the bridge to page scripts under the name "android". Bridge callbacks arrive off
        // the main thread, so they post to mHandler rather than touching the WebView directly.
        mWebView.addJavascriptInterface(javaScriptinterface, "android");//设置支持js调用
        javaScriptinterface.setUpdateWebTokenListener(new JavaScriptinterface.UpdateWebTokenListener() {
            @Override
            public void onUpdateWebToken(String openid) {//设置更新WebToken回调
                // Only logs; no token refresh is started from here.
                MyApplication.LogE("回调更新webtoken接口 openid =" + openid);
            }

            @Override
            public void getTodayDatas(String mac) {
                MyApplication.LogE("回调getTodayDatas接口 mac =" + mac);
                mHandler.sendEmptyMessage(UPDATE_TODAY_DATAS_MSG);//上传当天数据
            }
        });

        // The argument 0 selects the path without the extra date arguments, so doInBackground
        // reads only btns[0].
        new aysncTaskinitViewPage().execute(0);//填充url

    }

    /**
     * 不同webview控件
     */
    private void setWebViewClient() {
        //②、webview消息处理
        mWebView.setWebViewClient(new MessageWebViewClient());//创建webView消息处理类
        mWebView.setWebChromeClient(new WebChromeClient() {//创建WebChromeClient子类对象
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value makes it visible again, so a later
                // reload shows progress once more.
                if (newProgress == 100) {
                    webview_progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (webview_progressBar.getVisibility() == View.GONE) {
                        webview_progressBar.setVisibility(View.VISIBLE);
                    }
                    webview_progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }


    /**
     * 注册需要的广播
     */
    private void registerReceiverMethod() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("web_token_update_success");
        // Paired with unRegisterReceiverMethod in onDestroy; the receiver stays registered for the
        // life of the activity.
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 注销广播
     */
    private void unRegisterReceiverMethod() {
        unregisterReceiver(mReceiver);
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("web_token_update_success")) {//web token更新成功 
                mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
            }
        }
    };

    /**
     * Routes link clicks by host and turns load errors into the failure panel with a matching
     * cause.
     */
    private class MessageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // The host comparison ignores case, and a null host on either side counts as a
            // mismatch. Mismatched links open through ACTION_VIEW; if no app can handle the link,
            // it is only logged.
            if (mPageHost != null && host != null && mPageHost.equalsIgnoreCase(host)) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MyApplication.LogE("no activity for url =" + url);
                }
            }
            // Always returns true, so the WebView never navigates on its own; every link goes
            // through one of the two branches above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // setWebViewClient 方法中 onReceivedError()
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Recomputes the cause: no login gives 1, no device gives 2, and a connected device
            // without network gives 3. If none applies, webStatus keeps its previous value, and
            // becomes 4 if that value is not 1 to 3. For example, logged in with device and
            // network up and webStatus 0 ends as 4, with the button reading reload.
            mWebView.setVisibility(View.GONE);
            rl_failed_to_load.setVisibility(View.VISIBLE);
            // A stored login_status equal to the default 9 means not logged in; doInBackground
            // makes the same test.
            if (PrefUtils.getInt(WeekRecordsActivity.this, "login_status", 9) == 9) {
                webStatus = 1;
            } else {
                if (MyApplication.getBleClient().isConnected()) {
                    if (!isNetworkAvailable(WeekRecordsActivity.this)) {
                        webStatus = 3;
                    }
                } else {
                    webStatus = 2;
                }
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
     * 异步加载webview界面
     * 可考虑放在初始化界面更新网络url
     */
    private class aysncTaskinitViewPage extends AsyncTask<Integer, Integer, String> {
        String url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... btns) {
            // The checks run in order: login, then device, then network. The first one that fails
            // sets 1, 2 or 3 and leaves url null. The URL reaches onPostExecute through the url
            // field; the returned string is not read there.
            webStatus = 0;
            long time = System.currentTimeMillis();
            if (PrefUtils.getInt(WeekRecordsActivity.this, "login_status", 9) != 9) {
                if (MyApplication.getBleClient().isConnected()) {
                    if (isNetworkAvailable(WeekRecordsActivity.this)) {
                        MyApplication.LogE("doInBackground btns[0]" + btns[0]);
                        // A first argument of 1 requires three more integers, btns[1] to btns[3],
                        // which are passed to getUrlForWeekly; a call with a single argument would
                        // fail on that path.
                        if (btns[0] == 1) {//从首页跳转过来时，需要判断当前时间，以及周报时间
                            MyApplication.LogE("doInBackground btns[0]" + btns[0] + ",btns[1] =" + btns[1] + ",btns[]=" + btns[2] + ",btns[3] =" + btns[3]);
                            url = mWebUtil.getUrlForWeekly(true, btns[1], btns[2], btns[3]);//true 表示从首页跳转过来，其余可以自行扩展
                        } else {
                            url = mWebUtil.getUrlForWeekly(false, 0, 0, 0);
                        }
                    } else {
                        webStatus = 3;
                    }
                } else {
                    webStatus = 2;//未连接设备
                }
            } else {
                webStatus = 1;
            }
            MyApplication.LogE(" 耗时" + (System.currentTimeMillis() - time) + " 豪秒");
            return "0";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            MyApplication.LogE(" webStatus =" + webStatus + ",url =" + url);
            // A null or empty url shows the panel. If all checks passed but WebUtil returned no
            // URL, webStatus is still 0 here and becomes 4, which offers reload.
            if (url != null && !url.equals("")) {
                MyApplication.LogE(" 加载网页 url =" + url);
                // The host is stored before loadUrl, so link handling on the new page compares
                // against it.
                mPageHost = Uri.parse(url).getHost();
                mWebView.setVisibility(View.VISIBLE);
                mWebView.loadUrl(url);
                rl_failed_to_load.setVisibility(View.GONE);
            } else {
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
            }
        }
    }


    /**
     * 选择日期弹窗
     */
    private void showCalendarDialog(View view, int visibility) {
        // A new dialog is created on every call. It cannot be cancelled by back or an outside tap,
        // and each picked date goes to CustomOnDeteListener.
        mWebCalendarDialog = new WebCalendarDialog(this);
        mWebCalendarDialog.setOnDateListener(new CustomOnDeteListener());
        mWebCalendarDialog.setContext(this);
        mWebCalendarDialog.setCancelable(false);
        mWebCalendarDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * 下拉刷新
     */
    private void initonRefresh() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        MyApplication.LogE("下拉刷新页面");
        mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
        // The spinner is stopped at once; the real reload happens later, after the token request
        // returns.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the registration in init; unregistering a receiver that was never registered
        // throws.
        unRegisterReceiverMethod();
        removeJavascriptInterfaceMethd();

    }


    /**
     * 移除webview自带的js接口
     */
    private void removeJavascriptInterfaceMethd() {
        if (mWebView != null) {
            // Only these three names are removed; the "android" bridge added in init stays
            // attached.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }

    }

    private void refreshWebView() {
        // Asks the page's own appReload function to refresh its content without reloading the URL.
        mWebView.loadUrl("javascript:appReload()");
    }

    private boolean isNetworkAvailable(Context context) {
        // 获取连接管理器
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 通过连接管理器获取网络信息
        if (manager != null) {
            // Returns true as soon as any reported network is CONNECTED. A null manager, a null
            // array or no connected entry gives false.
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 上传当天数据
     */
    private void uploadTodayDatasToServer() {
        String todayDatas = AppendTodayDatasUtil.getInstance(this).appendTodayDatas();
        MyApplication.LogE("todayDatas1 =" + todayDatas);
        // The data string is placed directly inside the receive(...) call, so it must be a valid
        // JavaScript argument expression for the call to run.
        mWebView.loadUrl("javascript:receive(" + todayDatas + ")");
        MyApplication.LogE("todayDatas2 =" + todayDatas);
    }


    /**
     * 重写handler的处理类
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WEB_TOKEN_UPDATE_SUCCESS_MSG:
                    getWebTokenID2();
                    break;
                case UPDATE_TODAY_DATAS_MSG:
                    uploadTodayDatasToServer();//首页数据更新，需要刷新当前界面，若不刷新，则不会上传到服务器
                    break;
            }
        }
    };

    /**
     * 获取web token，成功后重新加载页面
     */
    private void getWebTokenID2() {
        // Only a response with flag 1 and a non-null ret saves the token and reruns the task. Any
        // other response or failure leaves the current page and panel as they are.
        CBImpl<WebTokenBean> callback = new CBImpl<WebTokenBean>() {
            @Override
            protected void success(WebTokenBean webTokenBean) {
                if (webTokenBean.getFlag() == 1) {//更新web token 成功
                    if (webTokenBean.getRet() != null) {
                        // The token is saved before the task restarts, so the next URL build runs
                        // after the new value is stored.
                        PrefUtils.putString(WeekRecordsActivity.this, "user_token", webTokenBean.getRet().getWeb_token());//保存user token
                        new aysncTaskinitViewPage().execute(0);
                    }
                }
            }

        };
        Service.getApiManager("POST").getWebToken(ApiManager.getWebTokenData()).enqueue(callback);

    }

    @Override
    public void getBleState(int state) {

    }


}
