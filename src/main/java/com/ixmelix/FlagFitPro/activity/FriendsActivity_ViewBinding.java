/*
 * Binds the views of a FriendsActivity to its fields by resource ID and sends taps on five of them
 * (back, settings, refresh, more and the studio button) to the activity's onBindClick. The
 * constructor must run after the activity's layout is set, because each lookup is required and
 * throws when its view is absent. unbind undoes the binding and may be called only once.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.WebViewScroll;

public class FriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private FriendsActivity target;

  /**
   * Kept only so unbind can remove its click listener; viewSource through viewSource5 hold the
   * back, settings, refresh, more and studio views, in that order.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target) {
    // Uses the window's decor view as the search root, so each ID is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsActivity_ViewBinding(final FriendsActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method and becomes part of the exception message if
    // the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    viewSource = view;
    // The debouncing listener filters rapid repeated taps, then doClick passes the tapped view on,
    // and onBindClick tells the views apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    view = Utils.findRequiredView(source, R.id.friends_settings, "field 'friends_settings' and method 'onBindClick'");
    target.friends_settings = Utils.castView(view, R.id.friends_settings, "field 'friends_settings'", AppCompatImageView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friends_refresh, "field 'friends_refresh' and method 'onBindClick'");
    target.friends_refresh = Utils.castView(view, R.id.friends_refresh, "field 'friends_refresh'", AppCompatImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_more, "field 'iv_right_more' and method 'onBindClick'");
    target.iv_right_more = Utils.castView(view, R.id.iv_right_more, "field 'iv_right_more'", AppCompatImageView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.webview_progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressBar, "field 'webview_progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebViewScroll.class);
    target.failed_to_load = Utils.findRequiredViewAsType(source, R.id.failed_to_load, "field 'failed_to_load'", TextView.class);
    target.loading_failure_cause = Utils.findRequiredViewAsType(source, R.id.loading_failure_cause, "field 'loading_failure_cause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.studio_button, "field 'studio_button' and method 'onBindClick'");
    target.studio_button = Utils.castView(view, R.id.studio_button, "field 'studio_button'", Button.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.rl_failed_to_load = Utils.findRequiredViewAsType(source, R.id.rl_failed_to_load, "field 'rl_failed_to_load'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsActivity target = this.target;
    // A second call throws, because the first call has already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_done = null;
    target.friends_settings = null;
    target.friends_refresh = null;
    target.iv_right_more = null;
    target.webview_progressBar = null;
    target.mWebView = null;
    target.failed_to_load = null;
    target.loading_failure_cause = null;
    target.studio_button = null;
    target.rl_failed_to_load = null;

    // The anonymous listeners hold the activity, so they are removed from the views before the
    // view references are dropped.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
  }
}
