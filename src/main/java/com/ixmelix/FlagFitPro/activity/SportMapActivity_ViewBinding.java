/*
 * Binds SportMapActivity's view fields to views in a layout, and keeps the two click registrations
 * that unbinding must undo. The constructor finds each required view by id, casts it to the
 * field's type and stores it on the target. The ll_expand and iv_pause_sport views also get
 * debounced click listeners, and both forward to target.onBindClick. unbind() reverses all of this
 * once: it nulls every field, detaches both listeners and drops the target, and a second call
 * throws. Construction must come after the activity's content view exists, because a lookup of an
 * absent id fails.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.CustomSlideToUnlockView;
import com.ixmelix.FlagFitPro.view.LongClickProgressView;

public class SportMapActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a repeated unbind() is
   * detected.
   */
  private SportMapActivity target;

  /**
   * Kept only so that unbind() can remove the click listener set on ll_expand.
   */
  private View viewLlExpand;

  /**
   * Kept for the same reason as viewLlExpand, for the pause CheckBox.
   */
  private View viewIvPauseSport;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public SportMapActivity_ViewBinding(SportMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportMapActivity_ViewBinding(final SportMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.iv_expand_collapse = Utils.findRequiredViewAsType(source, R.id.iv_expand_collapse, "field 'iv_expand_collapse'", ImageView.class);
    // Fetched as a plain View first because the same reference is both cast into the field and
    // given the click listener below. The description string names the field and the method for
    // the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'll_expand' and method 'onBindClick'");
    target.ll_expand = Utils.castView(view, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
    viewLlExpand = view;
    // The debouncing listener filters rapid repeat taps before calling doClick, so onBindClick
    // gets the clicked view and can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.iv_end_sport = Utils.findRequiredViewAsType(source, R.id.iv_end_sport, "field 'iv_end_sport'", LongClickProgressView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", LongClickProgressView.class);
    target.progressview_unlock = Utils.findRequiredViewAsType(source, R.id.progressview_unlock, "field 'progressview_unlock'", LongClickProgressView.class);
    // Follows the same pattern as ll_expand: the CheckBox gets a click listener routed to the
    // shared onBindClick handler.
    view = Utils.findRequiredView(source, R.id.iv_pause_sport, "field 'iv_pause_sport' and method 'onBindClick'");
    target.iv_pause_sport = Utils.castView(view, R.id.iv_pause_sport, "field 'iv_pause_sport'", CheckBox.class);
    viewIvPauseSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.tv_large_calorie = Utils.findRequiredViewAsType(source, R.id.tv_large_calorie, "field 'tv_large_calorie'", TextView.class);
    target.textView102 = Utils.findRequiredViewAsType(source, R.id.textView102, "field 'textView102'", TextView.class);
    target.tv_times_min = Utils.findRequiredViewAsType(source, R.id.tv_times_min, "field 'tv_times_min'", TextView.class);
    target.linearLayout8 = Utils.findRequiredViewAsType(source, R.id.linearLayout8, "field 'linearLayout8'", LinearLayout.class);
    target.textView101 = Utils.findRequiredViewAsType(source, R.id.textView101, "field 'textView101'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textView103 = Utils.findRequiredViewAsType(source, R.id.textView103, "field 'textView103'", TextView.class);
    target.textView105 = Utils.findRequiredViewAsType(source, R.id.textView105, "field 'textView105'", TextView.class);
    target.textView106 = Utils.findRequiredViewAsType(source, R.id.textView106, "field 'textView106'", TextView.class);
    target.textView107 = Utils.findRequiredViewAsType(source, R.id.textView107, "field 'textView107'", TextView.class);
    target.textView104 = Utils.findRequiredViewAsType(source, R.id.textView104, "field 'textView104'", TextView.class);
    target.linearLayout7 = Utils.findRequiredViewAsType(source, R.id.linearLayout7, "field 'linearLayout7'", LinearLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.pace_tv_nomap = Utils.findRequiredViewAsType(source, R.id.pace_tv_nomap, "field 'pace_tv_nomap'", TextView.class);
    target.cl_sport_layout = Utils.findRequiredViewAsType(source, R.id.cl_sport_layout, "field 'cl_sport_layout'", RelativeLayout.class);
    // The field name differs from the id here, so the description string supplies the field name
    // for the lookup error message.
    target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slide_to_unlock, "field 'slideToUnlockView'", CustomSlideToUnlockView.class);
    target.key_layout = Utils.findRequiredViewAsType(source, R.id.key_layout, "field 'key_layout'", RelativeLayout.class);
    target.llHaveGoal = Utils.findRequiredViewAsType(source, R.id.llHaveGoal, "field 'llHaveGoal'", LinearLayout.class);
    target.txtGoals = Utils.findRequiredViewAsType(source, R.id.txtGoals, "field 'txtGoals'", TextView.class);
    target.txtFinishProgress = Utils.findRequiredViewAsType(source, R.id.txtFinishProgress, "field 'txtFinishProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    SportMapActivity target = this.target;
    // Rejects a second unbind, because by then target and the two saved views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer refers to the old view hierarchy.
    target.mMapView = null;
    target.iv_expand_collapse = null;
    target.ll_expand = null;
    target.iv_end_sport = null;
    target.progressView = null;
    target.progressview_unlock = null;
    target.iv_pause_sport = null;
    target.tv_large_calorie = null;
    target.textView102 = null;
    target.tv_times_min = null;
    target.linearLayout8 = null;
    target.textView101 = null;
    target.textview1 = null;
    target.textView103 = null;
    target.textView105 = null;
    target.textView106 = null;
    target.textView107 = null;
    target.textView104 = null;
    target.linearLayout7 = null;
    target.chronometer = null;
    target.tv_result = null;
    target.pace_tv_nomap = null;
    target.cl_sport_layout = null;
    target.slideToUnlockView = null;
    target.key_layout = null;
    target.llHaveGoal = null;
    target.txtGoals = null;
    target.txtFinishProgress = null;

    // The anonymous listeners capture the activity, so they are removed here and the views stop
    // holding it.
    viewLlExpand.setOnClickListener(null);
    viewLlExpand = null;
    viewIvPauseSport.setOnClickListener(null);
    viewIvPauseSport = null;
  }
}
