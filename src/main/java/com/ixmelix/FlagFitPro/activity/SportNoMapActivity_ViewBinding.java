/*
 * Binds the views of SportNoMapActivity's layout (a chronometer, workout readouts, containers and
 * control buttons) into the activity's fields. Clicks on the progress view, the start button and
 * the pause button are sent to its onBindClick method. Every lookup is required, so a layout that
 * lacks any listed id fails while this object is being built. The three clicked views are also
 * held here, because unbind detaches their listeners after nulling the activity's fields; unbind
 * may be called only once.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.CustomSlideToUnlockView;
import com.ixmelix.FlagFitPro.view.LongClickProgressView;

public class SportNoMapActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private SportNoMapActivity target;

  /**
   * These are the same views that back progressView, iv_start_sport and iv_pause_sport, kept so
   * their listeners can be removed after the activity's fields are cleared.
   */
  private View progressClickView;
  private View startClickView;
  private View pauseClickView;

  public SportNoMapActivity_ViewBinding(SportNoMapActivity target) {
    // With the decor view as root, ids are resolved anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SportNoMapActivity_ViewBinding(final SportNoMapActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is bound without a click handler, so this class does not route back taps to
    // onBindClick.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.sport_title = Utils.findRequiredViewAsType(source, R.id.sport_title, "field 'sport_title'", TextView.class);
    target.relativeLayout10 = Utils.findRequiredViewAsType(source, R.id.relativeLayout10, "field 'relativeLayout10'", RelativeLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    // progressView is looked up once, cast to LongClickProgressView for the field, and then given
    // a listener; only a plain click listener is attached here.
    view = Utils.findRequiredView(source, R.id.progressView, "field 'progressView' and method 'onBindClick'");
    target.progressView = Utils.castView(view, R.id.progressView, "field 'progressView'", LongClickProgressView.class);
    progressClickView = view;
    // Debounced, so a burst of taps on the progress view produces a single onBindClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_sport, "field 'iv_start_sport' and method 'onBindClick'");
    target.iv_start_sport = Utils.castView(view, R.id.iv_start_sport, "field 'iv_start_sport'", ImageView.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // All three listeners call the same onBindClick and pass the clicked view, so telling start,
    // pause and progress apart is left to the activity.
    view = Utils.findRequiredView(source, R.id.iv_pause_sport, "field 'iv_pause_sport' and method 'onBindClick'");
    target.iv_pause_sport = Utils.castView(view, R.id.iv_pause_sport, "field 'iv_pause_sport'", ImageView.class);
    pauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // iv_end_sport is also a LongClickProgressView, but this class attaches no listener to it.
    target.iv_end_sport = Utils.findRequiredViewAsType(source, R.id.iv_end_sport, "field 'iv_end_sport'", LongClickProgressView.class);
    target.sport_distance_tv = Utils.findRequiredViewAsType(source, R.id.sport_distance_tv, "field 'sport_distance_tv'", TextView.class);
    target.sport_pace_tv = Utils.findRequiredViewAsType(source, R.id.sport_pace_tv, "field 'sport_pace_tv'", TextView.class);
    target.calories_tv = Utils.findRequiredViewAsType(source, R.id.calories_tv, "field 'calories_tv'", TextView.class);
    // The field name slideToUnlockView and the id slide_to_unlock differ, so renaming one means
    // checking the other.
    target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slide_to_unlock, "field 'slideToUnlockView'", CustomSlideToUnlockView.class);
    target.key_layout = Utils.findRequiredViewAsType(source, R.id.key_layout, "field 'key_layout'", RelativeLayout.class);
    target.sport_step_layout = Utils.findRequiredViewAsType(source, R.id.sport_step_layout, "field 'sport_step_layout'", LinearLayout.class);
    target.bu_pace_layout = Utils.findRequiredViewAsType(source, R.id.bu_pace_layout, "field 'bu_pace_layout'", LinearLayout.class);
    target.sport_step_tv = Utils.findRequiredViewAsType(source, R.id.sport_step_tv, "field 'sport_step_tv'", TextView.class);
    target.sport_heart_tv = Utils.findRequiredViewAsType(source, R.id.sport_heart_tv, "field 'sport_heart_tv'", TextView.class);
    target.distance_unit_naMap = Utils.findRequiredViewAsType(source, R.id.distance_unit_naMap, "field 'distance_unit_naMap'", TextView.class);
    target.rope_layout = Utils.findRequiredViewAsType(source, R.id.rope_layout, "field 'rope_layout'", LinearLayout.class);
    target.rope_tv = Utils.findRequiredViewAsType(source, R.id.rope_tv, "field 'rope_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SportNoMapActivity target = this.target;
    // A second unbind throws here, because the first call nulled target before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.sport_title = null;
    target.relativeLayout10 = null;
    target.chronometer = null;
    target.linearLayout4 = null;
    target.progressView = null;
    target.iv_start_sport = null;
    target.iv_pause_sport = null;
    target.iv_end_sport = null;
    target.sport_distance_tv = null;
    target.sport_pace_tv = null;
    target.calories_tv = null;
    target.slideToUnlockView = null;
    target.key_layout = null;
    target.sport_step_layout = null;
    target.bu_pace_layout = null;
    target.sport_step_tv = null;
    target.sport_heart_tv = null;
    target.distance_unit_naMap = null;
    target.rope_layout = null;
    target.rope_tv = null;

    // Removing these listeners drops the anonymous classes that capture the activity, so the views
    // stop referencing it.
    progressClickView.setOnClickListener(null);
    progressClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
    pauseClickView.setOnClickListener(null);
    pauseClickView = null;
  }
}
