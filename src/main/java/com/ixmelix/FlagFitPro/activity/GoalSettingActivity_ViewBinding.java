/*
 * Binds a goal-setting activity's views and click handlers to its fields, then releases them. The
 * constructor finds each required view by id in the source view, casts it, and stores it on the
 * target. The back and save images also get click listeners that forward to the target's
 * onBindClick. Those two views are kept in fields so that unbind can later remove their listeners.
 * unbind clears everything once, and calling it a second time throws.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.widget.RulerView;

public class GoalSettingActivity_ViewBinding implements Unbinder {

  private GoalSettingActivity target;
  private View ivBackView;
  private View ivSaveView;

  public GoalSettingActivity_ViewBinding(GoalSettingActivity target) {
    // With no source view given, lookups search the activity's whole decor view, so every id must
    // already be in its content.
    this(target, target.getWindow().getDecorView());
  }

  public GoalSettingActivity_ViewBinding(final GoalSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using this description in its message, so
    // binding stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Both images call the same onBindClick, which receives the clicked view and so can tell back
    // from save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onBindClick'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    target.step_tv_today = Utils.findRequiredViewAsType(source, R.id.step_tv_today, "field 'step_tv_today'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.step_scaleview = Utils.findRequiredViewAsType(source, R.id.step_scaleview, "field 'step_scaleview'", RulerView.class);
    target.calorie_tv_today = Utils.findRequiredViewAsType(source, R.id.calorie_tv_today, "field 'calorie_tv_today'", TextView.class);
    target.calorie_scaleview = Utils.findRequiredViewAsType(source, R.id.calorie_scaleview, "field 'calorie_scaleview'", RulerView.class);
    target.distance_tv_today = Utils.findRequiredViewAsType(source, R.id.distance_tv_today, "field 'distance_tv_today'", TextView.class);
    target.distance_scaleview = Utils.findRequiredViewAsType(source, R.id.distance_scaleview, "field 'distance_scaleview'", RulerView.class);
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoalSettingActivity target = this.target;
    // A null target marks bindings as already cleared, which makes a repeated unbind an error
    // rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_head = null;
    target.iv_save = null;
    target.step_tv_today = null;
    target.textView9 = null;
    target.step_scaleview = null;
    target.calorie_tv_today = null;
    target.calorie_scaleview = null;
    target.distance_tv_today = null;
    target.distance_scaleview = null;
    target.unit_tv = null;

    // Removing the listeners drops their references to the target, so the views no longer hold the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
