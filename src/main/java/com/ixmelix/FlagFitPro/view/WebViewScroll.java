/*
 * A WebView that enables the attached SwipeRefreshLayout only while the page is scrolled to the
 * very top, checking again on every scroll change.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebViewScroll extends WebView {

    private SwipeRefreshLayout swipeRefreshLayout;

    public WebViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Until setSwipeRefreshLayout is called, this behaves like a plain WebView.
        if (swipeRefreshLayout != null) {
            // Any scroll below the top disables refresh, so a downward drag scrolls the page back
            // up instead of triggering a reload.
            if (getScrollY() == 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

}
