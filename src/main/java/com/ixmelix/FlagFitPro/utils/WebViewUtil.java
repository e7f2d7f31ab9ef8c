/*
 * Two static ways to load a URL into a WebView with JavaScript turned on. Each installs a
 * WebViewClient, so tapped links open inside the same view instead of being handed to another app.
 */
package com.ixmelix.FlagFitPro.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 打开webView
 */

public class WebViewUtil {

    private static String TAG = " WebViewUtil ";

    /**
     * 以不可滚动容器的方式加载网页
     */
    public static void load(WebView webView, String url) {


        // With fading disabled and an outside overlay style, scrollbars stay shown and are drawn
        // over the view's edge.
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    public static void loadUrl(WebView webView, String url) {
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);

        openJavaScript(webView);
        //加载需要显示的网页
        webView.loadUrl(url);

        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL into the same view and returning true keeps every navigated link
            // inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private static void openJavaScript(WebView mInfoShowWV) {
        WebSettings webSettings = mInfoShowWV.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }
}
