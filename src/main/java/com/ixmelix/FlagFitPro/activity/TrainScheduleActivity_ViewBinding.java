/*
 * Connects TrainScheduleActivity's view fields to the views in a layout, and routes clicks on the
 * back and right icons to its onBindClick method, using ButterKnife. The constructor looks up each
 * view by id and casts it to the field's type. It fails with an exception naming the field if a
 * view is missing or of another type. unbind reverses this: it nulls every field and detaches both
 * click listeners, and can succeed only once per binding.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.CircularProgressView;
import com.ixmelix.FlagFitPro.view.NoScrollViewPager;

public class TrainScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private TrainScheduleActivity target;

  /**
   * Holds the iv_back view so unbind can remove its click listener after the target's fields are
   * nulled.
   */
  private View view7f090239;

  /**
   * Same role for the iv_right view.
   */
  private View view7f090267;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the lookups fail and throw.
   */
  public TrainScheduleActivity_ViewBinding(TrainScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainScheduleActivity_ViewBinding(final TrainScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The plain View is fetched first because it is both cast into the field and kept for
    // attaching and later removing a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    view7f090239 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the first one has been
    // processed, so a fast double tap calls onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // Each description string is used only in the exception message when its view is absent or of
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onBindClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", AppCompatImageView.class);
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.total_day = Utils.findRequiredViewAsType(source, R.id.total_day, "field 'total_day'", TextView.class);
    target.total_step = Utils.findRequiredViewAsType(source, R.id.total_step, "field 'total_step'", TextView.class);
    target.done_day = Utils.findRequiredViewAsType(source, R.id.done_day, "field 'done_day'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.ll_week = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'll_week'", LinearLayout.class);
    // Each day, Sunday first, has three views bound the same way: an image, a calendar text and a
    // done point.
    target.iv_sunday = Utils.findRequiredViewAsType(source, R.id.iv_sunday, "field 'iv_sunday'", ImageView.class);
    target.sunday_calendar = Utils.findRequiredViewAsType(source, R.id.sunday_calendar, "field 'sunday_calendar'", TextView.class);
    target.sunday_done_point = Utils.findRequiredViewAsType(source, R.id.sunday_done_point, "field 'sunday_done_point'", ImageView.class);
    target.iv_monday = Utils.findRequiredViewAsType(source, R.id.iv_monday, "field 'iv_monday'", ImageView.class);
    target.monday_calendar = Utils.findRequiredViewAsType(source, R.id.monday_calendar, "field 'monday_calendar'", TextView.class);
    target.monday_done_point = Utils.findRequiredViewAsType(source, R.id.monday_done_point, "field 'monday_done_point'", ImageView.class);
    target.iv_tuesday = Utils.findRequiredViewAsType(source, R.id.iv_tuesday, "field 'iv_tuesday'", ImageView.class);
    target.tuesday_calendar = Utils.findRequiredViewAsType(source, R.id.tuesday_calendar, "field 'tuesday_calendar'", TextView.class);
    target.tuesday_done_point = Utils.findRequiredViewAsType(source, R.id.tuesday_done_point, "field 'tuesday_done_point'", ImageView.class);
    target.iv_wednesday = Utils.findRequiredViewAsType(source, R.id.iv_wednesday, "field 'iv_wednesday'", ImageView.class);
    target.wednesday_calendar = Utils.findRequiredViewAsType(source, R.id.wednesday_calendar, "field 'wednesday_calendar'", TextView.class);
    target.wednesday_done_point = Utils.findRequiredViewAsType(source, R.id.wednesday_done_point, "field 'wednesday_done_point'", ImageView.class);
    target.iv_thursday = Utils.findRequiredViewAsType(source, R.id.iv_thursday, "field 'iv_thursday'", ImageView.class);
    target.thursday_calendar = Utils.findRequiredViewAsType(source, R.id.thursday_calendar, "field 'thursday_calendar'", TextView.class);
    target.thursday_done_point = Utils.findRequiredViewAsType(source, R.id.thursday_done_point, "field 'thursday_done_point'", ImageView.class);
    target.iv_friday = Utils.findRequiredViewAsType(source, R.id.iv_friday, "field 'iv_friday'", ImageView.class);
    target.friday_calendar = Utils.findRequiredViewAsType(source, R.id.friday_calendar, "field 'friday_calendar'", TextView.class);
    target.friday_done_point = Utils.findRequiredViewAsType(source, R.id.friday_done_point, "field 'friday_done_point'", ImageView.class);
    target.iv_saturday = Utils.findRequiredViewAsType(source, R.id.iv_saturday, "field 'iv_saturday'", ImageView.class);
    target.saturday_calendar = Utils.findRequiredViewAsType(source, R.id.saturday_calendar, "field 'saturday_calendar'", TextView.class);
    target.saturday_done_point = Utils.findRequiredViewAsType(source, R.id.saturday_done_point, "field 'saturday_done_point'", ImageView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    // Field names here differ from the ids: mTab binds main_tab, mViewPager binds main_viewpager,
    // and the three progress fields bind ids ending in progressview.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.done_progress = Utils.findRequiredViewAsType(source, R.id.done_progressview, "field 'done_progress'", CircularProgressView.class);
    target.total_progress = Utils.findRequiredViewAsType(source, R.id.total_progressview, "field 'total_progress'", CircularProgressView.class);
    target.total_step_progress = Utils.findRequiredViewAsType(source, R.id.total_step_progressview, "field 'total_step_progress'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    TrainScheduleActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the rest of this method after the field is
    // cleared.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_right = null;
    target.total_day = null;
    target.total_step = null;
    target.done_day = null;
    target.month = null;
    target.ll_week = null;
    target.iv_sunday = null;
    target.sunday_calendar = null;
    target.sunday_done_point = null;
    target.iv_monday = null;
    target.monday_calendar = null;
    target.monday_done_point = null;
    target.iv_tuesday = null;
    target.tuesday_calendar = null;
    target.tuesday_done_point = null;
    target.iv_wednesday = null;
    target.wednesday_calendar = null;
    target.wednesday_done_point = null;
    target.iv_thursday = null;
    target.thursday_calendar = null;
    target.thursday_done_point = null;
    target.iv_friday = null;
    target.friday_calendar = null;
    target.friday_done_point = null;
    target.iv_saturday = null;
    target.saturday_calendar = null;
    target.saturday_done_point = null;
    target.ll_date = null;
    target.mTab = null;
    target.mViewPager = null;
    target.done_progress = null;
    target.total_progress = null;
    target.total_step_progress = null;

    // The listeners are removed through the saved views because target.iv_back and target.iv_right
    // were already nulled above.
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
  }
}
