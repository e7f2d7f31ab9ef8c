/*
 * Looks up WeekRecordsActivity's views by id under a root view, assigns them to its public fields,
 * and sends clicks on back, showDateDialog and studio_button to onBindClick through
 * DebouncingOnClickListener, which drops rapid repeated clicks. Required lookups throw if an id is
 * missing from the layout. The three clickable views are kept in fields so that unbind can clear
 * their listeners along with the activity's fields; unbind can run only once.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.VpSwipeRefreshLayout;
import com.ixmelix.FlagFitPro.view.WebViewScroll;

public class WeekRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private WeekRecordsActivity target;

  private View view7f090081;

  private View view7f0904e0;

  private View view7f09048a;

  @UiThread
  public WeekRecordsActivity_ViewBinding(WeekRecordsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekRecordsActivity_ViewBinding(final WeekRecordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBindClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDateDialog, "field 'showDateDialog' and method 'onBindClick'");
    target.showDateDialog = Utils.castView(view, R.id.showDateDialog, "field 'showDateDialog'", ImageView.class);
    view7f09048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.webview_progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressBar, "field 'webview_progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.weekly_webview, "field 'mWebView'", WebViewScroll.class);
    target.failed_to_load = Utils.findRequiredViewAsType(source, R.id.failed_to_load, "field 'failed_to_load'", TextView.class);
    target.loading_failure_cause = Utils.findRequiredViewAsType(source, R.id.loading_failure_cause, "field 'loading_failure_cause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.studio_button, "field 'studio_button' and method 'onBindClick'");
    target.studio_button = Utils.castView(view, R.id.studio_button, "field 'studio_button'", Button.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.rl_failed_to_load = Utils.findRequiredViewAsType(source, R.id.rl_failed_to_load, "field 'rl_failed_to_load'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WeekRecordsActivity target = this.target;
    // A second unbind throws instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.showDateDialog = null;
    target.rl_title = null;
    target.webview_progressBar = null;
    target.mWebView = null;
    target.failed_to_load = null;
    target.loading_failure_cause = null;
    target.studio_button = null;
    target.rl_failed_to_load = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
  }
}
