/*
 * Butter Knife binding for TrainSetActivity. The constructor finds each required view by id, casts
 * it to the declared type and assigns it to the activity's public fields. It gives three of those
 * views debouncing click listeners that forward to onBindClick, and keeps those three views so
 * unbind can detach their listeners. unbind nulls every field and may run only once per binding.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.WeekDayView;

public class TrainSetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  private TrainSetActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target fields
   * are nulled.
   */
  private View ivBackView;

  private View rlStartTimeView;

  private View tvSetDeleteView;

  /**
   * Uses the window's decor view as the root, so it must be created after the activity's content
   * view has been set, or the lookups fail.
   */
  public TrainSetActivity_ViewBinding(TrainSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainSetActivity_ViewBinding(final TrainSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks before forwarding one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_right_refresh = Utils.findRequiredViewAsType(source, R.id.iv_right_refresh, "field 'iv_right_refresh'", ImageView.class);
    target.iv_right_more = Utils.findRequiredViewAsType(source, R.id.iv_right_more, "field 'iv_right_more'", ImageView.class);
    target.circleProgressbar = Utils.findRequiredViewAsType(source, R.id.circleProgressbar, "field 'circleProgressbar'", TextView.class);
    target.mWeekDayView = Utils.findRequiredViewAsType(source, R.id.mWeekDayView, "field 'mWeekDayView'", WeekDayView.class);
    target.checkSun = Utils.findRequiredViewAsType(source, R.id.checkSun, "field 'checkSun'", ImageView.class);
    target.checkMon = Utils.findRequiredViewAsType(source, R.id.checkMon, "field 'checkMon'", ImageView.class);
    target.checkTue = Utils.findRequiredViewAsType(source, R.id.checkTue, "field 'checkTue'", ImageView.class);
    target.checkWed = Utils.findRequiredViewAsType(source, R.id.checkWed, "field 'checkWed'", ImageView.class);
    target.checkThu = Utils.findRequiredViewAsType(source, R.id.checkThu, "field 'checkThu'", ImageView.class);
    target.checkFri = Utils.findRequiredViewAsType(source, R.id.checkFri, "field 'checkFri'", ImageView.class);
    target.checkSat = Utils.findRequiredViewAsType(source, R.id.checkSat, "field 'checkSat'", ImageView.class);
    target.ll_checkbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'll_checkbox'", LinearLayout.class);
    target.train_reminder_switch = Utils.findRequiredViewAsType(source, R.id.train_reminder_switch, "field 'train_reminder_switch'", Switch.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rl_start_time' and method 'onBindClick'");
    target.rl_start_time = Utils.castView(view, R.id.rl_start_time, "field 'rl_start_time'", RRelativeLayout.class);
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_delete, "field 'tv_set_delete' and method 'onBindClick'");
    target.tv_set_delete = Utils.castView(view, R.id.tv_set_delete, "field 'tv_set_delete'", TextView.class);
    tvSetDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrainSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_right_refresh = null;
    target.iv_right_more = null;
    target.circleProgressbar = null;
    target.mWeekDayView = null;
    target.checkSun = null;
    target.checkMon = null;
    target.checkTue = null;
    target.checkWed = null;
    target.checkThu = null;
    target.checkFri = null;
    target.checkSat = null;
    target.ll_checkbox = null;
    target.train_reminder_switch = null;
    target.tv_time = null;
    target.rl_start_time = null;
    target.tv_set_delete = null;
    target.textView25 = null;
    target.progressBar = null;
    target.imageView5 = null;

    // Clearing the listeners stops the views from holding references back to the activity through
    // the anonymous classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    tvSetDeleteView.setOnClickListener(null);
    tvSetDeleteView = null;
  }
}
