/*
 * Shows one of three remote pages in a WebView, chosen by the integer "type" extra that
 * openActivity puts into the launching intent. initView reads the extra, sets the title and picks
 * a Chinese or non-Chinese address from the device locale. It then loads the page and installs a
 * client that keeps navigation inside the WebView. While a page loads, the WebView is hidden and
 * lyBackView is shown; they swap back when loading ends. Only for type 3 do the close icon and the
 * back key step back through the WebView history before finishing the screen.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.Locale;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ly_backView)
    View lyBackView;
    @BindView(R.id.iv_back)
    ImageView closeIv;
    @BindView(R.id.tv_title)
    TextView titleTv;

    /**
     * Read from the intent in initView; any value other than 1, 2 or 3 matches no case and leaves
     * url null.
     */
    private int type = 0;    //1 隐私  2 用戶服務協議   3 常見問題
    private String url;

    /**
     * The caller chooses the page; for example, openActivity(ctx, 3) opens the only page kind that
     * has in-page back navigation.
     */
    public static void openActivity(Context context, int type) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }

    /**
     * initView has to run first because the click handler below reads type, and initView is what
     * sets it.
     */
    @Override
    public void init() {
        initView();
        //关闭页面
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same rule as onBackPressed: type 3 goes back through the history until
                // there is none left, then finishes; every other type finishes at once.
                if(type == 3) {
                    if(webview.canGoBack()) {
                        webview.goBack();  //后退
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        titleTv.setVisibility(View.VISIBLE);
        // Only the language code is compared, so every "zh" locale, whatever its region, gets the
        // Chinese page and every other language gets the English page.
        Locale locale = getResources().getConfiguration().locale;
        switch (type) {
            case 1:
                titleTv.setText(StringUtil.getInstance().getStringResources(R.string.privacy_policy_one));
                if (locale.getLanguage().equals("zh")) {
                    url = "https://app.vendor.example/privacy-policy/flagfitpro.html";
                } else {
                    url = "https://app.vendor.example/privacy-policy/flagfitpro_en.html";
                }
                break;
            case 2:
                titleTv.setText(StringUtil.getInstance().getStringResources(R.string.user_agreement));
                if (locale.getLanguage().equals("zh")) {
                    url = "https://app.vendor.example/user-agreement/flagfitpro.html";
                } else {
                    url = "https://app.vendor.example/user-agreement/flagfitpro_en.html";
                }
                break;
            case 3:
                titleTv.setText(StringUtil.getInstance().getStringResources(R.string.common_problem));
                if (locale.getLanguage().equals("zh")) {
                    url = "https://question.vendor.example/flagfitpro/index.html";
                } else {
                    url = "https://question.vendor.example/flagfitpro/en_index.html";
                }
                break;
        }
        webview.loadUrl(url);
        // Turns on JavaScript, DOM storage and script-opened windows so the loaded pages can run
        // their scripts and use local storage.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 在页面加载结束后执行某些操作
                super.onPageFinished(view, url);
                MyApplication.LogE("Webview --  加载完成");
                // Shows the page and hides the loading view once loading ends; onPageStarted below
                // does the reverse for every new navigation.
                lyBackView.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 在页面开始加载时执行某些操作
                super.onPageStarted(view, url, favicon);
                MyApplication.LogE("Webview --  加载开始");
                lyBackView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 不跳转浏览器
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void getBleState(int state) {

    }

    //Android監聽WebView返回鍵、手機返回键
    @Override
    public void onBackPressed() {
        // For types 1 and 2, back always closes the screen, even after the user has followed links
        // inside the page.
        if(type == 3) {
            if(webview.canGoBack())
                webview.goBack();  //后退
            else
                finish();
        } else {
            finish();
        }
    }
}
