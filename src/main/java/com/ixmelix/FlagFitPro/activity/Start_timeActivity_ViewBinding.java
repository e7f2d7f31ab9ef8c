/*
 * Wires Start_timeActivity's annotated fields and click handler to views in its layout using
 * ButterKnife helpers. The constructor finds each required view by id under the given root, casts
 * it to the field's type and stores it in the activity. The back arrow, the start-time row and the
 * complete button also get a DebouncingOnClickListener that forwards to onBindClick. unbind nulls
 * the activity's fields, detaches those three listeners and drops its own references.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.WheelView;

public class Start_timeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null as its sign that binding was already cleared.
   */
  private Start_timeActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners later.
   */
  private View view2131296825;

  private View view2131297338;

  private View view2131296512;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public Start_timeActivity_ViewBinding(Start_timeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Start_timeActivity_ViewBinding(final Start_timeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup fails with an exception whose text names the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296825 = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one on
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.trainHour = Utils.findRequiredViewAsType(source, R.id.trainHour, "field 'trainHour'", WheelView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rl_start_time' and method 'onBindClick'");
    target.rl_start_time = Utils.castView(view, R.id.rl_start_time, "field 'rl_start_time'", RRelativeLayout.class);
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onBindClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.train_reminder_switch = Utils.findRequiredViewAsType(source, R.id.train_reminder_switch, "field 'train_reminder_switch'", Switch.class);
  }

  @Override
  public void unbind() {
    Start_timeActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.trainHour = null;
    target.tv_time = null;
    target.rl_start_time = null;
    target.complete = null;
    target.train_reminder_switch = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // closures.
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
